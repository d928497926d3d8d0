/*
 * Lists the session user's followers, followings or friends. The "type" extra sets the mode, which
 * picks the title ("1" Followers, "2" Followings, "3" Friends). The mode is sent with the user id
 * in the connected-user list request, whose callback is given the inherited loader and this
 * activity. requestFollowUnfollow is a static entry that sends a follow or unfollow for another
 * user through the same loader.
 */
package com.cynonia.live.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cynonia.live.R;
import com.cynonia.live.models.FollowUnfollowModel;

import app.adapter.UserListAdapter;
import app.api.requests.ApiClient;
import app.api.requests.FollowersCallback;
import app.api.requests.PermissionActivity;
import app.callbacks.FollowListener;
import app.callbacks.FollowersView;
import app.util.AppLog;

import java.util.Objects;

public class FollowingFollowerFriendsActivity extends PermissionActivity implements FollowersView, FollowListener {
    /**
     * Static, so the mode is shared by every instance and stays set after the activity closes.
     */
    public static String mode = "";
    public TextView title_tv;
    public RecyclerView recyclerView;
    public UserListAdapter adapter;

    public static void requestFollowUnfollow(FollowingFollowerFriendsActivity activity, String userId, String type) {
        activity.loader.followUnfollow(activity, activity.session.getUserId(), userId, type);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_following_follower_friends);
        try {
            // If the extras bundle is missing, this line throws. If the key is missing, mode is
            // null and the first equalsIgnoreCase throws. In both cases the catch logs it and no
            // request is sent.
            mode = Objects.requireNonNull(getIntent().getExtras()).getString("type");
            title_tv = findViewById(R.id.title_tv);
            recyclerView = findViewById(R.id.recyclerView);

            if (mode.equalsIgnoreCase("2")) {
                title_tv.setText("Followings");
            } else if(mode.equalsIgnoreCase("1")) {
                title_tv.setText("Followers");
            } else if(mode.equalsIgnoreCase("3")) {
                title_tv.setText("Friends");
            }
            // A mode other than "1", "2" or "3" keeps the layout's title text but is still sent to
            // the server.
            ApiClient.getApi().getConnectedUserList(session.getUserId(), mode).enqueue(new FollowersCallback(loader, this));

        } catch (Exception e) {
            AppLog.logError(e, AppLog.message("onCreate: "), "FollowingFollowerFriend");
        }
    }

    public void backpress(View view) {
        finish();
    }

    @Override
    public void onFollowChanged(FollowUnfollowModel followUnfollowModel) {

    }
}
