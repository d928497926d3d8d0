package app.api.requests;

import com.cynonia.live.activities.WalletActivity;
import com.cynonia.live.models.UpdateWalletModel;

import app.callbacks.BackListener;
import d.b.b.a.a_2;

public class WalletUpdateCallback implements m.f_2<UpdateWalletModel> {

    public final BackListener walletView;

    public WalletUpdateCallback(ApiRequests apiRequests, BackListener walletView) {
        this.walletView = walletView;
    }

    @Override
    public void a(m.d_2<UpdateWalletModel> call, m.c0<UpdateWalletModel> response) {
        UpdateWalletModel updateWalletModel;
        int statusCode = response.a.f;
        if (statusCode == 200) {
            updateWalletModel = response.b;
            // The view must be a WalletActivity. This cast sits outside the try, so a wrong type
            // is not caught here.
            WalletActivity activity = (WalletActivity) walletView;
            try {
                // The dialog closes on every 200 reply, before the result is checked.
                activity.progressDialog.dismiss();
                if (updateWalletModel.isResult()) {
                    activity.showMessage("Purchase Success");
                    // After a successful purchase the wallet details are fetched again, so the
                    // shown balance reflects it.
                    activity.apiRequests.getWalletDetails(activity, activity.userPreferences.getUserId());
                } else {
                    activity.showMessage("Purchase Failed");
                }
            } catch (Exception e) {
                a_2.r(e, a_2.i("updateWalletResponse: "), "WalletActivity");
            }
        }
    }

    @Override
    public void b(m.d_2<UpdateWalletModel> call, Throwable t) {
    }
}
