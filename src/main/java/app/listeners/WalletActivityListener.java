/*
 * Receives billing client connection events for the wallet screen. It takes no action when setup
 * finishes or when the service disconnects.
 */
package app.listeners;

import com.cynonia.live.activities.WalletActivity;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;

public class WalletActivityListener implements BillingClientStateListener {
   public final WalletActivity activity;

    public WalletActivityListener(WalletActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBillingServiceDisconnected() {
    }

    @Override
    public void onBillingSetupFinished(BillingResult eventData) {
    }
}
