// Stand-in for Google Sign-In (com.google.android.gms.auth.api.signin), not the real SDK: the signed-in account
// as the sign-in activity handed it back.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {
    private final String id;
    private final String email;
    private final String displayName;

    GoogleSignInAccount(String id, String email, String displayName) {
        this.id = id;
        this.email = email;
        this.displayName = displayName;
    }

    public String getId() {
        return id;
    }

    /** Null unless the options asked for it (requestEmail) and the account has one. */
    public String getEmail() {
        return email;
    }

    public String getDisplayName() {
        return displayName;
    }
}
