package com.cynonia.live.roomextras;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.test.core.app.ApplicationProvider;

import com.cynonia.live.R;
import com.cynonia.live.TestEnv;
import com.cynonia.live.activities.PartyLiveActivity;
import com.cynonia.live.manager.RtcManager;
import com.cynonia.live.manager.RtmManager;
import com.cynonia.live.models.Message;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import app.rtm.PartyChannelController;
import io.agora.rtm.RtmChannel;
import io.agora.rtm.RtmChannelListener;
import io.agora.rtm.RtmChannelMember;
import io.agora.rtm.RtmClient;
import io.agora.rtm.RtmClientListener;
import io.agora.rtm.RtmMessage;

/** The room extras' own setup: a user in a live room, a second user's app in its RTM channel, the room's menu and panels. */
final class Extras {
    static ActivityController<PartyLiveActivity> live;

    private Extras() {
    }

    static Application app() {
        return ApplicationProvider.getApplicationContext();
    }

    /** Enters the room {owner, room, broadcast} as uid, as the party list starts it. */
    static PartyLiveActivity enter(String uid, String[] room) {
        reset();
        TestEnv.signIn(uid);
        if (uid.equals(room[0])) {
            TestEnv.prefs().edit().putString("roomId", room[1]).apply();
        }
        shadowOf(app()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent intent = new Intent(app(), PartyLiveActivity.class)
                .putExtra("ownerUID", room[0]).putExtra("bcid", room[2]).putExtra("roomid", room[1]);
        live = Robolectric.buildActivity(PartyLiveActivity.class, intent).setup();
        TestEnv.pause(500);
        return live.get();
    }

    /** Forgets the previous test's RTM/RTC user (the app keeps one per process). */
    static void reset() {
        if (PartyChannelController.instance != null) {
            PartyChannelController.instance.leaveChannel();
        }
        if (RtmManager.instance != null && RtmManager.instance.client != null) {
            RtmManager.instance.client.logout(null);
        }
        PartyChannelController.instance = null;
        RtmManager.instance = null;
        RtcManager.instance = null;
        TestEnv.settle();
    }

    /** Another user's app in the room's RTM channel: what it receives there, and what it sends. */
    static final class Peer {
        final List<Message> got = new ArrayList<>();
        final RtmClient rtm;
        final RtmChannel channel;

        Peer(String uid, String roomId) throws Exception {
            Object l = Proxy.newProxyInstance(Extras.class.getClassLoader(), new Class[]{RtmClientListener.class, RtmChannelListener.class}, (p, m, args) -> {
                if (m.getName().equals("onMessageReceived") && args[1] instanceof RtmChannelMember) {
                    got.add(Message.fromJsonString(((RtmMessage) args[0]).getText()));
                }
                return m.getName().equals("hashCode") ? System.identityHashCode(p) : m.getName().equals("equals") ? (Object) (p == args[0]) : null;
            });
            rtm = RtmClient.createInstance(app(), RtmManager.getInstance(app()).appId, (RtmClientListener) l);
            rtm.login(null, uid, null);
            channel = rtm.createChannel(roomId, (RtmChannelListener) l);
            channel.join(null);
            TestEnv.settle();
        }

        void send(Message m) {
            channel.sendMessage(rtm.createMessage(m.toJsonString()), null);
            TestEnv.settle();
        }
    }

    static void tap(View v) {
        v.performClick();
        TestEnv.pause(100);
    }

    static <T extends Fragment> T fragment(FragmentActivity a, Class<T> type) {
        return type.cast(a.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get());
    }

    /** The room menu row with this name. */
    static void menu(PartyLiveActivity a, String name) {
        tap(a.findViewById(R.id.option_rl));
        for (int i = 0; i < a.chatOptions.size(); i++) {
            if (a.chatOptions.get(i).get("name").equals(name)) {
                tap(TestEnv.row(a.chatOptionRecycler, i));
                return;
            }
        }
        throw new AssertionError(name);
    }
}
