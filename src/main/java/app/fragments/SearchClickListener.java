package app.fragments;

import android.view.View;

import app.api.requests.ApiClient;
import app.api.requests.SearchRoomCallback;

public class SearchClickListener implements View.OnClickListener {

    public final SearchUserFragment searchFragment;

    public SearchClickListener(SearchUserFragment fragment) {
        searchFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        searchFragment.searchQuery = searchFragment.searchEditText.getText().toString();
        // An empty query sends no request. Results go to SearchRoomCallback with this fragment.
        if (!searchFragment.searchQuery.isEmpty()) {
            ApiClient.getService().searchRoom(searchFragment.searchQuery)
                    .enqueue(new SearchRoomCallback(searchFragment.loader, searchFragment));
        }
    }
}
