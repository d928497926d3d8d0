/*
 * Shows countries in a RecyclerView with a flag and a name per row. Each tap is routed through a
 * CountryItemClickListener that receives this adapter, the row's holder and its position. Binding
 * has one special case: the row at position 7 gets no flag image. The listener field is typed
 * CountryAdapterListener, whose onCountryPicked takes a name and a code.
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
import com.cynonia.live.models.CountryModel;

import java.util.List;

import app.util.AppLog;

public class CountryAdapter extends RecyclerView.Adapter {
    public CountryAdapterListener listener;
    public Context context;
    public List<CountryModel> countries;


    public CountryAdapter(Context context, List<CountryModel> countries, CountryAdapterListener listener) {
        this.context = context;
        this.countries = countries;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return countries.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CountryViewHolder countryViewHolder = (CountryViewHolder) holder;
        try {
            CountryModel country = countries.get(position);
            // Position 7 has its drawable cleared explicitly rather than left alone. Without the
            // clear, a recycled holder would keep the flag of the row it showed before.
            if (position != 7) {
                countryViewHolder.flagImage.setImageResource(country.getImage());
            } else {
                countryViewHolder.flagImage.setImageDrawable(null);
            }
            countryViewHolder.nameText.setText(country.getName());
            // The holder is passed along so the click listener can read the name currently
            // displayed on the row at tap time.
            countryViewHolder.itemView.setOnClickListener(new CountryItemClickListener(this, countryViewHolder, position));
        } catch (Exception ex) {
            // Binding errors, for example a bad drawable id, are logged under the CountryAdapter
            // tag and do not stop the list.
            AppLog.logError(ex, AppLog.message("onBindViewHolder: "), "CountryAdapter");
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.country_item, parent, false);
        return new CountryViewHolder(view);
    }

    public interface CountryAdapterListener {
        void onCountryPicked(String name, String code);
    }

    // Holds reference to View components in item layout
    public static class CountryViewHolder extends RecyclerView.ViewHolder {
        public ImageView flagImage;
        public TextView nameText;

        public CountryViewHolder(@NonNull View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.name_tv);
            flagImage = itemView.findViewById(R.id.flag_iv);
        }
    }
}
