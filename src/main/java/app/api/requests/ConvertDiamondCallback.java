/*
 * Handles the Retrofit reply to a diamond conversion: on status 200 with a successful result, it
 * asks the DiamondsActivity's loader to fetch the wallet again for the session's user, so the
 * balances are reloaded.
 */
package app.api.requests;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.cynonia.live.activities.DiamondsActivity;
import com.cynonia.live.models.ConvertDiamond;

import app.callbacks.ConvertDiamondView;
import app.util.AppLog;

public class ConvertDiamondCallback implements Callback<ConvertDiamond> {

    public final ConvertDiamondView diamondsView;

    public ConvertDiamondCallback(ApiRequests apiRequests, ConvertDiamondView diamondsView) {
        this.diamondsView = diamondsView;
    }

    @Override
    public void onResponse(Call<ConvertDiamond> call, Response<ConvertDiamond> response) {
        ConvertDiamond convertDiamond;
        int statusCode = response.raw().code();
        if (statusCode == 200) {
            convertDiamond = response.body();
            DiamondsActivity activity = (DiamondsActivity) diamondsView;
            try {
                // A false result leaves the screen unchanged; the wallet is refetched only after a
                // successful conversion.
                if (convertDiamond.isResult()) {
                    activity.loader.fetchWallet(activity, activity.session.getUserId());
                }
            } catch (Exception e) {
                // Any exception from reading the body or starting the fetch is logged under the
                // DiamondsActivity tag.
                AppLog.logError(e, AppLog.message("convertResponse: "), "DiamondsActivity");
            }
        }
    }

    @Override
    public void onFailure(Call<ConvertDiamond> call, Throwable t) {
    }
}
