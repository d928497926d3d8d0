package app.adapter;

import android.content.Intent;
import android.view.View;

import com.cynonia.live.activities.UserProfileActivity;

/**
 * Opens UserProfileActivity for the user at the position captured at bind time.
 */
public class OpenProfileClickListener implements View.OnClickListener {
    public final UserListAdapter owner;
    public final int position;

    public OpenProfileClickListener(UserListAdapter userListAdapter, int i) {
        this.owner = userListAdapter;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.owner.context, UserProfileActivity.class);
        // Appending to "" makes the "userid" extra a String, whatever type getFK_UserID returns.
        StringBuilder sb = new StringBuilder();
        sb.append("");
        // The position must still index the same user when the tap happens.
        sb.append(this.owner.users.get(this.position).getFK_UserID());
        intent.putExtra("userid", sb.toString());
        intent.putExtra("onlineflag", false);
        this.owner.context.startActivity(intent);
    }
}
