/*
 * Lists the gifts a user has received, showing each gift's count and its picture. A gift with a
 * non-empty second URL is shown as a still image loaded by Glide. Otherwise its first URL is
 * loaded as a Lottie animation, and a CompositionListener, given this adapter and the holder, is
 * registered on that load. The fields imageUrl, currentGift and giftImageTask are overwritten on
 * every bind and hold only the last bound row's values.
 */
package app.adapter;

import com.bumptech.glide.Glide;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieTask;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.cynonia.live.R;
import com.cynonia.live.models.ReceivedGiftModel;


import java.util.List;

public class ReceivedGiftAdapter extends RecyclerView.Adapter<ReceivedGiftAdapter.ReceivedGiftViewHolder> {

    public Context context;
    public List<ReceivedGiftModel.DataBean> gifts;
    public String imageUrl = "";
    public ReceivedGiftModel.DataBean currentGift;
    public LottieTask<LottieComposition> giftImageTask;

    public ReceivedGiftAdapter(Context ctx, List<ReceivedGiftModel.DataBean> giftsList) {
        context = ctx;
        gifts = giftsList;
    }

    @Override
    public int getItemCount() {
        return gifts.size();
    }

    @Override
    public ReceivedGiftViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.received_gift_item, parent, false);
        ReceivedGiftViewHolder holder = new ReceivedGiftViewHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(ReceivedGiftViewHolder holder, int position) {
        // This lookup sits outside the try, so a position beyond the list throws to RecyclerView
        // instead of being caught.
        currentGift = gifts.get(position);
        try {
            // The count follows an "x", so a count of 3 shows "x3".
            holder.countView.setText("x" + currentGift.getGift_Count());
            if (currentGift.getPrdURL2() != null && !currentGift.getPrdURL2().isEmpty()) {
                // Every ".jpg" in the URL is removed and surrounding spaces are trimmed, so
                // "gift.jpg " becomes "gift".
                imageUrl = currentGift.getPrdURL2().replace(".jpg", "").trim();
                Glide.with(context).load(imageUrl).into(holder.imageView);
                // Both views' visibility is set in each branch because holders are reused between
                // gifts of either kind.
                holder.lottieView.setVisibility(View.GONE);
                holder.imageView.setVisibility(View.VISIBLE);
            } else {
                giftImageTask = LottieCompositionFactory.fromUrl(context, currentGift.getPrdURL());
                holder.lottieView.setVisibility(View.VISIBLE);
                holder.imageView.setVisibility(View.GONE);
                giftImageTask.addListener(new CompositionListener(this, holder));
            }
        } catch (Exception ignored) {
        }
    }

    public class ReceivedGiftViewHolder extends RecyclerView.ViewHolder {
        public TextView countView;
        public LottieAnimationView lottieView;
        public LinearLayout containerLayout;
        public ImageView imageView;

        public ReceivedGiftViewHolder(View view) {
            super(view);
            countView = (TextView) view.findViewById(R.id.name_tv);
            lottieView = view.findViewById(R.id.lottie_view);
            containerLayout = (LinearLayout) view.findViewById(R.id.main_ll);
            imageView = (ImageView) view.findViewById(R.id.image_iv);
        }
    }
}
