/*
 * One-to-one chat screen with the user whose id, name and image arrive as the "referid", "name"
 * and "image" extras. Stored messages for that user come from the base activity's helper into a
 * PrivateChatAdapter. Sending builds a Data payload that is posted as a push notification through
 * FcmApi, and only a successful reply adds the message to the list and saves it. While the screen
 * is resumed, a local broadcast receiver for action "message" appends incoming messages and
 * MyFireBaseMessagingService.currentUser holds the receiver id. The first message sent or received
 * in an activity instance also stores the contact.
 */
package com.cynonia.live.activities;

import com.bumptech.glide.Glide;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cynonia.live.R;
import com.cynonia.live.SendNotification.Client;
import com.cynonia.live.SendNotification.FcmDatabase;
import com.cynonia.live.SendNotification.MyFireBaseMessagingService;
import com.cynonia.live.SendNotification.NotificationSender;
import com.cynonia.live.models.Data;
import com.cynonia.live.models.MyResponse;

import app.adapter.PrivateChatAdapter;
import app.api.requests.AppUtils;
import app.api.requests.FcmApi;
import app.api.requests.PermissionActivity;
import app.listeners.PrivateChatListener;
import app.util.AppLog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;


public class PrivateChatActivity extends PermissionActivity implements View.OnClickListener {

    public BroadcastReceiver messageReceiver;

    public RecyclerView messageRecycler;

    public EditText messageEdit;

    public CircleImageView userAvatar;

    public ImageView sendView, backView;

    public PrivateChatAdapter messageAdapter;

    public TextView userNameView;

    /**
     * messageData is reassigned for every appended message and points at the map most recently
     * added to messages, which the success path of sendNotification relies on.
     */
    public Map<String, String> messageData, userInfo;

    public String receiverId = "", receiverName = "", receiverImage = "", notificationTitle = "",
            messageText = "", senderId = "", senderName = "";
    /**
     * Guards insertChatUser so the contact is stored at most once per activity instance, whichever
     * direction the first message takes.
     */
    public boolean contactSaved = false;
    public int lastIndex = 0;
    public Data lastData = null;
    public List<Map<String, String>> messages;

    public FcmApi apiService;

    /**
     * Resets the same defaults the field initializers already set; messages is replaced again in
     * initViews by the stored history.
     */
    public PrivateChatActivity() {
        messages = new LinkedList<>();
        messageData = new HashMap<>();
        receiverId = "";
        receiverName = "";
        receiverImage = "";
        notificationTitle = "";
        messageText = "";
        senderId = "";
        senderName = "";
        contactSaved = false;
        lastIndex = 0;
        lastData = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            AppUtils.setStatusBarBackground(this, R.drawable.private_bg);
            getWindow().setNavigationBarColor(getResources().getColor(android.R.color.white));
            setContentView(R.layout.activity_private_chat);
            Bundle extras = getIntent().getExtras();
            // Without extras the receiver fields stay empty; with extras, an absent key gives null
            // from getString.
            if (extras != null) {
                receiverId = extras.getString("referid");
                receiverName = extras.getString("name");
                receiverImage = extras.getString("image");
            }
            // Retrofit client for the Firebase Cloud Messaging endpoint. It must exist before any
            // send, and initViews runs after it, so a failure here also skips view setup.
            apiService = Client.getClient("https://fcm.googleapis.com/").create(FcmApi.class);
            initViews();
            messageReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    messageText = intent.getStringExtra("message");
                    senderId = intent.getStringExtra("sender");
                    senderName = intent.getStringExtra("senderName");
                    messageData = new HashMap<>();
                    messageData.put("message", messageText);
                    // sendType "2" marks a received message and "1" a sent one; a received row
                    // uses the other user's image, while appendMessage uses the user's own image.
                    messageData.put("sendType", "2");
                    messageData.put("sender", senderId);
                    messageData.put("senderName", senderName);
                    messageData.put("image", receiverImage);
                    messages.add(messageData);
                    // The new item is always the last one: with 5 earlier messages it lands at
                    // index 5 and the list scrolls there.
                    int index = messages.size() - 1;
                    messageAdapter.notifyItemInserted(index);
                    messageRecycler.scrollToPosition(index);
                    if (!contactSaved) {
                        contactSaved = true;
                        final Map<String, String> content = new HashMap<>();
                        content.put("id", receiverId);
                        content.put("name", receiverName);
                        content.put("image", receiverImage);
                        helper.insertChatUser(content);
                    }
                }
            };
        } catch (Exception e) {
            AppLog.logDebug(e, AppLog.message("onCreate: "), "PrivateChatActivity");
        }
    }

    /**
     * Adds one row for the current user and shows it. It creates a new messageData map that is the
     * same object placed in messages, so later puts on messageData change that row.
     */
    public void appendMessage(String text, String type) {
        messageData = new HashMap<>();
        messageData.put("message", text);
        messageData.put("sendType", type);
        messageData.put("sender", session.getUserId());
        messageData.put("receiver", receiverId);
        messageData.put("image", userInfo.get("image"));
        messages.add(messageData);
        lastIndex = messages.size() - 1;
        messageAdapter.notifyItemInserted(lastIndex);
        messageRecycler.scrollToPosition(lastIndex);
    }

    public final void initViews() {
        // userInfo supplies the user's own name and image for outgoing Data and rows, looked up by
        // the session user id.
        userInfo = helper.getUser(session.getUserId());
        helper.getChatMessages(receiverId);
        // This list becomes the adapter's backing list; later add calls change it in place,
        // followed by notifyItemInserted.
        messages = helper.getChatMessages(receiverId);
        backView = findViewById(R.id.back_iv);
        userAvatar = findViewById(R.id.user_civ);
        userNameView = findViewById(R.id.user_name_tv);
        sendView = findViewById(R.id.send_msg_iv);
        messageEdit = findViewById(R.id.msg_et);
        messageRecycler = findViewById(R.id.message_recycler);
        messageAdapter = new PrivateChatAdapter(this, messages);
        messageRecycler.setAdapter(messageAdapter);
        // Scrolls to the newest stored message, which is the last in the list.
        lastIndex = messages.size() - 1;
        messageAdapter.notifyItemInserted(lastIndex);
        messageRecycler.scrollToPosition(lastIndex);
        backView.setOnClickListener(this);
        sendView.setOnClickListener(this);
        try {
            // Reads the value at Tokens/receiverId/token once, not as a live subscription, and
            // hands it to PrivateChatListener with this activity; a failure to start the read is
            // only logged.
            FcmDatabase.instance().child("Tokens").child(receiverId).child("token").addListenerForSingleValueEvent(new PrivateChatListener(this));
        } catch (Exception e) {
            AppLog.logDebug(e, AppLog.message("getToUserToken: "), "PrivateChatActivity");
        }
        userNameView.setText(receiverName);
        Glide.with(userAvatar).load(receiverImage).into(userAvatar);
    }

    /**
     * Sends asynchronously; Retrofit on Android delivers onResponse and onFailure on the main
     * thread, so views can be touched there.
     */
    public void sendNotification(String notification, Data data) {
        try {
            NotificationSender sender = new NotificationSender(data, notification);
            Call<MyResponse> request = apiService.sendNotification(sender);
            request.enqueue(new Callback<MyResponse>() {
                @Override
                public void onResponse(Call<MyResponse> call, Response<MyResponse> response) {
                    // Only HTTP 200 clears the input; with any other code the typed text stays and
                    // nothing is added.
                    if (response.raw().code() == 200) {
                        messageEdit.setText("");
                        Log.d("PrivateChatActivity", "onResponse: " + Objects.requireNonNull(response.body()).success);
                        // A success value other than 1 shows a toast; a value of 1 appends the
                        // message, saves the contact once and stores the row.
                        if (response.body().success != 1) {
                            showToast("Failed ");
                        } else {
                            appendMessage(data.getMessage(), "1");
                            if (!contactSaved) {
                                contactSaved = true;
                                final Map<String, String> content = new HashMap<>();
                                content.put("id", receiverId);
                                content.put("name", receiverName);
                                content.put("image", receiverImage);
                                helper.insertChatUser(content);
                            }
                            // These puts go into the map appendMessage just created and placed in
                            // messages, so the order matters: calling them before appendMessage
                            // would write into the previous message's map. The same map, now with
                            // id and name keys, is then stored with insertChatMessage.
                            messageData.put("id", receiverId);
                            messageData.put("name", receiverName);
                            messageData.put("message", data.getMessage());
                            messageData.put("sendType", "1");
                            messageData.put("sender", session.getUserId());
                            messageData.put("image", userInfo.get("image"));
                            messageData.put("receiver", receiverId);
                            helper.insertChatMessage(messageData);
                        }
                    }
                }

                @Override
                public void onFailure(Call<MyResponse> call, Throwable t) {
                    // Network failures are only logged; the input keeps its text.
                    Log.d("PrivateChatActivity", AppLog.message("onFailure: ").append(t.getMessage()).toString());
                }
            });
        } catch (Exception e) {
            AppLog.logDebug(e, AppLog.message("sendNotifications: "), "PrivateChatActivity");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            // Pairs with onResume: the receiver listens only while this screen is in the
            // foreground, and currentUser goes back to empty.
            LocalBroadcastManager.getInstance(PrivateChatActivity.this).unregisterReceiver(messageReceiver);
            MyFireBaseMessagingService.currentUser = "";
        } catch (Exception e) {
            AppLog.logDebug(e, AppLog.message("onPause: "), "PrivateChatActivity");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // currentUser is set before the receiver is registered, so it holds receiverId for the
            // whole time broadcasts can arrive here.
            MyFireBaseMessagingService.currentUser = receiverId;
            LocalBroadcastManager.getInstance(PrivateChatActivity.this).registerReceiver(messageReceiver,
                    new IntentFilter("message"));
        } catch (Exception e) {
            AppLog.logDebug(e, AppLog.message("onResume: "), "PrivateChatActivity");
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_iv: {
                finish();
                break;
            }
            case R.id.send_msg_iv: {
                try {
                    messageText = messageEdit.getText().toString();
                    // Empty input sends nothing; text is not trimmed, so whitespace-only input is
                    // sent.
                    if (!messageText.isEmpty()) {
                        // The payload is kept in lastData; its message text is what
                        // sendNotification later appends and stores.
                        lastData = new Data("message", "New Message", messageText,
                                session.getUserId(), userInfo.get("name"),
                                userInfo.get("image"), receiverId,
                                "0", "0", "0");
                        sendNotification(notificationTitle, lastData);
                    }
                } catch (Exception e) {
                    AppLog.logDebug(e, AppLog.message("onClick: "), "PrivateChatActivity");
                }
                break;
            }
        }
    }
}
