/*
 * Shows store frame products in a RecyclerView. Each row loads its Lottie animation from the
 * product URL and shows the description, price and valid days, with a preview icon only for
 * category 2. The click listeners read and write this adapter's public fields: a row tap goes to
 * FrameSelectClickListener, which moves the "1" selected mark and calls the purchase listener, and
 * a preview tap goes to FramePreviewClickListener, which plays the file in the one dialog the
 * constructor builds.
 */
package app.adapter;

import com.airbnb.lottie.LottieCompositionFactory;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.cynonia.live.R;
import com.cynonia.live.models.StoreProducts;

import app.util.AppLog;

import java.util.List;

public class FrameStoreAdapter extends RecyclerView.Adapter {
    public Context context;
    public LottieAnimationView previewView;
    public List<StoreProducts.DataBean> items;
    /**
     * Overwritten on every bind, so it holds the last bound row's product, not the selected one.
     */
    public StoreProducts.DataBean currentProduct;
    public FramePurchaseListener listener;
    /**
     * -1 means no row is selected yet. FrameSelectClickListener sets it to the tapped position.
     */
    public int selectedIndex = -1;
    /**
     * One dialog and one previewView are built here and shared by every row's preview tap.
     */
    public Dialog dialog;

    public interface FramePurchaseListener {
        void onFramePurchase(String productId, String validDays, String price, String description, String url);
    }

    public FrameStoreAdapter(Context context, List<StoreProducts.DataBean> items, FramePurchaseListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
        this.dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        this.dialog.setContentView(R.layout.preview_dialog);
        this.dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // The dialog fills both width and height.
        this.dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // This lookup searches the dialog's content, so it must come after setContentView.
        this.previewView = this.dialog.findViewById(R.id.pre_view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflatedView = LayoutInflater.from(context).inflate(R.layout.frame_item, parent, false);
        return new FrameStoreViewHolder(inflatedView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FrameStoreViewHolder viewHolder = (FrameStoreAdapter.FrameStoreViewHolder) holder;
        try {
            currentProduct = items.get(position);
            // FrameLottieListener tags the frame view, so a recycled holder drops a late result
            // from the row it held before.
            LottieCompositionFactory.fromUrl(context, currentProduct.getPrdURL()).addListener(new FrameLottieListener(this, viewHolder));
            viewHolder.titleView.setText(currentProduct.getPrdDesc());
            viewHolder.priceView.setText(currentProduct.getPrdPrice());
            // For example, 30 valid days shows as "30 Days".
            viewHolder.daysView.setText(currentProduct.getPrdValidDays() + " Days");
            if (currentProduct.getCategoryID() == 2) {
                viewHolder.previewImage.setVisibility(View.VISIBLE);
            } else {
                viewHolder.previewImage.setVisibility(View.GONE);
            }
            // Both click listeners capture the position at bind time.
            viewHolder.previewImage.setOnClickListener(new FramePreviewClickListener(this, position));
            viewHolder.itemView.setOnClickListener(new FrameSelectClickListener(this, position));
            // A null flag, or any value other than "1" (ignoring case), gets the plain gray
            // background. Only "1" gets the blue-bordered one.
            if (currentProduct.getSelected() == null || !currentProduct.getSelected().equalsIgnoreCase("1")) {
                viewHolder.rootView.setBackgroundResource(R.drawable.light_gray_round_10);
            } else {
                viewHolder.rootView.setBackgroundResource(R.drawable.gray_solid_blue_border_radius10);
            }
        } catch (Exception e) {
            // Any exception while binding is logged under "FrameAdapter", and the row keeps
            // whatever was set before the failure.
            AppLog.logError(e, AppLog.message("onBindViewHolder: "), "FrameAdapter");
        }
    }

    public static class FrameStoreViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout rootView;
        public LottieAnimationView frameView;
        public TextView titleView;
        public TextView priceView;
        public TextView daysView;
        public ImageView previewImage;


        public FrameStoreViewHolder(View itemView) {
            super(itemView);
            rootView = itemView.findViewById(R.id.main_rl);
            frameView = itemView.findViewById(R.id.frame_view);
            titleView = itemView.findViewById(R.id.title_tv);
            priceView = itemView.findViewById(R.id.price_tv);
            daysView = itemView.findViewById(R.id.days_tv);
            previewImage = itemView.findViewById(R.id.preview_iv);
        }
    }
}
