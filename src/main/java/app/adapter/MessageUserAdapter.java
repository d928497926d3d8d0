/*
 * Lists conversation entries, each a map of strings, as rows with a name, an optional description
 * and date, and either a fixed icon or an avatar with an unread marker. The entry name picks the
 * kind of row. Three fixed names get a drawable icon and never an unread marker, and any other
 * name loads the "recieverimage" URL with Glide. A tap goes through MessageUserClickListener to
 * the listener's onMessageSelected with the row position and its map.
 */
package app.adapter;

import com.bumptech.glide.Glide;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cynonia.live.R;

import app.util.AppLog;


import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;
import java.util.Map;

/**
 * Represents the message conversation user adapter
 */
public class MessageUserAdapter extends RecyclerView.Adapter {
    public Context context;
    /**
     * Each map is read by the keys "recievername", "desc", "date", "recieverimage" and "isread". A
     * missing key gives null, and calling equalsIgnoreCase on it throws, which the bind catches
     * and logs.
     */
    public List<Map<String, String>> items;
    public MessageUserListener listener;

    public MessageUserAdapter(Context context, List<Map<String, String>> items, MessageUserListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MessageUserViewHolder viewHolder = (MessageUserViewHolder) holder;
        try {
            Map<String, String> item = items.get(position);
            viewHolder.nameView.setText(item.get("recievername"));

            // An empty description hides its view. Both branches set visibility because holders
            // are reused, so a view hidden for one entry must be shown again for the next.
            if (item.get("desc").equalsIgnoreCase("")) {
                viewHolder.descView.setVisibility(View.GONE);
            } else {
                viewHolder.descView.setText(item.get("desc"));
                viewHolder.descView.setVisibility(View.VISIBLE);
            }

            if (item.get("date").equalsIgnoreCase("")) {
                viewHolder.dateView.setVisibility(View.GONE);
            } else {
                viewHolder.dateView.setText(item.get("date"));
                viewHolder.dateView.setVisibility(View.VISIBLE);
            }

            // The container background is reset on every bind, whatever the row kind.
            viewHolder.container.setBackgroundResource(R.drawable.blue_gradient_solid_round30);

            // Name matching ignores case, so "system message" also gets the bell icon.
            if (item.get("recievername").equalsIgnoreCase("Voice Service")) {
                viewHolder.iconView.setImageResource(R.drawable.ic_support);
                viewHolder.iconView.setVisibility(View.VISIBLE);
                viewHolder.unreadView.setVisibility(View.GONE);
            } else if (item.get("recievername").equalsIgnoreCase("System Message")) {
                viewHolder.iconView.setImageResource(R.drawable.ic_bell);
                viewHolder.iconView.setVisibility(View.VISIBLE);
                viewHolder.unreadView.setVisibility(View.GONE);
            } else if (item.get("recievername").equalsIgnoreCase("New Followers")) {
                viewHolder.iconView.setImageResource(R.drawable.ic_person_add);
                viewHolder.iconView.setVisibility(View.VISIBLE);
                viewHolder.unreadView.setVisibility(View.GONE);
            } else {
                Glide.with(context).load(item.get("recieverimage")).into(viewHolder.avatarView);
                viewHolder.iconView.setVisibility(View.GONE);
                // Only "no", in any case, shows the unread marker; any other value, including an
                // empty one, hides it.
                if (item.get("isread").equalsIgnoreCase("no")) {
                    viewHolder.unreadView.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.unreadView.setVisibility(View.GONE);
                }
            }

            // The listener captures the position at bind time and reads the map at that index only
            // when tapped.
            viewHolder.itemView.setOnClickListener(new MessageUserClickListener(this, position));
        } catch (Exception e) {
            AppLog.logError(e, AppLog.message("onBindViewHolder: "), "MessageUserAdapter");
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.chat_user_item, parent, false);
        return new MessageUserViewHolder(view);
    }

    /**
     * Receives the tapped position and the map stored at that index in items.
     */
    public interface MessageUserListener {
        void onMessageSelected(int position, Map<String, String> item);
    }

    /**
     * Represents the user view holder for mapping down views for rapid access.
     */
    public static class MessageUserViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public TextView descView;
        public TextView dateView;
        public CircleImageView avatarView;
        public RelativeLayout container;
        public ImageView iconView;
        public TextView unreadView;

        public MessageUserViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.name_tv);
            descView = itemView.findViewById(R.id.desc_tv);
            dateView = itemView.findViewById(R.id.date_time_tv);
            avatarView = itemView.findViewById(R.id.image_civ);
            container = itemView.findViewById(R.id.image_rl);
            iconView = itemView.findViewById(R.id.icon_iv);
            unreadView = itemView.findViewById(R.id.unread_tv);
        }
    }
}
