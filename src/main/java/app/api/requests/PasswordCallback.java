package app.api.requests;

import com.cynonia.live.activities.PasswordActivity;
import com.cynonia.live.models.PasswordModel;

import app.callbacks.NextListener;
import d.b.b.a.a_2;

public class PasswordCallback implements m.f_2<PasswordModel> {

    public final NextListener passwordView;

    public PasswordCallback(ApiRequests apiRequests, NextListener passwordView) {
        this.passwordView = passwordView;
    }

    @Override
    public void a(m.d_2<PasswordModel> call, m.c0<PasswordModel> response) {
        PasswordModel passwordModel;
        int statusCode = response.a.f;
        if (statusCode == 200) {
            passwordModel = response.b;
            // The view must be a PasswordActivity. This cast sits outside the try.
            PasswordActivity activity = (PasswordActivity) passwordView;
            try {
                if (passwordModel.isResult()) {
                    // Both inputs are cleared and the message shown only on success. A failed
                    // change leaves the inputs as they were and shows nothing.
                    activity.oldPasswordInput.setText("");
                    activity.newPasswordInput.setText("");
                    activity.showMessage(passwordModel.getMessage());
                }
            } catch (Exception e) {
                a_2.s(e, a_2.i("passwordResponse: "), "PasswordActivity");
            }
        }
    }

    @Override
    public void b(m.d_2<PasswordModel> call, Throwable t) {
    }
}
