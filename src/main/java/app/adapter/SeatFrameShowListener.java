package app.adapter;

import android.view.View;

import com.cynonia.live.adapters.SeatGridAdapter;

import d.a.a.d_2;
import d.a.a.j_2;

/**
 * On load, makes the seat frame visible, sets the composition and starts it. Same steps as
 * SeatFrameLoadListener2.
 */
public class SeatFrameShowListener implements j_2 {
    
    public final SeatGridAdapter.ViewHolder holder;

    public SeatFrameShowListener(SeatGridAdapter adapter, SeatGridAdapter.ViewHolder holder){
        this.holder = holder;
    }
    
    @Override
    public void a(Object lottieComposition) {

        // Assumes the loader delivers a d_2.
        d_2 com = (d_2)lottieComposition;

        holder.frame_view.setVisibility(View.VISIBLE);
        holder.frame_view.setComposition(com);
        holder.frame_view.g();
        holder.frame_view.d(true);
    }
}
