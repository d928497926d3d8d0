// Stand-in for the Firebase Realtime Database (com.google.firebase.database), not the real SDK: receives the
// value at a location.
package com.google.firebase.database;

public interface ValueEventListener {
    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
