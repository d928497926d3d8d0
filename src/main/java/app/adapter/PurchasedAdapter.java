/*
 * Shows purchased items in a RecyclerView, one purchased_item row per list entry.
 * onCreateViewHolder inflates a row and caches its animation view, expiry text and button in a
 * PurchasedViewHolder, and onBindViewHolder fills that holder from the item at the row's position.
 * The animation is fetched by URL through Lottie and handed, with this adapter and the holder, to
 * a separate load listener, while button clicks go to a separate click listener given the adapter
 * and the position.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieCompositionFactory;
import com.cynonia.live.R;
import com.cynonia.live.models.PurchasedProduct;

import java.util.List;

import app.util.AppLog;

public class PurchasedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    
    public Context context;
    public List<PurchasedProduct.DataBean> items;
    public PurchaseListener listener;
    
    public PurchasedAdapter(Context context, List<PurchasedProduct.DataBean> items, PurchaseListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // Reads the list passed to the constructor on every call, so any change the caller makes
        // to it needs a RecyclerView notify call before the rows match.
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder rcholder, final int position) {
        PurchasedViewHolder holder = (PurchasedViewHolder) rcholder;
        // Any exception while binding is logged and swallowed, so the row keeps whatever a
        // recycled holder last showed.
        try{
            PurchasedProduct.DataBean item = items.get(position);

            // Lottie loads from the URL asynchronously, so the listener can fire after this holder
            // has been rebound to another row.
            LottieCompositionFactory.fromUrl(context,item.getProductURL()).addListener(new LottieLoadListener(this,holder));

            holder.validityText.setText("Expire on :" +item.getPrdValidity());
            
            // The position is fixed at bind time, so a click refers to that index even if the list
            // changes later without a rebind.
            holder.setButton.setOnClickListener(new GiftPurchaseClickListener(this, position));
            
        } catch (Exception e) {
            AppLog.logError(e,AppLog.message("onBindViewHolder: "),"MineAdapter");
        }

    }
    
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.purchased_item, parent, false);
        PurchasedViewHolder mh = new PurchasedViewHolder(v);
        return mh;
    }
    
    public interface PurchaseListener {
        void onItemSelected(String purchasedId, String type, String url);
    }
    
    public static class PurchasedViewHolder extends RecyclerView.ViewHolder {
        
        public LottieAnimationView frameView;
        public TextView validityText;
        public Button setButton;
        
        public PurchasedViewHolder(View v) {
            super(v);
            frameView = (LottieAnimationView) v.findViewById(R.id.frame_view);
            validityText = (TextView) v.findViewById(R.id.validity_tv);
            setButton = (Button) v.findViewById(R.id.set_btn);
            
        }
    }
}
