package app.adapter;

import com.airbnb.lottie.LottieListener;
import com.airbnb.lottie.LottieComposition;


public class StoreLottieLoadListener implements LottieListener {
    
    public final GiftAdapter.GiftViewHolder holder;
    
    public StoreLottieLoadListener(GiftAdapter adapter, GiftAdapter.GiftViewHolder holder){
        this.holder = holder;
        // The holder's latest load is marked, so the late result of an earlier row is dropped.
        holder.lottieView.setTag(this);
    }

    /**
     * Only sets the composition. Unlike the seat listeners, it neither shows the view nor starts
     * it.
     */
    @Override
    public void onResult(Object lottieComposition) {
        if (holder.lottieView.getTag() != this) return;
        LottieComposition com = (LottieComposition)lottieComposition;
        
        holder.lottieView.setComposition(com);
    }

}
