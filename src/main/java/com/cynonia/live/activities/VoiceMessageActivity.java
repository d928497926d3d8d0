/*
 * Shows a simple chat screen where the signed-in user types messages that are appended to an
 * in-memory list and shown through MessageAdapter. Each sent message is a map holding type, sender
 * name, sender image and text, with the name and image taken from the local user record loaded in
 * onCreate.
 */
package com.cynonia.live.activities;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.cynonia.live.R;

import app.adapter.MessageAdapter;
import app.api.requests.PermissionActivity;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class VoiceMessageActivity extends PermissionActivity implements View.OnClickListener {

    public ImageView backImage, sendMsgImage;
    public EditText msgEditText;
    public RecyclerView messageRecycler;
    public MessageAdapter messageAdapter;

    /**
     * Filled from the local helper for the session user; its "name" and "image" entries are copied
     * into every sent message.
     */
    public Map<String, String> userInfo = new HashMap<>();

    /**
     * The adapter gets this same list, so adding to it and notifying the adapter is enough to show
     * a new row.
     */
    public List<Map<String, String>> messages = new LinkedList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voice_message);

        userInfo = helper.getUser(session.getUserId());

        backImage = findViewById(R.id.back_iv);
        sendMsgImage = findViewById(R.id.send_msg_iv);
        msgEditText = findViewById(R.id.msg_et);
        messageRecycler = findViewById(R.id.message_recycler);

        messageAdapter = new MessageAdapter(this, messages);
        messageRecycler.setAdapter(messageAdapter);
        sendMsgImage.setOnClickListener(this);
        try {
            // With the list still empty at this point, the notify and scroll use position -1; any
            // exception is only logged.
            messageAdapter.notifyItemInserted(messages.size() - 1);
            messageRecycler.scrollToPosition(messageAdapter.getItemCount() - 1);
        } catch (Exception e) {
            Log.d("VoiceMessageActivity", "setMessages: " + e.getMessage());
        }

        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.send_msg_iv:
                String msg = msgEditText.getText().toString();
                // Empty input is ignored, so no blank message is added; whitespace-only text is
                // still sent.
                if (!msg.isEmpty()) {
                    try {
                        Map<String, String> message = new HashMap<>();
                        message.put("type", "msg");
                        message.put("name", userInfo.get("name"));
                        message.put("image", userInfo.get("image"));
                        message.put("msg", msg);

                        // The new message goes at the end, and the notify and scroll below use
                        // that last index so the list jumps to it.
                        messages.add(message);

                        messageAdapter.notifyItemInserted(messages.size() - 1);
                        messageRecycler.scrollToPosition(messageAdapter.getItemCount() - 1);
                        // The input is cleared only after the message is added, so text stays in
                        // the box if adding it fails.
                        msgEditText.setText("");
                    } catch (Exception e) {
                        Log.d("VoiceMessageActivity", "addNewMessage: " + e.getMessage());
                    }
                }
                break;
        }
    }
}
