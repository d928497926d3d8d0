/*
 * Callback through which a single String value reaches its implementer.
 */
package app.callbacks;

public interface StringListener {
    void onValue(String value);
}
