package app.adapter;

import com.airbnb.lottie.LottieListener;
import com.airbnb.lottie.LottieComposition;


public class CompositionListener implements LottieListener {


    public final ReceivedGiftAdapter.ReceivedGiftViewHolder listener;

    public CompositionListener(ReceivedGiftAdapter adapter, ReceivedGiftAdapter.ReceivedGiftViewHolder listener) {
        this.listener = listener;
    }

    @Override
    public void onResult(Object compositionObj) {
        LottieComposition composition = (LottieComposition) compositionObj;
        listener.lottieView.setComposition(composition);
    }
}
