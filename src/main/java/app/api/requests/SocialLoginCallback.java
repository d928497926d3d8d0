/*
 * Hands a social-login reply with HTTP status 200 to the SocialLoginListener through
 * onSocialLogin; the body is passed on without this class inspecting its result flag.
 */
package app.api.requests;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.cynonia.live.models.SocialLogin;

import app.callbacks.SocialLoginListener;

public class SocialLoginCallback implements Callback<SocialLogin> {

    public final SocialLoginListener socialLoginView;

    public SocialLoginCallback(ApiRequests apiRequests, SocialLoginListener socialLoginView) {
        this.socialLoginView = socialLoginView;
    }

    @Override
    public void onResponse(Call<SocialLogin> call, Response<SocialLogin> response) {
        SocialLogin socialLogin;
        int statusCode = response.raw().code();
        // Replies with any other status never reach the listener.
        if (statusCode == 200) {
            socialLogin = response.body();
            socialLoginView.onSocialLogin(socialLogin);
        }
    }

    @Override
    public void onFailure(Call<SocialLogin> call, Throwable t) {
    }
}
