/*
 * Copies a chat message's text to the clipboard on a long press. The clip is stored in the
 * adapter's clipData before it is handed to the adapter's clipboard manager, and then a short
 * "Copied" toast is shown.
 */
package app.adapter;

import android.content.ClipData;
import android.view.View;
import android.widget.Toast;

import com.cynonia.live.adapters.MessageListAdapter;

public class MessageCopyListener implements View.OnLongClickListener {

    public final MessageListAdapter.ViewHolder holder;
    public final MessageListAdapter adapter;

    public MessageCopyListener(MessageListAdapter messageListAdapter, MessageListAdapter.ViewHolder viewHolder) {
        this.adapter = messageListAdapter;
        this.holder = viewHolder;
    }

    @Override
    public boolean onLongClick(View view) {
        String text = this.holder.msg_tv.getText().toString();
        this.adapter.clipData = ClipData.newPlainText("text", text);
        this.adapter.clipboardManager.setPrimaryClip(this.adapter.clipData);
        Toast.makeText(this.adapter.context, "Copied", Toast.LENGTH_SHORT).show();
        // Returning true consumes the long press, so no click is reported after it.
        return true;
    }
}
