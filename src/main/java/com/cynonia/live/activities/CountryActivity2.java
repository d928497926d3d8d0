/*
 * Shows a searchable list of countries, each with a dial code and a flag drawable, and lets the
 * user pick one. onCreate finds the views, gives the RecyclerView a vertical layout, then calls
 * setupCountryList, which fills the countries list and attaches a CountriesAdapter carrying a
 * CountrySelectHandler. A text watcher on the search field then calls filterCountries after each
 * edit, which swaps a filtered subset into the adapter while countries itself keeps every entry.
 * setupCountryList needs countryList already found, and filterCountries needs countryAdapter
 * already set.
 */
package com.cynonia.live.activities;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cynonia.live.R;
import com.cynonia.live.models.CountryModel;

import app.adapter.CountriesAdapter;
import app.api.requests.AppUtils;
import app.api.requests.PermissionActivity;

import app.util.AppLog;

import java.util.LinkedList;
import java.util.List;

public class CountryActivity2 extends PermissionActivity {
    public EditText searchEditText;

    public CountriesAdapter countryAdapter;
    public RecyclerView countryList;
    /**
     * Master list of every country; filtering never changes it, only the list the adapter holds,
     * so clearing the search can rebuild the full set from here.
     */
    public List<CountryModel> countries = new LinkedList<>();

    /**
     * Matches by case-insensitive substring on the name: typing "EG" keeps "Egypt" because both
     * sides are lowercased, and empty text matches every name, which restores the full list. Each
     * call builds a new list rather than editing the adapter's one. If a name is null or the
     * adapter is not yet set, the exception is logged and the adapter keeps what it showed.
     */
    public static void filterCountries(CountryActivity2 countryActivity, String text) {
        try {
            List<CountryModel> countries = new LinkedList<>();
            for (CountryModel country : countryActivity.countries) {
                String countryName = country.getName().toLowerCase();
                if (countryName.contains(text.toLowerCase()))
                    countries.add(country);
            }
            countryActivity.countryAdapter.countries = countries;
            countryActivity.countryAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            AppLog.logError(e, AppLog.message("filter: "), "CountryActivity2");
        }
    }

    public final void setupCountryList() {
        AppLog.addCountry("91", "India", R.drawable.ic_india, countries);
        AppLog.addCountry("62", "Indonesia", R.drawable.ic_indonesia, countries);
        AppLog.addCountry("966", "KSA", R.drawable.ic_saudi_arabia, countries);
        AppLog.addCountry("20", "Egypt", R.drawable.ic_egypt, countries);
        AppLog.addCountry("66", "Thailand", R.drawable.ic_thailand, countries);
        AppLog.addCountry("92", "Pakistan", R.drawable.ic_pakistan, countries);
        AppLog.addCountry("90", "Turkey", R.drawable.ic_turkey, countries);
        AppLog.addCountry("212", "Morocco", R.drawable.ic_morocco, countries);
        AppLog.addCountry("971", "UAE", R.drawable.ic_uae, countries);
        AppLog.addCountry("967", "Yemen", R.drawable.ic_yemen, countries);
        AppLog.addCountry("963", "Syria", R.drawable.ic_syrian, countries);
        AppLog.addCountry("213", "Algeria", R.drawable.ic_algeria, countries);
        AppLog.addCountry("964", "Iraq", R.drawable.ic_iraq, countries);
        AppLog.addCountry("965", "Kuwait", R.drawable.ic_kuwait, countries);
        AppLog.addCountry("84", "Vietnam", R.drawable.ic_vietnam, countries);
        AppLog.addCountry("218", "Libya", R.drawable.ic_libya, countries);
        AppLog.addCountry("961", "Lebanon", R.drawable.ic_lebanon, countries);
        AppLog.addCountry("970", "Palestine", R.drawable.ic_palestine, countries);
        AppLog.addCountry("968", "Oman", R.drawable.ic_oman, countries);
        AppLog.addCountry("1", "USA", R.drawable.ic_united_states_of_america, countries);
        AppLog.addCountry("216", "Tunisia", R.drawable.ic_tunisia, countries);
        AppLog.addCountry("962", "Jordan", R.drawable.ic_jordan, countries);
        AppLog.addCountry("974", "Qatar", R.drawable.ic_qatar, countries);
        AppLog.addCountry("973", "Bahrain", R.drawable.ic_bahrain, countries);
        AppLog.addCountry("33", "France", R.drawable.ic_france, countries);
        // Sudan is built with the CountryModel constructor directly and appended, so it comes
        // after whatever the helper calls above put in the list.
        countries.add(new CountryModel("249", "Sudan", R.drawable.ic_sudan));

        // The adapter gets the same list object as countries, so the unfiltered view shows the
        // master list until filterCountries replaces it.
        countryAdapter = new CountriesAdapter(this, countries, new CountrySelectHandler(this));
        countryList.setAdapter(countryAdapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.setStatusBarBackground(this, R.drawable.blue_sky_gradient);
        setContentView(R.layout.activity_country2);
        try {
            searchEditText = findViewById(R.id.search_et);
            countryList = findViewById(R.id.country_recycler);
            // Without a layout manager the RecyclerView lays out no rows.
            countryList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
            // Must follow the findViewById for countryList, since setupCountryList calls
            // setAdapter on it.
            setupCountryList();
            findViewById(R.id.back_iv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
            searchEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Runs with the field's whole current text, not just the change, so each
                    // keystroke refilters from the master list.
                    filterCountries(CountryActivity2.this, editable.toString());
                }
            });
        } catch (Exception e) {
            AppLog.logError(e, AppLog.message("onCreate: "), "CountryActivity2");
        }
    }

    /**
     * The row listener of the country list: CountryClickListener hands the picked code back through
     * this activity.
     */
    public static class CountrySelectHandler implements CountriesAdapter.CountriesListener {
        public final CountryActivity2 activity;

        public CountrySelectHandler(CountryActivity2 activity) {
            this.activity = activity;
        }
    }
}
