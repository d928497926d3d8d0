package app.live.callbacks;

import android.util.Log;

import com.cynonia.live.MainActivity;

import app.live.callbacks.adapter.CountryAdapter;

public class SessionCodeListener implements CountryAdapter.CountrySelectListener {
    private final MainActivity activity;

    public SessionCodeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCountrySelected(String countryName, String countryCode) {
        activity.countryDialog.dismiss();
        activity.selectedCountry = countryName;
        activity.selectedCountryCode = countryCode;
        activity.countryNameText.setText(countryName);
        Log.v("Ccode", countryCode);
    }
}
