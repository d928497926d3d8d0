package app.api.requests;

import com.cynonia.live.models.vip_data_model.VipDataResponse;

import app.callbacks.VipDataListener;

/**
 * Hands VIP data to the listener only when statusCode is 200. Every other outcome is ignored.
 */
public class VipDataCallback implements m.f_2<VipDataResponse> {

    public final VipDataListener vipView;

    public VipDataCallback(ApiRequests apiRequests, VipDataListener vipView) {
        this.vipView = vipView;
    }

    @Override
    public void a(m.d_2<VipDataResponse> call, m.c0<VipDataResponse> response) {
        VipDataResponse vipDataResponse;
        int statusCode = response.a.f;
        if (statusCode == 200) {
            vipDataResponse = response.b;
            vipView.onVipDataLoaded(vipDataResponse);
        }
    }

    @Override
    public void b(m.d_2<VipDataResponse> call, Throwable t) {
    }
}
