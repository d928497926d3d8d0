package app.api.requests;

import com.cynonia.live.models.SocialLogin;

import app.callbacks.SocialLoginListener;

/**
 * Passes a social login reply only when statusCode is 200. Other codes and failed calls are
 * ignored.
 */
public class SocialLoginCallback implements m.f_2<SocialLogin> {

    public final SocialLoginListener socialLoginView;

    public SocialLoginCallback(ApiRequests apiRequests, SocialLoginListener socialLoginView) {
        this.socialLoginView = socialLoginView;
    }

    @Override
    public void a(m.d_2<SocialLogin> call, m.c0<SocialLogin> response) {
        SocialLogin socialLogin;
        int statusCode = response.a.f;
        if (statusCode == 200) {
            socialLogin = response.b;
            socialLoginView.onSocialLogin(socialLogin);
        }
    }

    @Override
    public void b(m.d_2<SocialLogin> call, Throwable t) {
    }
}
