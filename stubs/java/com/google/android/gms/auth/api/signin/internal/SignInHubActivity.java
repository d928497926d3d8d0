// Stand-in for Google Sign-In's sign-in activity (com.google.android.gms.auth.api.signin), not the real SDK.
// No real sign-in: it finishes at once, handing back the device's account id from the setting (system property)
// "google.account.id" (default "g-" + the device's ANDROID_ID). With no id at all it finishes cancelled.
package com.google.android.gms.auth.api.signin.internal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;

public class SignInHubActivity extends Activity {
    public static final String EXTRA_ID = "googleSignInAccountId";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        String id = System.getProperty("google.account.id", androidId == null || androidId.isEmpty() ? null : "g-" + androidId);
        if (id == null || id.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_ID, id));
        }
        finish();
    }
}
