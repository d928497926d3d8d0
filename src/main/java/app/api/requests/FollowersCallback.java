package app.api.requests;

import com.cynonia.live.activities.FollowingFollowerFriendsActivity;
import com.cynonia.live.models.UserModel;

import app.adapter.UserListAdapter;
import app.callbacks.ShowListener;
import app.listeners.FollowingListener;
import d.b.b.a.a_2;

public class FollowersCallback implements m.f_2<UserModel> {

    public final ShowListener followersView;

    public FollowersCallback(ApiRequests apiRequests, ShowListener followersView) {
        this.followersView = followersView;
    }

    @Override
    public void a(m.d_2<UserModel> call, m.c0<UserModel> response) {
        UserModel userModel;
        int statusCode = response.a.f;
        if (statusCode == 200) {
            userModel = response.b;
            // The view must be a FollowingFollowerFriendsActivity. This cast sits outside the try,
            // so a wrong type is not caught here.
            FollowingFollowerFriendsActivity activity = (FollowingFollowerFriendsActivity) followersView;
            try {
                if (userModel.isResult()) {
                    // The new adapter is stored on the activity and replaces any earlier one. A
                    // false result leaves the old list on screen.
                    UserListAdapter adapter = activity.adapter = new UserListAdapter(activity, userModel.getData(), new FollowingListener(activity));
                    activity.recyclerView.setAdapter(adapter);
                }
            } catch (Exception e) {
                a_2.r(e, a_2.i("usersResponse: "), "FollowingFollowerFriend");
            }
        }
    }

    @Override
    public void b(m.d_2<UserModel> call, Throwable t) {
    }
}
