// Stand-in for the Firebase Realtime Database (com.google.firebase.database), not the real SDK: a failed read,
// the type ValueEventListener.onCancelled takes. The in-process tree has no access rules, so no read fails
// and none is made.
package com.google.firebase.database;

public class DatabaseError {
    private DatabaseError() {
    }
}
