// Stand-in for Firebase Authentication (com.google.firebase.auth), not the real SDK. The app never signs in
// with Firebase (it calls no sign-in method), so there is never a current user.
package com.google.firebase.auth;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    /** Null: nobody is signed in. */
    public FirebaseUser getCurrentUser() {
        return null;
    }
}
