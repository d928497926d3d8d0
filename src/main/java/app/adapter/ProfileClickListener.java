/*
 * Opens a profile screen for the user held in the host UserSearchAdapter's selectedUser. If that
 * user's id, as a string, equals the session user id ignoring case, ViewProfileActivity opens with
 * no extras. Otherwise UserProfileActivity opens with "userid" and "onlineflag" extras.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import com.cynonia.live.activities.UserProfileActivity;
import com.cynonia.live.activities.ViewProfileActivity;

public class ProfileClickListener implements View.OnClickListener {

    public final UserSearchAdapter host;

    public ProfileClickListener(UserSearchAdapter host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {

        // selectedUser is a shared host field read at click time, so the screen opened is for
        // whichever user was last assigned there, not necessarily the tapped row.
        String userId = host.selectedUser.getFK_UserID() + "";

        if (userId.equalsIgnoreCase(host.session.getUserId())) {
            host.profileIntent = new Intent(host.context, ViewProfileActivity.class);
        } else {
            host.profileIntent = new Intent(host.context, UserProfileActivity.class);
            host.profileIntent.putExtra("userid", "" + host.selectedUser.getFK_UserID());
            host.profileIntent.putExtra("onlineflag", host.selectedUser.isOnline());
        }
        host.context.startActivity(host.profileIntent);
    }
}
