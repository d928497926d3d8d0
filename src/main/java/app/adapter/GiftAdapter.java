/*
 * Shows store gifts as rows a quarter of the screen wide, each with a name, a price and either a
 * static image or a Lottie animation. onBindViewHolder uses the image path when the product has a
 * non-empty second URL. Otherwise it loads a Lottie composition from the first URL and hands it to
 * StoreLottieLoadListener with the row's holder. Taps go to StoreProductClickListener, which gets
 * this adapter, the position and the holder.
 */
package app.adapter;

import com.bumptech.glide.Glide;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieTask;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.cynonia.live.R;
import com.cynonia.live.models.StoreProducts;

import app.util.AppLog;

import java.util.List;

public class GiftAdapter extends RecyclerView.Adapter {

    public Context context;
    public List<StoreProducts.DataBean> gifts;
    public GiftListener listener;
    /**
     * currentGift, imageUrl and lottieTask are all overwritten on each bind, so they describe the
     * last row bound, not a selected one.
     */
    public StoreProducts.DataBean currentGift;
    /**
     * Both start at -1; deselectItem ignores negative positions, so passing -1 does nothing.
     */
    public int selectedPosition = -1;
    public int selectedId = -1;
    public LottieTask<LottieComposition> lottieTask;
    public String imageUrl = "";
    public int screenWidth;

    public GiftAdapter(Context context, List<StoreProducts.DataBean> gifts, int screenWidth, GiftListener listener) {
        this.context = context;
        this.gifts = gifts;
        this.listener = listener;
        this.screenWidth = screenWidth;
    }

    public interface GiftListener {
        void onGiftSelected(String id, String count, String name, String image, String price, String productCode);
    }

    /**
     * Rebinding the row through notifyItemChanged resets its background to none, since
     * onBindViewHolder clears it.
     */
    public void deselectItem(int position) {
        if (position >= 0) {
            notifyItemChanged(position);
        }
    }

    @Override
    public int getItemCount() {
        return gifts.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GiftViewHolder viewHolder = (GiftViewHolder) holder;
        try {
            currentGift = gifts.get(position);

            //update width
            LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(screenWidth / 4, ViewGroup.LayoutParams.WRAP_CONTENT);
            viewHolder.container.setLayoutParams(mParams);

            //update UI
            viewHolder.nameView.setText(currentGift.getPrdDesc());
            viewHolder.priceView.setText(currentGift.getPrdPrice());
            // Cleared on every bind so a recycled holder starts with no background from an earlier
            // row.
            viewHolder.container.setBackground(null);

            //item click listener
            viewHolder.itemView.setOnClickListener(new StoreProductClickListener(GiftAdapter.this, position, viewHolder));

            //set image
            if (currentGift.getPrd2URL() != null && !currentGift.getPrd2URL().isEmpty()) {
                // Every ".jpg" is removed and surrounding spaces are trimmed, so " rose.jpg "
                // becomes "rose".
                imageUrl = currentGift.getPrd2URL().replace(".jpg", "").trim();
                Glide.with(context).load(imageUrl).into(viewHolder.imageView);
                viewHolder.lottieView.setVisibility(View.GONE);
                viewHolder.imageView.setVisibility(View.VISIBLE);
            } else {
                // The composition loads asynchronously; StoreLottieLoadListener receives this
                // holder along with the loaded result.
                lottieTask = LottieCompositionFactory.fromUrl(context, currentGift.getPrdURL());
                viewHolder.lottieView.setVisibility(View.VISIBLE);
                viewHolder.imageView.setVisibility(View.GONE);
                lottieTask.addListener(new StoreLottieLoadListener(GiftAdapter.this, viewHolder));
            }

        } catch (Exception e) {
            AppLog.logError(e, AppLog.message("onBindViewHolder: "), "GiftAdapter");
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.gift_item, parent, false);
        GiftViewHolder viewHolder = new GiftViewHolder(view);
        return viewHolder;
    }

    public static class GiftViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView, priceView;
        public LottieAnimationView lottieView;
        public LinearLayout container;
        public ImageView imageView;

        public GiftViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.name_tv);
            priceView = itemView.findViewById(R.id.price_tv);
            lottieView = itemView.findViewById(R.id.lottie_view);
            container = itemView.findViewById(R.id.main_ll);
            imageView = itemView.findViewById(R.id.image_iv);
        }
    }

}
