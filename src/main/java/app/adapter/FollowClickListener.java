/*
 * Sends a follow request for the user at the position captured when the row was bound, using the
 * activity held by the adapter's listener, which must be a FollowingListener.
 */
package app.adapter;

import android.view.View;

import app.listeners.FollowingListener;

import com.cynonia.live.activities.FollowingFollowerFriendsActivity;

public class FollowClickListener implements View.OnClickListener {
    public final UserListAdapter owner;
    public final int position;

    public FollowClickListener(UserListAdapter userListAdapter, int position) {
        this.owner = userListAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        UserListAdapter.UserListListener userListListener = this.owner.listener;
        // Appending the ID to an empty string turns it into text, so 42 becomes "42". This request
        // passes action "1", while UnfollowClickListener passes "2".
        StringBuilder sb = new StringBuilder();
        sb.append("");
        sb.append(this.owner.users.get(this.position).getFK_UserID());
        FollowingFollowerFriendsActivity.requestFollowUnfollow(((FollowingListener) userListListener).activity, sb.toString(), "1");
    }
}
