/*
 * Binds ranked rows from string maps. Each map supplies "name", "rank", "coin" and an "image" URL,
 * and the URL is loaded into a circular avatar through Glide. No click handling is attached; the
 * adapter only binds text and images and inflates rows with the stored context.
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

import app.util.AppLog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;
import java.util.Map;

public class LeaderAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<Map<String, String>> rows;

    public LeaderAdapter(Context context, List<Map<String, String>> rows) {
        this.context = context;
        this.rows = rows;
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast depends on onCreateViewHolder creating only LeaderViewHolder instances.
        LeaderViewHolder usersViewHolder = (LeaderViewHolder) holder;
        Map<String, String> row;
        row = rows.get(position);
        usersViewHolder.nameText.setText(row.get("name"));
        // Rank is shown as the raw map string. No numbering is derived from the position.
        usersViewHolder.rankText.setText(row.get("rank"));
        // The coin label is built by appending, in order, a "• " prefix, the map's coin value and
        // the word " coin".
        usersViewHolder.coinText.setText(AppLog.message("• ").append(row.get("coin")).append(" coin").toString());
        // Glide is started from the adapter's context, so the request follows that context's
        // lifecycle. Loading into the view replaces any earlier request on a recycled avatar.
        Glide.with(context)
                .load(row.get("image"))
                .into(usersViewHolder.avatarImage);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.leader_item, parent, false);
        return new LeaderViewHolder(v);
    }

    public class LeaderViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText, coinText, rankText;
        public CircleImageView avatarImage;

        public LeaderViewHolder(@NonNull View itemView) {
            super(itemView);
            coinText = itemView.findViewById(R.id.coin_tv);
            nameText = itemView.findViewById(R.id.name_tv);
            avatarImage = itemView.findViewById(R.id.image_civ);
            rankText = itemView.findViewById(R.id.rank_tv);

        }
    }
}
