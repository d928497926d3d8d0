/*
 * Shows chat users, each a map of strings, as RecyclerView rows. onCreateViewHolder inflates
 * chat_user_item, and ChatUserViewHolder finds its views once. onBindViewHolder then fills the
 * name and avatar from the "name" and "image" keys and sets a ListItemClickListener built from
 * this adapter and the row position. The constructor keeps the caller's list reference, so changes
 * to that list show only after its owner notifies the adapter.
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

import androidx.recyclerview.widget.RecyclerView;

import com.cynonia.live.R;

import app.util.AppLog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;
import java.util.Map;

public class ChatUserAdapter extends RecyclerView.Adapter {

    public Context context;
    public List<Map<String,String>> users;
    public ChatUserListener listener;

    public ChatUserAdapter(Context context, List<Map<String,String>> users, ChatUserListener listener) {
        this.context = context;
        this.users = users;
        this.listener = listener;
        context.getSharedPreferences("userinfo",Context.MODE_PRIVATE);
    }

    /**
     * Callback for a chosen user, given the row position and that row's map.
     */
    public interface ChatUserListener {
        void onItemClick(int position, Map<String, String> user);
    }

    @Override
    public int getItemCount() {
        // The row count comes straight from the users list; a null list throws
        // NullPointerException here.
        return users.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ChatUserViewHolder viewHolder = (ChatUserViewHolder) holder;
        // Any exception while binding goes to AppLog.logError tagged with the adapter name, so a bad entry
        // leaves its row partly bound instead of stopping the list.
        try {
            Map<String,String> user = users.get(position);

            //user name
            viewHolder.nameView.setText(user.get("name"));
            // Only the name and avatar are shown: the description, date and unread views are
            // hidden on every bind that reaches this point.
            viewHolder.descView.setVisibility(View.GONE);
            viewHolder.dateView.setVisibility(View.GONE);
            viewHolder.unreadView.setVisibility(View.GONE);

            //user image
            Glide.with(context).load(user.get("image")).into(viewHolder.avatarView);

            //click listener
            viewHolder.itemView.setOnClickListener(new ListItemClickListener(ChatUserAdapter.this, position));

        } catch (Exception e) {
            AppLog.logError(e, AppLog.message("onBindViewHolder: "), "ChatUserAdapter");
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is passed so
        // the root's layout params are resolved.
        View view = LayoutInflater.from(context).inflate(R.layout.chat_user_item, parent, false);
        ChatUserViewHolder viewHolder = new ChatUserViewHolder(view);
        return viewHolder;
    }

    /**
     * Caches the row's views, found by id when the holder is created, so each bind reuses them
     * without further lookups.
     */
    public static class ChatUserViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView, descView, dateView;
        public CircleImageView avatarView;
        public RelativeLayout imageContainer;
        public ImageView iconView;
        public TextView unreadView;

        public ChatUserViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.name_tv);
            descView = itemView.findViewById(R.id.desc_tv);
            dateView = itemView.findViewById(R.id.date_time_tv);
            avatarView = itemView.findViewById(R.id.image_civ);
            imageContainer = itemView.findViewById(R.id.image_rl);
            iconView = itemView.findViewById(R.id.icon_iv);
            unreadView = itemView.findViewById(R.id.unread_tv);
        }
    }

}
