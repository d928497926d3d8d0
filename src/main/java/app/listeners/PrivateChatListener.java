package app.listeners;

import com.cynonia.live.activities.PrivateChatActivity;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

public class PrivateChatListener implements ValueEventListener {
    public final PrivateChatActivity activity;
    public PrivateChatListener(PrivateChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataChange(DataSnapshot event) {
        // Only onDataChange acts: the event value is read as a String into notificationTitle.
        // onCancelled ignores its event.
        activity.notificationTitle = event.getValue(String.class);
    }

    @Override
    public void onCancelled(DatabaseError event) {
    }

}
