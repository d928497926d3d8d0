package app.adapter;

import android.view.View;

import com.cynonia.live.adapters.SeatGridAdapter;

import d.a.a.d_2;
import d.a.a.j_2;

public class SeatFrameLoadListenerFive implements j_2 {
    public final SeatGridAdapter.ViewHolder holder;

    public  SeatFrameLoadListenerFive(SeatGridAdapter adapter, SeatGridAdapter.ViewHolder holder) {
        this.holder = holder;
    }


    @Override
    public void a(Object object) {
        d_2 result = (d_2) object;
        holder.frame_view.setVisibility(View.VISIBLE);
        holder.frame_view.setComposition(result);
        holder.frame_view.g();
        holder.frame_view.d(true);
    }
}
