/*
 * Shows pages in a ViewPager with tabs, built by WealthCharmPagerAdapter from the application
 * context and the support fragment manager. setupWithViewPager makes the TabLayout take its tabs
 * from the adapter and keeps the selected tab and page in step. The back image calls
 * onBackPressed.
 */
package com.cynonia.live.activities;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.cynonia.live.R;

import app.adapter.WealthCharmPagerAdapter;
import app.api.requests.PermissionActivity;

public class LevelActivity extends PermissionActivity {

    public ImageView backImage;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public WealthCharmPagerAdapter levelAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level);

        // Any exception in view lookup or adapter setup is only logged, and onCreate then
        // continues to the back-button setup.
        try {
            backImage=findViewById(R.id.back_iv);
            tabLayout=findViewById(R.id.tabLayout);
            viewPager=findViewById(R.id.viewPager);

            levelAdapter=new WealthCharmPagerAdapter(getApplicationContext(),getSupportFragmentManager());
            viewPager.setAdapter(levelAdapter);
            tabLayout.setupWithViewPager(viewPager);

        }catch (Exception e){
            Log.e("LevelActivity","getViewId: "+e.getMessage());
        }

        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }
}
