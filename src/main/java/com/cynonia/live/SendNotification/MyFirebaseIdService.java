package com.cynonia.live.SendNotification;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.cynonia.live.models.Token;

import d.g.b.o.f0.j0;
import d.g.b.o.p;

public class MyFirebaseIdService extends FirebaseMessagingService {

    private void updateToken(String refreshToken) {
        Token token = new Token(refreshToken);
        // Stores the token under Tokens, keyed by the signed-in user; call only while a user is
        // signed in.
        FcmDatabase.instance().b("Tokens").b(((j0) FirebaseAuth.getInstance().f).e.d).d(token);
    }

    @Override
    public void onNewToken(String newToken) {

        super.onNewToken(newToken);
        p firebaseUser = FirebaseAuth.getInstance().f;

        String refreshToken = FirebaseInstanceId.f().i();
        // The new token is written only when a user is signed in; otherwise it is dropped.
        if (firebaseUser != null){
            updateToken(refreshToken);
        }
    }
}
