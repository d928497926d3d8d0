/*
 * Starts a Razorpay payment for the coin package tapped in CoinAdapter. It reads the row's amount
 * and quantity from the adapter's list and stores them on the WalletActivity reached through the
 * adapter's listener. It then closes the coin sheet and opens Checkout with an INR amount derived
 * from the dollar value.
 */
package app.adapter;

import android.view.View;

import app.listeners.WalletListener;

import com.razorpay.Checkout;
import com.cynonia.live.R;
import com.cynonia.live.activities.WalletActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class CoinPurchaseClickListener implements View.OnClickListener {
    public final CoinAdapter adapter;
    public final int position;

    public CoinPurchaseClickListener(CoinAdapter coinAdapter, int i) {
        this.adapter = coinAdapter;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        CoinAdapter.CoinListener listener = this.adapter.listener;
        String amount = this.adapter.amounts.get(this.position).get("amount");
        String quantity = this.adapter.amounts.get(this.position).get("quantity");
        // The adapter's listener must be a WalletListener, or this cast throws ClassCastException.
        WalletListener walletListener = (WalletListener) listener;
        WalletActivity activity = walletListener.activity;
        activity.selectedAmount = amount;
        activity.coinsSheet.dismiss();
        activity.selectedQuantity = quantity;
        String selectedAmount = activity.selectedAmount;
        Checkout checkout = new Checkout();
        checkout.setImage(R.drawable.ic_v_logo);
        // dollar amount converted to paise at a fixed rate
        double amountInPaise = Double.parseDouble(selectedAmount) * 85.0 * 100.0;
        // Formatting with the activity's decimalFormat and parsing back limits the value to that
        // format's precision before it is sent.
        double roundedAmount = Double.parseDouble(activity.decimalFormat.format(amountInPaise));
        JSONObject options = new JSONObject();
        try {
            options.put("description", "Sample App");
            options.put("currency", "INR");
            options.put("amount", roundedAmount);
            options.put("payment_capture", true);
            options.put("key", "YOUR_RAZORPAY_KEY_ID");
            JSONObject prefill = new JSONObject();
            prefill.put("email", "");
            prefill.put("contact", "");
            options.put("prefill", prefill);
            checkout.open(activity, options);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
