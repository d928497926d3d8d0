/*
 * Shows a two-sided message thread in a RecyclerView, each message a string map. When "sendType"
 * equals "1" in any case, the send layout shows the text and the avatar on the right. Any other
 * value shows the receive layout with text and avatar on the left. Each branch hides the other
 * side's layout and its own side's extra image view, so a recycled row never shows both variants.
 * Avatars load through Glide from the "image" entry.
 */
package app.adapter;

import com.bumptech.glide.Glide;
import android.content.Context;
import android.util.Log;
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

public class PrivateChatAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<Map<String, String>> messages;

    public PrivateChatAdapter(Context context, List<Map<String, String>> messages) {
        this.context = context;
        this.messages = messages;
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PrivateChatViewHolder privateChatViewHolder = (PrivateChatViewHolder) holder;
        // Any exception in binding is logged under the adapter tag and leaves the row as last
        // bound. For example, a map lacking "sendType" makes equalsIgnoreCase throw
        // NullPointerException.
        try {
            Map<String, String> message;
            message = messages.get(position);
            if (message.get("sendType").equalsIgnoreCase("1")) {
                privateChatViewHolder.sendLayout.setVisibility(View.VISIBLE);
                privateChatViewHolder.receiveLayout.setVisibility(View.GONE);
                // The send side's image view is always hidden here, so only text and avatar appear
                // for sent messages.
                privateChatViewHolder.rightImage.setVisibility(View.GONE);
                privateChatViewHolder.rightMsgText.setText(message.get("message"));
                Glide.with(context)
                        .load(message.get("image"))
                        .into(privateChatViewHolder.rightAvatar);
            } else {
                privateChatViewHolder.sendLayout.setVisibility(View.GONE);
                privateChatViewHolder.leftImage.setVisibility(View.GONE);
                privateChatViewHolder.receiveLayout.setVisibility(View.VISIBLE);
                privateChatViewHolder.leftMsgText.setText(message.get("message"));

                // Logs the avatar URL of each received message before loading it.
                Log.d("PrivateChatAdapter", "onBindViewHolder: " + message.get("image"));
                // The inner guard keeps a failed avatar load from reaching the outer catch. For
                // example, Glide.with throws for a destroyed activity context. The message text is
                // already set, so only the avatar is lost.
                try {
                    Glide.with(context)
                            .load(message.get("image"))
                            .into(privateChatViewHolder.leftAvatar);
                } catch (Exception ex) {
                    Log.d("PrivateChatAdapter", "onBindViewHolder: " + ex.getMessage());
                }
            }
        } catch (Exception ex) {
            AppLog.logError(ex, AppLog.message("onBindViewHolder: "), "PrivateChatAdapter");
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Rows are inflated with the adapter's stored context rather than the parent's.
        View v = LayoutInflater.from(context).inflate(R.layout.private_chat_item, parent, false);
        return new PrivateChatViewHolder(v);
    }

    // Holds reference to View components in item layout
    public static class PrivateChatViewHolder extends RecyclerView.ViewHolder {
        public TextView leftMsgText, timeText, rightMsgText;
        public CircleImageView rightAvatar, leftAvatar;
        public ImageView rightImage, leftImage;
        public RelativeLayout receiveLayout, sendLayout;

        public PrivateChatViewHolder(@NonNull View itemView) {
            super(itemView);
            leftMsgText = itemView.findViewById(R.id.left_msg_tv);
            receiveLayout = itemView.findViewById(R.id.receive_rl);
            sendLayout = itemView.findViewById(R.id.send_rl);
            timeText = itemView.findViewById(R.id.time_tv);
            rightMsgText = itemView.findViewById(R.id.right_msg_tv);
            rightImage = itemView.findViewById(R.id.right_image);
            leftImage = itemView.findViewById(R.id.left_image);
            rightAvatar = itemView.findViewById(R.id.right_civ);
            leftAvatar = itemView.findViewById(R.id.left_civ);
        }
    }
}
