/*
 * Lists the user's purchased products, each shown as an image that Glide loads from the product
 * URL. A row tap goes to MinePurchaseClickListener, which reads items and the listener from this
 * adapter's public fields.
 */
package app.adapter;

import com.bumptech.glide.Glide;
import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.cynonia.live.R;
import com.cynonia.live.models.PurchasedProduct;


import java.util.List;

public class MinePurchasedAdapter extends RecyclerView.Adapter {
    /**
     * The interface declares no methods. The click listener reaches its owner by casting it to the
     * theme fragment's listener type.
     */
    public interface MinePurchasedListener {
    }
    public Context context;
    public List<PurchasedProduct.DataBean> items;
    /**
     * Overwritten on every bind, so it holds the last bound row's item, not a user choice.
     */
    public PurchasedProduct.DataBean selectedItem;
    public MinePurchasedListener listener;


    public MinePurchasedAdapter(Context context, List<PurchasedProduct.DataBean> items, MinePurchasedListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflatedView = LayoutInflater.from(context).inflate(R.layout.mine_theme_item, parent, false);
        return new MinePurchasedViewHolder(inflatedView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MinePurchasedViewHolder viewHolder = (MinePurchasedViewHolder) holder;
        selectedItem = items.get(position);
        // The product URL string is parsed into a Uri before Glide loads it into the row image.
        Glide.with(context).load(Uri.parse(selectedItem.getProductURL())).into(viewHolder.imageView);
        // The listener captures the bind-time position and uses it to read the row's item from
        // items on tap.
        viewHolder.itemView.setOnClickListener(new MinePurchaseClickListener(this, position));
    }


    public class MinePurchasedViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public Button setButton;


        public MinePurchasedViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.image_iv);
            setButton = view.findViewById(R.id.set_btn);
        }
    }
}
