/*
 * Shows a user list returned by Retrofit on the FollowingFollowerFriendsActivity: on status 200
 * with a successful result, it builds a UserListAdapter whose item actions go to a
 * FollowingListener for that activity.
 */
package app.api.requests;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.cynonia.live.activities.FollowingFollowerFriendsActivity;
import com.cynonia.live.models.UserModel;

import app.adapter.UserListAdapter;
import app.callbacks.FollowersView;
import app.listeners.FollowingListener;
import app.util.AppLog;

public class FollowersCallback implements Callback<UserModel> {

    public final FollowersView followersView;

    public FollowersCallback(ApiRequests apiRequests, FollowersView followersView) {
        this.followersView = followersView;
    }

    @Override
    public void onResponse(Call<UserModel> call, Response<UserModel> response) {
        UserModel userModel;
        int statusCode = response.raw().code();
        if (statusCode == 200) {
            userModel = response.body();
            FollowingFollowerFriendsActivity activity = (FollowingFollowerFriendsActivity) followersView;
            try {
                if (userModel.isResult()) {
                    // A fresh adapter is created on every successful reply and stored both on the
                    // activity and in its RecyclerView, replacing the previous one; a false result
                    // leaves the old list shown.
                    UserListAdapter adapter = activity.adapter = new UserListAdapter(activity, userModel.getData(), new FollowingListener(activity));
                    activity.recyclerView.setAdapter(adapter);
                }
            } catch (Exception e) {
                // Errors on this path are logged under the FollowingFollowerFriend tag.
                AppLog.logError(e, AppLog.message("usersResponse: "), "FollowingFollowerFriend");
            }
        }
    }

    @Override
    public void onFailure(Call<UserModel> call, Throwable t) {
    }
}
