/*
 * Forwards a profile-data reply with status 200 to the ProfileDataListener via onProfileLoaded.
 */
package app.api.requests;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.cynonia.live.models.profile_data_models.ProfileDataResponse;

import app.callbacks.ProfileDataListener;
import app.util.AppLog;

public class ProfileDataCallback implements Callback<ProfileDataResponse> {

    public final ProfileDataListener profileView;

    public ProfileDataCallback(ApiRequests apiRequests, ProfileDataListener profileView) {
        this.profileView = profileView;
    }

    @Override
    public void onResponse(Call<ProfileDataResponse> call, Response<ProfileDataResponse> response) {
        // The try also covers the listener call, so an exception thrown inside onProfileLoaded is
        // caught here and logged under the WebApiCall tag instead of propagating out of
        // onResponse.
        try {
            ProfileDataResponse profileDataResponse;
            int statusCode = response.raw().code();
            if (statusCode == 200) {
                profileDataResponse = response.body();
                profileView.onProfileLoaded(profileDataResponse);
            }
        } catch (Exception e) {
            AppLog.logError(e, AppLog.message("onResponse: "), "WebApiCall");
        }

    }

    @Override
    public void onFailure(Call<ProfileDataResponse> call, Throwable t) {
    }
}
