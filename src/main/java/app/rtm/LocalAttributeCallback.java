/*
 * Success handler that publishes the local user's profile over RTM and then joins the RTC voice
 * channel. It builds a Member from the static Constant fields and stores its JSON under the
 * "userInfo" key as the local user's RTM attribute, with no result callback. Unless the channel
 * name is empty, it then sets the RTC client role and joins through RtcManager's engine, using the
 * token from the string resources. Failure is ignored, so no RTC join happens on that path.
 */
package app.rtm;

import com.cynonia.live.R;
import com.cynonia.live.activities.PartyLiveActivity;
import com.cynonia.live.manager.RtcManager;
import com.cynonia.live.manager.RtmManager;
import com.cynonia.live.models.Constant;
import com.cynonia.live.models.Member;

import io.agora.rtc.Constants;
import io.agora.rtc.RtcEngine;
import io.agora.rtm.ErrorInfo;
import io.agora.rtm.ResultCallback;
import io.agora.rtm.RtmAttribute;

import java.util.Collections;

public class LocalAttributeCallback implements ResultCallback<Void> {
    public final PartyChannelController controller;
    public final String channelName;

    public LocalAttributeCallback(PartyChannelController partyChannelController, String channelName) {
        this.controller = partyChannelController;
        this.channelName = channelName;
    }

    @Override
    public void onSuccess(Void result) {
        PartyChannelController partyChannelController = this.controller;
        Member member = new Member(String.valueOf(Constant.sUserId), Constant.sName, Constant.sImage, Constant.star, Constant.diamond, Constant.frame, Constant.entry);
        RtmManager rtmManager = partyChannelController.rtmManager;
        String json = member.toJsonString();
        // With no RTM client the attribute is skipped, but the RTC join below still goes ahead.
        if (rtmManager.client != null) {
            RtmAttribute rtmAttribute = new RtmAttribute("userInfo", json);
            rtmManager.client.setLocalUserAttributes(Collections.singletonList(rtmAttribute), null);
        }
        // Only a zero-length name stops here. Surrounding spaces are removed just for the join
        // call, e.g. " room1 " joins as "room1".
        if (channelName.isEmpty()) {
            return;
        }
        // Join the voice channel with the same user id
        RtcManager rtcManager = controller.rtcManager;
        int sUserId = Constant.sUserId;
        RtcEngine rtcEngine = rtcManager.engine;
        // Without an engine neither the role nor the join is applied, and no error is reported.
        if (rtcEngine != null) {
            // The owner speaks in their own room (mic, music); everyone else listens until taking a seat.
            rtcEngine.setClientRole(Constant.isMyself(((PartyLiveActivity) controller.listener).ownerUid) ? Constants.CLIENT_ROLE_BROADCASTER : Constants.CLIENT_ROLE_AUDIENCE);
            // The token is read from the app's string resources on every join.
            rtcManager.engine.joinChannel(rtcManager.context.getString(R.string.token), this.channelName.trim(), null, sUserId);
        }
    }

    @Override
    public void onFailure(ErrorInfo errorInfo) {
    }
}
