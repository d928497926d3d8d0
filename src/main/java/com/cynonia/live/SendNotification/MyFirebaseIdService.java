/*
 * Base messaging service that runs when the push token changes: if a user is signed in, it writes
 * a Token object holding the current instance token under Tokens/<uid> in the shared database
 * reference. The messaging service extends it and so inherits this handling.
 */
package com.cynonia.live.SendNotification;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.cynonia.live.models.Token;

import com.google.firebase.auth.FirebaseUser;

public class MyFirebaseIdService extends FirebaseMessagingService {

    private void updateToken(String refreshToken) {
        Token token = new Token(refreshToken);
        FcmDatabase.instance().child("Tokens").child(FirebaseAuth.getInstance().getCurrentUser().getUid()).setValue(token);
    }

    @Override
    public void onNewToken(String newToken) {

        super.onNewToken(newToken);
        FirebaseUser firebaseUser = FirebaseAuth.getInstance().getCurrentUser();

        String refreshToken = FirebaseInstanceId.getInstance().getToken();
        if (firebaseUser != null){
            updateToken(refreshToken);
        }
    }
}
