// Stand-in for Firebase Cloud Messaging (com.google.firebase.messaging), not the real SDK: the base class of
// the app's push service; the app overrides onMessageReceived / onNewToken. A com.google.firebase.MESSAGING_EVENT
// start (from the FirebaseInstanceId stand-in) becomes onMessageReceived with its string extras as the data;
// then the service stops itself, as Firebase's does.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && "com.google.firebase.MESSAGING_EVENT".equals(intent.getAction())) {
            RemoteMessage.Builder message = new RemoteMessage.Builder("");
            for (String key : intent.getExtras().keySet()) {
                message.addData(key, intent.getStringExtra(key));
            }
            onMessageReceived(message.build());
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
