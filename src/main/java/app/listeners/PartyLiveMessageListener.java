/*
 * Opens a screen for a tapped row in the party room's message list. Position 1 opens system
 * messages and 2 opens voice messages; 0 or any other position does nothing.
 */
package app.listeners;

import android.content.Intent;

import com.cynonia.live.activities.PartyLiveActivity;
import com.cynonia.live.activities.SystemMessageActivity;
import com.cynonia.live.activities.VoiceMessageActivity;

import app.adapter.MessageUserAdapter;

import java.util.Map;

public class PartyLiveMessageListener implements MessageUserAdapter.MessageUserListener {
   public final PartyLiveActivity activity;

    public PartyLiveMessageListener(PartyLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMessageSelected(int position, Map<String, String> values) {
        // Row 0 returns early, so no screen starts for it.
        if (position == 0) {
            return;
        }
        if (position == 1) {
            activity.startActivity(new Intent(activity, SystemMessageActivity.class));
        } else if (position == 2) {
            activity.startActivity(new Intent(activity, VoiceMessageActivity.class));
        }
    }
}
