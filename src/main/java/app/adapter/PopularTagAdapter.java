/*
 * Creates one RecyclerView row per string map in rows. Each row is inflated from the popular tag
 * layout with the stored context, and its holder finds the title TextView once so binds avoid
 * repeated view lookups.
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

public class PopularTagAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<Map<String, String>> rows;

    public PopularTagAdapter(Context context, List<Map<String, String>> rows) {
        this.context = context;
        this.rows = rows;
    }

    @Override
    public int getItemCount() {
        // The row count follows the size of the caller's list, which is held by reference.
        return rows.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast assumes every holder came from onCreateViewHolder.
        PopularTagViewHolder usersViewHolder = (PopularTagViewHolder) holder;
        Map<String, String> row = rows.get(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.popular_tag_item, parent, false);
        return new PopularTagViewHolder(v);
    }

    public class PopularTagViewHolder extends RecyclerView.ViewHolder {
        public TextView titleText;

        public PopularTagViewHolder(@NonNull View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.title_tv);

        }
    }
}
