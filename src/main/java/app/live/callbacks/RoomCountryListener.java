/*
 * Applies a country chosen in MainActivity's country dialog: closes the dialog, stores the name
 * and the code, and shows the name.
 */
package app.live.callbacks;

import android.util.Log;

import com.cynonia.live.MainActivity;

import app.adapter.CountryAdapter2;

public class RoomCountryListener implements CountryAdapter2.CountrySelectListener {
    private final MainActivity activity;

    public RoomCountryListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCountrySelected(String countryName, String countryCode) {
        activity.countryDialog.dismiss();
        activity.selectedCountry = countryName;
        activity.selectedCountryCode = countryCode;
        // Only the name is displayed; the code is kept in selectedCountryCode.
        activity.countryName.setText(countryName);
        Log.v("Ccode", countryCode);
    }
}
