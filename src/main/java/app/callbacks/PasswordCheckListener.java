/*
 * Callback through which a PasswordCheckResponse reaches its implementer.
 */
package app.callbacks;

import com.cynonia.live.models.password_model.PasswordCheckResponse;

public interface PasswordCheckListener {
    void onPasswordChecked(PasswordCheckResponse response);
}
