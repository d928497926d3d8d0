/*
 * Finishes a wallet purchase on the WalletActivity behind the BackListener. On status 200 it
 * dismisses the loading dialog, then either shows a success toast and refetches the wallet for the
 * session's user, or shows a failure toast.
 */
package app.api.requests;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.cynonia.live.activities.WalletActivity;
import com.cynonia.live.models.UpdateWalletModel;

import app.callbacks.BackListener;
import app.util.AppLog;

public class WalletUpdateCallback implements Callback<UpdateWalletModel> {

    public final BackListener walletView;

    public WalletUpdateCallback(ApiRequests apiRequests, BackListener walletView) {
        this.walletView = walletView;
    }

    @Override
    public void onResponse(Call<UpdateWalletModel> call, Response<UpdateWalletModel> response) {
        UpdateWalletModel updateWalletModel;
        int statusCode = response.raw().code();
        if (statusCode == 200) {
            updateWalletModel = response.body();
            // The BackListener must be the WalletActivity itself for this cast to succeed.
            WalletActivity activity = (WalletActivity) walletView;
            try {
                activity.loadingDialog.dismiss();
                if (updateWalletModel.isResult()) {
                    activity.showToast("Purchase Success");
                    // The wallet is fetched again only after a successful purchase, so the
                    // activity's wallet data is reloaded with the new balance.
                    activity.loader.fetchWallet(activity, activity.session.getUserId());
                } else {
                    activity.showToast("Purchase Failed");
                }
            } catch (Exception e) {
                AppLog.logError(e, AppLog.message("updateWalletResponse: "), "WalletActivity");
            }
        }
    }

    @Override
    public void onFailure(Call<UpdateWalletModel> call, Throwable t) {
    }
}
