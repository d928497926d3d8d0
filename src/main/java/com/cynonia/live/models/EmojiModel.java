/*
 * Pairs a url with a visibility flag. The constructor overwrites the false initializer, so each
 * instance starts with whatever flag was passed, and setShowing changes it later.
 */
package com.cynonia.live.models;

public class EmojiModel {
    public String url;
    public boolean isShowing = false;

    public EmojiModel(String url, boolean isShowing) {
        this.url = url;
        this.isShowing = isShowing;
    }

    public String getUrl() {
        return url;
    }

    public boolean isShowing() {
        return isShowing;
    }

    public void setShowing(boolean showing) {
        isShowing = showing;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
