/*
 * Completes an RTM channel join for RtmManager and chains the follow-up work. On success it
 * records the channel on the manager and issues the channel-attributes and member-list queries. It
 * then sends "Welcome" as message type 4 through the controller, and only after that forwards
 * success to the caller's callback. On failure it logs, still records the channel and forwards the
 * error. The manager's callback is cast to PartyChannelController.RtmEventBridge, so it must be
 * one when set. A null caller callback just means nobody else hears the outcome.
 */
package app.rtm;

import android.util.Log;

import com.cynonia.live.manager.RtmManager;

import io.agora.rtm.ErrorInfo;
import io.agora.rtm.ResultCallback;
import io.agora.rtm.RtmChannel;
import io.agora.rtm.RtmClient;

public class ChannelJoinCallback implements ResultCallback<Void> {
    public final RtmManager rtmManager;
    public final RtmChannel rtmChannel;
    public final String channelName;
    public final ResultCallback<Void> callback;

    public ChannelJoinCallback(RtmManager rtmManager, RtmChannel rtmChannel, String channelName, ResultCallback<Void> resultCallback) {
        this.rtmManager = rtmManager;
        this.rtmChannel = rtmChannel;
        this.channelName = channelName;
        this.callback = resultCallback;
    }

    @Override
    public void onSuccess(Void result) {
        Log.d("RtmManager", "rtm join success");
        RtmManager rtmManager = this.rtmManager;
        // Set first, because the member query below reads manager.channel rather than the local
        // field.
        rtmManager.channel = this.rtmChannel;
        RtmClient client = rtmManager.client;
        if (client != null) {
            client.getChannelAttributes(this.channelName, new ChannelAttributesCallback(rtmManager));
        }
        RtmManager manager = this.rtmManager;
        RtmChannel channel = manager.channel;
        if (channel != null) {
            channel.getMembers(new ChannelMembersCallback(manager));
        }
        // Tells the room that the local user has entered (type 4: chat row and welcome banner)
        if (manager.callback != null) {
            ((PartyChannelController.RtmEventBridge) manager.callback).controller.sendTypedMessage("Welcome", 4);
        }
        ResultCallback<Void> resultCallback = this.callback;
        if (resultCallback != null) {
            resultCallback.onSuccess(result);
        }
    }

    @Override
    public void onFailure(ErrorInfo errorInfo) {
        Log.e("RtmManager", String.format("rtm join %s", errorInfo.getErrorDescription()));
        // Recorded even on failure, so manager.channel points at this channel whether or not the
        // join worked.
        this.rtmManager.channel = this.rtmChannel;
        ResultCallback<Void> resultCallback = this.callback;
        if (resultCallback != null) {
            resultCallback.onFailure(errorInfo);
        }
    }
}
