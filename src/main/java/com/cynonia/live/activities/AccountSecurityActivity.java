/*
 * Shows the account security screen with its content list when the network is available at
 * creation, and a no-internet panel otherwise. The back icon closes the screen.
 */
package com.cynonia.live.activities;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.cynonia.live.R;

import app.api.requests.AppUtils;

public class AccountSecurityActivity extends AppCompatActivity implements View.OnClickListener {
    public ImageView backIv;
    public LinearLayout dataLl;
    public RelativeLayout noInternetRl;
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_account_security);

        initViews();
    }

    private void initViews(){
        dataLl = this.findViewById(R.id.data_ll);
        noInternetRl = this.findViewById(R.id.no_internet_rl);
        backIv = this.findViewById(R.id.back_iv);

        //Setting Click listener
        backIv.setOnClickListener(this);

        // Any exception from the check or the view toggling is only logged, leaving the panels in
        // whatever state they had reached.
        try {
            if (AppUtils.isNetworkAvailable(this)) {
                dataLl.setVisibility(View.VISIBLE);
                noInternetRl.setVisibility(View.GONE);
            } else {
                noInternetRl.setVisibility(View.VISIBLE);
                dataLl.setVisibility(View.GONE);
            }
        }catch (Exception e){
            Log.e("AccountSecurityActivity", "onCreate: " + e.getMessage());
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.back_iv:
                // finish() closes this screen directly instead of going through back-press
                // handling.
                finish();
                break;
        }

    }
}
