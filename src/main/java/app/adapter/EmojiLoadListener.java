package app.adapter;

import d.a.a.d_2;
import d.a.a.j_2;

/**
 * Applies a loaded animation to the holder's lottie view.
 */
public class EmojiLoadListener implements j_2 {
    public final EmojiAdapter.EmojiViewHolder holder;

    public EmojiLoadListener(EmojiAdapter emojiAdapter, EmojiAdapter.EmojiViewHolder emojiViewHolder) {
        this.holder = emojiViewHolder;
    }

    @Override
    public void a(Object obj) {
        // obj is cast to d_2; any other type throws ClassCastException.
        this.holder.lottieView.setComposition((d_2) obj);
    }
}
