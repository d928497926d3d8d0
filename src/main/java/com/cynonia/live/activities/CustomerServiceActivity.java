/*
 * Keeps a chat-style message list in memory and shows it through MessageAdapter. onCreate loads
 * the stored user record and binds the adapter to the messages list; tapping send passes non-empty
 * text to addNewMessage, which appends a map with the user's name, image and text, notifies the
 * adapter, scrolls to the end and clears the input.
 */
package com.cynonia.live.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.cynonia.live.R;

import app.adapter.MessageAdapter;
import app.api.requests.PermissionActivity;

import app.util.AppLog;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class CustomerServiceActivity extends PermissionActivity implements View.OnClickListener {
    public ImageView sendButton;
    public EditText messageEdit;
    public RecyclerView messageRecycler;
    public MessageAdapter messageAdapter;
    public Map<String, String> userInfo = new HashMap<>();
    /**
     * The same list object is given to MessageAdapter, so additions here are what
     * notifyItemInserted refers to.
     */
    public List<Map<String, String>> messages = new LinkedList<>();

    public final void addNewMessage(String message) {
        try {
            Map<String, String> m = new HashMap<>();
            // Each entry has type "msg" plus name and image from userInfo; a key missing from
            // userInfo gives a null value.
            m.put("type", "msg");
            m.put("name", userInfo.get("name"));
            m.put("image", userInfo.get("image"));
            m.put("msg", message);
            messages.add(m);
            // The index is size - 1 because the item was just appended at the end; for example the
            // third message is inserted at position 2.
            messageAdapter.notifyItemInserted(messages.size() - 1);
            messageRecycler.scrollToPosition(messageAdapter.getItemCount() - 1);
            messageEdit.setText("");
        } catch (Exception e) {
            AppLog.logError(e, AppLog.message("addNewMessage: "), "CustomerServiceActivity");
        }
    }

    /**
     * Treats the last entry of messages as newly inserted and scrolls to it.
     */
    public final void refreshMessages() {
        try {
            messageAdapter.notifyItemInserted(messages.size() - 1);
            messageRecycler.scrollToPosition(messageAdapter.getItemCount() - 1);
        } catch (Exception e) {
            AppLog.logError(e, AppLog.message("setMessages: "), "CustomerServiceActivity");
        }
    }

    @Override
    public void onClick(View view) {
        try {
            switch (view.getId()) {
                case R.id.send_msg_iv:
                    String message = messageEdit.getText().toString();
                    // Only an empty string is skipped; text made of spaces is still added.
                    if (!message.isEmpty()) {
                        addNewMessage(message);
                    }
                    break;
            }
        } catch (Exception e) {
            AppLog.logError(e, AppLog.message("onClick: "), "CustomerServiceActivity");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_service);
        try {
            userInfo = helper.getUser(session.getUserId());
            sendButton = findViewById(R.id.send_msg_iv);
            messageEdit = findViewById(R.id.msg_et);
            messageRecycler = findViewById(R.id.message_recycler);
            messageAdapter = new MessageAdapter(this, messages);
            messageRecycler.setAdapter(messageAdapter);
            sendButton.setOnClickListener(this);
            refreshMessages();
        } catch (Exception e) {
            AppLog.logError(e, AppLog.message("findViewId: "), "CustomerServiceActivity");
        }
    }
}
