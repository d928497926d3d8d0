/*
 * Shows the seat option names for the seat admin dialog, one text row per map, using each map's
 * "name" value. Each row's click listener reads the text shown in that row, so the displayed name
 * is what selects the action. The listener passed in must be a PartyLiveCallback, since
 * SeatOptionClickListener2 casts it.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cynonia.live.R;

import java.util.List;
import java.util.Map;

/**
 * Represents the seat options list view
 */
public class SeatOptionAdapter2 extends RecyclerView.Adapter {

    public Context context;
    public List<Map<String, String>> items;
    public SeatOptionListener listener;

    public SeatOptionAdapter2(Context context, List<Map<String, String>> items, SeatOptionListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SeatOptionViewHolder viewHolder = (SeatOptionViewHolder) holder;
        Map<String, String> item = items.get(position);

        viewHolder.nameView.setText(item.get("name"));

        // The listener holds the view holder rather than a position and reads its text at tap
        // time, so a recycled row acts on whatever name it last showed.
        viewHolder.itemView.setOnClickListener(new SeatOptionClickListener2(this, viewHolder));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.seat_option_item, parent, false);
        return new SeatOptionViewHolder(view);
    }

    public interface SeatOptionListener {
    }

    public class SeatOptionViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;

        public SeatOptionViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.name_tv);
        }
    }
}
