/*
 * Lists the chat menu options, each a map whose "name" entry is shown as text and also picks the
 * row's icon by a case-insensitive match. Every row gets a ChatOptionClickListener holding this
 * adapter and the row position, so the action for an option is decided at click time from the same
 * name. The listener passed in is stored so the click handler can reach it. Binding errors are
 * logged rather than thrown.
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

import app.util.AppLog;

import java.util.List;
import java.util.Map;

public class ChatOptionAdapter extends RecyclerView.Adapter {


    /**
     * Each map must carry a "name" entry; no other key is read here.
     */
    public List<Map<String,String>> items;
    public Context context;
    public ChatOptionListener listener;

    public ChatOptionAdapter(Context context, List<Map<String, String>> values, ChatOptionListener listener){

        this.context = context;
        items = values;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        final ChatOptionViewHolder tholder = (ChatOptionViewHolder)holder;

        try {
            Map<String, String> values = items.get(position);
            tholder.nameView.setText(values.get("name"));
            // The click handler is attached before the icon is chosen, so a row whose name matches
            // no icon still keeps its handler.
            tholder.itemView.setOnClickListener(new ChatOptionClickListener(this, position));

            // Matching ignores case, so "MUSIC" and "Music" both get the music icon. A null name
            // throws here, after the text and handler are set, and the exception is caught below.
            if(values.get("name").equalsIgnoreCase("music")){
                tholder.iconView.setImageResource(R.drawable.ic_music);
            }
            else if(values.get("name").equalsIgnoreCase("Comment Off")){
                tholder.iconView.setImageResource(R.drawable.ic_commentoff);
            }
            else if(values.get("name").equalsIgnoreCase("theme")){
                tholder.iconView.setImageResource(R.drawable.ic_theme);
            }
            else if(values.get("name").equalsIgnoreCase("Room Settings")){
                tholder.iconView.setImageResource(R.drawable.ic_room_settings);
            }
            else if(values.get("name").equalsIgnoreCase("share")){
                tholder.iconView.setImageResource(R.drawable.ic_share);
            }
            else if(values.get("name").equalsIgnoreCase("Clear Chat")){
                // "Clear Chat" uses the same icon as "Comment Off". A name that matches none of
                // these keeps the icon from the layout, or from the row this view showed last.
                tholder.iconView.setImageResource(R.drawable.ic_commentoff);
            }
        }

        catch (Exception e){
            AppLog.logError(e, AppLog.message("onBindViewHolder: "), "ChatOptionAdapter");
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(context).inflate(R.layout.chat_menu_option_item, parent, false);
        return new ChatOptionViewHolder(v);
    }

    public static class ChatOptionViewHolder extends RecyclerView.ViewHolder{

        public TextView nameView;
        public ImageView iconView;

        public ChatOptionViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.name_tv);
            iconView = itemView.findViewById(R.id.icon_iv);
        }
    }

    /**
     * Declares no methods. ChatOptionClickListener casts the stored listener to PartyLiveCallback
     * to reach the activity.
     */
    public interface ChatOptionListener{
    }
}
