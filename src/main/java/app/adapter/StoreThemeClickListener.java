/*
 * When a free theme is tapped, this records its id and image URL on the FreeThemeFragment reached
 * through the adapter's listener, then opens the fragment's confirmation dialog. The theme itself
 * is not applied here.
 */
package app.adapter;

import android.view.View;

import app.fragments.FreeThemeFragment;

public class StoreThemeClickListener implements View.OnClickListener {

    public final FreeThemeAdapter adapter;
    public final int position;

    public StoreThemeClickListener(FreeThemeAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {

        // The product id becomes a string by concatenation with "", so 7 becomes "7".
        String themeId = ""+ adapter.products.get(position).getPrdID();
        String themeUrl = adapter.products.get(position).getPrdURL();
        FreeThemeFragment fragment = ((FreeThemeFragment.FreeThemeFragmentListener)adapter.listener).fragment;
        fragment.headerValue = themeId;
        fragment.selectedTheme = themeUrl;
        // Both fragment fields are set before the dialog is shown.
        fragment.confirmDialog.show();

    }
}
