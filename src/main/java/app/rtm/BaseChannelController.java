package app.rtm;

import com.google.gson.Gson;
import com.cynonia.live.manager.RtcManager;
import com.cynonia.live.manager.RtmManager;
import com.cynonia.live.models.AttributeKey;
import com.cynonia.live.models.ChannelData;
import com.cynonia.live.models.Constant;
import com.cynonia.live.models.Seat;

import io.agora.rtc.Constants;
import io.agora.rtm.ChannelAttributeOptions;
import io.agora.rtm.ResultCallback;
import io.agora.rtm.RtmChannelAttribute;

import java.util.Collections;

/**
 * Seat, mic and mute actions of the room. A seat is the RTM channel attribute "seat<index>"
 * (Seat JSON, "null" when empty), which every member is told about; being on a seat makes the
 * user an RTC broadcaster. Actions on another user are sent to that user as an order (peer
 * message), which their controller carries out on itself.
 */
public abstract class BaseChannelController {

    private PartyChannelController controller() {
        return (PartyChannelController) this;
    }

    /**
     * Writes a seat for everyone in the room; a null seat empties it.
     */
    public void updateSeat(int seatIndex, Seat seat, ResultCallback<Void> resultCallback) {
        RtmManager rtmManager = controller().rtmManager;
        if (rtmManager.client == null || rtmManager.channel == null) {
            return;
        }
        RtmChannelAttribute attribute = new RtmChannelAttribute(AttributeKey.seatKey(seatIndex), new Gson().toJson(seat));
        rtmManager.client.addOrUpdateChannelAttributes(rtmManager.channel.getId(), Collections.singletonList(attribute),
                new ChannelAttributeOptions(true), resultCallback);
    }

    /**
     * Puts the local user on the seat and on the mic; a seat held before is emptied.
     */
    public void switchToBroadcaster(String userId, String name, String image, String star, String diamond, String frame, String entry, String coin, Integer seatIndex) {
        ChannelData channelData = controller().channelData;
        if (seatIndex == null || seatIndex < 0 || seatIndex >= channelData.getSeatArray().length) {
            return;
        }
        int oldIndex = channelData.indexOfSeatArray(userId);
        if (oldIndex >= 0 && oldIndex != seatIndex) {
            updateSeat(oldIndex, null, null);
        }
        updateSeat(seatIndex, new Seat(userId, name, image, star, diamond, frame, entry, coin), null);
        controller().rtcManager.setClientRole(Constants.CLIENT_ROLE_BROADCASTER);
    }

    /**
     * Takes the local user off their seat and the mic.
     */
    public void switchToAudience(String userId, ResultCallback<Void> resultCallback) {
        int seatIndex = controller().channelData.indexOfSeatArray(userId);
        if (seatIndex >= 0) {
            updateSeat(seatIndex, null, resultCallback);
        }
        controller().rtcManager.setClientRole(Constants.CLIENT_ROLE_AUDIENCE);
    }

    /**
     * The local user leaves the mic; another user is ordered to.
     */
    public void leaveSeat(String userId, ResultCallback<Void> resultCallback) {
        if (Constant.isMyself(userId)) {
            switchToAudience(userId, resultCallback);
        } else {
            controller().sendPeerMessage(userId, "toAudience", "", resultCallback);
        }
    }

    /**
     * Mutes or unmutes the local microphone; another user is ordered to.
     */
    public void muteUser(String userId, Boolean muted) {
        if (Constant.isMyself(userId)) {
            RtcManager rtcManager = controller().rtcManager;
            if (rtcManager.engine != null) {
                rtcManager.engine.muteLocalAudioStream(muted);
                rtcManager.callback.onUserMuteChanged(Constant.sUserId, muted);
            }
        } else {
            controller().sendPeerMessage(userId, "mute", String.valueOf(muted), null);
        }
    }
}
