/*
 * Declares two no-argument callbacks, onStarted and onFailed, for implementers to receive
 * notifications.
 */
package app.calrovia;

public interface StatusCallback {
    void onStarted();

    void onFailed();
}
