/*
 * Moves the store's single selection to the tapped frame and reports that product to the adapter's
 * purchase listener. Only the adapter's selectedIndex and each item's selected flag change.
 */
package app.adapter;

import android.view.View;

import com.cynonia.live.models.StoreProducts;

public class FrameSelectClickListener implements View.OnClickListener {
    public final FrameStoreAdapter adapter;
    public final int position;
    public FrameSelectClickListener(FrameStoreAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }


    @Override
    public void onClick(View view) {
        // With no prior selection, the tapped row counts as the previous one. For a first tap on
        // row 3, row 3 is cleared and then marked "1" at once.
        if (adapter.selectedIndex == -1) {
            adapter.selectedIndex = position;
        }

        StoreProducts.DataBean previous = adapter.items.get(adapter.selectedIndex);
        previous.setSelected("");
        adapter.items.set(adapter.selectedIndex, previous);
        adapter.notifyItemChanged(adapter.selectedIndex);
        StoreProducts.DataBean current = adapter.items.get(position);
        current.setSelected("1");
        adapter.items.set(position, current);
        adapter.notifyItemChanged(position);
        adapter.selectedIndex = position;
        // The product ID and the valid days are turned into strings by concatenating them with "".
        adapter.listener.onFramePurchase("" + adapter.items.get(position).getPrdID(), "" + adapter.items.get(position).getPrdValidDays(), adapter.items.get(position).getPrdPrice(), adapter.items.get(position).getPrdDesc(), adapter.items.get(position).getPrdURL());
    }
}
