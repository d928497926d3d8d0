package com.cynonia.live.models;

/**
 * Reply of Game/loguserbetting: result and message.
 */
public class BetModel {

    public String message;
    public boolean result;

    public String getMessage() {
        return message;
    }

    public boolean isResult() {
        return result;
    }
}
