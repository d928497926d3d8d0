package app.api.requests;

import com.cynonia.live.models.OTPModel;

import app.callbacks.OtpListener;

public class OtpCallback implements m.f_2<OTPModel> {
    public final OtpListener listener;

    public OtpCallback(CallbackFactory loader, OtpListener listener){
        this.listener = listener;
    }

    @Override
    public void a(m.d_2<OTPModel> call, m.c0<OTPModel> response) {
        if (response.a.f == 200) {
            listener.onOtpReceived(response.b);
        }
    }

    @Override
    public void b(m.d_2<OTPModel> call, Throwable t) {

    }
}
