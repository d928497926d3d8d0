package app.auth.token;

import app.core.auth.TokenBase;

/**
 * Adds no state of its own; all behaviour comes from TokenBase.
 */
public class SessionToken extends TokenBase {
    public SessionToken(String token) {
        super(token);
    }
}
