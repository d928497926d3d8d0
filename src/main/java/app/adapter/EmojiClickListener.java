/*
 * Handles a tap on an emoji row by sending that emoji's URL as a typed room message through the
 * party-room activity reached via the adapter's listener.
 */
package app.adapter;

import android.util.Log;
import android.view.View;

import com.cynonia.live.activities.PartyLiveActivity;
import app.listeners.PartyLiveCallback;

public class EmojiClickListener implements View.OnClickListener {
    public final EmojiAdapter owner;
    public final int position;

    public EmojiClickListener(EmojiAdapter emojiAdapter, int position) {
        this.owner = emojiAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        EmojiAdapter.EmojiListener emojiListener = owner.listener;
        String prdURL = owner.emojis.get(this.position).getPrdURL();
        // The adapter's listener must be a PartyLiveCallback, because its activity supplies the
        // channel data, session and room controller used below.
        PartyLiveCallback callback = (PartyLiveCallback) emojiListener;
        PartyLiveActivity activity = callback.activity;
        // The emoji is only sent while the current user is online
        if (activity.channelData.isUserOnline(activity.session.getUserId())) {
            Log.d("PartyLiveActivity", "clickCallBack: " + prdURL);
            callback.activity.roomController.sendTypedMessage(prdURL, 5);
        }
    }
}
