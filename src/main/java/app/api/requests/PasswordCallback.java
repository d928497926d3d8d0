/*
 * Shows the outcome of a password change on the PasswordActivity behind the PasswordResetView: on
 * status 200, the server's message is shown as a toast whichever way the result goes.
 */
package app.api.requests;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.cynonia.live.activities.PasswordActivity;
import com.cynonia.live.models.PasswordModel;

import app.callbacks.PasswordResetView;
import app.util.AppLog;

public class PasswordCallback implements Callback<PasswordModel> {

    public final PasswordResetView passwordView;

    public PasswordCallback(ApiRequests apiRequests, PasswordResetView passwordView) {
        this.passwordView = passwordView;
    }

    @Override
    public void onResponse(Call<PasswordModel> call, Response<PasswordModel> response) {
        PasswordModel passwordModel;
        int statusCode = response.raw().code();
        // Only status 200 is handled; other codes leave both fields and the screen unchanged.
        if (statusCode == 200) {
            passwordModel = response.body();
            // The cast means the view passed in must be the PasswordActivity itself.
            PasswordActivity activity = (PasswordActivity) passwordView;
            try {
                if (passwordModel.isResult()) {
                    // Both inputs are cleared only on success. A failed change (e.g. a wrong OTP)
                    // leaves the inputs as they were and shows the server's message.
                    activity.passwordEdit.setText("");
                    activity.confirmPasswordEdit.setText("");
                    activity.showToast(passwordModel.getMessage());
                } else {
                    activity.showToast(passwordModel.getMessage());
                }
            } catch (Exception e) {
                // Exceptions here, such as from a null body, are written with logDebug under the
                // PasswordActivity tag rather than with logError.
                AppLog.logDebug(e, AppLog.message("passwordResponse: "), "PasswordActivity");
            }
        }
    }

    @Override
    public void onFailure(Call<PasswordModel> call, Throwable t) {
    }
}
