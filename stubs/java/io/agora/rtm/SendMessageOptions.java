// Stand-in for the Agora RTM SDK (io.agora.rtm), not the real SDK: type only (the app passes null; this hub
// delivers peer messages to online peers only).
package io.agora.rtm;

public class SendMessageOptions {
    SendMessageOptions() {
    }
}
