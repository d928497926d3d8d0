// Stand-in for the Agora RTM SDK (io.agora.rtm), not the real SDK: a text message (made by RtmClient.createMessage).
package io.agora.rtm;

public class RtmMessage {
    private final String text;

    RtmMessage(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
