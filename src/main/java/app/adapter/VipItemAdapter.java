/*
 * Displays a list of VIP items as rows, each with a title and an image loaded by Glide from the
 * item's gift image. The context is used only to inflate vip_item rows; image loads are tied to
 * each row's own view.
 */
package app.adapter;

import com.bumptech.glide.Glide;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cynonia.live.R;
import com.cynonia.live.models.vip_data_model.ItemsItem;


import java.util.List;

public class VipItemAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final List<ItemsItem> items;

    public VipItemAdapter(Context context, List<ItemsItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        VipViewHolder viewHolder = (VipViewHolder) holder;
        // Glide.with a view ties the request to that view's host lifecycle and clears any earlier
        // load into the same ImageView, so a recycled row does not show the previous item's image.
        Glide.with(viewHolder.imageView).load(items.get(position).getGiftImage()).into(viewHolder.imageView);
        viewHolder.nameView.setText(items.get(position).getTitle());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.vip_item, parent, false);
        return new VipViewHolder(view);
    }

    public static class VipViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public TextView nameView;

        public VipViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.image_iv);
            nameView = itemView.findViewById(R.id.name_tv);
        }
    }
}
