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
    public void onCountryPicked(String filterValue, String displayName) {
        // Any casing of "more" opens the full country screen with request code 1 instead of
        // applying a filter, and selectedCode is cleared first. A null filterValue throws here.
        if (filterValue.equalsIgnoreCase("more")) {
            fragment.selectedCode = "";
            Intent countries = new Intent(fragment.getActivity(), CountryActivity2.class);
            fragment.startActivityForResult(countries, 1);
        } else {
            // Passes the display name on to the fragment, not filterValue.
            ExploreFragment.fetchRoomsByCode(fragment, displayName);
        }
    }
}
