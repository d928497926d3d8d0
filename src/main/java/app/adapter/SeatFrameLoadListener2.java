package app.adapter;

import android.view.View;

import com.cynonia.live.adapters.SeatGridAdapter;

import d.a.a.d_2;
import d.a.a.j_2;

/**
 * When the composition loads, shows the seat frame and starts it. The adapter argument is not
 * kept.
 */
public class SeatFrameLoadListener2 implements j_2 {

    public final SeatGridAdapter.ViewHolder holder;

    public SeatFrameLoadListener2(SeatGridAdapter adapter, SeatGridAdapter.ViewHolder holder){
        this.holder = holder;
    }

    @Override
    public void a(Object p1) {

        // Assumes the loader delivers a d_2.
        d_2 com = (d_2)p1;

        holder.frame_view.setVisibility(View.VISIBLE);
        holder.frame_view.setComposition(com);
        holder.frame_view.g();
        holder.frame_view.d(true);
    }
}
