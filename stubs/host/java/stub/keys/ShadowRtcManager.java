package stub.keys;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Stand-in for libkeys' getter of RtcManager: the value of the setting keys.rtc. */
@Implements(className = "com.cynonia.live.manager.RtcManager")
public class ShadowRtcManager {

    @Implementation
    protected static String fuckOfBaby() {
        return Keys.value("keys.rtc", "local");
    }
}
