/*
 * Shows hashtags as rows with "#name", the name's first letter and a coloured tag. The first three
 * positions get fixed pictures and later ones a placeholder colour. Binding is not wrapped in a
 * try, so any exception here reaches RecyclerView.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cynonia.live.R;
import com.cynonia.live.models.HashtagModel;

import app.util.AppLog;

import java.util.List;

public class HashtagAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<HashtagModel> hashtags;

    public HashtagAdapter(Context context, List<HashtagModel> hashtags) {
        this.context = context;
        this.hashtags = hashtags;
    }


    @Override
    public int getItemCount() {
        return hashtags.size();
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HashtagViewHolder viewHolder = (HashtagViewHolder) holder;

        HashtagModel hashtag = hashtags.get(position);

        // For example, a name of "music" shows "#music".
        viewHolder.nameView.setText(AppLog.message("#").append(hashtag.getName()).toString());
        // An empty name makes charAt(0) throw StringIndexOutOfBoundsException during bind.
        viewHolder.charView.setText(String.valueOf(hashtag.getName().charAt(0)));


        // Positions 0, 1 and 2 get pictures girl1, girl2 and girl3 with red, yellow and red tags.
        if (position < 3) {
            if (position == 0){
                viewHolder.imageView.setBackgroundResource(R.drawable.girl1);
                viewHolder.tagView.setBackgroundResource(R.drawable.tag_gradient_red);
            } else if (position == 1){
                viewHolder.imageView.setBackgroundResource(R.drawable.girl2);

                viewHolder.tagView.setBackgroundResource(R.drawable.tag_gradient_yellow);
            } else if (position == 2){
                viewHolder.tagView.setBackgroundResource(R.drawable.tag_gradient_red);
                viewHolder.imageView.setBackgroundResource(R.drawable.girl3);
            }
        } else {
            // From position 3 on, the tag is yellow and the image shows the layout's plain
            // background.
            viewHolder.tagView.setBackgroundResource(R.drawable.tag_gradient_yellow);
            // Both backgrounds are set in every branch, so a holder recycled from a top-three row
            // loses its picture and tag colour here.
            viewHolder.imageView.setBackgroundResource(R.color.placeholder);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.hashtag_item, parent, false);
        HashtagViewHolder viewHolder = new HashtagViewHolder(view);
        return  viewHolder;
    }


    /**
     * Non-static inner class, so each holder keeps a reference to its HashtagAdapter.
     */
    public class HashtagViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView, charView;
        public View tagView;
        public ImageView imageView;

        public HashtagViewHolder(View itemView) {
            super(itemView);

            nameView = itemView.findViewById(R.id.name_tv);
            charView = itemView.findViewById(R.id.char_tv);
            tagView = itemView.findViewById(R.id.view);
            imageView = itemView.findViewById(R.id.image_iv);
        }
    }
}
