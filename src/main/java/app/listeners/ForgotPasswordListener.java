/*
 * Applies a country picked on the forgot password screen. It shows the country's name, stores its
 * code on the activity and hides the country list container.
 */
package app.listeners;

import android.view.View;

import com.cynonia.live.activities.ForgotPasswordActivity;

import app.adapter.CountryAdapter2;

public class ForgotPasswordListener implements CountryAdapter2.CountrySelectListener {
   public final ForgotPasswordActivity activity;

    public ForgotPasswordListener(ForgotPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCountrySelected(String name, String code) {
        activity.country_tv.setText(name);
        activity.countrycode = code;
        activity.countryview_ll.setVisibility(View.GONE);
    }
}
