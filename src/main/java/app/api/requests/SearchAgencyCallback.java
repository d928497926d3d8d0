package app.api.requests;

import com.cynonia.live.activities.SearchFamilyActivity;
import com.cynonia.live.models.SearchAgency;

import app.callbacks.SearchAgencyListener;
import d.b.b.a.a_2;

public class SearchAgencyCallback implements m.f_2<SearchAgency> {

    public final SearchAgencyListener agencySearchView;

    public SearchAgencyCallback(ApiRequests apiRequests, SearchAgencyListener agencySearchView) {
        this.agencySearchView = agencySearchView;
    }

    @Override
    public void a(m.d_2<SearchAgency> call, m.c0<SearchAgency> response) {
        SearchAgency searchAgency;
        int statusCode = response.a.f;
        if (statusCode == 200) {
            searchAgency = response.b;
            SearchFamilyActivity activity = (SearchFamilyActivity) agencySearchView;
            try {
                if (searchAgency.isResult()) {
                    activity.agencyNameText.setText(searchAgency.getData().getAName());
                    // The id and name are saved as strings next to the shown label.
                    activity.agencyId = "" + searchAgency.getData().getId();
                    activity.agencyName = "" + searchAgency.getData().getAName();
                } else {
                    // A miss changes only the label, so agencyId and agencyName keep any earlier
                    // match.
                    activity.agencyNameText.setText("Agency Not Found!");
                }
            } catch (Exception e) {
                a_2.r(e, a_2.i("searchResponse: "), "SearchFamilyActivity");
            }
        }
    }

    @Override
    public void b(m.d_2<SearchAgency> call, Throwable t) {
    }
}
