/*
 * Starts a Google Play purchase for the product tapped in GoldAdapter. It takes the quantity text
 * from the row's holder and stores it on the WalletActivity reached through the adapter's
 * listener. It then closes the coin sheet and launches the billing flow for the SkuDetails at the
 * same position in the listener's items list.
 */
package app.adapter;

import android.view.View;

import app.listeners.WalletItemsListener;

import com.android.billingclient.api.SkuDetails;
import com.cynonia.live.activities.WalletActivity;

import com.android.billingclient.api.BillingFlowParams;

import java.util.ArrayList;

public class WalletProductClickListener implements View.OnClickListener {
    public final GoldAdapter adapter;
    public final GoldAdapter.GoldViewHolder holder;
    public final int position;

    public WalletProductClickListener(GoldAdapter goldAdapter, GoldAdapter.GoldViewHolder goldViewHolder, int i) {
        this.adapter = goldAdapter;
        this.holder = goldViewHolder;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        GoldAdapter.GoldListener listener = this.adapter.listener;
        String quantity = this.holder.quantityText.getText().toString();
        int position = this.position;
        // The listener must be a WalletItemsListener, or this cast throws ClassCastException.
        WalletItemsListener itemsListener = (WalletItemsListener) listener;
        WalletActivity activity = itemsListener.activity;
        activity.selectedQuantity = quantity;
        activity.coinsSheet.dismiss();
        BillingFlowParams.Builder builder = BillingFlowParams.newBuilder();
        // items must be in the same order as the adapter's rows, since the row position indexes
        // it.
        SkuDetails details = (SkuDetails) itemsListener.items.get(position);
        ArrayList<SkuDetails> skuList = new ArrayList<>();
        skuList.add(details);
        builder.setSkuDetails(skuList.get(0));
        BillingFlowParams flowParams = builder.build();
        WalletActivity walletActivity = itemsListener.activity;
        walletActivity.billingClient.launchBillingFlow(walletActivity, flowParams);
    }
}
