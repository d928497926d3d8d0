/*
 * Holds the following, followers and friends activity as the user list listener and defines no
 * methods of its own.
 */
package app.listeners;

import com.cynonia.live.activities.FollowingFollowerFriendsActivity;

import app.adapter.UserListAdapter;

public class FollowingListener implements UserListAdapter.UserListListener {
   public final FollowingFollowerFriendsActivity activity;

    public FollowingListener(FollowingFollowerFriendsActivity activity) {
        this.activity = activity;
    }
}
