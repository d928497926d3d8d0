package app.listeners;

import com.cynonia.live.activities.PartyLiveActivity;

import app.adapter.ChatOptionAdapter;
import app.adapter.EmojiAdapter;
import app.adapter.SeatOptionAdapter2;

/**
 * Holds the activity for seat-option, chat-option and emoji events and adds no methods of its own.
 */
public class PartyLiveCallback implements SeatOptionAdapter2.SeatOptionListener, ChatOptionAdapter.ChatOptionListener, EmojiAdapter.EmojiListener {
   public final PartyLiveActivity activity;

    public PartyLiveCallback(PartyLiveActivity activity) {
        this.activity = activity;
    }
}
