/*
 * Shows a list of type names as text rows and highlights one of them, the row at selectedPosition.
 * A row claims that position while being bound if its map has a non-empty "selected" value. Each
 * row gets an OptionItemClickListener that holds this adapter, the position and the holder.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cynonia.live.R;

import java.util.List;
import java.util.Map;

public class TypeAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<Map<String, String>> items;
    public TypeSelectListener listener;
    /**
     * -1 means no row is highlighted. The value is kept across binds until another row claims it.
     */
    public int selectedPosition = -1;

    public TypeAdapter(Context context, List<Map<String, String>> items, TypeSelectListener listener) {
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
        TypeViewHolder viewHolder = (TypeViewHolder) holder;
        Map<String, String> item = items.get(position);
        viewHolder.nameView.setText(item.get("name"));

        // Each map needs a "selected" value, or isEmpty throws. Example: for maps with "selected"
        // values "", "x", "", binding row 1 sets selectedPosition to 1, so rows 0 and 2 render
        // plain.
        if (!item.get("selected").isEmpty()) {
            selectedPosition = position;
        }

        viewHolder.itemView.setOnClickListener(new OptionItemClickListener(this, position, viewHolder));

        // Both branches set the background and text colour because holders are reused.
        if (selectedPosition == position) {
            viewHolder.nameView.setBackgroundResource(R.drawable.blue_border_radiu30);
            viewHolder.nameView.setTextColor(Color.parseColor("#002E6E"));
        } else {
            viewHolder.nameView.setBackgroundResource(R.drawable.gray_border_radius30);
            viewHolder.nameView.setTextColor(Color.parseColor("#807F7F"));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.type_item, parent, false);
        return new TypeViewHolder(view);
    }

    public interface TypeSelectListener {
        void onSelected(String name);
    }

    public class TypeViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;

        public TypeViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.name_tv);
        }
    }
}
