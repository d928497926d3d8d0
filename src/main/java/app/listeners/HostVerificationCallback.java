package app.listeners;

import com.cynonia.live.activities.HostVerificationActivity;

import app.adapter.CountryAdapter2;

public class HostVerificationCallback implements CountryAdapter2.CountrySelectListener {
    public final HostVerificationActivity hostActivity;
    public HostVerificationCallback(HostVerificationActivity activity) {
        this.hostActivity = activity;
    }

    @Override
    public void onCountrySelected(String selectedCountry, String countryCode) {
        // The picker is dismissed first, then the chosen country and its code are stored and
        // the name is shown.
        hostActivity.countryDialog.dismiss();
        hostActivity.country = selectedCountry;
        hostActivity.lastSelection = countryCode;
        hostActivity.countryNameTv.setText(hostActivity.country);
    }
}
