/*
 * Handles a tap on a purchased theme. It stores the theme's URL and purchased ID on the owning
 * theme fragment, then opens that fragment's confirm dialog.
 */
package app.adapter;

import android.view.View;

import app.fragments.MineThemeFragment;

public class MinePurchaseClickListener implements View.OnClickListener {
    public final MinePurchasedAdapter adapter;
    public final int position;
    public  MinePurchaseClickListener(MinePurchasedAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }


    @Override
    public void onClick(View v) {
        // The adapter's listener must be a MineThemeFragment.ThemeClickListener, or the cast below
        // throws a ClassCastException.
        MinePurchasedAdapter.MinePurchasedListener listener = adapter.listener;
        // The purchased ID is made a string by concatenating it with "".
        String purchasedId = "" + adapter.items.get(position).getUPurchasedID();
        String productUrl = adapter.items.get(position).getProductURL();
        // the listener belongs to the theme fragment, which keeps the selection and shows its dialog
        MineThemeFragment fragment = ((MineThemeFragment.ThemeClickListener) listener).fragment;
        fragment.selectedTheme = productUrl;
        fragment.pendingTheme = purchasedId;
        fragment.confirmDialog.show();
    }
}
