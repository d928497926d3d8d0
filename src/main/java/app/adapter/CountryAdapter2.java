/*
 * Shows a list of countries in a RecyclerView, one row per map in countries, inflating
 * country_item2 and writing each map's "name" value into the row's text view. Each bind attaches a
 * CountryCodeClickListener built from this adapter and the row's position, so taps are handled
 * outside the adapter, which exposes its list and selectListener as public fields for that
 * purpose.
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

import app.util.AppLog;

import java.util.List;
import java.util.Map;

public class CountryAdapter2 extends RecyclerView.Adapter<CountryAdapter2.CountryViewHolder> {

    public Context context;
    /**
     * Each map is read by the key "name", and a missing key gives null text. The list is not
     * copied, so changes the caller makes appear after a notify call.
     */
    public List<Map<String, String>> countries;
    public CountrySelectListener selectListener;

    public CountryAdapter2(Context ctx, List<Map<String, String>> countries, CountrySelectListener listener) {
        context = ctx;
        this.countries = countries;
        selectListener = listener;
    }

    @Override
    public int getItemCount() {
        return countries.size();
    }

    @Override
    public CountryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.country_item2, parent, false);
        CountryViewHolder holder = new CountryViewHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(CountryViewHolder holder, int position) {
        try {
            // Any exception during binding, such as a position beyond the list, is logged under
            // the tag CountryAdapter2 instead of propagating.
            Map<String, String> country = countries.get(position);
            holder.nameView.setText(country.get("name"));

            // The position is captured at bind time, and a new listener replaces the previous one
            // each time the holder is reused.
            holder.itemView.setOnClickListener(new CountryCodeClickListener(this, position));
        } catch (Exception e) {
            AppLog.logError(e, AppLog.message("onBindViewHolder: "), "CountryAdapter2");
        }
    }

    /**
     * Callback that receives the chosen country's name and code.
     */
    public interface CountrySelectListener {
        void onCountrySelected(String name, String code);
    }

    public class CountryViewHolder extends RecyclerView.ViewHolder {
        public ImageView flagView;
        public TextView nameView;

        public CountryViewHolder(View view) {
            super(view);
            nameView = (TextView) view.findViewById(R.id.name_tv);
            flagView = (ImageView) view.findViewById(R.id.flag_iv);
        }
    }
}
