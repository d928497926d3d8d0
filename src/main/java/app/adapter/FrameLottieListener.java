package app.adapter;

import com.airbnb.lottie.LottieListener;
import com.airbnb.lottie.LottieComposition;


public class FrameLottieListener implements LottieListener {
    public final FrameStoreAdapter.FrameStoreViewHolder holder;
    public FrameLottieListener(FrameStoreAdapter adapter, FrameStoreAdapter.FrameStoreViewHolder holder) {
        this.holder = holder;
        // The holder's latest load is marked, so the late result of an earlier row is dropped.
        holder.frameView.setTag(this);
    }


    @Override
    public void onResult(Object object) {
        if (holder.frameView.getTag() != this) return;
        LottieComposition result = (LottieComposition) object;
        holder.frameView.setComposition(result);
        holder.frameView.playAnimation();
        holder.frameView.loop(true);
    }
}
