/*
 * Searches agencies by text and hands the chosen one back to the activity that started this
 * screen. The search button sends queries through ApiClient, and SearchAgencyCallback receives the
 * answer along with the loader and this activity. Tapping the agency name returns the agencyId and
 * agencyName fields as RESULT_OK extras and finishes the activity.
 */
package com.cynonia.live.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cynonia.live.R;

import app.callbacks.AgencySearchView;
import app.api.requests.ApiClient;
import app.api.requests.PermissionActivity;
import app.api.requests.SearchAgencyCallback;

public class SearchFamilyActivity extends PermissionActivity implements View.OnClickListener, AgencySearchView {
    public TextView searchTv, agencyNameTv;
    public EditText searchEt;
    public String searchQuery = "", agencyId = "", agencyName = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_family);

        findViewById(R.id.back_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        searchEt = findViewById(R.id.search_et);
        searchTv = findViewById(R.id.search_tv);
        agencyNameTv = findViewById(R.id.agency_name_tv);

        agencyNameTv.setOnClickListener(this);
        searchTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_tv:
                searchQuery = searchEt.getText().toString();

                // Queries shorter than three characters send nothing and show no message; for
                // example, "ab" is ignored and "abc" is sent.
                if (!searchQuery.isEmpty() && searchQuery.length() >= 3)
                    ApiClient.getApi().searchAgency(searchQuery).enqueue(new SearchAgencyCallback(loader, this));

                break;

            case R.id.agency_name_tv:
                try {

                    // An empty name or "Agency Not Found!", in any case, cannot be picked, so no
                    // result is returned for them.
                    if (!agencyNameTv.getText().toString().isEmpty() && !agencyNameTv.getText().toString().equalsIgnoreCase("Agency Not Found!")) {
                        Intent i = new Intent();
                        i.putExtra("agencyid", agencyId);
                        i.putExtra("agencyname", agencyName);
                        setResult(RESULT_OK, i);
                        finish();
                    }

                } catch (Exception e) {
                    Log.e("SearchFamilyActivity", "onClick: " + e.getMessage());
                }
                break;
        }
    }
}
