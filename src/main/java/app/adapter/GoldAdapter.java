/*
 * Lists in-app billing products as RecyclerView rows. Each row shows the SkuDetails price as the
 * amount and the first space-separated word of the product title as the quantity. A tap goes to a
 * WalletProductClickListener holding this adapter, the row holder and the position. The
 * BillingClient constructor argument is not stored, and the listener is kept only in a public
 * field.
 */
package app.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.SkuDetails;
import com.cynonia.live.R;

import java.util.List;

import com.android.billingclient.api.BillingClient;

public class GoldAdapter extends RecyclerView.Adapter {
    public Activity activity;
    public List<SkuDetails> skus;
    public GoldListener listener;

    public GoldAdapter(Activity activity, List<SkuDetails> skus, BillingClient purchaseListener, GoldListener listener) {
        this.activity = activity;
        this.skus = skus;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return skus.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast relies on onCreateViewHolder building only GoldViewHolder rows.
        GoldViewHolder goldViewHolder = (GoldViewHolder) holder;
        SkuDetails sku = skus.get(position);
        // Example: a title "500 Coins" splits into "500" and "Coins", so the quantity shows "500".
        // A title without spaces shows whole, and an empty title yields a single empty token
        // rather than failing.
        String[] tokens = sku.getTitle().split(" ");
        goldViewHolder.amountText.setText(sku.getPrice());
        goldViewHolder.quantityText.setText(tokens[0]);
        goldViewHolder.itemView.setOnClickListener(new WalletProductClickListener(this, goldViewHolder, position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Rows are inflated with the stored activity, not the parent's context.
        View v = LayoutInflater.from(activity).inflate(R.layout.gold_item, parent, false);
        return new GoldViewHolder(v);
    }

    public interface GoldListener {
    }

    public class GoldViewHolder extends RecyclerView.ViewHolder {
        public TextView amountText, quantityText;

        public GoldViewHolder(@NonNull View itemView) {
            super(itemView);
            quantityText = itemView.findViewById(R.id.quantity_tv);
            amountText = itemView.findViewById(R.id.amount_tv);
        }
    }
}
