/*
 * Shows a static report screen whose only behaviour is a back arrow that acts like the system back
 * button.
 */
package com.cynonia.live.activities;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.cynonia.live.R;
import app.api.requests.PermissionActivity;

public class ReportActivity extends PermissionActivity implements View.OnClickListener {
    public ImageView backImage;

    @Override
    public void onClick(View v) {
        if (v.getId()==R.id.back_iv){
            onBackPressed();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pan mode keeps a focused input visible by shifting the window, rather than resizing it,
        // when the keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_report);
        backImage = findViewById(R.id.back_iv);
        backImage.setOnClickListener(this);

    }
}
