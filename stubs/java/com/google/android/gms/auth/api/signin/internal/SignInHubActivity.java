// Stand-in for Google Sign-In's sign-in activity (com.google.android.gms.auth.api.signin), not the real SDK.
// No real sign-in: it finishes at once, handing back the device's account from settings: system properties
// "google.account.id" (default "g-" + the device's ANDROID_ID), "google.account.email" (only when the options
// asked for the email), "google.account.name". With no id at all it finishes cancelled.
package com.google.android.gms.auth.api.signin.internal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;

public class SignInHubActivity extends Activity {
    public static final String EXTRA_REQUEST_EMAIL = "requestEmail";
    public static final String EXTRA_ID = "googleSignInAccountId";
    public static final String EXTRA_EMAIL = "googleSignInAccountEmail";
    public static final String EXTRA_NAME = "googleSignInAccountName";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        String id = System.getProperty("google.account.id", androidId == null || androidId.isEmpty() ? null : "g-" + androidId);
        if (id == null || id.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            Intent result = new Intent().putExtra(EXTRA_ID, id).putExtra(EXTRA_NAME, System.getProperty("google.account.name"));
            if (getIntent().getBooleanExtra(EXTRA_REQUEST_EMAIL, false)) {
                result.putExtra(EXTRA_EMAIL, System.getProperty("google.account.email"));
            }
            setResult(RESULT_OK, result);
        }
        finish();
    }
}
