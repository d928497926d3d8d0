package app.adapter;

import d.a.a.d_2;
import d.a.a.j_2;

public class FrameLottieListener implements j_2 {
    public final FrameStoreAdapter.FrameStoreViewHolder holder;
    public FrameLottieListener(FrameStoreAdapter adapter, FrameStoreAdapter.FrameStoreViewHolder holder) {
        this.holder = holder;
    }


    @Override
    public void a(Object object) {
        d_2 result = (d_2) object;
        holder.frameView.setComposition(result);
        holder.frameView.g();
        holder.frameView.d(true);
    }
}
