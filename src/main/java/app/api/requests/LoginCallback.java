package app.api.requests;

import android.content.Intent;
import android.util.Log;

import com.cynonia.live.MainActivity;
import com.cynonia.live.activities.EditProfileActivity;
import com.cynonia.live.activities.LoginActivity;
import com.cynonia.live.models.LoginResponse;

import app.callbacks.TapListener;
import d.b.b.a.a_2;

public class LoginCallback implements m.f_2<LoginResponse> {

    public final TapListener loginView;

    public LoginCallback(ApiRequests apiRequests, TapListener loginView) {
        this.loginView = loginView;
    }

    @Override
    public void a(m.d_2<LoginResponse> call, m.c0<LoginResponse> response) {
        Log.v("dsjfdsf", a_2.i("kjeyhfuiewrek").append(response.b.getMessage()).toString());
        int statusCode = response.a.f;
        if (statusCode == 200) {
            LoginResponse loginResponse = response.b;
            LoginActivity activity = (LoginActivity) loginView;
            try {
                // The dialog closes on every 200 reply, before the result is checked.
                activity.progressDialog.dismiss();
                if (loginResponse.isResult()) {
                    activity.userPreferences.setUserId("" + loginResponse.getData().getUid());
                    activity.userPreferences.setProfileCreated(loginResponse.getData().getIsProfileCreated());
                    UserPreferences userPreferences = activity.userPreferences;
                    String mobile = activity.mobileNumber;
                    // commit() writes synchronously, so the number is stored before the next
                    // screen is started.
                    userPreferences.preferences.edit().putString("mobile", mobile).commit();
                    // a room id of "0.0" means the user has no room
                    if (loginResponse.getData().getFK_RoomID() != null && !loginResponse.getData().getFK_RoomID().toString().isEmpty()
                            && !("" + loginResponse.getData().getFK_RoomID()).equalsIgnoreCase("0.0")) {
                        // The room id can arrive in decimal form. "12.0" parses and is stored as
                        // "12". A fraction is truncated, so "12.7" also gives "12".
                        int roomId = (int) Double.parseDouble("" + loginResponse.getData().getFK_RoomID());
                        activity.userPreferences.setRoomId("" + roomId);
                    } else {
                        // An empty room id marks a user with no room.
                        activity.userPreferences.setRoomId("");
                    }
                    // Only "y", in either case, counts as a created profile. Any other value opens
                    // profile creation instead.
                    if (loginResponse.getData().getIsProfileCreated().equalsIgnoreCase("y")) {
                        activity.startActivity(new Intent(activity, MainActivity.class));
                    } else {
                        Intent intent = new Intent(activity, EditProfileActivity.class);
                        intent.putExtra("title", "Create Profile");
                        activity.startActivity(intent);
                    }
                } else {
                    activity.showMessage(loginResponse.getMessage());
                }
            } catch (Exception e) {
                a_2.r(e, a_2.i("loginResponse: "), "LoginActivity");
            }

        }
    }

    @Override
    public void b(m.d_2<LoginResponse> call, Throwable t) {
    }
}
