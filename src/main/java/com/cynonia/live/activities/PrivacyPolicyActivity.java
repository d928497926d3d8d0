package com.cynonia.live.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.cynonia.live.R;

import app.api.requests.AppUtils;
import app.api.requests.PermissionActivity;

/**
 * Privacy policy opened from the settings screen; shown like AgreementActivity, with back only.
 */
public class PrivacyPolicyActivity extends PermissionActivity implements View.OnClickListener {
    public ImageView backIv;
    public LinearLayout dataLl;
    public RelativeLayout noInternetRl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);

        backIv = findViewById(R.id.back_iv);
        dataLl = findViewById(R.id.data_ll);
        noInternetRl = findViewById(R.id.no_internet_rl);
        backIv.setOnClickListener(this);

        if (AppUtils.isNetworkAvailable(this)) {
            dataLl.setVisibility(View.VISIBLE);
            noInternetRl.setVisibility(View.GONE);
        } else {
            noInternetRl.setVisibility(View.VISIBLE);
            dataLl.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.back_iv) {
            finish();
        }
    }
}
