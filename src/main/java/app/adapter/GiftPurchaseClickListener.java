/*
 * On a tap, reads the purchased item at the stored position and passes three values to the
 * adapter's listener: its purchase id as text, a code, and its product URL. Category 2 sends "E",
 * category 1 sends "H", and any other category does nothing.
 */
package app.adapter;

import android.view.View;

public class GiftPurchaseClickListener implements View.OnClickListener {
    public final PurchasedAdapter adapter;
    public final int position;

    public GiftPurchaseClickListener(PurchasedAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.items.get(position).getCategoryID() == 2) {
            adapter.listener.onItemSelected("" + adapter.items.get(position).getUPurchasedID(), "E", adapter.items.get(position).getProductURL());
        } else if (adapter.items.get(position).getCategoryID() == 1) {
            adapter.listener.onItemSelected("" + adapter.items.get(position).getUPurchasedID(), "H", adapter.items.get(position).getProductURL());
        }
    }
}
