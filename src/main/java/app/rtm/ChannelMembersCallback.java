/*
 * Processes the member list fetched right after joining a channel. When the manager has a
 * callback, it is cast to PartyChannelController.RtmEventBridge. Each member is then added to or
 * updated in the controller's channelData by user id alone, and the activity's viewer count is
 * refreshed with a null argument. Separately from the callback, one user-attribute query per
 * member is issued through UserAttributesCallback, keyed by that member's id.
 */
package app.rtm;

import com.cynonia.live.activities.PartyLiveActivity;
import com.cynonia.live.manager.RtmManager;
import com.cynonia.live.models.Member;

import io.agora.rtm.ErrorInfo;
import io.agora.rtm.ResultCallback;
import io.agora.rtm.RtmChannelMember;
import io.agora.rtm.RtmClient;

import java.util.List;

public class ChannelMembersCallback implements ResultCallback<List<RtmChannelMember>> {
    public final RtmManager manager;

    public ChannelMembersCallback(RtmManager rtmManager) {
        this.manager = rtmManager;
    }

    @Override
    public void onSuccess(List<RtmChannelMember> list) {
        RtmManager.RtmCallback rtmCallback = this.manager.callback;
        if (rtmCallback != null) {
            PartyChannelController.RtmEventBridge rtmEventBridge = (PartyChannelController.RtmEventBridge) rtmCallback;
            // An empty list adds no one, but the viewer count is still refreshed.
            for (RtmChannelMember rtmChannelMember : list) {
                rtmEventBridge.controller.channelData.addOrUpdateMember(new Member(rtmChannelMember.getUserId()));
            }
            if (rtmEventBridge.controller.listener != null) {
                ((PartyLiveActivity) rtmEventBridge.controller.listener).updateViewerCount(null);
            }
        }
        for (RtmChannelMember member : list) {
            RtmManager rtmManager = this.manager;
            String userId = member.getUserId();
            RtmClient client = rtmManager.client;
            if (client != null) {
                client.getUserAttributes(userId, new UserAttributesCallback(rtmManager, userId));
            }
        }
    }

    @Override
    public void onFailure(ErrorInfo errorInfo) {
    }
}
