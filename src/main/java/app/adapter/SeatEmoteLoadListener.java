/*
 * Plays a seat's emote on the given holder's emote view once its Lottie composition has loaded. It
 * then attaches a SeatEmoteAnimatorListener, which clears and hides the emote when the animation
 * ends.
 */
package app.adapter;

import com.airbnb.lottie.LottieListener;
import com.airbnb.lottie.LottieComposition;
import com.cynonia.live.adapters.SeatGridAdapter;


public class SeatEmoteLoadListener implements LottieListener {

  public final SeatGridAdapter adapter;
  public final SeatGridAdapter.ViewHolder holder;
  
  public SeatEmoteLoadListener(SeatGridAdapter adapter, SeatGridAdapter.ViewHolder holder){
      this.adapter = adapter;
      this.holder = holder;
  }
  
  @Override
  public void onResult(Object lottieComposition) {
    LottieComposition com = (LottieComposition)lottieComposition;
    
    holder.loti_emo.setComposition(com);
    holder.loti_emo.playAnimation();
    // The end listener is attached after playback starts. It receives this load listener, which
    // gives it access to the adapter and the holder.
    holder.loti_emo.addAnimatorListener(new SeatEmoteAnimatorListener(this));
    
  }

}
