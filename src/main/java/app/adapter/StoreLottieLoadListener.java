package app.adapter;

import d.a.a.d_2;
import d.a.a.j_2;

public class StoreLottieLoadListener implements j_2 {
    
    public final GiftAdapter.GiftViewHolder holder;
    
    public StoreLottieLoadListener(GiftAdapter adapter, GiftAdapter.GiftViewHolder holder){
        this.holder = holder;
    }

    /**
     * Only sets the composition. Unlike the seat listeners, it neither shows the view nor starts
     * it.
     */
    @Override
    public void a(Object lottieComposition) {
        
        d_2 com = (d_2)lottieComposition;
        
        holder.lottieView.setComposition(com);
    }

}
