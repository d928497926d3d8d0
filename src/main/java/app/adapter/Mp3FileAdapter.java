/*
 * Lists audio files, each a map giving the file's name, its duration and an "isAdded" flag, and
 * shows a checked radio icon for files already added. The row itself gets a NoOpClickListener, and
 * the select icon gets an Mp3FileToggleClickListener holding this adapter, the position and the
 * view holder. Binding has no try/catch, so a bad entry throws out of onBindViewHolder.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cynonia.live.R;

import java.util.List;
import java.util.Map;

public class Mp3FileAdapter extends RecyclerView.Adapter {

    /**
     * Each map needs "name", "duration" and "isAdded". A missing name or duration leaves that text
     * empty, but a missing isAdded throws NullPointerException at bind.
     */
    public List<Map<String,String>> items;
    public Context context;
    public Mp3FileListener listener;

    public Mp3FileAdapter(Context context, List<Map<String, String>> list, Mp3FileListener listener){
        this.context = context;
        items = list;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Mp3FileViewHolder tholder = (Mp3FileViewHolder)holder;
        Map<String,String> map = items.get(position);
        tholder.nameView.setText(map.get("name"));
        tholder.durationView.setText(map.get("duration"));

        tholder.itemView.setOnClickListener(new NoOpClickListener(this));
        tholder.selectIcon.setOnClickListener(new Mp3FileToggleClickListener(this, position, tholder));

        // Only the value "1" marks a file as added; "0", an empty string or any other value shows
        // the empty circle.
        if(map.get("isAdded").equalsIgnoreCase("1")){
            tholder.selectIcon.setImageResource(R.drawable.ic_checked_radio);
        }else {
            tholder.selectIcon.setImageResource(R.drawable.white_circle_border);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.mp3file_item, parent, false);
        return new Mp3FileViewHolder(v);
    }

    public class Mp3FileViewHolder extends RecyclerView.ViewHolder {

        public TextView nameView, durationView;
        public ImageView selectIcon;

        public Mp3FileViewHolder(@NonNull View itemView) {
            super(itemView);
            durationView = itemView.findViewById(R.id.duration_date_tv);
            nameView = itemView.findViewById(R.id.name_tv);
            selectIcon = itemView.findViewById(R.id.select__iv);
        }
    }

    /**
     * Callback taking a file's path, name, id and a key, all as strings.
     */
    public interface Mp3FileListener{
        void updateMusicDb(String path, String name, String id, String key);
    }

}
