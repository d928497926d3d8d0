/*
 * Handles swipe-to-refresh on the party screen by requesting the room list again.
 */
package app.fragments;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class PartyRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final PartyFragment party;

    public PartyRefreshListener(PartyFragment fragment) {
        party = fragment;
    }

    @Override
    public void onRefresh() {
        PartyFragment.loadRooms(party);
        // The spinner is cleared as soon as loadRooms returns, not when the rooms arrive.
        party.refreshLayout.setRefreshing(false);
    }
}
