/*
 * Handles the reply to a room admin-status check. On HTTP 200 the view, which must be a
 * PartyLiveActivity, gets canPlayMusic from whether the admin flag equals Y, and a wallet fetch is
 * then started through the activity's loader.
 */
package app.api.requests;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.cynonia.live.activities.PartyLiveActivity;
import com.cynonia.live.models.AdminModel;

import app.callbacks.AdminView;
import app.util.AppLog;

public class AdminStatusCallback implements Callback<AdminModel> {
    public final AdminView view;
    public AdminStatusCallback(ApiRequests loader, AdminView view){
        this.view = view;
    }

    @Override
    public void onResponse(Call<AdminModel> call, Response<AdminModel> response) {
        if (response.raw().code() == 200) {
            PartyLiveActivity activity = (PartyLiveActivity) view;
            AdminModel admin = response.body();
            try {
                if (admin.isResult()) {
                    activity.canPlayMusic = admin.getData().getIsAdmin().equals("Y");
                }
                // Runs even when isResult is false; a null body or data throws before this line,
                // is logged, and skips the fetch.
                activity.loader.fetchWallet(activity, activity.session.getUserId());
            } catch (Exception e) {
                AppLog.logDebug(e, AppLog.message("adminResponse: "), "PartyLiveActivity");
            }
        }

    }

    @Override
    public void onFailure(Call<AdminModel> call, Throwable t) {

    }
}
