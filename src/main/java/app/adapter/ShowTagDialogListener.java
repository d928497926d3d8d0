/*
 * Shows the admin tag dialog for a chat row. The row's tag_tv text is used as the image source
 * that Glide loads into the adapter's tagIv, and then the adapter's adminDialog is shown.
 */
package app.adapter;

import com.bumptech.glide.Glide;
import android.view.View;

import com.cynonia.live.adapters.MessageListAdapter;


public class ShowTagDialogListener implements View.OnClickListener {

    public final MessageListAdapter.ViewHolder holder;
    public final MessageListAdapter adapter;

    public ShowTagDialogListener(MessageListAdapter messageListAdapter, MessageListAdapter.ViewHolder viewHolder) {
        this.adapter = messageListAdapter;
        this.holder = viewHolder;
    }

    @Override
    public void onClick(View view) {
        Glide.with(this.adapter.tagIv).load(this.holder.tag_tv.getText().toString()).into(this.adapter.tagIv);
        this.adapter.adminDialog.show();
    }
}
