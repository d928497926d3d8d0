/*
 * Hands out one shared Firebase Realtime Database root reference, created on the first instance()
 * call and returned to every later caller.
 */
package com.cynonia.live.SendNotification;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

public class FcmDatabase {
    public static DatabaseReference databaseReference;
    public static DatabaseReference instance() {

        if (databaseReference==null){
            databaseReference = FirebaseDatabase.getInstance().getReference();
        }
        return databaseReference;
    }
}
