package app.fragments;

import android.content.Intent;

import com.cynonia.live.activities.CountryActivity2;

import app.adapter.CountryAdapter;

/**
 * Receives country taps from CountryAdapter and forwards them to the owning ExploreFragment.
 */
public class CountryPickHandler implements CountryAdapter.CountryAdapterListener {

    public final ExploreFragment fragment;

    public CountryPickHandler(ExploreFragment fragment) { this.fragment = fragment; }

    @Override
    public void onCountryPicked(String name, String code) {
        // Any casing of "more" opens the full country screen with request code 1 instead of
        // applying a filter, and selectedCode is cleared first. A null name throws here.
        if (name.equalsIgnoreCase("more")) {
            fragment.selectedCode = "";
            Intent countries = new Intent(fragment.getActivity(), CountryActivity2.class);
            fragment.startActivityForResult(countries, 1);
        } else {
            // Rooms are fetched by the country code, not the name.
            ExploreFragment.fetchRoomsByCode(fragment, code);
        }
    }
}
