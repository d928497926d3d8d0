/*
 * Shows the VIP screen: the back button is wired through ButterKnife, and the VIP list is
 * requested as soon as the activity is created. The tabs and pager are set up only once a
 * successful response arrives in onVipDataLoaded.
 */
package com.cynonia.live.activities;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.cynonia.live.R;
import com.cynonia.live.models.vip_data_model.VipDataResponse;

import app.adapter.VipPagerAdapter;
import app.api.requests.ApiClient;
import app.api.requests.AppUtils;
import app.api.requests.PermissionActivity;
import app.api.requests.VipDataCallback;
import app.callbacks.VipDataListener;

public class VipActivity extends PermissionActivity implements VipDataListener {

  public ViewPager viewPager;
  public VipPagerAdapter pagerAdapter;
  public TabLayout tabLayout;

  public VipDataResponse vipData;

  @OnClick({R.id.back_iv})
  public void onViewClick(View v) {
    switch (v.getId()) {
      case R.id.back_iv:
        finish();
        break;
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The status bar background is set before the layout is inflated.
    AppUtils.setStatusBarBackground(this, R.drawable.vip_bg);
    setContentView(R.layout.activity_vip);
    ButterKnife.bind(this);


    // The method reference routes the callback's result into onVipDataLoaded.
    ApiClient.getApi().getVipList().enqueue(new VipDataCallback(loader, this::onVipDataLoaded));


  }

  @Override
  public void onVipDataLoaded(VipDataResponse response) {
    // On a failed result the tabs and pager are never set up and the screen keeps its empty
    // layout.
    if (response.isResult()) {
      vipData = response;


      tabLayout = findViewById(R.id.tabLayout);
      viewPager = findViewById(R.id.viewPager);
      pagerAdapter = new VipPagerAdapter(getSupportFragmentManager());

      viewPager.setAdapter(pagerAdapter);


      // setupWithViewPager builds one tab for each pager page and keeps the selection of both in
      // step.
      tabLayout.setupWithViewPager(viewPager);
    }
  }
}
