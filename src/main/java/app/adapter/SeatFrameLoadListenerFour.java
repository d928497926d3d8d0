/*
 * Lottie callback for a seat grid cell. When the frame composition loads, it shows the holder's
 * frame view and plays the frame on an endless loop.
 */
package app.adapter;

import com.airbnb.lottie.LottieListener;
import com.airbnb.lottie.LottieComposition;
import android.view.View;

import com.cynonia.live.adapters.SeatGridAdapter;


public class SeatFrameLoadListenerFour implements LottieListener {
    public final SeatGridAdapter.ViewHolder holder;

    public SeatFrameLoadListenerFour(SeatGridAdapter adapter, SeatGridAdapter.ViewHolder holder) {
        this.holder = holder;
    }


    @Override
    public void onResult(Object object) {
        // The raw LottieListener passes an Object, which is cast here. Any other result type would
        // throw a ClassCastException.
        LottieComposition result = (LottieComposition) object;
        holder.frame_view.setVisibility(View.VISIBLE);
        holder.frame_view.setComposition(result);
        holder.frame_view.playAnimation();
        holder.frame_view.loop(true);
    }
}
