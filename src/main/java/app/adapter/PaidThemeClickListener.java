/*
 * Prepares a paid-theme purchase when its button is tapped. It copies the row's product id, price
 * and URL, plus a date string built from its validity days, onto the FreeThemeFragment2 reached
 * through the adapter's listener. It then shows that fragment's confirm dialog.
 */
package app.adapter;

import android.view.View;

import app.api.requests.AppUtils;
import app.fragments.FreeThemeFragment2;

public class PaidThemeClickListener implements View.OnClickListener {

    public final PaidThemeAdapter adapter;
    public final int position;

    public PaidThemeClickListener(PaidThemeAdapter adapter, int position){
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        PaidThemeAdapter.PaidThemeListener listener = adapter.listener;
        String price = adapter.products.get(position).getPrdPrice();
        String productId = "" + adapter.products.get(position).getPrdID();
        String validDays = "" + adapter.products.get(position).getPrdValidDays();
        // The listener must be a FreeThemeFragment2.ThemeListener, or this cast throws
        // ClassCastException.
        FreeThemeFragment2.ThemeListener themeListener = (FreeThemeFragment2.ThemeListener) listener;
        FreeThemeFragment2 fragment = themeListener.fragment;
        fragment.themeDetail = productId;
        fragment.themeCode = price;
        fragment.pendingThemeId = adapter.products.get(position).getPrdURL();
        // The day count goes through Integer.parseInt, which throws NumberFormatException if it is
        // not a plain integer.
        fragment.themeExtra = AppUtils.getDateString(Integer.parseInt(validDays));
        themeListener.fragment.confirmDialog.show();
    }
}
