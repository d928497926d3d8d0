/*
 * Holds the wallet activity and a raw list of items as the gold adapter's listener, with no
 * methods of its own.
 */
package app.listeners;

import com.cynonia.live.activities.WalletActivity;

import app.adapter.GoldAdapter;

import java.util.List;

public class WalletItemsListener implements GoldAdapter.GoldListener {
   public final WalletActivity activity;
   public final List items;

    public WalletItemsListener(WalletActivity activity, List list) {
        this.activity = activity;
        this.items = list;
    }
}
