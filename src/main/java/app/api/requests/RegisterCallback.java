/*
 * Completes sign-up from the Retrofit reply on the RegisterActivity behind the RegisterView. Every
 * outcome dismisses the loading dialog. A successful result stores the new user id in the session
 * and opens EditProfileActivity to create the profile, and other outcomes show a toast.
 */
package app.api.requests;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import android.content.Intent;
import android.util.Log;

import com.cynonia.live.activities.EditProfileActivity;
import com.cynonia.live.activities.RegisterActivity;
import com.cynonia.live.models.RegisterResponse;

import app.callbacks.RegisterView;
import app.util.AppLog;

public class RegisterCallback implements Callback<RegisterResponse> {

    public final RegisterView registerView;

    public RegisterCallback(ApiRequests apiRequests, RegisterView registerView) {
        this.registerView = registerView;
    }

    @Override
    public void onResponse(Call<RegisterResponse> call, Response<RegisterResponse> response) {
        RegisterResponse registerResponse;
        int statusCode = response.raw().code();
        if (statusCode == 200) {
            registerResponse = response.body();

            RegisterActivity activity = (RegisterActivity) registerView;
            try {
                activity.loadingDialog.dismiss();
                // Unlike login, only the user id is saved here; a newly registered user always
                // goes to profile creation.
                if (registerResponse.isResult()) {
                    activity.session.setUserId("" + registerResponse.getData().getUid());
                    Intent intent = new Intent(activity, EditProfileActivity.class);
                    intent.putExtra("title", "Create Profile");
                    activity.startActivity(intent);
                } else {
                    activity.showToast(registerResponse.getMessage());
                }
            } catch (Exception e) {
                // Exceptions on the 200 path, for example from reading a null body, are logged
                // with logDebug under the RegisterActivity tag.
                AppLog.logDebug(e, AppLog.message("registerResponse: "), "RegisterActivity");
            }

        } else {
            ((RegisterActivity) registerView).loadingDialog.dismiss();
            ((RegisterActivity) registerView).showToast("Error try again");
        }
    }

    @Override
    public void onFailure(Call<RegisterResponse> call, Throwable t) {
        // A transport failure is logged and then handled like a non-200 status: the dialog closes
        // and a generic retry toast appears.
        Log.v("Fail", "" + t.getMessage());
        ((RegisterActivity) registerView).loadingDialog.dismiss();
        ((RegisterActivity) registerView).showToast("Error try again");
    }
}
