/*
 * Shows the signed-in user's name and profile picture, looked up through the inherited helper and
 * session, with a back button that closes the screen.
 */
package com.cynonia.live.activities;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cynonia.live.R;

import app.api.requests.PermissionActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.Map;

public class InvitationActivity extends PermissionActivity implements View.OnClickListener {

    public ImageView backIv;
    public TextView nameTv;
    public CircleImageView profileCiv;
    public Map<String, String> userInfo = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invitation);
        try {
            // If this lookup or any view setup throws, the exception is logged and the screen
            // stays blank.
            userInfo = helper.getUser(session.getUserId());
            findViewId();
            initListeners();
        } catch (Exception e) {
            Log.e("InvitationActivity", "findViewId: " + e.getMessage());
        }
    }

    private void findViewId() {
        backIv = findViewById(R.id.back_iv);
        nameTv = findViewById(R.id.name_tv);
        profileCiv = findViewById(R.id.profile_civ);
    }

    private void initListeners() {
        backIv.setOnClickListener(this);
        nameTv.setText(userInfo.get("name"));
        // Glide loads the "image" value asynchronously into the circular view, bound to this
        // activity's lifecycle.
        Glide.with(this).load(userInfo.get("image")).into(profileCiv);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back_iv) {
            finish();
        }
    }
}
