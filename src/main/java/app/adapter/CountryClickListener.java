/*
 * Returns the tapped country to whoever started CountryActivity2. It reads the id at this row from
 * CountriesAdapter and puts it in a result intent. It then finishes the activity held by the
 * adapter's listener, which must be a CountrySelectHandler.
 */
package app.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.cynonia.live.activities.CountryActivity2;

public class CountryClickListener implements View.OnClickListener {
    public final CountriesAdapter adapter;
    public final int position;

    public CountryClickListener(CountriesAdapter countriesAdapter, int position) {
        this.adapter = countriesAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        CountriesAdapter.CountriesListener listener = this.adapter.listener;
        String id = this.adapter.countries.get(this.position).getId();
        CountryActivity2.CountrySelectHandler handler = (CountryActivity2.CountrySelectHandler) listener;
        Intent intent = new Intent();
        intent.putExtra("code", id);
        // The caller reads the chosen id from the "code" extra.
        handler.activity.setResult(Activity.RESULT_OK, intent);
        // finish comes after setResult so that the result set above is the one delivered.
        handler.activity.finish();
    }
}
