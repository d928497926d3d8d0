/*
 * Lists store emoji products, binding each product's description as the label and loading its
 * Lottie animation from the product URL. Loading is asynchronous: each bind starts a
 * LottieCompositionFactory request, and an EmojiLoadListener places its result on that holder's
 * animation view. Taps go to an EmojiClickListener, which reads the product at the captured
 * position and treats listener as a PartyLiveCallback.
 */
package app.adapter;

import com.airbnb.lottie.LottieCompositionFactory;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.cynonia.live.R;
import com.cynonia.live.models.StoreProducts;

import app.util.AppLog;

import java.util.List;

public class EmojiAdapter extends RecyclerView.Adapter<EmojiAdapter.EmojiViewHolder> {

    public EmojiListener listener;
    public Context context;
    public List<StoreProducts.DataBean> emojis;

    /**
     * Declares no methods. EmojiClickListener casts it to PartyLiveCallback, so with any other
     * implementation a tap throws ClassCastException.
     */
    public interface EmojiListener {
    }

    public EmojiAdapter(Context ctx, List<StoreProducts.DataBean> emojis, EmojiListener callback) {
        context = ctx;
        this.emojis = emojis;
        listener = callback;
    }

    @Override
    public int getItemCount() {
        return emojis.size();
    }

    @Override
    public EmojiViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.emoji_item, null);
        return new EmojiViewHolder(v);
    }

    @Override
    public void onBindViewHolder(EmojiViewHolder holder, int position) {
        try {
            StoreProducts.DataBean emoji = emojis.get(position);
            holder.nameView.setText(emoji.getPrdDesc());

            // Every bind starts a new load from the URL and registers a listener that sets the
            // composition on this holder when it arrives.
            LottieCompositionFactory.fromUrl(context, emoji.getPrdURL()).addListener(new EmojiLoadListener(this, holder));

            holder.itemView.setOnClickListener(new EmojiClickListener(this, position));
        } catch (Exception e) {
            // Binding failures are logged under the tag EmojiAdapter rather than thrown.
            AppLog.logError(e, AppLog.message("onBindViewHolder: "), "EmojiAdapter");
        }
    }

    public static class EmojiViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public LottieAnimationView lottieView;
        public LinearLayout containerLayout;

        public EmojiViewHolder(View view) {
            super(view);
            nameView = (TextView) view.findViewById(R.id.name_tv);
            lottieView = view.findViewById(R.id.lottie_view);
            containerLayout = (LinearLayout) view.findViewById(R.id.main_ll);
        }
    }
}
