/*
 * On click, reads the entry at the stored position of CountryAdapter2's countries list and passes
 * its "name" and "ccode" values to the adapter's selectListener.
 */
package app.adapter;

import android.view.View;

/**
 * Custom listener for country code item.
 * */
public class CountryCodeClickListener implements View.OnClickListener {

    public final CountryAdapter2 adapter;

    public final int position;

    public CountryCodeClickListener(CountryAdapter2 adapter, int position) {
        this.adapter = adapter;

        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The entry is read at click time, so a list changed since binding may give a different
        // entry or an out-of-range position.
        adapter.selectListener.onCountrySelected(adapter.countries.get(position).get("name"), adapter.countries.get(position).get("ccode"));
    }
}
