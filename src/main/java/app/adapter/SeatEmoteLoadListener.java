package app.adapter;

import com.cynonia.live.adapters.SeatGridAdapter;

import d.a.a.d_2;
import d.a.a.j_2;

public class SeatEmoteLoadListener implements j_2 {

  public final SeatGridAdapter adapter;
  public final SeatGridAdapter.ViewHolder holder;
  
  public SeatEmoteLoadListener(SeatGridAdapter adapter, SeatGridAdapter.ViewHolder holder){
      this.adapter = adapter;
      this.holder = holder;
  }
  
  /**
   * Starts the emote and registers SeatEmoteAnimatorListener to clear it when it ends.
   */
  @Override
  public void a(Object lottieComposition) {
    d_2 com = (d_2)lottieComposition;
    
    holder.loti_emo.setComposition(com);
    holder.loti_emo.g();
    // A new listener is added on every load of this holder.
    holder.loti_emo.j.f.e.add(new SeatEmoteAnimatorListener(this));
    
  }

}
