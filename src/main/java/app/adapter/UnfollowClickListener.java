package app.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.listeners.FollowingListener;

import com.cynonia.live.activities.FollowingFollowerFriendsActivity;

/**
 * Sends a request with type "2" for the user, then removes that row from the list.
 */
public class UnfollowClickListener implements View.OnClickListener {
    public final UserListAdapter owner;
    public final RecyclerView.ViewHolder holder;

    public UnfollowClickListener(UserListAdapter userListAdapter, RecyclerView.ViewHolder holder) {
        this.owner = userListAdapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // Read at tap time, so it follows the rows removed since this row was bound.
        int position = this.holder.getAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        UserListAdapter.UserListListener userListListener = this.owner.listener;
        StringBuilder sb = new StringBuilder();
        sb.append("");
        sb.append(this.owner.users.get(position).getFK_UserID());
        // The id is read before the remove, because the remove shifts the list.
        FollowingFollowerFriendsActivity.requestFollowUnfollow(((FollowingListener) userListListener).activity, sb.toString(), "2");
        // Rows after this one move up by one; their holders' positions follow.
        this.owner.users.remove(position);
        this.owner.notifyItemRemoved(position);
    }
}
