/*
 * Handles a tap on a user row in the blocked-users list by clearing one status flag through the
 * adapter's listener.
 */
package app.adapter;

import android.view.View;

public class BlockedUserClickListener implements View.OnClickListener {
    public final BlockedUserAdapter adapter;
    public final int position;

    public BlockedUserClickListener(BlockedUserAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }


    @Override
    public void onClick(View v) {
        // Kicked is checked first, then blocked, then admin, and only the first flag equal to "y"
        // is cleared, by passing its letter and "N" to updateStatus. If none is "y", nothing
        // happens.
        if (adapter.blockedUsers.get(position).getIsKicked().equalsIgnoreCase("y")) {
            adapter.listener.updateStatus(position, "K", "N");
            return;
        }
        if (adapter.blockedUsers.get(position).getIsBlocked().equalsIgnoreCase("y")) {
            adapter.listener.updateStatus(position, "B", "N");
            return;
        }
        if (adapter.blockedUsers.get(position).getIsAdmin().equalsIgnoreCase("y")) {
            adapter.listener.updateStatus(position, "A", "N");
        }
    }
}
