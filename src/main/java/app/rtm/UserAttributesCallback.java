/*
 * Handles the result of fetching one user's RTM attributes. It reaches the PartyChannelController
 * through the manager's registered callback, merges each "userInfo" attribute into channelData as
 * a Member, and then asks the activity to refresh the viewer count. Fetch failures are only
 * logged.
 */
package app.rtm;

import android.util.Log;

import com.cynonia.live.activities.PartyLiveActivity;
import com.cynonia.live.manager.RtmManager;
import com.cynonia.live.models.Member;

import io.agora.rtm.ErrorInfo;
import io.agora.rtm.ResultCallback;
import io.agora.rtm.RtmAttribute;

import java.util.List;

/**
 * Reads a member's "userInfo" attribute (Member JSON) into the channel data and refreshes the
 * viewer count.
 */
public class UserAttributesCallback implements ResultCallback<List<RtmAttribute>> {
    public final RtmManager manager;
    public final String userId;

    public UserAttributesCallback(RtmManager rtmManager, String userId) {
        this.manager = rtmManager;
        this.userId = userId;
    }

    @Override
    public void onSuccess(List<RtmAttribute> attributes) {
        RtmManager.RtmCallback rtmCallback = this.manager.callback;
        // With no registered callback there is no controller to update, so the result is dropped.
        if (rtmCallback == null) {
            return;
        }
        // The manager's callback must be a PartyChannelController.RtmEventBridge, or this cast
        // throws ClassCastException.
        PartyChannelController controller = ((PartyChannelController.RtmEventBridge) rtmCallback).controller;
        for (RtmAttribute attribute : attributes) {
            if ("userInfo".equals(attribute.getKey())) {
                Member member = Member.fromJsonString(attribute.getValue());
                // A null Member is skipped; any other Member gets the userId this callback was
                // created with before it is merged.
                if (member != null) {
                    member.setUserId(userId);
                    controller.channelData.addOrUpdateMember(member);
                }
            }
        }
        // The count is refreshed even when no userInfo attribute was found; the listener must be a
        // PartyLiveActivity for the cast below.
        if (controller.listener != null) {
            ((PartyLiveActivity) controller.listener).updateViewerCount(null);
        }
    }

    @Override
    public void onFailure(ErrorInfo errorInfo) {
        // Only logged; channelData and the viewer count are left unchanged.
        Log.e("RtmManager", String.format("getUserAttributes %s %s", userId, errorInfo.getErrorDescription()));
    }
}
