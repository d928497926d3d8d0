/*
 * Handles incoming push data messages by copying each payload field into instance fields and then
 * taking one of two routes. A chat message from someone other than currentUser becomes a system
 * notification. Anything else is rebroadcast in-process through LocalBroadcastManager with the
 * action "message" or "gift". Every chat message is afterwards stored in the local DatabaseHelper
 * as a user row and a message row. currentUser is static and shared, so whatever sets it decides
 * which senders are notified and which are broadcast.
 */
package com.cynonia.live.SendNotification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.cynonia.live.R;

import com.google.firebase.messaging.RemoteMessage;
import app.database.DatabaseHelper;

import java.util.HashMap;
import java.util.Map;

public class MyFireBaseMessagingService extends MyFirebaseIdService {
    public static final String TAG = "MyFireBaseMessagingServ";
    /**
     * Incremented before each post, so the first notification uses id 2 and later ones get new ids
     * instead of replacing earlier ones.
     */
    public int notificationId = 1;

    public String type, title, sender, senderName, message, image, receiver, roomId, bcId, ownerId;

    /**
     * Compared case-insensitively with each message's Sender; the empty default matches no
     * non-empty sender, so every chat message is notified until it is set.
     */
    public static String currentUser = "";

    public DatabaseHelper databaseHandler = null;
    /**
     * Both maps are reused across messages; each chat message overwrites the same keys before
     * insertion.
     */
    public Map<String, String> chatuser = new HashMap<>();
    public Map<String, String> chatmsg = new HashMap<>();

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        // The helper is created on the first message and kept for the rest of the service's
        // lifetime.
        if (databaseHandler == null)
            databaseHandler = new DatabaseHelper(this);

        // Every field is read from the data payload by its exact key; a missing key leaves that
        // field null.
        type = remoteMessage.getData().get("Type");
        title = remoteMessage.getData().get("Title");
        message = remoteMessage.getData().get("Message");
        sender = remoteMessage.getData().get("Sender");
        senderName = remoteMessage.getData().get("SenderName");
        image = remoteMessage.getData().get("Image");
        receiver = remoteMessage.getData().get("Receiver");
        roomId = remoteMessage.getData().get("RoomId");
        bcId = remoteMessage.getData().get("BcId");
        ownerId = remoteMessage.getData().get("OwnerId");

        Intent intent;

        Log.d(TAG, "onMessageReceived: " + type + " " + title + " " + message + " " + sender + " " + senderName + " " + image + " " + receiver + " " + roomId);

        // A message from another user becomes a visible notification titled with the sender's
        // name; own messages, gifts and every other type go to the in-process broadcast instead.
        if (!currentUser.equalsIgnoreCase(sender) && type.equalsIgnoreCase("message"))
            showNotification(this, senderName, message);
        else {

            // The setAction call below decides the final action: "message" only for type message,
            // and "gift" for every other type, including types the constructor labelled "message".
            if (type.equalsIgnoreCase("gift"))
                intent = new Intent("gift");
            else
                intent = new Intent("message");
            intent.putExtra("title", title);
            intent.putExtra("message", message);
            intent.putExtra("sender", sender);
            intent.putExtra("senderName", senderName);
            intent.putExtra("image", image);
            intent.putExtra("receiver", receiver);
            intent.putExtra("roomId", roomId);
            // BcId and OwnerId keep the payload's capitalised keys, unlike the lower-case extras
            // above, so receivers must read them under those names.
            intent.putExtra("BcId", bcId);
            intent.putExtra("OwnerId", ownerId);
            if (type.equalsIgnoreCase("message"))
                intent.setAction("message");
            else
                intent.setAction("gift");

            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        }

        // Storing does not depend on the branch above, so a chat message is saved whether it was
        // notified or broadcast.
        if(type.equalsIgnoreCase("message")) {
            if (databaseHandler != null) {
                chatuser.put("id", sender);
                chatuser.put("name", senderName);
                chatuser.put("image", image);

                chatmsg.put("id", sender);
                chatmsg.put("name", senderName);
                // sendType is fixed at "2" for every stored incoming message.
                chatmsg.put("sendType", "2");
                chatmsg.put("message", message);
                chatmsg.put("sender", sender);
                chatmsg.put("image", image);
                chatmsg.put("receiver", receiver);

                // The user row is inserted before the message row; any failure in either is
                // swallowed so message handling always completes.
                try {
                    databaseHandler.insertChatUser(chatuser);
                    databaseHandler.insertChatMessage(chatmsg);
                } catch (Exception ignored) {
                }
            }
        }
    }

    public void showNotification(Context context, String title, String body) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(NOTIFICATION_SERVICE);
        notificationId++;

        // Notification channels exist only from Android O on, and re-creating an existing channel
        // id does not add a second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel("channel-01", "Channel Name", NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(notificationChannel);
        }

        // The builder uses the same channel id, so on O and later the notification posts into the
        // channel created above.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, "channel-01");
        notificationBuilder.setSmallIcon(R.drawable.ic_v_logo);
        notificationBuilder.setContentTitle(title);
        notificationBuilder.setContentText(body);
        Notification notification = notificationBuilder.build();
        notificationManager.notify(notificationId, notification);

    }


}
