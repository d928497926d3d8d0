/*
 * Lists countries with a search box that filters them by name as the user types; tapping one
 * writes its name into EditProfileActivity.country and closes the screen. The full list loads once
 * in onCreate, and the adapter is built from it. Each edit then swaps a filtered copy into the
 * adapter. The back view is wired through ButterKnife.
 */
package com.cynonia.live.activities;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynonia.live.R;

import app.adapter.CountryAdapter2;
import app.api.requests.PermissionActivity;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class CountryActivity extends PermissionActivity {

    public EditText searchEditText;
    public RecyclerView countryList;
    public List<Map<String, String>> countries = new LinkedList<>();
    public CountryAdapter2 countryAdapter;

    /**
     * Only takes effect once ButterKnife.bind has run in onCreate.
     */
    @OnClick({R.id.back_iv})
    public void onClickView(View view) {
        if (view.getId() == R.id.back_iv) {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_country);
        // Has to follow setContentView, so that the bound view ids exist.
        ButterKnife.bind(this);

        try {

            // Has to load before setupCountryList, because the adapter is built from this list.
            countries = helper.getCountries();

            searchEditText = findViewById(R.id.search_et);
            countryList = findViewById(R.id.country_recycler);
            setupCountryList();

            searchEditText.addTextChangedListener(new TextWatcher() {

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    filterCountries(CountryActivity.this, s.toString());
                }
            });
        } catch (Exception e) {
            Log.e("CountryActivity", "onCreate: " + e.getMessage());
        }
    }

    public final void setupCountryList() {
        try {
            countryAdapter = new CountryAdapter2(this, countries, new CountryAdapter2.CountrySelectListener() {
                @Override
                public void onCountrySelected(String country, String code) {
                    EditProfileActivity.country = country;
                    finish();
                }
            });
            countryList.setAdapter(countryAdapter);
        } catch (Exception e) {
            Log.e("CountryActivity", "setCountry: " + e.getMessage());
        }
    }

    /**
     * Matching is a case-insensitive substring test on each entry's "name"; for example "ind"
     * keeps "India" and "Indonesia", and an empty query keeps every entry, restoring the full
     * list. An entry without a name throws inside requireNonNull, so the adapter's list stays as
     * it was.
     */
    public static void filterCountries(CountryActivity activity, String inputCountry) {
        try {
            List<Map<String, String>> filteredCountries = new LinkedList<>();
            for (Map<String, String> country : activity.countries) {
                if (Objects.requireNonNull(country.get("name")).toLowerCase().contains(inputCountry.toLowerCase())) filteredCountries.add(country);
            }
            // Only the adapter's list is replaced. activity.countries stays complete, so each query
            // filters from the full set.
            activity.countryAdapter.countries = filteredCountries;
            activity.countryAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            Log.e("CountryActivity", "filter: " + e.getMessage());
        }
    }
}
