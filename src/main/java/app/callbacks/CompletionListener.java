/*
 * Argument-less callback through which completion is signalled to its implementer.
 */
package app.callbacks;

public interface CompletionListener {
    void onComplete();
}
