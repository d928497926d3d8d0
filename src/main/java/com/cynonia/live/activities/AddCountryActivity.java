/*
 * Collects a country name and code and submits them through the shared API client.
 * AddCountryCallback handles the result and receives the loader and this screen as its view. The
 * loading dialog is shown just before the request goes out.
 */
package com.cynonia.live.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.cynonia.live.R;

import app.api.requests.AddCountryCallback;
import app.api.requests.ApiClient;
import app.api.requests.PermissionActivity;
import app.callbacks.AddCountryView;

public class AddCountryActivity extends PermissionActivity implements View.OnClickListener, AddCountryView {
    public ImageView addIv;
    public Button addBtn;
    public EditText countryNameEt, countryCodeEt;
    public String countryName = "", countryCode = "";

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.add_btn:
                countryName = countryNameEt.getText().toString();
                countryCode = countryCodeEt.getText().toString();
                // Both fields are required; the text is not trimmed, so whitespace-only input
                // counts as filled.
                if (countryName.isEmpty() || countryCode.isEmpty()) {
                    Toast.makeText(this, "Enter required fields", Toast.LENGTH_LONG).show();
                } else {
                    loadingDialog.show();
                    // enqueue runs the call asynchronously, so this handler returns at once and
                    // the outcome arrives later at the callback.
                    ApiClient.getApi().addCountryInfo(countryCode, countryName).enqueue(new AddCountryCallback(loader, this));
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_country);

        addBtn = findViewById(R.id.add_btn);
        countryNameEt = findViewById(R.id.countryname_et);
        countryCodeEt = findViewById(R.id.countrycode_et);
        addIv = findViewById(R.id.add_iv);

        // The top icon only navigates back; it has its own listener, so the shared onClick never
        // sees it.
        addIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        //setting click listener
        addBtn.setOnClickListener(this);

    }

}
