/*
 * Shows seats as circles built from string maps with "image" and "selected" keys. Position 0 shows
 * its "image" value as text. The other positions load that value as a picture into a circular view
 * when it is non-empty. A non-empty "selected" value draws a white ring, and SeatedClickListener
 * flips that value in the same map on tap.
 */
package app.adapter;

import com.bumptech.glide.Glide;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cynonia.live.R;

import app.util.AppLog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;
import java.util.Map;

public class SeatedAdapter extends RecyclerView.Adapter {

    public Context context;
    public List<Map<String,String>> seats;
    public SeatedListener listener;

    public SeatedAdapter(Context context, List<Map<String,String>> seats, SeatedListener listener) {
        this.context = context;
        this.seats = seats;
        this.listener = listener;
    }

    /**
     * SeatedClickListener calls onSeatSelected with the new "selected" value, "1" or "", in the
     * imageUrl argument.
     */
    public interface SeatedListener {
        void onSeatSelected(int seatPosition, String imageUrl);
    }

    @Override
    public int getItemCount() {
        return seats.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SeatedViewHolder viewHolder = (SeatedViewHolder) holder;
        try {
            Map<String,String> seat = seats.get(position);

            //user image
            if (position == 0) {
                // Visibility is set both ways on each bind because holders are recycled between
                // position 0 and the others.
                viewHolder.nameView.setVisibility(View.VISIBLE);
                viewHolder.profileView.setVisibility(View.GONE);
                viewHolder.nameView.setText(seat.get("image"));
            } else {
                viewHolder.profileView.setVisibility(View.VISIBLE);
                viewHolder.nameView.setVisibility(View.GONE);
                // An empty value skips the load; a missing "image" key makes isEmpty throw
                // NullPointerException, which is caught below with the row partly bound.
                if (!seat.get("image").isEmpty())
                    Glide.with(context).load(seat.get("image")).into(viewHolder.profileView);
            }

            //click listener
            viewHolder.itemView.setOnClickListener(new SeatedClickListener(SeatedAdapter.this, position));

            //update selection
            if (!seat.get("selected").isEmpty())
                viewHolder.container.setBackgroundResource(R.drawable.white_circle_border);
            else
                viewHolder.container.setBackground(null);

        } catch (Exception e) {
            AppLog.logError(e, AppLog.message("onBindViewHolder: "), "SeatedAdapter");
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.seated_item, parent, false);
        SeatedViewHolder viewHolder = new SeatedViewHolder(view);
        return viewHolder;
    }

    public static class SeatedViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public CircleImageView profileView;
        public RelativeLayout container;

        public SeatedViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.name_tv);
            profileView = itemView.findViewById(R.id.profile_civ);
            container = itemView.findViewById(R.id.main_rl);
        }
    }

}
