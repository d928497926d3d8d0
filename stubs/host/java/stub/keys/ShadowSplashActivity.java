package stub.keys;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

/** Stand-in for libkeys' getters of SplashActivity: the sealed base URL and token from settings. */
@Implements(className = "com.cynonia.live.activities.SplashActivity")
public class ShadowSplashActivity extends ShadowActivity {

    @Implementation
    protected static String getApi() {
        return Keys.value("keys.api", "");
    }

    @Implementation
    protected static String fuckYou() {
        return Keys.value("keys.token", "");
    }
}
