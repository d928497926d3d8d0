// Stand-in for the Agora RTM SDK (io.agora.rtm), not the real SDK: type only (media upload/download progress,
// which this in-process hub never reports).
package io.agora.rtm;

public class RtmMediaOperationProgress {
    RtmMediaOperationProgress() {
    }
}
