/*
 * Shows the result of an agency lookup on the SearchFamilyActivity behind the AgencySearchView: a
 * found agency's name goes into the label, and its id and name go into the activity's fields.
 */
package app.api.requests;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.cynonia.live.activities.SearchFamilyActivity;
import com.cynonia.live.models.SearchAgency;

import app.callbacks.AgencySearchView;
import app.util.AppLog;

public class SearchAgencyCallback implements Callback<SearchAgency> {

    public final AgencySearchView agencySearchView;

    public SearchAgencyCallback(ApiRequests apiRequests, AgencySearchView agencySearchView) {
        this.agencySearchView = agencySearchView;
    }

    @Override
    public void onResponse(Call<SearchAgency> call, Response<SearchAgency> response) {
        SearchAgency searchAgency;
        int statusCode = response.raw().code();
        if (statusCode == 200) {
            searchAgency = response.body();
            SearchFamilyActivity activity = (SearchFamilyActivity) agencySearchView;
            try {
                if (searchAgency.isResult()) {
                    activity.agencyNameTv.setText(searchAgency.getData().getAName());
                    // The id and name are stored as strings built by concatenation, so a numeric
                    // id such as 42 becomes "42".
                    activity.agencyId = "" + searchAgency.getData().getId();
                    activity.agencyName = "" + searchAgency.getData().getAName();
                } else {
                    // Only the label changes when nothing is found; agencyId and agencyName keep
                    // any values an earlier successful search set.
                    activity.agencyNameTv.setText("Agency Not Found!");
                }
            } catch (Exception e) {
                AppLog.logError(e, AppLog.message("searchResponse: "), "SearchFamilyActivity");
            }
        }
    }

    @Override
    public void onFailure(Call<SearchAgency> call, Throwable t) {
    }
}
