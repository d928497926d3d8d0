/*
 * Shows a user search result in the SearchUserFragment behind the UserSearchView. On a successful
 * result, the found user becomes the only entry of the fragment's result list, the list is shown,
 * and the fragment's channel controller is asked for that user's online status, which is reported
 * to a SearchedUserOnlineListener. A failed result hides the list.
 */
package app.api.requests;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import android.util.Log;
import android.view.View;

import com.cynonia.live.models.SearchModel;

import app.adapter.UserSearchAdapter;
import app.callbacks.UserSearchView;
import app.fragments.SearchUserFragment;
import app.fragments.SearchedUserOnlineListener;
import app.util.AppLog;

public class SearchUserCallback implements Callback<SearchModel> {

    public final UserSearchView searchUserView;

    public SearchUserCallback(ApiRequests apiRequests, UserSearchView searchUserView) {
        this.searchUserView = searchUserView;
    }

    @Override
    public void onResponse(Call<SearchModel> call, Response<SearchModel> response) {
        SearchModel searchModel;
        int statusCode = response.raw().code();
        if (statusCode == 200) {
            searchModel = response.body();
            SearchUserFragment fragment = (SearchUserFragment) searchUserView;
            try {
                // The list is cleared before every 200 reply is examined, so it holds at most one
                // user, and a not-found reply leaves it empty.
                fragment.searchResults.clear();
                if (searchModel.isResult()) {
                    Log.v("SearchUser", "" + searchModel.getData().getFK_UserID());
                    // searchedUserId records the user found last and is replaced on each
                    // successful search.
                    fragment.searchedUserId = searchModel.getData().getFK_UserID();
                    fragment.recyclerView.setVisibility(View.VISIBLE);
                    // The adapter is built on the first successful search and kept on the
                    // fragment; later searches refill the same list and call notifyDataSetChanged
                    // on that adapter.
                    if (fragment.adapter == null) {
                        fragment.searchResults.add(searchModel.getData());
                        UserSearchAdapter adapter = fragment.adapter = new UserSearchAdapter(fragment.getActivity(), fragment.searchResults, fragment.actionListener);
                        fragment.recyclerView.setAdapter(adapter);
                    } else {
                        fragment.searchResults.add(searchModel.getData());
                        fragment.adapter.notifyDataSetChanged();
                    }
                    // The found user's online state is checked after the list is updated.
                    fragment.channelController.checkOnlineStatus("" + searchModel.getData().getFK_UserID(), new SearchedUserOnlineListener(fragment));
                } else {
                    fragment.recyclerView.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                AppLog.logError(e, AppLog.message("searchResponse: "), "SearchUser");
            }
        }
    }

    @Override
    public void onFailure(Call<SearchModel> call, Throwable t) {
    }
}
