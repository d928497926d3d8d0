/*
 * Lists coin packages, each a string map with "amount" and "quantity", as tappable rows.
 * onBindViewHolder shows the amount with a leading dollar sign and the quantity. It then attaches
 * a CoinPurchaseClickListener, which reads the same map again by position to start the payment.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cynonia.live.R;

import app.util.AppLog;

import java.util.List;
import java.util.Map;

public class CoinAdapter extends RecyclerView.Adapter {

    public Context context;
    public List<Map<String,String>> amounts;
    public CoinListener listener;

    public CoinAdapter(Context context, List<Map<String,String>> amounts, CoinListener listener) {
        this.context = context;
        this.amounts = amounts;
        this.listener = listener;
    }

    /**
     * Declares no methods; CoinPurchaseClickListener casts the stored listener to WalletListener
     * to reach the wallet screen.
     */
    public interface CoinListener {

    }

    @Override
    public int getItemCount() {
        return amounts.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CoinViewHolder viewHolder = (CoinViewHolder) holder;
        try {
            // This is a raw Map, so values come out as Object. The amount is concatenated
            // directly, while the quantity needs a String cast, and a non-String value throws
            // ClassCastException into the catch below.
            Map coin = amounts.get(position);

            //show coin values
            viewHolder.amountView.setText("$" + coin.get("amount"));
            viewHolder.quantityView.setText((String)coin.get("quantity"));

            //set click listener
            viewHolder.itemView.setOnClickListener(new CoinPurchaseClickListener(this, position));

        } catch (Exception e) {
            // Bind errors are sent to AppLog.logError, leaving the row partly bound.
            AppLog.logError(e, AppLog.message("onBindViewHolder: "), "CoinAdapter");
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.gold_item, parent, false);
        CoinViewHolder viewHolder = new CoinViewHolder(view);
        return viewHolder;
    }

    /**
     * Non-static inner class, so each holder keeps a reference to its CoinAdapter.
     */
    public class CoinViewHolder extends RecyclerView.ViewHolder {
        public TextView amountView, quantityView;

        public CoinViewHolder(View itemView) {
            super(itemView);
            quantityView = itemView.findViewById(R.id.quantity_tv);
            amountView = itemView.findViewById(R.id.amount_tv);
        }
    }

}
