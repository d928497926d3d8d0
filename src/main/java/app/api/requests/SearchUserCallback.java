package app.api.requests;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import android.util.Log;

import com.cynonia.live.models.SearchModel;

import app.adapter.UserSearchAdapter;
import app.callbacks.RefreshListener;
import app.fragments.SearchUserFragment;
import app.fragments.UserDetailsCallback;
import app.util.AppLog;

public class SearchUserCallback implements Callback<SearchModel> {

    public final RefreshListener searchUserView;

    public SearchUserCallback(ApiRequests apiRequests, RefreshListener searchUserView) {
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
                // The results are cleared first, so the list holds at most the one user from this
                // reply.
                fragment.searchResults.clear();
                if (searchModel.isResult()) {
                    Log.v("mbkjdcds", "" + searchModel.getData().getFK_UserID());
                    fragment.searchedUserId = searchModel.getData().getFK_UserID();
                    // 0 and 8 are the View visibility constants VISIBLE and GONE.
                    fragment.resultsRecyclerView.setVisibility(0);
                    // The adapter is built on the first hit and reused on later searches.
                    if (fragment.searchAdapter == null) {
                        fragment.searchResults.add(searchModel.getData());
                        UserSearchAdapter adapter = fragment.searchAdapter = new UserSearchAdapter(fragment.v(), fragment.searchResults, fragment.itemListener);
                        fragment.resultsRecyclerView.setAdapter(adapter);
                    } else {
                        fragment.searchResults.add(searchModel.getData());
                        fragment.searchAdapter.d_4.b();
                    }
                    // Full details for the found user are requested after the list is updated.
                    fragment.apiRequests.getUserDetails("" + searchModel.getData().getFK_UserID(), new UserDetailsCallback(fragment));
                } else {
                    fragment.resultsRecyclerView.setVisibility(8);
                }
            } catch (Exception e) {
                AppLog.r(e, AppLog.i("searchResponse: "), "SearchUser");
            }
        }
    }

    @Override
    public void onFailure(Call<SearchModel> call, Throwable t) {
    }
}
