// Stand-in for Google Sign-In (com.google.android.gms.auth.api.signin), not the real SDK: the signed-in account
// as the sign-in activity handed it back.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {
    private final String id;

    GoogleSignInAccount(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
