/*
 * Reads the search box when it is clicked and sends a search by user or room id. The Retrofit
 * response is passed to SearchUserCallback.
 */
package app.fragments;

import android.view.View;

import app.api.requests.ApiClient;
import app.api.requests.SearchUserCallback;

public class SearchClickListener implements View.OnClickListener {

    public final SearchUserFragment searchFragment;

    public SearchClickListener(SearchUserFragment fragment) {
        searchFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The raw text is stored on the fragment, without trimming, before the empty check, so the
        // fragment always holds the last query typed.
        searchFragment.searchQuery = searchFragment.searchEditText.getText().toString();
        // An empty query sends no request. Results go to SearchUserCallback with this fragment.
        if (!searchFragment.searchQuery.isEmpty()) {
            ApiClient.getApi().searchUserOrRoomById(searchFragment.searchQuery)
                    .enqueue(new SearchUserCallback(searchFragment.loader, searchFragment));
        }
    }
}
