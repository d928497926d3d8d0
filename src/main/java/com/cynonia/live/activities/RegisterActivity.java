/*
 * Drives a phone-number sign-up screen: the user picks a country from a list, requests an OTP for
 * the number, then submits password, confirmation and OTP to the registration API. onCreate
 * inflates the layout and calls findViews, which binds the views, loads the country list into the
 * adapter and routes clicks to onClick. Text watchers re-run updateSignupButton on each edit. The
 * string fields hold form state shared by the watchers, onClick and onOtpReceived, and country_set
 * records whether the country picker overlay is open so onBackPressed can close it first.
 */
package com.cynonia.live.activities;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.AppLog;
import com.squareup.picasso.Picasso;
import com.cynonia.live.R;
import app.adapter.CountryAdapter2;
import app.api.requests.ApiClient;
import app.api.requests.OtpCallback;
import app.api.requests.PermissionActivity;
import app.api.requests.RegisterCallback;
import app.callbacks.RegisterView;
import app.callbacks.OtpListener;
import com.cynonia.live.models.OTPModel;

import jp.wasabeef.picasso.transformations.BlurTransformation;

import java.security.MessageDigest;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class RegisterActivity extends PermissionActivity implements View.OnClickListener, OtpListener, RegisterView {
    public ImageView bg_iv;
    /**
     * Dialling prefix that the send_btn branch prepends to the number; the picker's selection
     * replaces it.
     */
    public String country_code = "+91";
    /**
     * Form state kept as plain strings; country_set is "yes" while the picker overlay is shown and
     * empty otherwise.
     */
    public String mobile = "", password = "", cpassword = "", otp = "", enteredOtp = "", country_set = "";
    public Button send_btn, signup_btn;
    public ImageView close_iv;
    public LinearLayout countryview_ll, country_ll, otp_ll, login_ll;
    public EditText mobile_et, password_et, cpassword_et, otp_et;
    public TextView country_code_tv, country_tv;
    public RecyclerView country_recycler;
    public CountryAdapter2 countryAdapter;
    public List<Map<String, String>>  totalCountry = new LinkedList<>();

    /**
     * Recolours the signup button from the three fields' trimmed text as a readiness hint. Blue
     * needs a mobile of at least 9 characters, a password of at least 6 and an identical
     * confirmation; anything else gives gray. Example: "987654321" with "abc123" typed twice gives
     * blue, while "abc12" gives gray. It only sets the background, so onClick repeats the checks;
     * it also overwrites the mobile, password and cpassword fields.
     */
    public static void updateSignupButton(RegisterActivity activity) {
        activity.mobile = activity.mobile_et.getText().toString().trim();
        activity.password = activity.password_et.getText().toString().trim();
        activity.cpassword = activity.cpassword_et.getText().toString().trim();
        if (activity.mobile != null && activity.mobile.length() > 8 &&
                !activity.password.isEmpty() && activity.password.length() > 5 &&
                activity.cpassword.equals(activity.password)) {
            activity.signup_btn.setBackgroundResource(R.drawable.blue_round_5);
        } else {
            activity.signup_btn.setBackgroundResource(R.drawable.gray_solid_radiu_5);
        }
    }

    /**
     * For each signing certificate of this package, logs a Base64 "SHA" digest of the certificate
     * bytes under the tag AppLog. Any lookup or digest failure is logged and swallowed.
     */
    public static void printKeyHash(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    PackageManager.GET_SIGNATURES);

            for (Signature signature : packageInfo.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                Log.i("AppLog", "key:" + new String(Base64.encode(md.digest(), 0)) + "=");
            }

        } catch (Exception e) {
            Log.e("AppLog", "error:", e);
        }
    }

    /**
     * Must run after setContentView, because the lookups find nothing before the layout is set. It
     * loads the country list before building the adapter, then registers this activity as the
     * click listener for the five clickable views.
     */
    public final void findViews() {
        totalCountry=helper.getCountries();
        send_btn = findViewById(R.id.send_btn);
        close_iv = findViewById(R.id.close_iv);
        countryview_ll = findViewById(R.id.countryview_ll);
        country_code_tv = findViewById(R.id.country_code_tv);
        country_tv = findViewById(R.id.country_tv);
        signup_btn = findViewById(R.id.signup_btn);
        password_et = findViewById(R.id.password_et);
        cpassword_et = findViewById(R.id.cpassword_et);
        otp_et = findViewById(R.id.otp_et);
        country_ll = findViewById(R.id.country_ll);
        otp_ll = findViewById(R.id.otp_ll);
        login_ll = findViewById(R.id.login_ll);

        mobile_et = findViewById(R.id.mobile_et);
        signup_btn.setOnClickListener(this);
        send_btn.setOnClickListener(this);
        login_ll.setOnClickListener(this);
        country_ll.setOnClickListener(this);
        close_iv.setOnClickListener(this);
        country_recycler = findViewById(R.id.country_recycler);
        // A pick sets the label and the prefix used by the next OTP request, then clears
        // country_set and hides the overlay, the same way close_iv does.
        countryAdapter = new CountryAdapter2(this,totalCountry, new CountryAdapter2.CountrySelectListener() {
            @Override
            public void onCountrySelected(String countryName, String countryCode) {
                country_tv.setText(countryName);
                country_code=countryCode;
                country_code_tv.setText(countryCode);
                country_set="";
                countryview_ll.setVisibility(View.GONE);
            }
        });
        country_recycler.setAdapter(countryAdapter);
    }

    @Override
    public void onBackPressed() {
        // While the picker is open, back only closes it; otherwise the app exits.
        if (country_set.equalsIgnoreCase("yes")) {
            country_set = "";
            countryview_ll.setVisibility(View.GONE);
        } else {
            AppExitHelper.exit();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.signup_btn:
                // The mobile field is not re-read here; it keeps the value last written by
                // send_btn, the text watchers or onOtpReceived.
                password = password_et.getText().toString().trim();
                cpassword = cpassword_et.getText().toString().trim();
                enteredOtp = otp_et.getText().toString().trim();
                // The checks run in order and stop at the first failure, so each tap shows at most
                // one toast.
                if (mobile.isEmpty() || mobile.length() < 9) {
                    showToast(getString(R.string.enter_valid_mobile));
                } else if (enteredOtp.isEmpty()) {
                    showToast(getString(R.string.enter_valid_mobile));
                } else if (password.isEmpty() || password.length() < 6) {
                    password_et.requestFocus();
                    showToast(getString(R.string.password_atleast6_digit));
                } else if (cpassword.isEmpty()) {
                    cpassword_et.requestFocus();
                    showToast(getString(R.string.confirm_password));
                } else if (!cpassword.equals(password)) {
                    showToast(getString(R.string.password_not_match));
                } else {
                    // The dialog is shown before the asynchronous call, and RegisterCallback
                    // receives this activity as its RegisterView.
                    loadingDialog.show();
                    ApiClient.getApi().registerByMobile(mobile, password, enteredOtp).enqueue(new RegisterCallback(loader, this));
                }
                break;
            case R.id.send_btn:
                mobile = mobile_et.getText().toString().trim();
                if (mobile.length() < 9) {
                    showToast(getString(R.string.enter_valid_mobile));
                } else {
                    loadingDialog.show();
                    // The number is sent with the country prefix, so "+91" plus "9876543210" gives
                    // "+919876543210". OtpCallback receives this activity as its OtpListener.
                    ApiClient.getApi().sendOtp(country_code + mobile).enqueue(new OtpCallback(loader, this));
                }
                break;
            case R.id.login_ll:
                startActivity(new Intent(this, LoginActivity.class));
                // finish removes this screen, so pressing back on the login screen does not return
                // here.
                finish();
                break;
            case R.id.country_ll:
                // Marks the overlay as open so onBackPressed closes it instead of exiting.
                country_set = "yes";
                countryview_ll.setVisibility(View.VISIBLE);
                break;
            case R.id.close_iv:
                country_set = "";
                countryview_ll.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        try {
            // Runs before any view lookup, and its failures are caught inside it.
            RegisterActivity.printKeyHash(this);
            bg_iv = findViewById(R.id.bg_iv);
            // Loads the splash drawable with a blur of radius 25 and sampling 8 into the
            // background view.
            Picasso.get().load(R.drawable.splash_bg)
                    .transform(new BlurTransformation(this, 25, 8))
                    .into(bg_iv, null);
            // Must come before the watchers below, which attach to fields that findViews assigns.
            findViews();
            // Each of the three watchers re-evaluates the button colour on every text change.
            mobile_et.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    updateSignupButton(RegisterActivity.this);
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            password_et.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    updateSignupButton(RegisterActivity.this);
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            cpassword_et.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    updateSignupButton(RegisterActivity.this);
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        } catch (Exception e) {
            // Any exception during setup is only logged, so the screen stays wired only up to the
            // failing step.
            AppLog.logDebug(e, AppLog.message("onCreate: "), "RegisterActivity");
        }
    }

    @Override
    public void onOtpReceived(OTPModel otpResponse) {
        try {
            // Dismissed first, so the dialog closes even when the result is false or the data is
            // missing.
            loadingDialog.dismiss();
            // On success, the returned OTP and mobile replace the stored values, so a later signup
            // uses the server's mobile rather than the typed one. On failure nothing changes and
            // no message is shown.
            if (otpResponse.isResult()) {
                otp = otpResponse.getData().getOtp();
                mobile = otpResponse.getData().getMobile();
            }
        } catch (Exception e) {
            AppLog.logDebug(e, AppLog.message("otpResponse: "), "RegisterActivity");
        }

    }

}
