/*
 * Runs the mobile-number login screen. The user enters a mobile number and password, may pick a
 * country from an overlay list, and taps login, which validates the fields and calls
 * loader.loginByMobile with the IP address. onCreate blurs the background, calls findViews to wire
 * the views and the country adapter, then attaches text watchers that only recolor the login
 * button as the inputs change. The countryPickerOpen flag, set to "yes" when the overlay opens,
 * lets the back key close the overlay before leaving the screen. Taps on register and
 * forgot-password open those activities.
 */
package com.cynonia.live.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.cynonia.live.R;

import app.adapter.CountryAdapter2;
import app.api.requests.AppUtils;
import app.api.requests.PermissionActivity;
import app.callbacks.LoginView;

import jp.wasabeef.picasso.transformations.BlurTransformation;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class LoginActivity extends PermissionActivity implements View.OnClickListener, LoginView {
    public ImageView backgroundImage,closeImage;
    public TextView forgotText,registerText,countryText,countryCodeText;
    public Button loginButton;
    public EditText passwordEditText,mobileEditText;
    /**
     * All four start as empty strings rather than null. countryPickerOpen holds either "yes" or
     * "".
     */
    public String mobile="",password="",ipAddress="",countryPickerOpen="";
    public List<Map<String,String> >countryList;
    public RecyclerView countryRecyclerView;
    public CountryAdapter2 countryAdapter;
    public LinearLayout countryLayout;

    public LoginActivity() {
        // Replaced in findViews by helper.getCountries() before the adapter is built. The
        // adapter receives the replacement.
        countryList=new LinkedList<>();
    }

    public final void findViews(){
       try {
           // Must run before the adapter below is built, because the adapter is given this list.
           countryList= helper.getCountries();

           countryLayout=findViewById(R.id.countryview_ll);

           countryCodeText=findViewById(R.id.country_code_tv);
           forgotText=findViewById(R.id.forgot_tv);
           closeImage=findViewById(R.id.close_iv);
           countryText=findViewById(R.id.country_tv);
           registerText=findViewById(R.id.regiter_tv);
           loginButton=findViewById(R.id.login_btn);

           passwordEditText=findViewById(R.id.password_et);
           mobileEditText=findViewById(R.id.mobile_et);

           countryRecyclerView=findViewById(R.id.country_recycler);

           registerText.setOnClickListener(this);
           loginButton.setOnClickListener(this);
           countryText.setOnClickListener(this);
           closeImage.setOnClickListener(this);
           forgotText.setOnClickListener(this);

           countryRecyclerView.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
           // Selecting a country writes its name and code into the two text views and hides the
           // overlay. The code is only displayed; the login tap does not read it.
           countryAdapter = new CountryAdapter2(this, countryList, new CountryAdapter2.CountrySelectListener() {
               @Override
               public void onCountrySelected(String countryName, String countryCode) {
                   countryText.setText(countryName);
                   countryCodeText.setText(countryCode);
                   countryLayout.setVisibility(View.GONE);
               }
           });
           countryRecyclerView.setAdapter(countryAdapter);

       }catch (Exception e){
           Log.e("LoginActivity","findViewId: "+e.getMessage());
       }

    }

    @Override
    public void onBackPressed() {
        // While the overlay is open, the first back press only hides it and resets the flag. The
        // next back press goes to the normal back handling.
        if (countryPickerOpen.equalsIgnoreCase("yes")){
            countryLayout.setVisibility(View.GONE);
            countryPickerOpen ="";
        }else {
            super.onBackPressed();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        backgroundImage=findViewById(R.id.bg_iv);

        try {
            RequestCreator background =Picasso.get().load(R.drawable.splash_bg);
            // In the wasabeef transformation the arguments are blur radius 25 and sampling 8, so
            // the image is scaled down by eight before it is blurred.
            background.transform(new BlurTransformation(this,25,8));
            background.into(backgroundImage,null);

            // findViews must run before the watchers below, because they attach to the edit texts
            // it looks up. If those lookups failed, the fields are null and the resulting
            // exception is caught at the end of onCreate.
            findViews();
            // ipAddress holds whatever AppUtils.getIpAddress(true) returns and is sent with the
            // login request.
            ipAddress = AppUtils.getIpAddress(true);

            mobileEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Each watcher reads the other field directly, so the button color reflects
                    // both fields whichever one changes. It only changes the background; the login
                    // tap validates the fields again on its own.
                    mobile=s.toString();
                    password=passwordEditText.getText().toString();

                    // This watcher needs more than 8 mobile characters and any non-empty password.
                    // The password watcher also needs more than 5 password characters. So typing a
                    // 9-digit mobile after a 3-character password turns the button blue here,
                    // while the password watcher would leave it gray.
                    if (mobile!=null&&mobile.length()>8&&!password.isEmpty()){
                        loginButton.setBackgroundResource(R.drawable.blue_round_5);
                    }else {
                        loginButton.setBackgroundResource(R.drawable.gray_solid_radiu_5);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            passwordEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    password=s.toString();
                    mobile=mobileEditText.getText().toString();

                    if (mobile.length()>8&&!password.isEmpty()&&password.length()>5){
                        loginButton.setBackgroundResource(R.drawable.blue_round_5);
                    }else {
                        loginButton.setBackgroundResource(R.drawable.gray_solid_radiu_5);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

        }catch (Exception e){
            Log.e("LoginActivity","onCreate: "+e.getMessage());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.regiter_tv:
                startActivity(new Intent(this,RegisterActivity.class));
                break;
            case R.id.forgot_tv:
                startActivity(new Intent(this,ForgotPasswordActivity.class));
                break;
            case R.id.login_btn:
                try {
                    // Unlike the watchers, these values are trimmed. So " 12345678" looks valid to
                    // the watcher (9 characters) but is rejected here with 8.
                    mobile=mobileEditText.getText().toString().trim();
                    password=passwordEditText.getText().toString().trim();
                    // The mobile number must have at least 9 characters, as the watcher and the
                    // register screen ask; the selected country code is not part of it.
                    if (mobile.length()<9){
                        mobileEditText.requestFocus();
                        showToast(getString(R.string.enter_valid_mobile));
                    }else if (password.isEmpty()||password.length()<6){
                        passwordEditText.requestFocus();
                        showToast(getString(R.string.enter_password));
                    }else {
                        // The dialog is shown before the request starts, and this activity is
                        // passed to the request as the LoginView.
                        loadingDialog.show();
                        loader.loginByMobile(this,mobile,password,ipAddress);
                    }
                } catch (Exception e) {
                    Log.e("LoginActivity","onClick: "+e.getMessage());
                }
                break;
            case R.id.country_tv:
                // The flag mirrors the overlay's visibility so that onBackPressed can tell whether
                // to close it.
                countryPickerOpen ="yes";
                countryLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.close_iv:
                countryPickerOpen ="";
                countryLayout.setVisibility(View.GONE);
                break;
        }
    }
}
