package app.adapter;

import com.airbnb.lottie.LottieListener;
import com.airbnb.lottie.LottieComposition;


/**
 * Receives a loaded composition for the frame view of a purchased item
 */
public class LottieLoadListener implements LottieListener {
    public final PurchasedAdapter.PurchasedViewHolder holder;

    /**
     * The adapter argument is not kept; only the holder is needed.
     */
    public LottieLoadListener(PurchasedAdapter adapter, PurchasedAdapter.PurchasedViewHolder holder) {
        this.holder = holder;
        // The holder's latest load is marked, so the late result of an earlier row is dropped.
        holder.frameView.setTag(this);
    }

    /**
     * The composition must be a LottieComposition, or the cast throws. playAnimation runs only after it is set.
     */
    @Override
    public void onResult(Object composition) {
        if (holder.frameView.getTag() != this) return;
        // SET COMPOSITION ON FRAME VIEW
        holder.frameView.setComposition((LottieComposition) composition);
        holder.frameView.playAnimation();
    }
}
