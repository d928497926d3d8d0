/*
 * Callback through which an OTPModel response reaches its implementer.
 */
package app.callbacks;

import com.cynonia.live.models.OTPModel;

public interface OtpListener {
    void onOtpReceived(OTPModel response);
}
