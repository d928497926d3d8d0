package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cynonia.live.R;
import com.cynonia.live.models.BannerModel;

import java.util.List;

import d.i.a.g_2;

public class BannerAdapter extends g_2<BannerAdapter.BannerViewHolder> {
    public BannerListener listener;
    public List<BannerModel> banners;

    public BannerAdapter(Context context, List<BannerModel> banners, BannerListener listener) {
        this.banners = banners;
        this.listener = listener;
    }

    @Override
    public int c() {
        return banners.size();
    }

    @Override
    public void b(ViewGroup parent) {

    }

    public class BannerViewHolder extends g_2.a_2 {

        public ImageView bannerImage;

        public View rootView;

        public BannerViewHolder(View itemView) {
            super(itemView);
            bannerImage = itemView.findViewById(R.id.imageview);
            rootView = itemView;

        }
    }

    public interface BannerListener {

    }
}
