package stub.keys;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Stand-in for libkeys' getter of NodeManager: the value of the setting keys.node. */
@Implements(className = "com.cynonia.live.manager.NodeManager")
public class ShadowNodeManager {

    @Implementation
    protected static String fuckingYou1() {
        return Keys.value("keys.node", "local");
    }
}
