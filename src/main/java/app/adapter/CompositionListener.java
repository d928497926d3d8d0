package app.adapter;

import d.a.a.d_2;
import d.a.a.j_2;

public class CompositionListener implements j_2 {


    public final ReceivedGiftAdapter.ReceivedGiftViewHolder listener;

    public CompositionListener(ReceivedGiftAdapter adapter, ReceivedGiftAdapter.ReceivedGiftViewHolder listener) {
        this.listener = listener;
    }

    @Override
    public void a(Object compositionObj) {
        d_2 composition = (d_2) compositionObj;
        listener.lottieView.setComposition(composition);
    }
}
