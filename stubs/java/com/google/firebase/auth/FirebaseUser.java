// Stand-in for Firebase Authentication (com.google.firebase.auth), not the real SDK: a signed-in user.
package com.google.firebase.auth;

public abstract class FirebaseUser {
    public abstract String getUid();
}
