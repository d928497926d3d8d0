/*
 * Shows the session user's live host statistics. onCreate binds five text views and only then
 * queues the host live data request for the session user id. The request's callback is given the
 * inherited loader and this activity as its HostDataView.
 */
package com.cynonia.live.activities;

import android.os.Bundle;
import android.widget.TextView;

import com.cynonia.live.R;

import app.api.requests.ApiClient;
import app.api.requests.HostDataCallback;
import app.api.requests.PermissionActivity;
import app.callbacks.HostDataView;

public class HostLiveDataActivity extends PermissionActivity implements HostDataView {
    public TextView todayHoursText,monthlyGiftsText,effective_days_tv,monthlyHoursText,todayGiftsText;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_data);

        todayHoursText = findViewById(R.id.daily_time_tv);
        todayGiftsText = findViewById(R.id.today_gift_tv);
        monthlyGiftsText = findViewById(R.id.total_gift_tv);
        effective_days_tv = findViewById(R.id.effective_days_tv);
        monthlyHoursText = findViewById(R.id.total_duration_tv);
        ApiClient.getApi().getHostLiveData(session.getUserId()).enqueue(new HostDataCallback(loader, this));

    }
}
