/*
 * Shows the system message screen. onCreate inflates its layout and keeps references to the back
 * icon and the message RecyclerView. It makes the back icon act like the system back action
 * through onBackPressed.
 */
package com.cynonia.live.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.cynonia.live.R;

import app.api.requests.PermissionActivity;

public class SystemMessageActivity extends PermissionActivity {

    public RecyclerView messageList;
    public ImageView backButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_system_message);

        backButton = findViewById(R.id.back_iv);
        messageList = findViewById(R.id.message_recycler);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
}
