package com.cynonia.live.models;

/**
 * Reply of Login/addcountryinfo: result and message.
 */
public class AddCountryModel {

    public String message;
    public boolean result;

    public String getMessage() {
        return message;
    }

    public boolean isResult() {
        return result;
    }
}
