// Stand-in for Google Sign-In (com.google.android.gms.auth.api.signin), not the real SDK: what the sign-in asks
// for. The app reads only the account id, which every sign-in gives, so the options carry nothing.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInOptions {
    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions();

    private GoogleSignInOptions() {
    }

    public static final class Builder {
        public Builder(GoogleSignInOptions options) {
        }

        /** The account's email is not handed back here (the app does not read it). */
        public Builder requestEmail() {
            return this;
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions();
        }
    }
}
