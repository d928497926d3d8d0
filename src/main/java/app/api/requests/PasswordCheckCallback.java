/*
 * Passes the parsed reply of a password-check request to the PasswordCheckListener; the listener
 * decides what the result means, and this class only filters on HTTP status.
 */
package app.api.requests;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.cynonia.live.models.password_model.PasswordCheckResponse;

import app.callbacks.PasswordCheckListener;

public class PasswordCheckCallback implements Callback<PasswordCheckResponse> {

    public final PasswordCheckListener passwordCheckView;

    public PasswordCheckCallback(ApiRequests apiRequests, PasswordCheckListener passwordCheckView) {
        this.passwordCheckView = passwordCheckView;
    }

    @Override
    public void onResponse(Call<PasswordCheckResponse> call, Response<PasswordCheckResponse> response) {
        PasswordCheckResponse passwordCheck;
        int statusCode = response.raw().code();
        // Any status other than 200 ends here without notifying the listener, so it sees only
        // replies with that exact code.
        if (statusCode == 200) {
            passwordCheck = response.body();
            passwordCheckView.onPasswordChecked(passwordCheck);
        }
    }

    @Override
    public void onFailure(Call<PasswordCheckResponse> call, Throwable t) {
    }
}
