/*
 * Toggles a seat's selection on tap: an empty "selected" value becomes "1" and any other becomes
 * "". The new value goes with the position to the adapter's listener, cast to
 * PartySeatSelectListener.
 */
package app.adapter;

import android.view.View;

import app.listeners.PartySeatSelectListener;

public class SeatedClickListener implements View.OnClickListener {

    public final SeatedAdapter adapter;
    public final int position;

    public SeatedClickListener(SeatedAdapter adapter, int position){
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // A missing "selected" key gives null here and throws NullPointerException.
        if (adapter.seats.get(position).get("selected").equalsIgnoreCase("")){
            adapter.seats.get(position).put("selected", "1");
            ((PartySeatSelectListener) adapter.listener).onSeatSelected(position, "1");
        } else {
            adapter.seats.get(position).put("selected", "");
            ((PartySeatSelectListener) adapter.listener).onSeatSelected(position, "");
        }
    }

}
