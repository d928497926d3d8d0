/*
 * Callback through which a SocialLogin result reaches its implementer.
 */
package app.callbacks;

import com.cynonia.live.models.SocialLogin;

public interface SocialLoginListener {
    void onSocialLogin(SocialLogin socialLogin);
}
