/*
 * Lets the user type a bio and hands it to the profile editor through a static field rather than
 * an activity result. onCreate inflates the layout, and findViews wires the back and save views,
 * then shows either the form or a no-network panel. Save copies the text into
 * EditProfileActivity.bio and closes the screen; back closes it without touching that field.
 */
package com.cynonia.live.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cynonia.live.R;

import app.api.requests.AppUtils;
import app.api.requests.PermissionActivity;

public class BioActivity extends PermissionActivity implements View.OnClickListener {

    public ImageView backIv;
    public TextView saveTv;
    public EditText bioEt;
    public LinearLayout dataLayout;
    public RelativeLayout noInternetLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bio);

        findViews();
    }

    private void findViews() {

        backIv = findViewById(R.id.back_iv);
        dataLayout=findViewById(R.id.data_ll);
        noInternetLayout=findViewById(R.id.no_internet_rl);
        saveTv = findViewById(R.id.save_tv);
        bioEt = findViewById(R.id.bio_et);

        backIv.setOnClickListener(this);
        saveTv.setOnClickListener(this);

        // Connectivity is checked only once, at creation, so the panels stay as set even if the
        // network changes while the screen is open.
        if (AppUtils.isNetworkAvailable(this)){
            dataLayout.setVisibility(View.VISIBLE);
            noInternetLayout.setVisibility(View.GONE);
        } else {
            noInternetLayout.setVisibility(View.VISIBLE);
            dataLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.save_tv:
                // The text only reaches code that reads EditProfileActivity.bio after this point;
                // backing out leaves any earlier value in place.
                EditProfileActivity.bio = bioEt.getText().toString();
                finish();
                break;
        }
    }
}
