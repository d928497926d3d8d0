/*
 * Shows one filtered list of the current party room's users (admins, banned or blocked, chosen by
 * the "type" extra) and lets each be removed from that list after a confirmation. onCreate reads
 * the type, then findViews sets the title, starts fetching users for PartyLiveActivity.roomId and
 * builds the dialog. The fetched users arrive in onRoomUserTyping, are filtered into users and
 * bound to a new adapter. The adapter's callback stores a position and an action in fields that
 * the confirm button passes to setUserType, and onUserTypeLoaded then removes that stored row.
 */
package com.cynonia.live.activities;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cynonia.live.R;
import com.cynonia.live.models.RoomUserTyped;
import com.cynonia.live.models.UserTypeModel;

import app.adapter.BlockedUserAdapter;
import app.api.requests.AppUtils;
import app.api.requests.PermissionActivity;
import app.callbacks.RoomUserTypingListener;
import app.callbacks.UserTypeListener;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class BlockedListActivity extends PermissionActivity implements View.OnClickListener, UserTypeListener, RoomUserTypingListener {

    public ImageView backIv;
    public TextView titleView, messageView;
    public RecyclerView userRecycler;
    public RelativeLayout noInternetLayout, noDataLayout;
    public Map<String, String> values = new HashMap<>();
    public List<RoomUserTyped.DataBean> users = new LinkedList<>();
    /**
     * With no extras this stays empty, so no title branch and no filter branch matches, the list
     * stays empty and the no-data panel shows.
     */
    public String userType = "";
    public Dialog confirmDialog;
    public Button confirmButton, cancelButton;
    public BlockedUserAdapter adapter;
    /**
     * Set by the adapter callback and read on confirm, so the dialog always acts on the last row
     * whose action was tapped.
     */
    public String actionValue = "", actionKey = "";
    public int selectedPosition;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.setStatusBarBackground(this, R.drawable.blurredbg);
        setContentView(R.layout.activity_blocked_list);

        try {

            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                userType = extras.getString("type");
            }
            findViews();
            // The fetch in findViews has already started whatever the result here; this check only
            // toggles the no-internet notice.
            if (AppUtils.isNetworkAvailable(this)) {
                noInternetLayout.setVisibility(View.GONE);
            } else {
                noInternetLayout.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            Log.e("BlockedListActivity", "onCreate: " + e.getMessage());
        }
    }

    public final void findViews() {

        try {

            backIv = findViewById(R.id.back_iv);
            titleView = findViewById(R.id.title_tv);

            // Maps the type to a title: "admin", "kick" or "block", matched without regard to
            // case; any other value keeps the layout's title.
            if (userType.equalsIgnoreCase("admin")) {
                titleView.setText("Admin List");
            } else if (userType.equalsIgnoreCase("kick")) {
                titleView.setText("Banned user List");
            } else if (userType.equalsIgnoreCase("block")) {
                titleView.setText("Blocked List");
            }

            noInternetLayout = findViewById(R.id.no_internet_rl);
            noDataLayout = findViewById(R.id.nodata_rl);
            userRecycler = findViewById(R.id.user_recycler);

            userRecycler.setLayoutManager(new LinearLayoutManager(
                    BlockedListActivity.this, RecyclerView.VERTICAL, false));

            backIv.setOnClickListener(this);

            // The activity itself is passed as the receiver because it implements
            // RoomUserTypingListener and UserTypeListener.
            loader.fetchRoomUsers(BlockedListActivity.this, PartyLiveActivity.roomId);
            // Built once and reused for every confirmation; its buttons route clicks back into
            // this activity's onClick.
            createConfirmationDialog();
        } catch (Exception e) {
            Log.e("BlockedListActivity", "findViewId: " + e.getMessage());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
            // The cancel and confirm ids belong to the dialog's buttons, which share this listener
            // with the back button.
            case R.id.cancel_btn:
                try {
                    confirmDialog.dismiss();
                } catch (Exception e) {
                    Log.e("BlockedListActivity", "onClick: " + e.getMessage());
                }
                break;
            case R.id.confirm_btn:
                try {
                    confirmDialog.dismiss();
                    // Sends the request for the row and action stored by the adapter callback; the
                    // dialog is already closed at this point.
                    setUserType(selectedPosition, actionValue, actionKey);
                } catch (Exception e) {
                    Log.e("BlockedListActivity", "onClick: " + e.getMessage());
                }
                break;
        }
    }

    public final void createConfirmationDialog() {
        try {
            confirmDialog = new Dialog(this);
            confirmDialog.setContentView(R.layout.confirmation_dialog);

            messageView = confirmDialog.findViewById(R.id.msg_tv);
            confirmButton = confirmDialog.findViewById(R.id.confirm_btn);
            cancelButton = confirmDialog.findViewById(R.id.cancel_btn);
            cancelButton.setOnClickListener(this);
            confirmButton.setOnClickListener(this);
        } catch (Exception e) {
            Log.e("BlockedListActivity", "createConfirmation: " + e.getMessage());
        }
    }

    @Override
    public void onRoomUserTyping(RoomUserTyped typedUserResponse) {
        try {
            // A response without a result leaves the current list and adapter as they were.
            if (typedUserResponse.isResult()) {
                // Cleared first so that a repeated response replaces the list instead of appending
                // to it.
                users.clear();

                // Each user's flag for the current type is compared with "y" without regard to
                // case; for example, type "kick" keeps a user whose isKicked is "Y" and drops one
                // with "n".
                for (RoomUserTyped.DataBean data : typedUserResponse.getData()) {
                    if (userType.equalsIgnoreCase("admin")) {
                        if (data.getIsAdmin().equalsIgnoreCase("y")) {
                            users.add(data);
                        }
                    } else if (userType.equalsIgnoreCase("kick")) {
                        if (data.getIsKicked().equalsIgnoreCase("y")) {
                            users.add(data);
                        }
                    } else if (userType.equalsIgnoreCase("block")) {
                        if (data.getIsBlocked().equalsIgnoreCase("y")) {
                            users.add(data);
                        }
                    }

                }
                if (users.size() == 0) {
                    noDataLayout.setVisibility(View.VISIBLE);
                    userRecycler.setVisibility(View.GONE);
                } else {
                    noDataLayout.setVisibility(View.GONE);
                    userRecycler.setVisibility(View.VISIBLE);
                }
                // A new adapter is built on every response, and its callback captures the row
                // position and action into this activity's fields.
                adapter = new BlockedUserAdapter(BlockedListActivity.this, users, new BlockedUserAdapter.BlockedUserListener() {
                    @Override
                    public void updateStatus(int position, String actionKey, String actionValue) {
                        selectedPosition = position;
                        BlockedListActivity.this.actionKey = actionKey;
                        BlockedListActivity.this.actionValue = actionValue;
                        // Keys "K", "A" and "B" each show their own message; any other key still
                        // stores the fields but opens no dialog.
                        if (actionKey.equalsIgnoreCase("K")) {
                            messageView.setText("Do you really want to remove user from banned list?");
                            confirmDialog.show();
                        } else if(BlockedListActivity.this.actionKey.equalsIgnoreCase("A")) {
                            messageView.setText("Do you really want to remove user from Admin list?");
                            confirmDialog.show();
                        }else if(BlockedListActivity.this.actionKey.equalsIgnoreCase("B")) {
                            messageView.setText("Do you really want to unblock?");
                            confirmDialog.show();
                        }
                    }
                });
                userRecycler.setAdapter(adapter);
            }
        } catch (Exception e) {
            Log.e("BlockedListActivity", "typedUserResponse: " + e.getMessage());
        }
    }

    public final void setUserType(int pos, String type, String btnType) {
        try {
            // Argument order matters: type receives actionValue and btnType receives actionKey.
            // The user id is read from users at the stored position and turned into a string by
            // concatenation.
            loader.fetchUserType(BlockedListActivity.this, PartyLiveActivity.roomId, "" + users.get(pos).getFK_UserId(), type, btnType);
        } catch (Exception e) {
            Log.e("BlockedListActivity", "setUserType: " + e.getMessage());
        }
    }

    @Override
    public void onUserTypeLoaded(UserTypeModel userTypeResponse) {
        try {
            // The response is not inspected; the row at selectedPosition is removed and the
            // adapter is told about that one removal.
            users.remove(selectedPosition);
            userRecycler.getAdapter().notifyItemRemoved(selectedPosition);
        } catch (Exception e) {
            Log.e("BlockedListActivity", "userTypeResponse: " + e.getMessage());
        }
    }
}
