package com.cynonia.live.room;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.cynonia.live.MainActivity;
import com.cynonia.live.TestEnv;
import com.cynonia.live.activities.PartyLiveActivity;
import com.cynonia.live.manager.NodeManager;
import com.cynonia.live.manager.RtcManager;
import com.cynonia.live.manager.RtmManager;
import com.cynonia.live.models.Member;
import com.cynonia.live.models.Message;
import com.cynonia.live.models.Seat;
import com.cynonia.live.models.profile_data_models.Data;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.api.requests.ApiClient;
import app.database.DatabaseHelper;
import app.rtm.PartyChannelController;
import io.agora.rtc.Constants;
import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.agora.rtm.ChannelAttributeOptions;
import io.agora.rtm.RtmAttribute;
import io.agora.rtm.RtmChannel;
import io.agora.rtm.RtmChannelAttribute;
import io.agora.rtm.RtmChannelListener;
import io.agora.rtm.RtmChannelMember;
import io.agora.rtm.RtmClient;
import io.agora.rtm.RtmClientListener;
import io.agora.rtm.RtmFileMessage;
import io.agora.rtm.RtmImageMessage;
import io.agora.rtm.RtmMediaOperationProgress;
import io.agora.rtm.RtmMessage;

/** Room test support: backend setup over HTTP, the app user's screen, and a second user driven through RTM/RTC. */
final class Room {
    final String owner, ownerName, id, bc;

    private Room(String owner, String ownerName, String id, String bc) {
        this.owner = owner;
        this.ownerName = ownerName;
        this.id = id;
        this.bc = bc;
    }

    static JsonObject call(String method, String path, JsonObject body) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(TestEnv.start().apiUrl() + path).openConnection();
            c.setRequestMethod(method);
            if (body != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = c.getOutputStream()) {
                    out.write(body.toString().getBytes(StandardCharsets.UTF_8));
                }
            }
            try (InputStream in = c.getInputStream()) {
                return new JsonParser().parse(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            }
        } catch (Exception e) {
            throw new AssertionError(method + " " + path, e);
        }
    }

    static JsonObject json(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            o.addProperty((String) kv[i], String.valueOf(kv[i + 1]));
        }
        return o;
    }

    /** A live room of a new owner (room created, broadcast started), optionally with a password. */
    static Room live(String ownerName, String pwd) {
        String owner = TestEnv.newUser(ownerName);
        String id = call("POST", "Room/createuserroom", json("FK_UserID", owner, "RoomName", ownerName + " room",
                "ROwnerName", ownerName, "RAnnouncement", "hi", "RCountry", "India", "RCCode", "91", "RPwd", pwd, "RType", "Chat"))
                .getAsJsonObject("data").get("roomID").getAsString();
        String bc = call("POST", "Room/createbroadcastevent/" + id + "/" + owner + "/" + ownerName + "/91", null)
                .getAsJsonObject("data").get("broadCastID").getAsString();
        return new Room(owner, ownerName, id, bc);
    }

    /** Signs uid in on the device as the sign-in and main screens leave it, then joins the room as its callers start it. */
    PartyLiveActivity enter(String uid) throws Exception {
        reset();
        Application APP = ApplicationProvider.getApplicationContext();
        TestEnv.signIn(APP, uid, uid.equals(owner) ? id : "");
        Data d = ApiClient.getApi().getUserDetailInfo(uid, uid).execute().body().getData();
        MainActivity.profileData = d;
        Map<String, String> row = new HashMap<>();
        row.put("id", uid);
        row.put("name", d.getUName());
        row.put("image", "" + d.getUImage());
        row.put("star", "" + d.getUStarCount());
        row.put("diamond", "" + d.getUCharmingLevel());
        new DatabaseHelper(APP).insertUser(row);
        shadowOf(APP).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent intent = new Intent(APP, PartyLiveActivity.class)
                .putExtra("ownerUID", owner).putExtra("bcid", bc).putExtra("roomid", id);
        PartyLiveActivity a = Robolectric.buildActivity(PartyLiveActivity.class, intent).setup().get();
        pause(500);
        return a;
    }

    /** Forgets the previous test's signed-in RTM/RTC user (the app keeps one per process). */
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

    /** Lets time pass on the main looper, then lets the app's requests answer. */
    static void pause(int ms) {
        TestEnv.settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        TestEnv.settle();
    }

    static void tap(View v) {
        v.performClick();
        pause(100);
    }

    static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    /** Row i of a list as laid out on screen. */
    static View row(RecyclerView list, int i) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 480, list.getMeasuredHeight());
        return list.getLayoutManager().findViewByPosition(i);
    }

    static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v instanceof TextView && v.isShown()) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return out;
    }

    /** A gift of product prdId from one user to another in this room, paid for first. */
    void gift(String from, String to, int prdId) {
        call("POST", "Profile/userwalletupdation/" + TestEnv.start().token() + "/" + from + "/5000/C/t" + System.nanoTime() + "/R", null);
        call("POST", "Product/purchasedproduct", json("FK_UserID", from, "PurchasedAmt", "0", "AmtCurrency", 1, "RefID", to,
                "UDescription", "gift sent", "TrnsType", 6, "PrdID", prdId, "FK_RoomID", id, "PrdValidity", ""));
    }

    /** The room sockets open on the backend, once the app's socket thread has had time to reach n. */
    int sockets(int n) throws InterruptedException {
        for (int i = 0; i < 50 && TestEnv.start().socketCount(id) != n; i++) {
            Thread.sleep(50);
        }
        return TestEnv.start().socketCount(id);
    }

    /** A second user in the room, driven through the same RTM (and RTC) API the app uses. */
    Peer peer(String name) throws Exception {
        return new Peer(TestEnv.newUser(name), name, this);
    }

    Peer ownerPeer() throws Exception {
        return new Peer(owner, ownerName, this);
    }

    static final class Peer implements RtmClientListener, RtmChannelListener {
        final String uid, name;
        final Room room;
        final RtmClient rtm;
        RtmChannel channel;
        RtcEngine rtc;
        final List<Message> orders = new ArrayList<>(), chat = new ArrayList<>();
        final Map<String, String> attributes = new HashMap<>();
        final List<String> joined = new ArrayList<>(), left = new ArrayList<>();
        final Map<Integer, Boolean> muted = new HashMap<>();
        int members;

        Peer(String uid, String name, Room room) throws Exception {
            Application APP = ApplicationProvider.getApplicationContext();
            this.uid = uid;
            this.name = name;
            this.room = room;
            rtm = RtmClient.createInstance(APP, RtmManager.getInstance(APP).appId, this);
            rtm.login(null, uid, null);
            rtm.setLocalUserAttributes(Collections.singletonList(new RtmAttribute("userInfo",
                    new Member(uid, name, "", "0", "0", "", "").toJsonString())), null);
            channel = rtm.createChannel(room.id, this);
            channel.join(null);
            TestEnv.settle();
        }

        void say(String text) {
            channel.sendMessage(rtm.createMessage(new Message(0, text, Integer.parseInt(uid), name, "0", "", "", "", "", "", "", "").toJsonString()), null);
            TestEnv.settle();
        }

        void order(String to, String type, String content) {
            rtm.sendMessageToPeer(to, rtm.createMessage(new Message(type, content, Integer.parseInt(uid)).toJsonString()), null, null);
            TestEnv.settle();
        }

        /** Takes seat i as the app's controller does: the seat attribute for everyone, and the mic. */
        void sit(int i) throws Exception {
            rtm.addOrUpdateChannelAttributes(room.id, Collections.singletonList(new RtmChannelAttribute("seat" + i,
                    new Gson().toJson(new Seat(uid, name, "", "0", "0", "", "", "0")))), new ChannelAttributeOptions(true), null);
            mic();
        }

        /** Joins the room's RTC channel as a broadcaster. */
        RtcEngine mic() throws Exception {
            Application app = ApplicationProvider.getApplicationContext();
            rtc = RtcEngine.create(app, RtcManager.getInstance(app).appId, new IRtcEngineEventHandler() {
                @Override
                public void onUserMuteAudio(int u, boolean m) {
                    muted.put(u, m);
                }
            });
            rtc.setChannelProfile(Constants.CHANNEL_PROFILE_LIVE_BROADCASTING);
            rtc.setClientRole(Constants.CLIENT_ROLE_BROADCASTER);
            rtc.joinChannel(null, room.id, null, Integer.parseInt(uid));
            TestEnv.settle();
            return rtc;
        }

        /** Plays a short file into the channel, so the others hear this user speak. */
        void speak() throws Exception {
            File f = File.createTempFile("voice", ".mp3");
            Files.write(f.toPath(), new byte[64]);
            rtc.startAudioMixing(f.getPath(), false, false, -1);
        }

        String lastOrder() {
            return orders.isEmpty() ? null : orders.get(orders.size() - 1).getOrderType();
        }

        Seat seat(int i) {
            return new Gson().fromJson(attributes.get("seat" + i), Seat.class);
        }

        @Override public void onMessageReceived(RtmMessage m, String peerId) { orders.add(Message.fromJsonString(m.getText())); }
        @Override public void onMessageReceived(RtmMessage m, RtmChannelMember from) { chat.add(Message.fromJsonString(m.getText())); }
        @Override public void onAttributesUpdated(List<RtmChannelAttribute> list) { for (RtmChannelAttribute a : list) attributes.put(a.getKey(), a.getValue()); }
        @Override public void onMemberCountUpdated(int n) { members = n; }
        @Override public void onMemberJoined(RtmChannelMember m) { joined.add(m.getUserId()); }
        @Override public void onMemberLeft(RtmChannelMember m) { left.add(m.getUserId()); }
        @Override public void onConnectionStateChanged(int state, int reason) { }
        @Override public void onImageMessageReceivedFromPeer(RtmImageMessage m, String p) { }
        @Override public void onFileMessageReceivedFromPeer(RtmFileMessage m, String p) { }
        @Override public void onMediaUploadingProgress(RtmMediaOperationProgress p, long r) { }
        @Override public void onMediaDownloadingProgress(RtmMediaOperationProgress p, long r) { }
        @Override public void onTokenExpired() { }
        @Override public void onPeersOnlineStatusChanged(Map<String, Integer> s) { }
        @Override public void onImageMessageReceived(RtmImageMessage m, RtmChannelMember f) { }
        @Override public void onFileMessageReceived(RtmFileMessage m, RtmChannelMember f) { }
    }
}
