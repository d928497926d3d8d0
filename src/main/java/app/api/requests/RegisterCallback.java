package app.api.requests;

import android.content.Intent;
import android.util.Log;

import com.cynonia.live.activities.EditProfileActivity;
import com.cynonia.live.activities.RegisterActivity;
import com.cynonia.live.models.RegisterResponse;

import app.callbacks.ClosedListener;
import d.b.b.a.a_2;

public class RegisterCallback implements m.f_2<RegisterResponse> {

    public final ClosedListener registerView;

    public RegisterCallback(ApiRequests apiRequests, ClosedListener registerView) {
        this.registerView = registerView;
    }

    @Override
    public void a(m.d_2<RegisterResponse> call, m.c0<RegisterResponse> response) {
        RegisterResponse registerResponse;
        int statusCode = response.a.f;
        if (statusCode == 200) {
            registerResponse = response.b;

            RegisterActivity activity = (RegisterActivity) registerView;
            try {
                // The dialog closes on any 200 reply, whether or not registration succeeded.
                activity.progressDialog.dismiss();
                if (registerResponse.isResult()) {
                    // The uid is saved as a string before the profile screen starts, e.g. 57
                    // becomes "57".
                    activity.userPreferences.setUserId("" + registerResponse.getData().getUid());
                    Intent intent = new Intent(activity, EditProfileActivity.class);
                    // A new registration always goes to profile creation, never straight to the
                    // main screen.
                    intent.putExtra("title", "Create Profile");
                    activity.startActivity(intent);
                } else {
                    // A rejection shows the reply's own message.
                    activity.showMessage(registerResponse.getMessage());
                }
            } catch (Exception e) {
                a_2.s(e, a_2.i("registerResponse: "), "RegisterActivity");
            }

        }
    }

    @Override
    public void b(m.d_2<RegisterResponse> call, Throwable t) {
        Log.v("Fail", t.getMessage().toString());
    }
}
