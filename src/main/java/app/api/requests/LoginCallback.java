/*
 * Completes a phone login from the Retrofit reply. On status 200 it closes the LoginActivity's
 * loading dialog. On a successful result it saves the user id, profile flag, mobile number and
 * room id into the session, then opens either the main screen or the profile-creation screen. A
 * failed result only shows the server's message.
 */
package app.api.requests;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import android.content.Intent;
import android.util.Log;

import com.cynonia.live.MainActivity;
import com.cynonia.live.activities.EditProfileActivity;
import com.cynonia.live.activities.LoginActivity;
import com.cynonia.live.models.LoginResponse;

import app.callbacks.LoginView;
import app.util.AppLog;

public class LoginCallback implements Callback<LoginResponse> {

    public final LoginView loginView;

    public LoginCallback(ApiRequests apiRequests, LoginView loginView) {
        this.loginView = loginView;
    }

    @Override
    public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
        Log.v("LoginCallback", AppLog.message("onResponse: ").append(response.body().getMessage()).toString());
        int statusCode = response.raw().code();
        if (statusCode == 200) {
            LoginResponse loginResponse = response.body();
            LoginActivity activity = (LoginActivity) loginView;
            try {
                // The dialog is dismissed before the result is checked, so it closes whether the
                // login succeeded or not.
                activity.loadingDialog.dismiss();
                if (loginResponse.isResult()) {
                    activity.session.setUserId("" + loginResponse.getData().getUid());
                    activity.session.setIsProfileCreated(loginResponse.getData().getIsProfileCreated());
                    // commit() writes the mobile number synchronously, so it is stored before the
                    // next screen is started.
                    activity.session.preferences.edit().putString("mobile", activity.mobile).commit();
                    // a room id of "0.0" means the user has no room
                    if (loginResponse.getData().getFK_RoomID() != null && !loginResponse.getData().getFK_RoomID().toString().isEmpty()
                            && !("" + loginResponse.getData().getFK_RoomID()).equalsIgnoreCase("0.0")) {
                        // The room id arrives as a number printed with a decimal part; a value
                        // printing as 12.0 is parsed to 12.0, cast to 12 and stored as "12".
                        int roomId = (int) Double.parseDouble("" + loginResponse.getData().getFK_RoomID());
                        activity.session.setRoomId("" + roomId);
                    } else {
                        activity.session.setRoomId("");
                    }
                    // The profile flag is compared to "y" ignoring case; any other value, such as
                    // "n", sends the user to EditProfileActivity titled "Create Profile".
                    if (loginResponse.getData().getIsProfileCreated().equalsIgnoreCase("y")) {
                        activity.startActivity(new Intent(activity, MainActivity.class));
                    } else {
                        Intent intent = new Intent(activity, EditProfileActivity.class);
                        intent.putExtra("title", "Create Profile");
                        activity.startActivity(intent);
                    }
                } else {
                    activity.showToast(loginResponse.getMessage());
                }
            } catch (Exception e) {
                AppLog.logError(e, AppLog.message("loginResponse: "), "LoginActivity");
            }

        }
    }

    @Override
    public void onFailure(Call<LoginResponse> call, Throwable t) {
    }
}
