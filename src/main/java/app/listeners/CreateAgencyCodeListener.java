/*
 * Applies a country chosen in the picker to the agency creation form. It closes the dialog, stores
 * the name and dial code on the activity, and shows the name.
 */
package app.listeners;

import android.util.Log;

import com.cynonia.live.activities.CreateAgencyActivity;

import app.adapter.CountryAdapter2;

public class CreateAgencyCodeListener implements CountryAdapter2.CountrySelectListener {
   public final CreateAgencyActivity activity;

    public CreateAgencyCodeListener(CreateAgencyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCountrySelected(String name, String code) {
        activity.countryDialog.dismiss();
        activity.country = name;
        activity.countryCode = code;
        activity.countryNameView.setText(name);
        Log.v("Ccode", code);
    }
}
