/*
 * Passes a tapped row's position to the adapter's listener, along with the map found at that
 * position in the adapter's items at tap time. A list changed since binding therefore yields
 * whatever entry now sits at that index.
 */
package app.adapter;

import android.view.View;

/**
 * Passes the clicked conversation entry to the adapter's listener
 */
public class MessageUserClickListener implements View.OnClickListener {

    public final MessageUserAdapter adapter;
    public final int position;

    public MessageUserClickListener(MessageUserAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onMessageSelected(position, adapter.items.get(position));
    }
}
