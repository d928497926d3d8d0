package stub.keys;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the app's native key library (libkeys): the original values are not here. The
 * shadows beside this class hand the app values from settings (Java system properties) instead:
 *   keys.api    the REST base URL, sealed (see {@link #seal})
 *   keys.token  the wallet-update token, sealed
 *   keys.rtc    the voice (RTC) app id
 *   keys.rtm    the messaging (RTM) app id
 *   keys.node   the room socket key
 * SplashActivity reads the first two through its own decryptAes; {@link #seal} is the matching
 * encoder that the launcher and the tests use to put their local backend URL into the settings.
 */
public final class Keys {

    /** The password SplashActivity decrypts with (its decryptionKey field). */
    public static final String APP_PASSWORD = "YOUR_DECRYPTION_KEY";

    private Keys() {
    }

    static String value(String property, String fallback) {
        return System.getProperty(property, fallback);
    }

    /** Base64 of AES/ECB over the UTF-16LE text, key = MD5 of the UTF-16LE password. */
    public static String seal(String text) {
        try {
            byte[] key = MessageDigest.getInstance("MD5").digest(APP_PASSWORD.getBytes(StandardCharsets.UTF_16LE));
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
            return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_16LE)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
