/*
 * Reports the reply to a VIP purchase to the VipPurchaseListener through onVipPurchased; judging
 * the purchase's result is left to the listener.
 */
package app.api.requests;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.cynonia.live.models.vip_purchase.VipPurchaseResponse;

import app.callbacks.VipPurchaseListener;

public class VipPurchaseCallback implements Callback<VipPurchaseResponse> {

    public final VipPurchaseListener vipPurchaseView;

    public VipPurchaseCallback(ApiRequests apiRequests, VipPurchaseListener vipPurchaseView) {
        this.vipPurchaseView = vipPurchaseView;
    }

    @Override
    public void onResponse(Call<VipPurchaseResponse> call, Response<VipPurchaseResponse> response) {
        VipPurchaseResponse vipPurchaseResponse;
        int statusCode = response.raw().code();
        // An HTTP status other than 200 is not passed on, so the listener hears only about replies
        // with that code.
        if (statusCode == 200) {
            vipPurchaseResponse = response.body();
            vipPurchaseView.onVipPurchased(vipPurchaseResponse);
        }
    }

    @Override
    public void onFailure(Call<VipPurchaseResponse> call, Throwable t) {
    }
}
