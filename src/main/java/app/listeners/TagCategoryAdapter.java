/*
 * Lists tag categories, where each item is a map whose "name" entry is shown. The row at
 * selectedPosition gets a gradient circle and every other row a gray one. A tap goes to
 * TagItemClickListener, which changes selectedPosition on this adapter and redraws every row.
 */
package app.listeners;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cynonia.live.R;

import java.util.List;
import java.util.Map;

public class TagCategoryAdapter extends RecyclerView.Adapter {
    public interface TagCategoryListener {
    }
    public Context context;
    /**
     * Starts at 0, so the first row is highlighted until a tap. With an empty list, no row
     * matches.
     */
    public int selectedPosition = 0;
    public List<Map<String, String>> items;
    public TagCategoryListener listener;

    public TagCategoryAdapter(Context context, List<Map<String, String>> items, TagCategoryListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflatedView = LayoutInflater.from(context).inflate(R.layout.tag_cat_item, parent, false);
        return new TagViewHolder(inflatedView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TagViewHolder viewHolder = (TagViewHolder) holder;
        Map<String, String> currentItem = items.get(position);
        // The row shows the map's "name" value. No other keys are read.
        String name = currentItem.get("name");
        viewHolder.nameView.setText(name);
        // The tap listener captures the position at bind time.
        viewHolder.itemView.setOnClickListener(new TagItemClickListener(this, position));
        // Only the row equal to selectedPosition gets the gradient circle.
        if (selectedPosition == position) {
            viewHolder.circleView.setBackgroundResource(R.drawable.gradient_circle);
        } else {
            viewHolder.circleView.setBackgroundResource(R.drawable.gray_circle);
        }
    }

    public static class TagViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout circleView;
        public TextView nameView;


        public TagViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.name_tv);
            circleView = itemView.findViewById(R.id.circle_rl);
        }
    }
}
