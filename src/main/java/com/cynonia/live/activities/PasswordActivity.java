/*
 * Final step of a password reset. The mobile number and OTP come from the launching intent;
 * submitting checks the two password fields and, only when both are filled and equal, calls
 * resetPasswordByMobile, whose result goes to PasswordCallback with the base activity's loader and
 * this screen as its PasswordResetView.
 */
package com.cynonia.live.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.cynonia.live.R;

import app.api.requests.ApiClient;
import app.api.requests.PasswordCallback;
import app.api.requests.PermissionActivity;
import app.callbacks.PasswordResetView;

import java.util.Objects;

public class PasswordActivity extends PermissionActivity implements View.OnClickListener, PasswordResetView {

    public EditText passwordEdit, confirmPasswordEdit;
    public Button submitButton;
    public String password = "", confirmPassword = "", mobile = "", otp = "";

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.submit_btn: {
                password = passwordEdit.getText().toString();
                confirmPassword = confirmPasswordEdit.getText().toString();
                // Only one toast is shown, by priority: empty new password, then empty
                // confirmation, then mismatch; for example "abc" and "abd" reach the third
                // message. The comparison is exact and case-sensitive.
                if (password.isEmpty() || confirmPassword.isEmpty() || !password.equals(confirmPassword)) {
                    if (password.isEmpty()) {
                        showToast("Please enter new password");
                    } else if (confirmPassword.isEmpty()) {
                        showToast("Please enter confirm password");
                    } else if (!password.equals(confirmPassword)) {
                        showToast("New password and confirm password must be same");
                    }
                } else {
                    ApiClient.getApi().resetPasswordByMobile(mobile, password, otp).enqueue(new PasswordCallback(loader, this));
                }
                break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password);
        // Throws if the activity was started without extras; the otp line then reads from the same
        // extras bundle.
        mobile = Objects.requireNonNull(getIntent().getExtras()).getString("mobile");
        otp = getIntent().getExtras().getString("otp");
        passwordEdit = findViewById(R.id.password_et);
        confirmPasswordEdit = findViewById(R.id.cpassword_et);
        submitButton = findViewById(R.id.submit_btn);
        submitButton.setOnClickListener(this);
    }
}
