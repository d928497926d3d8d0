/*
 * Handles the first steps of a password reset. The user can open a country list overlay, then
 * enters a mobile number and requests an OTP for the country code plus that number. After typing
 * the received code, the user moves on to PasswordActivity with the number and code as extras.
 * onOtpReceived keeps the OTP from a successful reply in otp. Back first closes the country
 * overlay if it is open, which country_show tracks.
 */
package com.cynonia.live.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cynonia.live.R;
import com.cynonia.live.models.OTPModel;

import app.adapter.CountryAdapter2;
import app.api.requests.ApiClient;
import app.api.requests.OtpCallback;
import app.api.requests.PermissionActivity;
import app.callbacks.OtpListener;
import app.listeners.ForgotPasswordListener;
import app.util.AppLog;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class ForgotPasswordActivity extends PermissionActivity implements View.OnClickListener, OtpListener {
    public Button send_btn, verify_btn;
    public EditText mobile_et, otp_et;
    public TextView country_tv;

    public LinearLayout countryview_ll;
    public RecyclerView country_recycler;
    public List<Map<String, String>> countryData = new LinkedList<>();

    public CountryAdapter2 countryAdapter;
    /**
     * country_show is "yes" only while the country list is visible. countrycode starts as "+91"
     * and is put before the number in the OTP request.
     */
    public String country_show = "", mobile = "", countrycode = "+91";
    public String verification = "";
    public String otp = "";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        findviewId();
    }

    private void findviewId() {
        send_btn = findViewById(R.id.send_btn);
        verify_btn = findViewById(R.id.verify_btn);
        otp_et = findViewById(R.id.otp_et);
        mobile_et = findViewById(R.id.mobile_et);
        country_tv = findViewById(R.id.country_tv);
        country_recycler = findViewById(R.id.country_recycler);
        countryview_ll = findViewById(R.id.countryview_ll);

        // The country list comes from the inherited helper. It is handed to the adapter along with
        // a ForgotPasswordListener that wraps this activity.
        countryData = helper.getCountries();
        try {
            countryAdapter = new CountryAdapter2(this, countryData, new ForgotPasswordListener(this));
            country_recycler.setAdapter(countryAdapter);
        } catch (Exception e) {

            AppLog.logError(e, AppLog.message("findViewId: "), "ForgotPasswordActivity");
        }

        send_btn.setOnClickListener(this);
        verify_btn.setOnClickListener(this);
        country_tv.setOnClickListener(this);
    }

    public void back(View view) {
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.send_btn:
                try {
                    mobile = mobile_et.getText().toString();
                    // Input shorter than 9 characters is refused, and spaces count because the
                    // text is not trimmed. For example, "12345678" is refused and "123456789" is
                    // sent.
                    if (mobile.isEmpty() || mobile.length() < 9) {
                        showToast("Enter valid mobile number");
                    } else {
                        // With the default code and "9876543210", the request carries
                        // "+919876543210".
                        ApiClient.getApi().sendOtp(countrycode + mobile).enqueue(new OtpCallback(loader, this));
                    }
                } catch (Exception e) {

                    AppLog.logError(e, AppLog.message("onClick: "), "ForgotPasswordActivity");
                }
                break;
            case R.id.verify_btn:
                try {

                    verification = otp_et.getText().toString().trim();
                    // Only emptiness is checked here. The code goes on in the "otp" extra, and the
                    // "mobile" extra holds the number without the country code.
                    if (verification.isEmpty())
                        showToast("Invalid OTP.");
                    else {
                        Intent in = new Intent(ForgotPasswordActivity.this, PasswordActivity.class);
                        in.putExtra("mobile", mobile);
                        in.putExtra("otp", verification);
                        startActivity(in);
                    }
                } catch (Exception e) {

                    AppLog.logError(e, AppLog.message("onClick: "), "ForgotPasswordActivity");
                }
                break;
            case R.id.country_tv:
                country_show = "yes";
                countryview_ll.setVisibility(View.VISIBLE);
                break;
        }
    }
    @Override
    public void onBackPressed() {
        // The comparison ignores case. Any value other than "yes" falls through to the normal back
        // handling.
        if (country_show.equalsIgnoreCase("yes")) {
            countryview_ll.setVisibility(View.GONE);
            country_show = "";
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onOtpReceived(OTPModel otpModel) {
        try {
           // A reply whose result flag is false leaves otp unchanged. A null reply or null data
           // throws, and the catch logs it.
           if (otpModel.isResult()){
               otp= otpModel.getData().getOtp();
           }
        } catch (Exception e) {
            AppLog.logError(e, AppLog.message("otpResponse: "), "ForgotPasswordActivity");
        }

    }
}
