// Stand-in for the Agora RTM SDK (io.agora.rtm), not the real SDK: type only (the app's listeners take it;
// this in-process hub sends text messages only).
package io.agora.rtm;

public class RtmImageMessage extends RtmMessage {
    RtmImageMessage() {
        super(null);
    }
}
