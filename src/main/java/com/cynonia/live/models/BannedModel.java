package com.cynonia.live.models;

/**
 * Reply of Login/getuserbanstatus: data is "Y" when the user is banned.
 */
public class BannedModel {

    public String data;

    public String getData() {
        return data;
    }
}
