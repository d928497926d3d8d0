/*
 * Shows a family detail screen. onCreate reads the agency id and user id from the launching
 * intent's extras, and then initView binds the views and queues a request for the family member
 * list. That request's callback is given the inherited loader and this activity, in its
 * FamilyMembersView role. Tapping the join button sets isMember, hides the button and queues an
 * update for the session user with join type "U". Its callback gets this activity in the
 * FamilyMemberUpdateView role.
 */
package com.cynonia.live.activities;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cynonia.live.R;
import com.cynonia.live.models.FamilyMemberModel;

import app.adapter.FamilyMemberAdapter;
import app.api.requests.ApiClient;
import app.api.requests.FamilyMembersCallback;
import app.api.requests.PermissionActivity;
import app.api.requests.UpdateFamilyMemberCallback;
import app.callbacks.FamilyMemberUpdateView;
import app.callbacks.FamilyMembersView;
import app.util.AppLog;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

public class FamilyDetailActivity extends PermissionActivity implements FamilyMemberUpdateView, FamilyMembersView, View.OnClickListener {
    public RecyclerView recyclerView;
    public Button join_btn;
    public TextView familyIdView, familyNameView;
    public ImageView userImage, familyImage;
    /**
     * Static, so the last value read from an intent is shared by every instance of this activity
     * and stays set after the activity closes.
     */
    public static String userId = "";
    public String agencyId = "";
    public String jointype = "";
    public boolean isMember = false;
    public int roomadmincount = -1;
    public int selectedPosition = -1;
    public List<FamilyMemberModel.DataBean> members = new LinkedList<>();
    public FamilyMemberAdapter adapter;
    public FamilyMemberModel.DataBean selectedMember;

    public FamilyDetailActivity() {
        // Allocated and discarded.
        new HashMap<>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_family_detail);
        try {
            // If the launching intent carries no extras bundle, requireNonNull throws here and the
            // catch logs it. initView then never runs, so no views are bound and no request is
            // sent. A bundle that lacks one of the keys only yields null for that field.
            agencyId = Objects.requireNonNull(getIntent().getExtras()).getString("agencyID");
            userId = Objects.requireNonNull(getIntent().getExtras()).getString("userid");
            initView();
        } catch (Exception e) {
            AppLog.logError(e, AppLog.message("onCreate: "), "FamilyDetailActivity");
        }
    }

    public void initView() {
        try {
            recyclerView = findViewById(R.id.member_rv);
            join_btn = findViewById(R.id.join_btn);
            familyIdView = findViewById(R.id.family_id_tv);
            familyNameView = findViewById(R.id.family_name_tv);
            userImage = findViewById(R.id.agency_iv);
            familyImage = findViewById(R.id.family_iv);


            Log.v("FamilyDetailActivity", agencyId);
            // The member list request uses agencyId, so initView must run after the extras are
            // read, as onCreate does.
            ApiClient.getApi().getFamilyMembersList(agencyId).enqueue(new FamilyMembersCallback(loader, this));
            join_btn.setOnClickListener(this);

        } catch (Exception e) {
            AppLog.logError(e, AppLog.message("init: "), "FamilyDetailActivity");
        }
    }

    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.join_btn:

                    // The button is hidden as soon as it is tapped, before any reply comes back,
                    // so it can't be tapped again to queue a second join request.
                    isMember = true;
                    join_btn.setVisibility(View.GONE);
                    jointype = "U";
                    ApiClient.getApi().updateFamilyMember(agencyId, session.getUserId(), jointype).enqueue(new UpdateFamilyMemberCallback(loader, this));
                    break;
            }
        } catch (Exception e) {
            AppLog.logError(e, AppLog.message("onClick: "), "FamilyDetailActivity");
        }
    }
}
