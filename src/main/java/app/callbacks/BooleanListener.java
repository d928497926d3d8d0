/*
 * Callback delivering one boolean result; OnlineStatusCallback uses it for peer presence.
 */
package app.callbacks;

public interface BooleanListener {
    void onResult(boolean value);
}
