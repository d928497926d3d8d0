package app.api.requests;

import com.cynonia.live.models.vip_purchase.VipPurchaseResponse;

import app.callbacks.VipPurchaseListener;

/**
 * Forwards a VIP purchase reply only when statusCode is 200. Failed calls and other codes never
 * reach the listener.
 */
public class VipPurchaseCallback implements m.f_2<VipPurchaseResponse> {

    public final VipPurchaseListener vipPurchaseView;

    public VipPurchaseCallback(ApiRequests apiRequests, VipPurchaseListener vipPurchaseView) {
        this.vipPurchaseView = vipPurchaseView;
    }

    @Override
    public void a(m.d_2<VipPurchaseResponse> call, m.c0<VipPurchaseResponse> response) {
        VipPurchaseResponse vipPurchaseResponse;
        int statusCode = response.a.f;
        if (statusCode == 200) {
            vipPurchaseResponse = response.b;
            vipPurchaseView.onVipPurchased(vipPurchaseResponse);
        }
    }

    @Override
    public void b(m.d_2<VipPurchaseResponse> call, Throwable t) {
    }
}
