package app.adapter;

import android.view.View;

import com.cynonia.live.adapters.MessageListAdapter;

import d.c.a.c_2;

/**
 * Shows the admin dialog with an image loaded from the row's tag text.
 */
public class ShowTagDialogListener implements View.OnClickListener {

    public final MessageListAdapter.ViewHolder holder;
    public final MessageListAdapter adapter;

    public ShowTagDialogListener(MessageListAdapter messageListAdapter, MessageListAdapter.ViewHolder viewHolder) {
        this.adapter = messageListAdapter;
        this.holder = viewHolder;
    }

    @Override
    public void onClick(View view) {
        // The tag text is used as the image source, and the load is started before the dialog is
        // shown.
        c_2.f(this.adapter.tagIv).o(this.holder.tag_tv.getText().toString()).G(this.adapter.tagIv);
        this.adapter.adminDialog.show();
    }
}
