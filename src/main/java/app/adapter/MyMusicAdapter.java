/*
 * Lists the user's saved music. Each item is a map with a name and duration to display, plus
 * "path" and "id" entries that the click handler reads. Tapping a row passes this adapter and the
 * position to a MusicPlayClickListener, which uses the public items, listener and userPrefs fields
 * to start playback. The adapter itself plays nothing.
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

import app.api.requests.UserPrefs;

import java.util.List;
import java.util.Map;

public class MyMusicAdapter extends RecyclerView.Adapter {

    public List<Map<String,String>> items;
    public Context context;
    public MyMusicListener listener;
    /**
     * Created once per adapter from the constructor's context, and read by MusicPlayClickListener
     * when a row is tapped.
     */
    public UserPrefs userPrefs;

    public MyMusicAdapter(Context context, List<Map<String, String>> list, MyMusicListener listener){
        this.context = context;
        items = list;
        this.listener = listener;
        userPrefs = new UserPrefs(context);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MyMusicViewHolder tholder = (MyMusicViewHolder)holder;

        Map<String,String> map = items.get(position);
        tholder.nameView.setText(map.get("name"));
        tholder.durationView.setText(map.get("duration"));

        // Only the position is captured at bind time. The path, name and id are read from the list
        // when the row is tapped.
        tholder.itemView.setOnClickListener(new MusicPlayClickListener(this, position));

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.mymusic_item, parent, false);
        return new MyMusicViewHolder(v);
    }

    public class MyMusicViewHolder extends RecyclerView.ViewHolder {

        public TextView nameView, durationView;
        public ImageView playIcon;

        public MyMusicViewHolder(@NonNull View itemView) {
            super(itemView);
            durationView = itemView.findViewById(R.id.duration_date_tv);
            nameView = itemView.findViewById(R.id.name_tv);
            playIcon = itemView.findViewById(R.id.play_iv);
        }
    }

    /**
     * Callbacks for selecting a track, adding it to live or deleting it, each by URL and name;
     * deleteMusic also takes the row position.
     */
    public interface MyMusicListener{
        void selectMusic(String url, String name);

        void addToLive(String url, String name);

        void deleteMusic(String url, String name, int position);
    }

}
