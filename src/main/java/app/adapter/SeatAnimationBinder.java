/*
 * Acts as a Lottie load callback that makes a seat cell's frame_view visible and plays the loaded
 * composition on an endless loop; it keeps only the holder, not the adapter argument.
 */
package app.adapter;

import android.view.View;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieListener;
import com.cynonia.live.adapters.SeatGridAdapter;

public class SeatAnimationBinder implements LottieListener<LottieComposition> {
    public final SeatGridAdapter.ViewHolder holder;
    
    public SeatAnimationBinder(SeatGridAdapter adapter, SeatGridAdapter.ViewHolder holder){
        this.holder=holder;
    }
    
    @Override
    public void onResult(LottieComposition composition){
        holder.frame_view.setVisibility(View.VISIBLE);
        holder.frame_view.setComposition(composition);
        holder.frame_view.playAnimation();
        holder.frame_view.loop(true);
    }
}
