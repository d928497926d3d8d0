package app.listeners;

import com.cynonia.live.activities.PrivateChatActivity;

import d.g.b.q.a_2;
import d.g.b.q.b_2;

public class PrivateChatListener implements d.g.b.q.t {
    public final PrivateChatActivity activity;
    public PrivateChatListener(PrivateChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void b(a_2 event) {
        // Only b acts: the event value is read as a String into notificationTitle. The a callback
        // ignores its event.
        activity.notificationTitle = d.g.b.q.x.z0.n.a_2.b(event.a.d_4.getValue(), String.class);
    }

    @Override
    public void a(b_2 event) {
    }

}
