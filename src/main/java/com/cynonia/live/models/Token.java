package com.cynonia.live.models;

/**
 * A device's push token, stored under Tokens/{userId} in the realtime database.
 */
public class Token {

    public String token;

    public Token(String token) {
        this.token = token;
    }
}
