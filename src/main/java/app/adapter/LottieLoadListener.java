package app.adapter;

import d.a.a.d_2;
import d.a.a.j_2;

/**
 * Receives a loaded composition for the frame view of a purchased item
 */
public class LottieLoadListener implements j_2 {
    public final PurchasedAdapter.PurchasedViewHolder holder;

    /**
     * The adapter argument is not kept; only the holder is needed.
     */
    public LottieLoadListener(PurchasedAdapter adapter, PurchasedAdapter.PurchasedViewHolder holder) {
        this.holder = holder;
    }

    /**
     * The composition must be a d_2, or the cast throws. g runs only after it is set.
     */
    @Override
    public void a(Object composition) {
        // SET COMPOSITION ON FRAME VIEW
        holder.frameView.setComposition((d_2) composition);
        holder.frameView.g();
    }
}
