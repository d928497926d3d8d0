/*
 * Forwards the OTP reply body to the listener only on HTTP 200; other codes and network failures
 * are dropped without notice.
 */
package app.api.requests;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.cynonia.live.models.OTPModel;

import app.callbacks.OtpListener;

public class OtpCallback implements Callback<OTPModel> {
    public final OtpListener listener;

    public OtpCallback(ApiRequests loader, OtpListener listener){
        this.listener = listener;
    }

    @Override
    public void onResponse(Call<OTPModel> call, Response<OTPModel> response) {
        // Checks the raw code, so a 2xx other than 200 is ignored too.
        if (response.raw().code() == 200) {
            listener.onOtpReceived(response.body());
        }
    }

    @Override
    public void onFailure(Call<OTPModel> call, Throwable t) {

    }
}
