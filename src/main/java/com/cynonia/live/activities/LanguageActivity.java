/*
 * Lets the user switch the app language between Arabic and English, marking the current choice
 * with one of two check icons. A choice is saved to preferences, applied with AppUtils.setLocale,
 * and then MainActivity is started and this screen is finished so the UI is rebuilt in the new
 * language. The language rows are hidden when no network is available.
 */
package com.cynonia.live.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.cynonia.live.MainActivity;
import com.cynonia.live.R;

import app.api.requests.AppUtils;
import app.api.requests.PermissionActivity;
import app.api.requests.UserPrefs;

public class LanguageActivity extends PermissionActivity implements View.OnClickListener {

    public RelativeLayout arabicRl, englishRl, noInternetRl;
    public ImageView backIv, checkedIv1, checkedIv2;
    public LinearLayout dataLl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language);
        // session is replaced with a fresh UserPrefs before initListeners reads the saved language
        // from it.
        session = new UserPrefs(getApplicationContext());
        initView();
        initListeners();
    }

    private void initView() {
        backIv = findViewById(R.id.back_iv);
        dataLl = findViewById(R.id.data_ll);
        noInternetRl = findViewById(R.id.no_internet_rl);
        arabicRl = findViewById(R.id.arabic_rl);
        englishRl = findViewById(R.id.english_rl);
        checkedIv1 = findViewById(R.id.checked_iv1);
        checkedIv2 = findViewById(R.id.checked_iv2);
    }

    private void initListeners() {
        backIv.setOnClickListener(this);
        englishRl.setOnClickListener(this);
        arabicRl.setOnClickListener(this);
        // Only "ar" shows the Arabic check (checkedIv2); any other stored value shows the English
        // check (checkedIv1).
        if (session.getLanguage().equals("ar")) {
            checkedIv1.setVisibility(View.GONE);
            checkedIv2.setVisibility(View.VISIBLE);
        } else {
            checkedIv1.setVisibility(View.VISIBLE);
            checkedIv2.setVisibility(View.GONE);
        }
        try {
            // Only the visibility of the two containers is toggled, so the language rows keep
            // their click listeners even while hidden.
            if (AppUtils.isNetworkAvailable(this)) {
                dataLl.setVisibility(View.VISIBLE);
                noInternetRl.setVisibility(View.GONE);
            } else {
                noInternetRl.setVisibility(View.VISIBLE);
                dataLl.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            Log.e("LanguageActivity", "onCreate: " + e.getMessage());
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.back_iv:
                onBackPressed();
                break;

            case R.id.arabic_rl:
                try {
                    // The "language" key is written straight into session.prefs, and apply() saves
                    // asynchronously.
                    session.prefs.edit().putString("language", "ar").apply();
                    checkedIv1.setVisibility(View.GONE);
                    checkedIv2.setVisibility(View.VISIBLE);
                    AppUtils.setLocale(LanguageActivity.this, "ar");
                    // MainActivity is started and this screen finished so the new locale takes
                    // effect; the check icons changed just before are seen only briefly.
                    startActivity(new Intent(LanguageActivity.this, MainActivity.class));
                    finish();
                } catch (Exception e) {
                    Log.e("LanguageActivity", "onClick: " + e.getMessage());
                }
                break;

            case R.id.english_rl:
                try {
                    session.prefs.edit().putString("language", "en").apply();
                    checkedIv1.setVisibility(View.VISIBLE);
                    checkedIv2.setVisibility(View.GONE);
                    AppUtils.setLocale(LanguageActivity.this, "en");
                    startActivity(new Intent(LanguageActivity.this, MainActivity.class));
                    finish();
                } catch (Exception e) {
                    Log.e("LanguageActivity", "onClick: " + e.getMessage());
                }
                break;
        }
    }


}
