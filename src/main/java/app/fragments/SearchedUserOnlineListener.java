/*
 * Takes the online-status answer for the searched user and updates the first search result. When
 * the user is online it also asks for that user's active room.
 */
package app.fragments;

import android.util.Log;

import com.cynonia.live.models.SearchModel;

import app.api.requests.ActiveRoomCallback;
import app.api.requests.ApiClient;
import app.callbacks.BooleanListener;

public class SearchedUserOnlineListener implements BooleanListener {

    public final SearchUserFragment searchFragment;

    public SearchedUserOnlineListener(SearchUserFragment fragment) {
        searchFragment = fragment;
    }

    @Override
    public void onResult(boolean result) {
        Log.d("SearchUser", "response: " + result);
        // searchResults must not be empty, because get(0) throws on an empty list. Only the first
        // result's online flag changes.
        SearchModel.DataBean data = searchFragment.searchResults.get(0);
        if (result) {
            data.setOnline(true);
            // The active-room request is for the user the search found.
            ApiClient.getApi().findUserRoom(searchFragment.searchedUserId)
                    .enqueue(new ActiveRoomCallback(searchFragment.loader, searchFragment));
        } else {
            data.setOnline(false);
        }
        // The changed result is written back at index 0 and the whole adapter is told to redraw.
        searchFragment.searchResults.set(0, data);
        searchFragment.adapter.notifyDataSetChanged();
    }
}
