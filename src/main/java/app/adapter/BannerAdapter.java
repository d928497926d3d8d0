/*
 * Feeds an image slider with one slide per banner model. getCount reports the banner list size,
 * and onCreateViewHolder inflates the banner item layout using the parent's context.
 * onBindViewHolder gives each slide's root view a BannerClickListener built from this adapter and
 * the slide position. The banner list and the listener sit in public fields.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cynonia.live.R;
import com.cynonia.live.models.BannerModel;

import java.util.List;

import com.smarteist.autoimageslider.SliderViewAdapter;

public class BannerAdapter extends SliderViewAdapter<BannerAdapter.BannerViewHolder> {
    public BannerListener listener;
    public List<BannerModel> banners;

    /**
     * The context argument is not stored. Inflation takes its context from the parent view
     * instead.
     */
    public BannerAdapter(Context context, List<BannerModel> banners, BannerListener listener) {
        this.banners = banners;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // The list is held by reference, so the slide count follows whatever the caller's list
        // holds when the slider asks.
        return banners.size();
    }

    @Override
    public BannerViewHolder onCreateViewHolder(ViewGroup parent) {
        return new BannerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.banner_item, parent, false));
    }

    /**
     * Holders are reused across slides, so the click listener is replaced on every bind. A
     * recycled slide then reports its current position rather than an older one.
     */
    @Override
    public void onBindViewHolder(BannerViewHolder holder, int position) {
        // The slide shows the layout's placeholder image: the banner URLs name a fixed outside host.
        holder.rootView.setOnClickListener(new BannerClickListener(this, position));
    }

    public class BannerViewHolder extends SliderViewAdapter.ViewHolder {

        public ImageView bannerImage;

        public View rootView;

        public BannerViewHolder(View itemView) {
            super(itemView);
            bannerImage = itemView.findViewById(R.id.imageview);
            rootView = itemView;

        }
    }

    /**
     * Tap callback that carries the banner model. Nothing in this adapter invokes it directly.
     */
    public interface BannerListener {
        void onBannerClicked(BannerModel model);
    }
}
