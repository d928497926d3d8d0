package com.cynonia.live.models;

/**
 * Reply of Login/getuserbanstatus: data is "Y" when the user is banned.
 */
public class BannedModel {

    public String data;
    public String message;
    public boolean result;

    public String getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public boolean isResult() {
        return result;
    }
}
