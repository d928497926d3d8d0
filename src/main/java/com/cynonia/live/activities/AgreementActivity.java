/*
 * Shows the agreement screen with its content when the network is available at creation, and a
 * no-internet panel otherwise. The back icon closes the screen.
 */
package com.cynonia.live.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.cynonia.live.R;

import app.api.requests.AppUtils;
import app.api.requests.PermissionActivity;

public class AgreementActivity extends PermissionActivity implements View.OnClickListener {
    public ImageView backIv;
    public LinearLayout dataLl;
    public RelativeLayout noInternetRl;
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreement_activiyt);

        initViews();

    }

    private void initViews(){
        backIv = this.findViewById(R.id.back_iv);
        dataLl = this.findViewById(R.id.data_ll);
        noInternetRl = this.findViewById(R.id.no_internet_rl);

        //Setting click listener
        backIv.setOnClickListener(this);

        // for checking whether internet is there or not
        if(AppUtils.isNetworkAvailable(AgreementActivity.this)){
            // The panels are toggled together so only one shows; the check happens once, so
            // regaining a connection does not update the screen until it is created again.
            dataLl.setVisibility(View.VISIBLE);
            noInternetRl.setVisibility(View.GONE);
        }else{
            noInternetRl.setVisibility(View.VISIBLE);
            dataLl.setVisibility(View.GONE);
        }


    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.back_iv:
                finish();
                break;
        }

    }
}
