/*
 * Lists countries in a RecyclerView, one row per CountryModel, showing its flag drawable and name.
 * onCreateViewHolder inflates each row with the stored context. onBindViewHolder fills the row and
 * attaches a CountryClickListener holding this adapter and the row position. The listener
 * interface declares no methods, so the adapter only keeps it in a public field.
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

public class CountriesAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<CountryModel> countries;
    public CountriesListener listener;


    public CountriesAdapter(Context context, List<CountryModel> countries, CountriesListener listener) {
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
        // The cast relies on onCreateViewHolder returning nothing but CountriesViewHolder
        // instances.
        CountriesViewHolder countriesViewHolder = (CountriesViewHolder) holder;
        // Any failure while binding, such as an out-of-range position or an invalid drawable id,
        // is logged under the CountriesAdapter tag instead of crashing. The recycled row then
        // keeps whatever it last showed.
        try {
            CountryModel country = countries.get(position);
            // getImage is used as a drawable resource id, not a URL.
            countriesViewHolder.flagImage.setImageResource(country.getImage());
            countriesViewHolder.nameText.setText(country.getName());
            countriesViewHolder.itemView.setOnClickListener(new CountryClickListener(this, position));
        } catch (Exception ex) {
            AppLog.logError(ex, AppLog.message("onBindViewHolder: "), "CountriesAdapter");
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // The constructor's context is used rather than the parent's. Passing false for
        // attachToRoot leaves attaching the row to the RecyclerView itself.
        View view = LayoutInflater.from(context).inflate(R.layout.countries_item, parent, false);
        return new CountriesViewHolder(view);
    }

    public interface CountriesListener {
    }

    public class CountriesViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public ImageView flagImage;

        public CountriesViewHolder(@NonNull View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.name_tv);
            flagImage = itemView.findViewById(R.id.flag_iv);
        }
    }
}
