/*
 * Holds the wallet activity as the coin adapter's listener and defines no methods of its own.
 */
package app.listeners;

import com.cynonia.live.activities.WalletActivity;

import app.adapter.CoinAdapter;

public class WalletListener implements CoinAdapter.CoinListener {
   public final WalletActivity activity;

    public WalletListener(WalletActivity activity) {
        this.activity = activity;
    }
}
