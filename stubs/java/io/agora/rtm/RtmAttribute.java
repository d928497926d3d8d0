// Stand-in for the Agora RTM SDK (io.agora.rtm), not the real SDK: one user attribute (key and value).
package io.agora.rtm;

public class RtmAttribute {
    private String key;
    private String value;

    public RtmAttribute(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
