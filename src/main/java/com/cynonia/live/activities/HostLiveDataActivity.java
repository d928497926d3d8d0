package com.cynonia.live.activities;

import android.os.Bundle;
import android.widget.TextView;

import com.cynonia.live.R;

import app.api.requests.ApiClient;
import app.api.requests.HostDataCallback;
import app.api.requests.PermissionActivity;
import app.callbacks.HideListener;

public class HostLiveDataActivity extends PermissionActivity implements HideListener {
    public TextView daily_time_tv,total_gift_tv,effective_days_tv,total_duration_tv,today_gift_tv;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_data);

        daily_time_tv = findViewById(R.id.daily_time_tv);
        today_gift_tv = findViewById(R.id.today_gift_tv);
        total_gift_tv = findViewById(R.id.total_gift_tv);
        effective_days_tv = findViewById(R.id.effective_days_tv);
        total_duration_tv = findViewById(R.id.total_duration_tv);
        ApiClient.getApi().getHostLiveData(session.getUserId()).enqueue(new HostDataCallback(loader, this));

    }
}
