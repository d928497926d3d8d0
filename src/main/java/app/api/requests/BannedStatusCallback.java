/*
 * Handles the ban-status reply on HTTP 200, with the view cast to PartyLiveActivity; sign-out is
 * done by clearing the session user id before finishAffinity ends this activity and those below it
 * with the same affinity.
 */
package app.api.requests;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.cynonia.live.activities.PartyLiveActivity;
import com.cynonia.live.models.BannedModel;

import app.callbacks.BannedStatusView;

public class BannedStatusCallback implements Callback<BannedModel> {
    public final BannedStatusView view;

    public BannedStatusCallback(ApiRequests loader, BannedStatusView view){
        this.view = view;
    }


    @Override
    public void onResponse(Call<BannedModel> call, Response<BannedModel> response) {
        if (response.raw().code() == 200){
            PartyLiveActivity activity = (PartyLiveActivity) view;
            BannedModel banned = response.body();
            // A null body or data throws and is swallowed without logging, so nothing is cleared
            // and the activity stays open.
            try {
                // A banned user is signed out and the app is closed.
                if (banned.getData().equalsIgnoreCase("Y")) {
                    activity.session.setUserId("");
                    activity.finishAffinity();
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onFailure(Call<BannedModel> call, Throwable t) {

    }
}
