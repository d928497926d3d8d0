package app.adapter;

import com.airbnb.lottie.LottieListener;
import com.airbnb.lottie.LottieComposition;


public class FrameLottieListener implements LottieListener {
    public final FrameStoreAdapter.FrameStoreViewHolder holder;
    public FrameLottieListener(FrameStoreAdapter adapter, FrameStoreAdapter.FrameStoreViewHolder holder) {
        this.holder = holder;
    }


    @Override
    public void onResult(Object object) {
        LottieComposition result = (LottieComposition) object;
        holder.frameView.setComposition(result);
        holder.frameView.playAnimation();
        holder.frameView.loop(true);
    }
}
