/*
 * Receives the result of an emoji's Lottie load and sets it on the animation view of the holder
 * that started the load, so each row shows its own animation.
 */
package app.adapter;

import com.airbnb.lottie.LottieListener;
import com.airbnb.lottie.LottieComposition;


public class EmojiLoadListener implements LottieListener {
    public final EmojiAdapter.EmojiViewHolder holder;

    public EmojiLoadListener(EmojiAdapter emojiAdapter, EmojiAdapter.EmojiViewHolder emojiViewHolder) {
        this.holder = emojiViewHolder;
    }

    @Override
    public void onResult(Object obj) {
        // obj is cast to LottieComposition; any other type throws ClassCastException.
        this.holder.lottieView.setComposition((LottieComposition) obj);
    }
}
