/*
 * Wraps one token string as a value object; equality, hash code and text form all derive from that
 * field alone, so equal strings give equal tokens.
 */
package app.auth;

import com.google.android.gms.common.internal.Objects;

import java.util.Arrays;

public class AuthToken {
    public String token;

    public AuthToken(String token) {
        this.token = token;
    }

    @Override
    public boolean equals(Object obj) {
        // Subclass instances also pass this check, so they compare equal by token alone.
        if (!(obj instanceof AuthToken))
            return false;

        AuthToken authToken = (AuthToken)obj;
        return Objects.equal(token, authToken.token);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[] { token });
    }

    @Override
    public String toString() {
        Objects.ToStringHelper helper = Objects.toStringHelper(this);
        helper.add("token", token);
        return helper.toString();
    }
}
