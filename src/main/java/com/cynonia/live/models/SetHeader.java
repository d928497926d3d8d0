package com.cynonia.live.models;

/**
 * Reply of Product/setproductasheader: result and message.
 */
public class SetHeader {

    public String message;
    public boolean result;

    public String getMessage() {
        return message;
    }

    public boolean isResult() {
        return result;
    }
}
