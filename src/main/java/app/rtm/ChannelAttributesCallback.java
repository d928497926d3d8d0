/*
 * Handles the result of the channel-attributes query that ChannelJoinCallback issues right after a
 * successful join. On success the list goes to the static RtmManager.updateChannelAttributes. It
 * is passed together with the RtmManager given at construction. On failure only the error
 * description is logged under the RtmManager tag, and nothing else is changed here.
 */
package app.rtm;

import android.util.Log;

import com.cynonia.live.manager.RtmManager;

import io.agora.rtm.ErrorInfo;
import io.agora.rtm.ResultCallback;
import io.agora.rtm.RtmChannelAttribute;

import java.util.List;

public class ChannelAttributesCallback implements ResultCallback<List<RtmChannelAttribute>> {
    public final RtmManager manager;

    public ChannelAttributesCallback(RtmManager rtmManager) {
        this.manager = rtmManager;
    }

    @Override
    public void onSuccess(List<RtmChannelAttribute> list) {
        // The manager is passed explicitly because updateChannelAttributes is static.
        RtmManager.updateChannelAttributes(this.manager, list);
        RtmManager.RtmCallback rtmCallback = this.manager.callback;
        if (rtmCallback != null) {
            RtmManager.RtmCallback bridge = (PartyChannelController.RtmEventBridge) rtmCallback;
        }
    }

    @Override
    public void onFailure(ErrorInfo errorInfo) {
        Log.e("RtmManager", String.format("getChannelAttributes %s", errorInfo.getErrorDescription()));
    }
}
