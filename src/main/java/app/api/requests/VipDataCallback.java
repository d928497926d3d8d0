/*
 * Passes the VIP data reply to the VipDataListener via onVipDataLoaded when the HTTP status is
 * 200, without reading the body.
 */
package app.api.requests;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.cynonia.live.models.vip_data_model.VipDataResponse;

import app.callbacks.VipDataListener;

public class VipDataCallback implements Callback<VipDataResponse> {

    public final VipDataListener vipView;

    public VipDataCallback(ApiRequests apiRequests, VipDataListener vipView) {
        this.vipView = vipView;
    }

    @Override
    public void onResponse(Call<VipDataResponse> call, Response<VipDataResponse> response) {
        VipDataResponse vipDataResponse;
        int statusCode = response.raw().code();
        // Other status codes stop here, so the listener is called only for replies with code 200.
        if (statusCode == 200) {
            vipDataResponse = response.body();
            vipView.onVipDataLoaded(vipDataResponse);
        }
    }

    @Override
    public void onFailure(Call<VipDataResponse> call, Throwable t) {
    }
}
