/*
 * Lists seat options by the "name" value of each map and routes taps to SeatOptionClickListener,
 * which reads the tapped row's label and acts through host.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cynonia.live.R;

import java.util.List;
import java.util.Map;

public class SeatOptionAdapter extends RecyclerView.Adapter<SeatOptionAdapter.SeatOptionViewHolder> {

    public Context context;
    public List<Map<String, String>> options;
    /**
     * Declares nothing itself. The click listener casts it to PartyLiveSeatListener, so other
     * implementations fail on tap.
     */
    public SeatOptionHost host;

    public SeatOptionAdapter(Context ctx, List<Map<String, String>> options, SeatOptionHost seatOptionHost) {
        context = ctx;
        this.options = options;
        host = seatOptionHost;
    }

    @Override
    public int getItemCount() {
        return options.size();
    }

    @Override
    public SeatOptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.seat_option_item, parent, false);
        return new SeatOptionViewHolder(v);
    }

    @Override
    public void onBindViewHolder(SeatOptionViewHolder holder, int position) {
        Map<String, String> option = options.get(position);

        // A missing "name" key leaves the text null.
        holder.nameView.setText(option.get("name"));

        // The listener holds the holder rather than a position, so the label it reads is whatever
        // this holder shows when tapped.
        holder.itemView.setOnClickListener(new SeatOptionClickListener(this, holder));
    }

    public interface SeatOptionHost {

    }

    public class SeatOptionViewHolder extends RecyclerView.ViewHolder {

        public TextView nameView;

        public SeatOptionViewHolder(View view) {
            super(view);
            nameView = (TextView) view.findViewById(R.id.name_tv);
        }
    }
}
