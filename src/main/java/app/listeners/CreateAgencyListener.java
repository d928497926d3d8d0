/*
 * Receives billing client connection events for the agency creation screen. It takes no action
 * when setup finishes or when the service disconnects.
 */
package app.listeners;

import com.cynonia.live.activities.CreateAgencyActivity;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;

public class CreateAgencyListener implements BillingClientStateListener {
   public final CreateAgencyActivity activity;

    public CreateAgencyListener(CreateAgencyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBillingServiceDisconnected() {
    }

    @Override
    public void onBillingSetupFinished(BillingResult eventData) {
    }
}
