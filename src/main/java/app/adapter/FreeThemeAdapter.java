/*
 * Shows free theme products as rows of images, loaded with Glide from each product's URL. Tapping
 * a row creates a StoreThemeClickListener with this adapter and the row position. That listener
 * reads the product back from the list and passes it to the theme fragment.
 */
package app.adapter;

import com.bumptech.glide.Glide;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cynonia.live.R;
import com.cynonia.live.models.StoreProducts;


import java.util.List;

public class FreeThemeAdapter extends RecyclerView.Adapter {

    public Context context;
    public List<StoreProducts.DataBean> products;
    /**
     * Overwritten on every bind, so it holds the product bound most recently. That is not always
     * the product on screen or the one tapped.
     */
    public StoreProducts.DataBean currentProduct;
    public FreeThemeListener listener;
    
    public FreeThemeAdapter(Context context, List<StoreProducts.DataBean> items, FreeThemeListener listener){
        products = items;
        this.listener = listener;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        FreeThemeViewHolder vh = (FreeThemeViewHolder)holder;

        // For example, binding rows 0, 1 and 2 in turn leaves currentProduct set to
        // products.get(2).
        currentProduct = products.get(position); 
        Glide.with(context).load(currentProduct.getPrdURL()).into(vh.imageView);

        // The position is fixed at bind time, and the click reads products.get(position) from
        // whatever the list holds at that moment.
        vh.itemView.setOnClickListener(new StoreThemeClickListener(this, position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(context).inflate(R.layout.free_theme_item, parent, false);
        return new FreeThemeViewHolder(v);
    }

    public class FreeThemeViewHolder extends RecyclerView.ViewHolder {

        public ImageView imageView;

        public FreeThemeViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.image_iv);
        }
    }

    public interface FreeThemeListener {
        void onFreeThemeSelected(String productId, String productCode, String productName, String creditAmount, String selectedTheme);
    }

}
