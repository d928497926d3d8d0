package app.api.requests;

import com.cynonia.live.models.password_model.PasswordCheckResponse;

import app.callbacks.PasswordCheckListener;

/**
 * Forwards a password-check reply only when statusCode is 200. Other codes and failed calls never
 * reach the listener.
 */
public class PasswordCheckCallback implements m.f_2<PasswordCheckResponse> {

    public final PasswordCheckListener passwordCheckView;

    public PasswordCheckCallback(ApiRequests apiRequests, PasswordCheckListener passwordCheckView) {
        this.passwordCheckView = passwordCheckView;
    }

    @Override
    public void a(m.d_2<PasswordCheckResponse> call, m.c0<PasswordCheckResponse> response) {
        PasswordCheckResponse previousPasswordCheck;
        int statusCode = response.a.f;
        if (statusCode == 200) {
            previousPasswordCheck = response.b;
            passwordCheckView.onPasswordChecked(previousPasswordCheck);
        }
    }

    @Override
    public void b(m.d_2<PasswordCheckResponse> call, Throwable t) {
    }
}
