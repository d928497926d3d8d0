/*
 * Shows a tabbed search screen. UserRoomPagerAdapter supplies the pages to the ViewPager, and the
 * TabLayout builds its tabs from that same pager, so each tab selects the page it stands for.
 */
package com.cynonia.live.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.cynonia.live.R;

import app.adapter.UserRoomPagerAdapter;
import app.api.requests.PermissionActivity;

public class SearchActivity extends PermissionActivity {

    public TabLayout tabLayout;
    public ViewPager viewPager;
    public ImageView backIv;
    public UserRoomPagerAdapter pagerAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);

        backIv = findViewById(R.id.back_iv);
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);
        pagerAdapter = new UserRoomPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // The tab strip takes its tabs from the pager and its adapter set just above.
        tabLayout.setupWithViewPager(viewPager);

        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }

}
