package stub.keys;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Stand-in for libkeys' getter of RtmManager: the value of the setting keys.rtm. */
@Implements(className = "com.cynonia.live.manager.RtmManager")
public class ShadowRtmManager {

    @Implementation
    protected static String fuckOfBaby2() {
        return Keys.value("keys.rtm", "local");
    }
}
