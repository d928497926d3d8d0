/*
 * Entry screen offering phone login, sign-up, Google sign-in and Facebook sign-in over a blurred
 * background. Google sign-in runs through startActivityForResult; the returned account id and the
 * device IP go to loginBySocialId, and its callback leads to onSocialLogin. onSocialLogin stores
 * the user id and room id in the session, then opens the main screen or profile creation depending
 * on the profile flag. Back closes the whole task.
 */
package com.cynonia.live.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.app.ActivityCompat;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.cynonia.live.MainActivity;
import com.cynonia.live.R;
import com.cynonia.live.models.SocialLogin;

import app.api.requests.ApiClient;
import app.api.requests.ApiRequests;
import app.api.requests.AppUtils;
import app.api.requests.PermissionActivity;
import app.api.requests.SocialLoginCallback;
import app.callbacks.SocialLoginListener;
import app.listeners.ContainerListener;
import com.facebook.CallbackManager;
import com.jaychang.sa.facebook.SimpleAuth;
import jp.wasabeef.picasso.transformations.BlurTransformation;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public class ContainerActivity extends PermissionActivity implements View.OnClickListener, SocialLoginListener {

    public ImageView backgroundImage;
    public LinearLayout loginSignupLayout, facebookLayout;
    public Button mobileButton, signUpButton;
    public ImageView facebookIcon, googleIcon, instaIcon;
    public GoogleSignInOptions signInOptions;
    public GoogleSignInClient signInClient;
    /**
     * Read once in onCreate and sent with the social login; it stays empty if onCreate fails
     * before that step.
     */
    public String ipAddress = "";

    /**
     * Matched in onActivityResult to recognise the Google sign-in result.
     */
    private static final int RC_SIGN_IN = 1;

    /**
     * Gives other classes access to the inherited loader of a given instance.
     */
    public static ApiRequests getLoader(ContainerActivity activity) {
        return activity.loader;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_container);

        try {

            ipAddress = AppUtils.getIpAddress(true);

            //initialize google client
            signInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestEmail()
                    .build();

            CallbackManager.Factory.create();

            signInClient = GoogleSignIn.getClient(this, signInOptions);

            //request permissions
            ActivityCompat.requestPermissions(this, REQUIRED_PERMISSIONS, 1);

            // Must run before the Picasso load below, since backgroundImage is only assigned here.
            findViews();

            //set blurred background
            RequestCreator creator = Picasso.get().load(R.drawable.splash_bg);
            // Blurs with radius 15 after downsampling by 8, which keeps the blur cheap on a
            // full-screen image.
            creator.transform(new BlurTransformation(this, 15, 8));
            creator.into(backgroundImage, null);


        } catch (Exception e) {
            Log.e("ContainerActivity", "onCreate: " + e.getMessage());
        }
    }

    public final void findViews() {

        backgroundImage = findViewById(R.id.bg_iv);
        mobileButton = findViewById(R.id.mobile_btn);
        facebookIcon = findViewById(R.id.facebook_iv);
        facebookLayout = findViewById(R.id.fb_ll);
        googleIcon = findViewById(R.id.google_iv);
        instaIcon = findViewById(R.id.insta_iv);
        signUpButton = findViewById(R.id.signup_btn);
        loginSignupLayout = findViewById(R.id.login_signup_ll);

        mobileButton.setOnClickListener(this);
        facebookIcon.setOnClickListener(this);
        googleIcon.setOnClickListener(this);
        instaIcon.setOnClickListener(this);
        signUpButton.setOnClickListener(this);
        facebookLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.mobile_btn:
                startActivity(new Intent(ContainerActivity.this, LoginActivity.class));
                break;
            case R.id.google_iv:
                Intent signInIntent = signInClient.getSignInIntent();
                startActivityForResult(signInIntent, RC_SIGN_IN);
                break;
            case R.id.facebook_iv:
                try {
                    Log.d("ContainerActivity", "connectFacebook: ");
                    // Requests birthday and friends access; the outcome goes to a
                    // ContainerListener that wraps this activity.
                    List<String> permissions = Arrays.asList("user_birthday", "user_friends");
                    SimpleAuth.connectFacebook(permissions, new ContainerListener(this));
                } catch (Exception e) {
                    Log.e("ContainerActivity", "connectFacebook: " + e.getMessage());
                }
                break;
            case R.id.signup_btn:
                startActivity(new Intent(ContainerActivity.this, RegisterActivity.class));
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == RC_SIGN_IN) {
            try {
                // The task holds either the account or the sign-in failure, which getResult in
                // handleSignInResult throws as an ApiException.
                Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
                handleSignInResult(task);
            } catch (Exception e) {
                Log.e("ContainerActivity", "onActivityResult: " + e.getMessage());
            }
        }
    }

    public final void handleSignInResult(Task<GoogleSignInAccount> completedTask) {
        try {
            GoogleSignInAccount acct = completedTask.getResult(ApiException.class);
            // The Google account's ID, not an auth token, is what gets sent as the social
            // identifier.
            String accountToken = Objects.requireNonNull(acct).getId();
            String ip = ipAddress.trim();
            try {
                // The callback is given the loader and this activity, and the server response
                // reaches onSocialLogin through it.
                ApiClient.getApi().loginBySocialId(accountToken, ip).enqueue(new SocialLoginCallback(loader, this));
            } catch (Exception e) {
                // request failures are ignored here
            }
        } catch (ApiException err) {
            Log.d("ContainerActivity", "handleSignInResult: " + err.getLocalizedMessage() + "err");
        }
    }

    @Override
    public void onSocialLogin(SocialLogin socialResponse) {
        try {
            if (socialResponse.getData() != null) {
                session.setUserId(socialResponse.getData().getUid() + "");
                // The room id is stored only when it is non-null, non-empty and does not print as
                // "0.0". For example, 12.0 prints "12.0", is parsed to 12 and stored as "12";
                // null, empty or 0.0 stores "".
                if (socialResponse.getData().getFKRoomID() != null && !socialResponse.getData().getFKRoomID().toString().isEmpty() && !(socialResponse.getData().getFKRoomID()+"").equalsIgnoreCase("0.0")) {
                    int roomIdNew= (int) Double.parseDouble(socialResponse.getData().getFKRoomID()+"");
                    session.setRoomId(roomIdNew + "");
                } else
                    session.setRoomId("");
                // Only a profile flag of "y", ignoring case, counts as an existing profile;
                // anything else, including null, opens the editor titled "Create Profile".
                if (socialResponse.getData().getIsProfileCreated() != null && socialResponse.getData().getIsProfileCreated().toString().equalsIgnoreCase("y")) {
                    session.setIsProfileCreated("y");
                    startActivity(new Intent(ContainerActivity.this, MainActivity.class));
                } else {
                    Intent intent = new Intent(ContainerActivity.this, EditProfileActivity.class);
                    intent.putExtra("title", "Create Profile");
                    startActivity(intent);
                }
            }
        } catch (Exception e) {
            Log.e("ContainerActivity", "socialResponse: " + e.getMessage());
        }
    }


    @Override
    public void onBackPressed() {
        AppExitHelper.exit();
        // finishAffinity closes this activity and every one below it in the same task, so back
        // leaves the app instead of returning to an earlier screen.
        finishAffinity();
    }
}
