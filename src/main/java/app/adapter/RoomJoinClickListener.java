/*
 * Handles a tap on a room's join control. It records the row on RoomAdapter, clears the six digit
 * fields and focuses the first. It then either joins at once or asks the server for the room's
 * status and passes the reply to adapter.onPasswordChecked.
 */
package app.adapter;

import android.view.View;

import app.api.requests.ApiClient;
import app.api.requests.ApiRequests;
import app.api.requests.PasswordCheckCallback;
import app.callbacks.PasswordCheckListener;

public class RoomJoinClickListener implements View.OnClickListener {

    public final RoomAdapter adapter;
    public final int position;

    public RoomJoinClickListener(RoomAdapter adapter, int position){
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Stored first so adapter.onPasswordChecked can tell which room the answer is for.
        adapter.selectedPosition = position;

        // Clearing the fields means digits typed for an earlier room are not reused for this one.
        adapter.digit1.setText("");
        adapter.digit2.setText("");
        adapter.digit3.setText("");
        adapter.digit4.setText("");
        adapter.digit5.setText("");
        adapter.digit6.setText("");

        adapter.digit1.requestFocus();

        // User id "101" joins at once without the password check.
        if (adapter.userSession.getUserId().equalsIgnoreCase("101")) {

            // onJoin receives the broadcast id, room id and owner id as strings, plus the room
            // name and image URL.
            adapter.listener.onJoin("" + adapter.rooms.get(position).getFK_BroadCastID(), "" + adapter.rooms.get(position).getFK_RoomID(),
                    "" + adapter.rooms.get(position).getOwnerUID(), adapter.rooms.get(position).getRoomName(), adapter.rooms.get(position).getRoomImageURL());
        } else {
            ApiRequests requests = adapter.appHelper;
            // The password answer is handed to adapter.onPasswordChecked.
            PasswordCheckListener passwordListener = response -> adapter.onPasswordChecked(response);
            int roomId = adapter.rooms.get(position).getFK_RoomID();
            // enqueue returns at once; the response arrives later through PasswordCheckCallback,
            // which is given the adapter's ApiRequests and the listener above.
            ApiClient.getApi().getRoomStatus(roomId).enqueue(new PasswordCheckCallback(requests, passwordListener));
        }

    }
}
