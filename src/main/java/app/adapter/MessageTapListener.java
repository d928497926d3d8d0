/*
 * Passes a tapped chat message to the party-room activity by casting the adapter's listener to
 * PartyLiveActivity and calling onMessageItemClick with the message captured at construction.
 */
package app.adapter;

import android.view.View;

import com.cynonia.live.activities.PartyLiveActivity;
import com.cynonia.live.adapters.MessageListAdapter;
import com.cynonia.live.models.Message;

public class MessageTapListener implements View.OnClickListener {

    public final Message message;
    public final MessageListAdapter adapter;

    public MessageTapListener(MessageListAdapter messageListAdapter, Message message) {
        this.adapter = messageListAdapter;
        this.message = message;
    }

    @Override
    public void onClick(View view) {
        ((PartyLiveActivity) this.adapter.listener).onMessageItemClick(message);
    }
}
