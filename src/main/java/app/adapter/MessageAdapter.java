/*
 * Shows room chat entries from maps, with each row either a chat message or a join notice.
 * onBindViewHolder reads the "type" key to choose which of the two layouts in chat_item is
 * visible, fills that layout from the "msg", "name" and "image" keys, and always hides the admin
 * tag.
 */
package app.adapter;

import com.bumptech.glide.Glide;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cynonia.live.R;

import app.util.AppLog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;
import java.util.Map;

public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.MessageViewHolder> {

    public Context context;
    /**
     * Each map needs a "type" key: "msg" marks a chat message, and any other value marks a join
     * notice.
     */
    public List<Map<String, String>> messages;

    public MessageAdapter(Context ctx, List<Map<String, String>> messages) {
        context = ctx;
        this.messages = messages;
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    @Override
    public MessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.chat_item, parent, false);
        MessageViewHolder holder = new MessageViewHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(MessageViewHolder holder, int position) {
        try {
            Map<String, String> message;
            message = messages.get(position);

            // The comparison ignores case, so "MSG" also counts as a message. A missing "type"
            // throws NullPointerException, which the catch logs.
            if (message.get("type").equalsIgnoreCase("msg")) {

                // Both layouts are set on every bind because holders are reused, so a holder that
                // last showed a join notice must hide it here.
                holder.messageLayout.setVisibility(View.VISIBLE);
                holder.entryLayout.setVisibility(View.GONE);

                holder.messageView.setText(message.get("msg"));
                holder.nameView.setText(message.get("name"));
                Glide.with(context).load(message.get("image")).into(holder.avatarView);

            } else {

                holder.messageLayout.setVisibility(View.GONE);
                holder.entryLayout.setVisibility(View.VISIBLE);
                // The name is joined directly to the suffix, so "Guest" becomes "Guest...welcome".
                holder.entryNameView.setText(message.get("name") + "...welcome");
            }

            // Hidden for both kinds of row, whatever the entry holds.
            holder.adminTagView.setVisibility(View.GONE);
        } catch (Exception e) {
            // Binding errors are logged under the tag MessageAdapter.
            AppLog.logError(e, AppLog.message("onBindViewHolder: "), "MessageAdapter");
        }
    }

    public static class MessageViewHolder extends RecyclerView.ViewHolder {
        public CircleImageView avatarView;
        public TextView messageView, nameView, entryNameView;
        public LinearLayout messageLayout, entryLayout;
        public ImageView adminTagView;

        public MessageViewHolder(View view) {
            super(view);
            messageView = (TextView) view.findViewById(R.id.msg_tv);
            nameView = (TextView) view.findViewById(R.id.name_tv);
            entryNameView = (TextView) view.findViewById(R.id.entry_name_tv);
            messageLayout = (LinearLayout) view.findViewById(R.id.msg_ll);
            entryLayout = (LinearLayout) view.findViewById(R.id.entry_ll);
            avatarView = (CircleImageView) view.findViewById(R.id.user_civ);
            adminTagView = (ImageView) view.findViewById(R.id.admin_tag_iv);
        }
    }
}
