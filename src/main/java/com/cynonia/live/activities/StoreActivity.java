/*
 * Shows the store as a set of swipeable tabs, with a back button and a link to MineActivity.
 * onCreate paints the status bar with a gradient and inflates the layout. It gives the ViewPager a
 * VerificationTabsAdapter built on the support fragment manager, then links the TabLayout to the
 * pager.
 */
package com.cynonia.live.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.cynonia.live.R;

import app.adapter.VerificationTabsAdapter;
import app.api.requests.PermissionActivity;
import app.api.requests.AppUtils;

public class StoreActivity extends PermissionActivity {

    public TabLayout tabLayout;
    public ViewPager viewPager;
    public VerificationTabsAdapter pagerAdapter;
    public ImageView backButton;
    public TextView mineLabel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppUtils.setStatusBarBackground(StoreActivity.this, R.drawable.blue_sky_gradient);
        setContentView(R.layout.activity_mall);

        mineLabel = findViewById(R.id.mine_tv);
        backButton = findViewById(R.id.back_iv);

        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);
        pagerAdapter = new VerificationTabsAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // setupWithViewPager creates one tab per adapter page, titled from the adapter's page
        // titles, and keeps the selected tab and the visible page in step in both directions.
        tabLayout.setupWithViewPager(viewPager);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        mineLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(StoreActivity.this, MineActivity.class));
            }
        });

    }
}
