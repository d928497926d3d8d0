package app.adapter;

import com.airbnb.lottie.LottieListener;
import com.airbnb.lottie.LottieComposition;
import android.view.View;

import com.cynonia.live.adapters.SeatGridAdapter;


/**
 * On load, makes the seat frame visible, sets the composition and starts it. Same steps as
 * SeatFrameLoadListenerSix.
 */
public class SeatFrameShowListener implements LottieListener {
    
    public final SeatGridAdapter.ViewHolder holder;

    public SeatFrameShowListener(SeatGridAdapter adapter, SeatGridAdapter.ViewHolder holder){
        this.holder = holder;
    }
    
    @Override
    public void onResult(Object lottieComposition) {

        // Assumes the loader delivers a LottieComposition.
        LottieComposition com = (LottieComposition)lottieComposition;

        holder.frame_view.setVisibility(View.VISIBLE);
        holder.frame_view.setComposition(com);
        holder.frame_view.playAnimation();
        holder.frame_view.loop(true);
    }
}
