/*
 * Shows a seat's frame animation once its Lottie composition has loaded: the frame view is made
 * visible, given the composition, and set playing in a loop.
 */
package app.adapter;

import com.airbnb.lottie.LottieListener;
import com.airbnb.lottie.LottieComposition;
import android.view.View;

import com.cynonia.live.adapters.SeatGridAdapter;


public class SeatFrameLoadListenerSix implements LottieListener {

    public final SeatGridAdapter.ViewHolder holder;

    public SeatFrameLoadListenerSix(SeatGridAdapter adapter, SeatGridAdapter.ViewHolder holder){
        this.holder = holder;
    }

    @Override
    public void onResult(Object composition) {

        // Assumes the loader delivers a LottieComposition.
        LottieComposition com = (LottieComposition)composition;

        holder.frame_view.setVisibility(View.VISIBLE);
        holder.frame_view.setComposition(com);
        holder.frame_view.playAnimation();
        // Looping keeps the frame repeating instead of stopping after one pass.
        holder.frame_view.loop(true);
    }
}
