/*
 * Receives a finished Lottie animation load and puts the composition on the lottie view of the
 * gift view holder given at construction. The adapter argument is not kept.
 */
package app.adapter;

import com.airbnb.lottie.LottieListener;
import com.airbnb.lottie.LottieComposition;


public class CompositionListener implements LottieListener {


    public final ReceivedGiftAdapter.ReceivedGiftViewHolder holder;

    public CompositionListener(ReceivedGiftAdapter adapter, ReceivedGiftAdapter.ReceivedGiftViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onResult(Object compositionObj) {
        // The cast assumes this listener is registered only for composition results. Any other
        // result type throws ClassCastException.
        LottieComposition composition = (LottieComposition) compositionObj;
        holder.lottieView.setComposition(composition);
    }
}
