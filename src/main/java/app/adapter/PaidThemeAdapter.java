/*
 * Lists paid themes from store products, each with a price, a validity in days, a cover image and
 * a purchase button. Only the button gets a PaidThemeClickListener, which reads the same product
 * again by position and opens the theme fragment's confirm dialog. currentProduct is overwritten
 * on each bind, so it holds the last product bound.
 */
package app.adapter;

import com.bumptech.glide.Glide;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cynonia.live.R;
import com.cynonia.live.models.StoreProducts;

import app.util.AppLog;

import java.util.List;

public class PaidThemeAdapter extends RecyclerView.Adapter {

    public Context context;
    public List<StoreProducts.DataBean> products;
    public PaidThemeListener listener;
    public StoreProducts.DataBean currentProduct;

    /**
     * PaidThemeClickListener does not call onThemeClick. It casts the stored listener to
     * FreeThemeFragment2.ThemeListener instead, so the listener passed in must be that type.
     */
    public interface PaidThemeListener {
        void onThemeClick(String id, String type, String tid, String ver, String cover, String paid);
    }

    public PaidThemeAdapter(Context context, List<StoreProducts.DataBean> products, PaidThemeListener listener) {
        this.context = context;
        this.products = products;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PaidThemeViewHolder viewHolder = (PaidThemeViewHolder) holder;
        try {
            currentProduct = products.get(position);
            viewHolder.priceView.setText(currentProduct.getPrdPrice());
            // For example, 30 valid days shows "30 Days".
            viewHolder.validityView.setText(currentProduct.getPrdValidDays() + " Days");

            //theme image
            Glide.with(context).load(currentProduct.getPrdURL()).into(viewHolder.imageView);

            //purchase listener
            viewHolder.purchaseButton.setOnClickListener(new PaidThemeClickListener(PaidThemeAdapter.this, position));
        } catch (Exception e) {
            // Bind errors are sent to AppLog.logError, leaving the row partly bound.
            AppLog.logError(e, AppLog.message("onBindViewHolder: "), "PaidThemeAdapter");
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.paid_theme_item, parent, false);
        PaidThemeViewHolder viewHolder = new PaidThemeViewHolder(view);
        return viewHolder;
    }

    public static class PaidThemeViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public TextView priceView, validityView, gifView;
        public Button purchaseButton;

        public PaidThemeViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.image_iv);
            priceView = itemView.findViewById(R.id.price_tv);
            validityView = itemView.findViewById(R.id.validity_tv);
            gifView = itemView.findViewById(R.id.gif_tv);
            purchaseButton = itemView.findViewById(R.id.purchase_btn);
        }
    }

}
