/*
 * Hosts a tabbed profile screen. ProfilePagerAdapter, built on the support fragment manager,
 * supplies the pages of a ViewPager, and setupWithViewPager links the TabLayout to those pages.
 * The back image calls onBackPressed.
 */
package com.cynonia.live.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.cynonia.live.R;

import app.adapter.ProfilePagerAdapter;
import app.api.requests.AppUtils;
import app.api.requests.PermissionActivity;

public class MineActivity extends PermissionActivity {

    public ImageView backImage;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public ProfilePagerAdapter mineAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the status bar from the gradient drawable through AppUtils, before the content view
        // is set.
        AppUtils.setStatusBarBackground(this,R.drawable.blue_sky_gradient);
        setContentView(R.layout.activity_mine);

        backImage=findViewById(R.id.back_iv);
        tabLayout=findViewById(R.id.tabLayout);
        viewPager=findViewById(R.id.viewPager);

        mineAdapter=new ProfilePagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(mineAdapter);
        tabLayout.setupWithViewPager(viewPager);

        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }
}
