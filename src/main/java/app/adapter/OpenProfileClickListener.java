package app.adapter;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cynonia.live.activities.UserProfileActivity;

/**
 * Opens UserProfileActivity for the user at the row's position at tap time.
 */
public class OpenProfileClickListener implements View.OnClickListener {
    public final UserListAdapter owner;
    public final RecyclerView.ViewHolder holder;

    public OpenProfileClickListener(UserListAdapter userListAdapter, RecyclerView.ViewHolder holder) {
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
        Intent intent = new Intent(this.owner.context, UserProfileActivity.class);
        // Appending to "" makes the "userid" extra a String, whatever type getFK_UserID returns.
        StringBuilder sb = new StringBuilder();
        sb.append("");
        sb.append(this.owner.users.get(position).getFK_UserID());
        intent.putExtra("userid", sb.toString());
        intent.putExtra("onlineflag", false);
        this.owner.context.startActivity(intent);
    }
}
