package app.auth.token;

import app.auth.AuthToken;

/**
 * Adds no state of its own; all behaviour comes from AuthToken.
 */
public class SessionToken extends AuthToken {
    public SessionToken(String token) {
        super(token);
    }
}
