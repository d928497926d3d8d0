/*
 * Stores the country list returned at startup in the SplashActivity's local helper and then starts
 * the store-product request, chaining the two loads during the splash screen. Each country becomes
 * one map of id, code and name, inserted row by row.
 */
package app.api.requests;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import android.util.Log;

import com.cynonia.live.activities.SplashActivity;
import com.cynonia.live.models.CountryListModel;

import app.callbacks.CountryListView;
import app.util.AppLog;

import java.util.HashMap;

public class CountryListCallback implements Callback<CountryListModel> {

    public final CountryListView countryView;

    public CountryListCallback(ApiRequests apiRequests, CountryListView countryView) {
        this.countryView = countryView;
    }

    @Override
    public void onResponse(Call<CountryListModel> call, Response<CountryListModel> response) {
        CountryListModel countryListModel;
        int statusCode = response.raw().code();
        if (statusCode == 200) {
            Log.v("ImageStatus", "Success");
            countryListModel = response.body();
            SplashActivity activity = (SplashActivity) countryView;
            try {
                if (countryListModel.getData() != null && countryListModel.getData().size() > 0) {
                    for (int i = 0; i < countryListModel.getData().size(); i++) {
                        HashMap map = new HashMap<>();
                        // The id is the item's position in the response, so the third country gets
                        // id "2"; ids are not taken from the server.
                        map.put("id", "" + i);
                        map.put("ccode", countryListModel.getData().get(i).getCCode());
                        map.put("name", countryListModel.getData().get(i).getCName());
                        activity.helper.insertCountry(map);
                    }
                }
                // The product fetch runs after the loop even when the list is empty or null, but
                // an exception during an insert skips it.
                activity.loader.fetchStoreProducts(activity, "3");
            } catch (Exception e) {
                AppLog.logError(e, AppLog.message("getCountry: "), "SplashActivity");
            }
        }
    }

    @Override
    public void onFailure(Call<CountryListModel> call, Throwable t) {
        Log.v("Thows", "" + t.getMessage());
    }
}
