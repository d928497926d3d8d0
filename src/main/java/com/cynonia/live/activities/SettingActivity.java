/*
 * Shows the settings screen and routes each tap on its rows and buttons. onCreate inflates the
 * layout, looks up every row and registers the activity itself as the single click listener for
 * all of them. It also fetches the shared PartyChannelController. onClick then branches on the
 * tapped view's id: most rows open another activity, and the cache row deletes the app's cache
 * directory through deleteRecursively. Logout uses the controller from onCreate, then clears
 * session fields and closes the task's activities.
 */
package com.cynonia.live.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cynonia.live.R;

import app.api.requests.PermissionActivity;
import app.rtm.PartyChannelController;

import java.io.File;
import java.util.Objects;

public class SettingActivity extends PermissionActivity implements View.OnClickListener {

    public ImageView backButton;
    public RelativeLayout hostDataLayout,accountLayout,blockLayout, identityLayout, aboutLayout, privacyLayout, agreementLayout, clearCacheLayout, invitationLayout, addCountryLayout;
    public Button logoutButton;
    /**
     * Set at the end of onCreate and read only by the logout branch of onClick.
     */
    public PartyChannelController userManager;


    /**
     * Deletes depth first, removing children before their directory, because File.delete cannot
     * remove a directory that still has entries. It returns false at the first child that fails,
     * leaving the remaining entries in place. It also returns false for null or for a path that is
     * neither a file nor a directory. If listing a directory returns null, requireNonNull throws a
     * NullPointerException instead of returning.
     */
    public boolean deleteRecursively(File dir) {

        if (dir != null && dir.isDirectory()) {
            for (String child : Objects.requireNonNull(dir.list())) {

                if (!deleteRecursively(new File(dir, child))) {

                    return false;

                }

            }

            return dir.delete();

        } else if (dir != null && dir.isFile()) {

            return dir.delete();

        } else {

            return false;

        }
    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.back_iv:
                onBackPressed();
                break;
                
            case R.id.identity_rl:
                startActivity(new Intent(this, HostVerificationActivity.class));
                break;

            case R.id.hostdata_rl:
                startActivity(new Intent(this, HostLiveDataActivity.class));
                break;

            case R.id.invitation_rl:
                startActivity(new Intent(this, InvitationActivity.class));
                break;

            case R.id.privacy_rl:
                startActivity(new Intent(this, PrivacyPolicyActivity.class));
                break;

            case R.id.agreement_rl:
                startActivity(new Intent(this, AgreementActivity.class));
                break;

            case R.id.block_rl:
                startActivity(new Intent(this, BlockedListActivity.class));
                break;

            case R.id.about_rl:
                startActivity(new Intent(this, AboutUsActivity.class));
                break;
                
            case R.id.account_rl:
                startActivity(new Intent(this, AccountSecurityActivity.class));
                break;

            case R.id.clearcache_rl:
                try {

                    // The boolean result is not checked, so the toast shows whenever no exception
                    // is thrown, even if some entry was left undeleted; a NullPointerException
                    // from listing goes to the catch below instead.
                    deleteRecursively(getCacheDir());
                    showToast("Cleaned Successfully");

                } catch (Exception e) {

                    Log.e("SettingActivity", "deleteCache: " + e.getMessage());

                }
                break;

            case R.id.logout_btn:
                try {
                    // All five steps share one try, so if leaving the channel throws, the session
                    // fields are not reset and the screen stays open. The ids are reset to empty
                    // strings rather than removed. finishAffinity closes this activity and every
                    // activity below it in the same task.
                    userManager.leaveChannel();
                    session.setRoomId("");
                    session.setIsProfileCreated("");
                    session.setUserId("");
                    finishAffinity();
                } catch (Exception e) {
                    Log.e("SettingActivity", "onClick: " + e.getMessage());
                }
                break;

            case R.id.addcountry_rl:
                startActivity(new Intent(SettingActivity.this, AddCountryActivity.class));
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        backButton = findViewById(R.id.back_iv);
        hostDataLayout = findViewById(R.id.hostdata_rl);
        accountLayout = findViewById(R.id.account_rl);
        blockLayout = findViewById(R.id.block_rl);
        identityLayout = findViewById(R.id.identity_rl);
        aboutLayout = findViewById(R.id.about_rl);
        privacyLayout = findViewById(R.id.privacy_rl);
        agreementLayout = findViewById(R.id.agreement_rl);
        clearCacheLayout = findViewById(R.id.clearcache_rl);
        logoutButton = findViewById(R.id.logout_btn);
        invitationLayout = findViewById(R.id.invitation_rl);
        addCountryLayout = findViewById(R.id.addcountry_rl);

        accountLayout.setOnClickListener(this);
        blockLayout.setOnClickListener(this);
        identityLayout.setOnClickListener(this);
        aboutLayout.setOnClickListener(this);
        privacyLayout.setOnClickListener(this);
        agreementLayout.setOnClickListener(this);
        clearCacheLayout.setOnClickListener(this);
        logoutButton.setOnClickListener(this);
        invitationLayout.setOnClickListener(this);
        addCountryLayout.setOnClickListener(this);
        backButton.setOnClickListener(this);
        hostDataLayout.setOnClickListener(this);

        // Clicks are handled on the main thread only after onCreate returns, so this assignment is
        // in place before any logout tap reads it.
        userManager = PartyChannelController.getInstance(SettingActivity.this);
    }
}
