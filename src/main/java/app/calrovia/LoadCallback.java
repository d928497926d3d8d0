/*
 * Declares one no-argument callback, onLoaded, for implementers to run when notified.
 */
package app.calrovia;

public interface LoadCallback {
    void onLoaded();
}
