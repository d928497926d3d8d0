/*
 * Shows the about screen. It shows either the content panel or a no-internet panel, depending on
 * network availability when the screen is created, plus the installed version name read from the
 * package manager. The back icon is the only click it handles.
 */
package com.cynonia.live.activities;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.cynonia.live.R;

import app.api.requests.AppUtils;

public class AboutUsActivity extends AppCompatActivity implements View.OnClickListener {
    public ImageView backIv;
    public RelativeLayout dataRl, noInternetRl;
    public TextView versionText;
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);

        initViews();


    }


    private void initViews(){
        backIv = this.findViewById(R.id.back_iv);
        dataRl = this.findViewById(R.id.data_rl);
        noInternetRl = this.findViewById(R.id.no_internet_rl);
        versionText = this.findViewById(R.id.version_tv);

        //setting click listener
        backIv.setOnClickListener(this);

        // checking internet is available or not
        if(AppUtils.isNetworkAvailable(AboutUsActivity.this)){
            // The two panels are toggled as a pair so only one is visible; the check runs once, so
            // later connectivity changes are not reflected.
            dataRl.setVisibility(View.VISIBLE);
            noInternetRl.setVisibility(View.GONE);
        }else{
            noInternetRl.setVisibility(View.VISIBLE);
            dataRl.setVisibility(View.GONE);
        }

        //appVersion

        try {
            // Reads this app's own package; for example, versionName 1.4 shows as "Current Version
            // : v1.4", and if the lookup fails the text stays as the layout set it.
            String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            versionText.setText("Current Version : v"+versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }


    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.back_iv:
                onBackPressed();
                break;
        }

    }
}
