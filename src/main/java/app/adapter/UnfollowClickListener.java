package app.adapter;

import android.view.View;

import app.listeners.FollowingListener;

import com.cynonia.live.activities.FollowingFollowerFriendsActivity;

/**
 * Sends a request with type "2" for the user, then removes that row from the list.
 */
public class UnfollowClickListener implements View.OnClickListener {
    public final UserListAdapter owner;
    public final int position;

    public UnfollowClickListener(UserListAdapter userListAdapter, int i) {
        this.owner = userListAdapter;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        UserListAdapter.UserListListener userListListener = this.owner.listener;
        StringBuilder sb = new StringBuilder();
        sb.append("");
        sb.append(this.owner.users.get(this.position).getFK_UserID());
        // The id is read before the remove, because the remove shifts the list.
        FollowingFollowerFriendsActivity.requestFollowUnfollow(((FollowingListener) userListListener).activity, sb.toString(), "2");
        // Rows after this one move up by one, so stored positions must match the current list when
        // tapped.
        this.owner.users.remove(this.position);
        this.owner.notifyItemRemoved(this.position);
    }
}
