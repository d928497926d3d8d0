/*
 * Binds a list of RankModel.DataBean entries to rows that show an avatar loaded with Glide, a name
 * and a total coin count. Rows are inflated from fan_item and held by FansViewHolder, whose view
 * lookups run once per created row. Any exception during binding is logged, and the row is left as
 * far as it got.
 */
package app.adapter;

import com.bumptech.glide.Glide;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cynonia.live.R;
import com.cynonia.live.models.RankModel;

import app.util.AppLog;


import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class FansAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<RankModel.DataBean> items;

    public FansAdapter(Context context, List<RankModel.DataBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        FansViewHolder viewHolder = (FansViewHolder) holder;
        try {
            RankModel.DataBean item = items.get(position);
            Glide.with(context).load(item.getUProfileImg()).into(viewHolder.avatarView);
            viewHolder.nameView.setText(item.getUName());
            // Concatenating with an empty string turns the coin total into text; passing a bare
            // int to setText would be read as a string resource id instead.
            viewHolder.coinView.setText("" + item.getTotalCoins());
        } catch (Exception e) {
            AppLog.logError(e, AppLog.message("onBindViewHolder: "), "FansAdapter");
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.fan_item, parent, false);
        return new FansViewHolder(view);
    }

    /**
     * Non-static, so each holder keeps a reference to its FansAdapter.
     */
    public class FansViewHolder extends RecyclerView.ViewHolder {
        public CircleImageView avatarView;
        public TextView nameView;
        public TextView coinView;

        public FansViewHolder(@NonNull View itemView) {
            super(itemView);
            coinView = itemView.findViewById(R.id.coin_tv);
            nameView = itemView.findViewById(R.id.name_tv);
            avatarView = itemView.findViewById(R.id.user_civ);
        }
    }
}
