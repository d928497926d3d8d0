/*
 * Robolectric tests of the live voice room in PartyLiveActivity. Each test uses a room that
 * Room.live makes for a new owner, with other users taking part as Peer objects that use the same
 * room's messaging and voice channels. setUp starts the backend and tearDown leaves the room after
 * each test. The helpers reach into the activity for the newest chat row, a seat cell, a view in
 * the user card, a list's row names, the resource an ImageView was drawn from, whether a speaking
 * ripple starts, and what was started next. card opens a peer's user card by having the peer speak
 * and tapping that chat line, so it runs through the chat path as well.
 */
package com.cynonia.live.room;

import static com.cynonia.live.TestEnv.pause;
import static com.cynonia.live.TestEnv.row;
import static com.cynonia.live.TestEnv.tap;
import static com.cynonia.live.TestEnv.text;
import static com.cynonia.live.TestEnv.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.cynonia.live.MainActivity;
import com.cynonia.live.R;
import com.cynonia.live.TestEnv;
import com.cynonia.live.TestEnv.Peer;
import com.cynonia.live.activities.PartyLiveActivity;
import com.cynonia.live.activities.PrivateChatActivity;
import com.cynonia.live.activities.ReportActivity;
import com.cynonia.live.activities.RoomSettings;
import com.cynonia.live.activities.UserProfileActivity;
import com.cynonia.live.models.Message;
import com.cynonia.live.models.Seat;
import com.cynonia.live.widget.SpreadView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.fragments.TodayFansFragment;
import app.rtm.PartyChannelController;
import io.agora.rtm.ChannelAttributeOptions;
import io.agora.rtm.RtmChannelAttribute;

/** ROOM-1..19, 24, 25, 27, 31, 32: the live voice room, with a second user in the same room. */
@RunWith(RobolectricTestRunner.class)
public class RoomJobsTest {

    @Before
    public void setUp() {
        TestEnv.start();
    }

    @After
    public void tearDown() {
        TestEnv.leaveRoom();
    }

    private static View lastChat(PartyLiveActivity a) {
        // The newest message in channelData is the last chat line, so its index picks the matching
        // chat row.
        return row(a.chatRecycler, a.channelData.getMessageList().size() - 1);
    }

    private static View seat(PartyLiveActivity a, int i) {
        return row(a.seatGridRecycler, i);
    }

    private static View sheet(PartyLiveActivity a, int id) {
        return a.userDetailsSheet.findViewById(id);
    }

    /** Opens the user card of a peer by tapping their chat line. */
    private static void card(PartyLiveActivity a, Peer peer) {
        // The peer's new chat line is the tap target, so the card opens for that peer; the
        // assertions confirm the sheet is open and shows the peer's name.
        peer.say("hi");
        tap(lastChat(a).findViewById(R.id.msg_ll));
        assertTrue(a.userDetailsSheet.isShowing());
        assertEquals(peer.name, text(sheet(a, R.id.seat_username_tv)));
    }

    private static List<String> rows(RecyclerView list) {
        List<String> names = new ArrayList<>();
        // Walks every adapter position rather than only the laid-out children, reading each row's
        // name_tv in adapter order.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            names.add(text(row(list, i).findViewById(R.id.name_tv)));
        }
        return names;
    }

    private static int icon(View v) {
        // Returns the drawable resource id the ImageView's drawable was created from, so icon
        // checks compare against R.drawable ids.
        return shadowOf(((ImageView) v).getDrawable()).getCreatedFromResId();
    }

    /** Whether the speaking ripple starts within 1.2 s (the volume is reported every 500 ms). */
    private static boolean ripples(View spread) {
        // Counts starts of the SpreadView's ring animation while 1.2 s pass; a single start counts
        // as a ripple. setAnimationListener replaces any listener set on that animation before.
        int[] starts = {0};
        ((SpreadView) spread).ringAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override public void onAnimationStart(Animation animation) { starts[0]++; }
            @Override public void onAnimationEnd(Animation animation) { }
            @Override public void onAnimationRepeat(Animation animation) { }
        });
        pause(1200);
        return starts[0] > 0;
    }

    private static String started(PartyLiveActivity a) {
        Intent i = TestEnv.started(a);
        // Returns null when nothing was started, the action for an intent with no component such
        // as the share chooser, and otherwise the started class name.
        return i == null ? null : i.getComponent() == null ? i.getAction() : i.getComponent().getClassName();
    }

    @Test
    public void room1_joiningConnectsToTheRoomAndItsSeats() throws Exception {
        Room room = Room.live("Olga", "");
        Peer bob = room.peer("Bob");
        // Bob sits on seat 2 before Ann enters, so Ann's grid must show him as soon as she joins.
        // Both the viewer text and Bob's member count are expected to be 2, and Bob must see Ann
        // join.
        bob.sit(2);
        String ann = TestEnv.newUser("Ann");
        PartyLiveActivity a = room.enter(ann);
        assertEquals("2", text(a.findViewById(R.id.viewer_tv)));
        assertEquals(2, bob.members);
        assertTrue(bob.joined.contains(ann));
        assertEquals("Bob", text(seat(a, 2).findViewById(R.id.name_tv)));
    }

    @Test
    public void room2_headerShowsRoomOwnerLockAndCoins() throws Exception {
        // The room has a password, so the lock icon must show. Ann's gift to the owner before
        // entering must appear as 50 in the coin header, and Ann may not play music.
        Room room = Room.live("Olga", "123456");
        String ann = TestEnv.newUser("Ann");
        TestEnv.buyCoins(ann, 500);
        room.gift(ann, room.owner, 302);
        PartyLiveActivity a = room.enter(ann);
        assertEquals("Olga room", text(a.findViewById(R.id.room_name_tv)));
        assertEquals("ID :" + room.owner, text(a.findViewById(R.id.room_id_tv)));
        assertEquals("Olga", text(a.findViewById(R.id.owner_name_tv)));
        assertEquals(View.VISIBLE, a.findViewById(R.id.lock_iv).getVisibility());
        assertEquals("50", text(a.findViewById(R.id.totalcoin_tv)));
        assertFalse(a.canPlayMusic);
    }

    @Test
    public void room3_aBannedUserIsSignedOutWithin10Seconds() throws Exception {
        Room room = Room.live("Olga", "");
        String ann = TestEnv.newUser("Ann");
        PartyLiveActivity a = room.enter(ann);
        // Ann is banned after entering. Waiting 10.5 s covers one 10 s ban check plus a margin,
        // after which the room finishes and the session's user id is empty.
        TestEnv.start().state().setBanned(Integer.parseInt(ann), true);
        pause(10_500);
        assertTrue(a.isFinishing());
        assertEquals("", a.session.getUserId());
    }

    @Test
    public void room3_theBanCheckRepeatsAfterTheEntryBanner() throws Exception {
        Room room = Room.live("Olga", "");
        String ann = TestEnv.newUser("Ann");
        PartyLiveActivity a = room.enter(ann); // the entry banner is shown and hidden meanwhile
        // The first 10.5 s pass with no ban while the entry banner shows and hides; a ban set only
        // afterwards must still end the room within the next 10 s, so the check keeps repeating.
        pause(10_500);
        assertFalse(a.isFinishing());
        TestEnv.start().state().setBanned(Integer.parseInt(ann), true);
        pause(10_000);
        assertTrue(a.isFinishing());
    }

    @Test
    public void room4_sentMessageShowsInTheChatAndReachesTheOthers() throws Exception {
        Room room = Room.live("Olga", "");
        Peer bob = room.peer("Bob");
        PartyLiveActivity a = room.enter(TestEnv.newUser("Ann"));
        int before = a.channelData.getMessageList().size();
        tap(a.findViewById(R.id.send_msg_iv));
        // Send with the input closed and empty adds no message.
        assertEquals(before, a.channelData.getMessageList().size());
        // Opens the chat input. After the send, the new line shows Ann's name and text, the input
        // is empty, and Bob receives the same content and name.
        tap(a.findViewById(R.id.chat_iv));
        a.messageInput.setText("hello all");
        tap(a.findViewById(R.id.send_msg_iv));
        assertEquals("Ann", text(lastChat(a).findViewById(R.id.name_tv)));
        assertEquals("hello all", text(lastChat(a).findViewById(R.id.msg_tv)));
        assertEquals("", a.messageInput.getText().toString());
        assertEquals("hello all", bob.chat.get(bob.chat.size() - 1).getContent());
        assertEquals("Ann", bob.chat.get(bob.chat.size() - 1).getName());
    }

    @Test
    public void room4_twoQuickMessagesShowInTheirOrder() throws Exception {
        Room room = Room.live("Olga", "");
        PartyLiveActivity a = room.enter(TestEnv.newUser("Ann"));
        tap(a.findViewById(R.id.chat_iv));
        int before = a.channelData.getMessageList().size();
        a.messageInput.setText("one");
        // Both sends use performClick without settling, so the second starts before the first is
        // confirmed. The list must grow by 2, with "one" at the old size and "two" last.
        a.findViewById(R.id.send_msg_iv).performClick();
        a.messageInput.setText("two"); // sent before the first send is confirmed
        a.findViewById(R.id.send_msg_iv).performClick();
        TestEnv.settle();
        assertEquals(before + 2, a.channelData.getMessageList().size());
        assertEquals("one", text(row(a.chatRecycler, before).findViewById(R.id.msg_tv)));
        assertEquals("two", text(lastChat(a).findViewById(R.id.msg_tv)));
    }

    @Test
    public void room5_entriesAndOthersMessagesShowInTheChat() throws Exception {
        Room room = Room.live("Olga", "");
        Peer bob = room.peer("Bob");
        PartyLiveActivity a = room.enter(TestEnv.newUser("Ann"));
        assertEquals(4, bob.chat.get(0).getMessageType());
        assertEquals("Ann.....Welcome", text(row(a.chatRecycler, 0).findViewById(R.id.entry_name_tv)));
        // The chat row and the floating entry banner use different dot counts, five and four, so
        // each is checked on its own.
        assertEquals("Ann....Welcome", text(a.findViewById(R.id.entry_name_tv)));
        bob.say("hi Ann");
        assertEquals("Bob", text(lastChat(a).findViewById(R.id.name_tv)));
        assertEquals("hi Ann", text(lastChat(a).findViewById(R.id.msg_tv)));
    }

    @Test
    public void room5_anImageMessageRowShowsItsOwnText() throws Exception {
        Room room = Room.live("Olga", "");
        Peer bob = room.peer("Bob");
        PartyLiveActivity a = room.enter(TestEnv.newUser("Ann"));
        // Bob sends an image message and then a plain line. The row second from last must show the
        // entry layout with its own text, not the text of a neighbouring row.
        bob.send(new Message(1, "a picture", Integer.parseInt(bob.uid), "Bob", "0", "", "", "", "", "", "", ""));
        bob.say("see it");
        View image = row(a.chatRecycler, a.channelData.getMessageList().size() - 2);
        assertEquals(View.VISIBLE, image.findViewById(R.id.entry_ll).getVisibility());
        assertEquals("Bob.....a picture", text(image.findViewById(R.id.entry_name_tv)));
    }

    @Test
    public void room6_userCardShowsTheButtonsOfTheViewersRole() throws Exception {
        Room room = Room.live("Olga", "");
        Peer bob = room.peer("Bob");
        // The owner's card for Bob must show kick, block, admin, give mic, mute and follow, but
        // not drop mic, since Bob is not seated here.
        PartyLiveActivity owner = room.enter(room.owner);
        card(owner, bob);
        assertEquals("ID :" + bob.uid, text(sheet(owner, R.id.unique_id_tv)));
        assertEquals("Follow", text(sheet(owner, R.id.follow_tv)));
        for (int id : new int[]{R.id.kick_ll, R.id.block_ll, R.id.admin_ll, R.id.give_mic_btn, R.id.mute_ll, R.id.follow_ll}) {
            assertEquals(View.VISIBLE, sheet(owner, id).getVisibility());
        }
        assertEquals(View.GONE, sheet(owner, R.id.drop_mic_btn).getVisibility());

        // Ann, a listener in the same room, must see none of the moderation buttons on Bob's card,
        // only follow.
        PartyLiveActivity ann = room.enter(TestEnv.newUser("Ann"));
        card(ann, bob);
        for (int id : new int[]{R.id.kick_ll, R.id.block_ll, R.id.admin_ll, R.id.give_mic_btn, R.id.drop_mic_btn, R.id.mute_ll}) {
            assertEquals(View.GONE, sheet(ann, id).getVisibility());
        }
        assertEquals(View.VISIBLE, sheet(ann, R.id.follow_ll).getVisibility());
    }

    @Test
    public void room7_viewOpensTheUsersProfile() throws Exception {
        Room room = Room.live("Olga", "");
        Peer bob = room.peer("Bob");
        PartyLiveActivity a = room.enter(TestEnv.newUser("Ann"));
        card(a, bob);
        // View must start UserProfileActivity with Bob's id as userid.
        tap(sheet(a, R.id.view_btn));
        Intent i = TestEnv.started(a);
        assertEquals(UserProfileActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(bob.uid, i.getStringExtra("userid"));
    }

    @Test
    public void room8_privateMessageNeedsFriends() throws Exception {
        Room room = Room.live("Olga", "");
        Peer bob = room.peer("Bob");
        String ann = TestEnv.newUser("Ann");
        PartyLiveActivity a = room.enter(ann);
        card(a, bob);
        // Without a mutual follow, the message button toasts and starts nothing. The two
        // connectwithuser calls, one each way, make them friends: the card then reads Friend, and
        // message opens PrivateChatActivity with Bob's id as referid.
        tap(sheet(a, R.id.message_ll));
        assertEquals("Follow each other to send message", toast());
        assertNull(started(a));
        TestEnv.api("POST", "Room/connectwithuser/" + ann + "/" + bob.uid + "/1");
        TestEnv.api("POST", "Room/connectwithuser/" + bob.uid + "/" + ann + "/1");
        card(a, bob);
        assertEquals("Friend", text(sheet(a, R.id.follow_tv)));
        tap(sheet(a, R.id.message_ll));
        Intent i = TestEnv.started(a);
        assertEquals(PrivateChatActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(bob.uid, i.getStringExtra("referid"));
    }

    @Test
    public void room9_followAndUnfollowFromTheCard() throws Exception {
        Room room = Room.live("Olga", "");
        Peer bob = room.peer("Bob");
        PartyLiveActivity a = room.enter(TestEnv.newUser("Ann"));
        card(a, bob);
        // A follow tap shows the check icon and closes the sheet. The card shows Following when
        // opened again, and a second tap brings back Follow.
        tap(sheet(a, R.id.follow_iv));
        assertEquals(R.drawable.ic_check, icon(sheet(a, R.id.follow_iv)));
        assertFalse(a.userDetailsSheet.isShowing());
        card(a, bob);
        assertEquals("Following", text(sheet(a, R.id.follow_tv)));
        tap(sheet(a, R.id.follow_iv));
        card(a, bob);
        assertEquals("Follow", text(sheet(a, R.id.follow_tv)));
    }

    @Test
    public void room10_reportOpensTheReportForm() throws Exception {
        Room room = Room.live("Olga", "");
        Peer bob = room.peer("Bob");
        PartyLiveActivity a = room.enter(TestEnv.newUser("Ann"));
        card(a, bob);
        // Report must start ReportActivity and close the card.
        tap(sheet(a, R.id.report_btn));
        assertEquals(ReportActivity.class.getName(), started(a));
        assertFalse(a.userDetailsSheet.isShowing());
    }

    @Test
    public void room11_ownerInvitesAListenerToTheMic() throws Exception {
        Room room = Room.live("Olga", "");
        Peer bob = room.peer("Bob");
        PartyLiveActivity a = room.enter(room.owner);
        card(a, bob);
        // Give mic must send Bob an invite order and close the card.
        tap(sheet(a, R.id.give_mic_btn));
        assertEquals("invite", bob.lastOrder());
        assertFalse(a.userDetailsSheet.isShowing());
    }

    @Test
    public void room11_invitedListenerAcceptsAndTakesASeat() throws Exception {
        Room room = Room.live("Olga", "");
        Peer olga = room.ownerPeer();
        String ann = TestEnv.newUser("Ann");
        PartyLiveActivity a = room.enter(ann);
        // Olga's peer sends Ann an invite. Accepting in the dialog puts Ann on seat 0, as Olga's
        // seat data sees it and as Ann's grid shows it, and closes the dialog.
        olga.order(ann, "invite", "");
        assertTrue(a.inviteMicDialog.isShowing());
        tap(a.inviteMicDialog.findViewById(R.id.ok_mic_btn));
        assertEquals(ann, olga.seat(0).getUserId());
        assertEquals("Ann", text(seat(a, 0).findViewById(R.id.name_tv)));
        assertFalse(a.inviteMicDialog.isShowing());
    }

    @Test
    public void room12_ownerDropsAUserFromTheMic() throws Exception {
        Room room = Room.live("Olga", "");
        Peer bob = room.peer("Bob");
        bob.sit(1);
        PartyLiveActivity a = room.enter(room.owner);
        // Tapping Bob's seat opens his card, where drop mic is shown for a seated user and sends
        // the toAudience order.
        tap(seat(a, 1).findViewById(R.id.iv_seat));
        assertEquals(View.VISIBLE, sheet(a, R.id.drop_mic_btn).getVisibility());
        tap(sheet(a, R.id.drop_mic_btn));
        assertEquals("toAudience", bob.lastOrder());
    }

    @Test
    public void room13_ownerMutesAndUnmutesAUser() throws Exception {
        Room room = Room.live("Olga", "");
        Peer bob = room.peer("Bob");
        bob.sit(1);
        PartyLiveActivity a = room.enter(room.owner);
        tap(seat(a, 1).findViewById(R.id.iv_seat));
        // Mute sends Bob a mute order with content "true". Once Bob's voice client mutes its
        // stream, seat 1 shows the mute mark, and unmute then sends "false".
        tap(sheet(a, R.id.mute_ll));
        assertEquals("mute", bob.lastOrder());
        assertEquals("true", bob.orders.get(bob.orders.size() - 1).getContent());
        bob.rtc.muteLocalAudioStream(true);
        TestEnv.settle();
        assertEquals(View.VISIBLE, seat(a, 1).findViewById(R.id.iv_mute).getVisibility());
        tap(seat(a, 1).findViewById(R.id.iv_seat));
        tap(sheet(a, R.id.unmute_ll));
        assertEquals("false", bob.orders.get(bob.orders.size() - 1).getContent());
    }

    @Test
    public void room14_ownerKicksAndMakesAdmin() throws Exception {
        Room room = Room.live("Olga", "");
        Peer bob = room.peer("Bob"), cy = room.peer("Cy");
        PartyLiveActivity a = room.enter(room.owner);
        card(a, bob);
        // Kick must toast, send Bob a kick order, and leave the backend reporting no room info for
        // Bob in this broadcast. Making Cy admin must set isAdmin to Y on the backend.
        tap(sheet(a, R.id.kick_ll));
        assertEquals("Bob is Kicked", toast());
        assertEquals("kick", bob.lastOrder());
        assertFalse(TestEnv.api("GET", "Room/getuserroominfo/" + bob.uid + "/" + room.bc).get("result").getAsBoolean());
        card(a, cy);
        tap(sheet(a, R.id.admin_ll));
        assertEquals("Cy is now admin", toast());
        JsonObject admin = TestEnv.api("GET", "Room/checkuseradminstatus/" + cy.uid + "/" + room.id);
        assertEquals("Y", admin.getAsJsonObject("data").get("isAdmin").getAsString());
    }

    @Test
    public void room15_listenerTakesAnEmptySeatButNotAClosedOne() throws Exception {
        Room room = Room.live("Olga", "");
        Peer olga = room.ownerPeer();
        String ann = TestEnv.newUser("Ann");
        PartyLiveActivity a = room.enter(ann);
        // Olga writes a seat1 attribute that marks it closed. Ann's tap on the closed seat opens
        // no admin dialog and leaves the seat closed, while seat 3 is free and Ann takes it.
        olga.rtm.addOrUpdateChannelAttributes(room.id, Arrays.asList(new io.agora.rtm.RtmChannelAttribute("seat1",
                "{\"closed\":true}")), new io.agora.rtm.ChannelAttributeOptions(true), null);
        TestEnv.settle();
        tap(seat(a, 1).findViewById(R.id.iv_seat));
        assertFalse(a.seatAdminDialog.isShowing());
        assertTrue(olga.seat(1).isClosed());
        tap(seat(a, 3).findViewById(R.id.iv_seat));
        assertEquals(ann, olga.seat(3).getUserId());
        assertEquals("Ann", text(seat(a, 3).findViewById(R.id.name_tv)));
        // Taking a seat must open one room socket on the backend; sockets polls for up to 2.5 s
        // until the count reaches 1.
        assertEquals(1, room.sockets(1));
    }

    @Test
    public void room15_ownerClosesAnEmptySeat() throws Exception {
        Room room = Room.live("Olga", "");
        Peer bob = room.peer("Bob");
        PartyLiveActivity a = room.enter(room.owner);
        // The owner's tap on an empty seat opens the admin dialog with Close and Cancel. Close
        // marks seat 0 closed in Bob's seat data and draws the lock.
        tap(seat(a, 0).findViewById(R.id.iv_seat));
        assertTrue(a.seatAdminDialog.isShowing());
        assertEquals(Arrays.asList("Close", "Cancel"), rows(a.seatAdminRecycler));
        tap(row(a.seatAdminRecycler, 0));
        assertTrue(bob.seat(0).isClosed());
        assertEquals(R.drawable.ic_lock, icon(seat(a, 0).findViewById(R.id.iv_seat)));
    }

    @Test
    public void room15_closingAnOccupiedSeatLeavesOnlyTheLock() throws Exception {
        Room room = Room.live("Olga", "");
        Peer bob = room.peer("Bob");
        bob.sit(1);
        PartyLiveActivity a = room.enter(room.owner);
        assertEquals("Bob", text(seat(a, 1).findViewById(R.id.name_tv)));
        // Closing seat 1 while Bob sits there must leave only the lock, with the name cleared and
        // the seat's coin count hidden.
        bob.rtm.addOrUpdateChannelAttributes(room.id, Arrays.asList(new RtmChannelAttribute("seat1", "{\"closed\":true}")),
                new ChannelAttributeOptions(true), null);
        TestEnv.settle();
        assertEquals(R.drawable.ic_lock, icon(seat(a, 1).findViewById(R.id.iv_seat)));
        assertEquals("", text(seat(a, 1).findViewById(R.id.name_tv)));
        assertEquals(View.GONE, seat(a, 1).findViewById(R.id.seat_coin_tv).getVisibility());
    }

    @Test
    public void room15_seatFrameShowsAgainWhenItsUserComesBack() throws Exception {
        Room room = Room.live("Olga", "");
        Peer bob = room.peer("Bob");
        // Bob's seat2 attribute carries a frame URL on the backend. The frame must show while Bob
        // is in the voice channel, hide when he leaves, and show again with his name when he
        // rejoins.
        String frame = TestEnv.start().rootUrl() + "assets/frame_gold.json";
        bob.rtm.addOrUpdateChannelAttributes(room.id, Arrays.asList(new RtmChannelAttribute("seat2",
                new Gson().toJson(new Seat(bob.uid, "Bob", "", "0", "0", frame, "", "0")))), new ChannelAttributeOptions(true), null);
        bob.mic();
        PartyLiveActivity a = room.enter(TestEnv.newUser("Ann"));
        TestEnv.until(() -> seat(a, 2).findViewById(R.id.frame_view).getVisibility() == View.VISIBLE);
        bob.rtc.leaveChannel();
        TestEnv.settle();
        assertEquals(View.GONE, seat(a, 2).findViewById(R.id.frame_view).getVisibility());
        bob.rtc.joinChannel(null, room.id, null, Integer.parseInt(bob.uid));
        TestEnv.until(() -> seat(a, 2).findViewById(R.id.frame_view).getVisibility() == View.VISIBLE);
        assertEquals("Bob", text(seat(a, 2).findViewById(R.id.name_tv)));
    }

    @Test
    public void room16_seatedUserLeavesTheMic() throws Exception {
        Room room = Room.live("Olga", "");
        Peer bob = room.peer("Bob");
        PartyLiveActivity a = room.enter(TestEnv.newUser("Ann"));
        // Ann taps an empty seat to sit, then taps her own seat to get the leave dialog. Leaving
        // clears seat 0 in Bob's data and in her grid.
        tap(seat(a, 0).findViewById(R.id.iv_seat));
        assertEquals("Ann", text(seat(a, 0).findViewById(R.id.name_tv)));
        tap(seat(a, 0).findViewById(R.id.iv_seat));
        assertTrue(a.leaveMicDialog.isShowing());
        tap(a.leaveMicDialog.findViewById(R.id.leave_mic_tv));
        assertNull(bob.seat(0));
        assertEquals("", text(seat(a, 0).findViewById(R.id.name_tv)));
    }

    @Test
    public void room17_seatedUserMutesTheirMic() throws Exception {
        Room room = Room.live("Olga", "");
        Peer bob = room.peer("Bob");
        bob.mic();
        String ann = TestEnv.newUser("Ann");
        PartyLiveActivity a = room.enter(ann);
        // Ann sits on seat 0. Her mic toggle must switch the icon, show the seat's mute mark, and
        // reach Bob's voice client as muted true and then false, keyed by Ann's numeric id.
        tap(seat(a, 0).findViewById(R.id.iv_seat));
        tap(a.findViewById(R.id.mic_rl));
        assertEquals(R.drawable.ic_mute, icon(a.findViewById(R.id.mic_iv)));
        assertEquals(View.VISIBLE, seat(a, 0).findViewById(R.id.iv_mute).getVisibility());
        assertEquals(Boolean.TRUE, bob.muted.get(Integer.parseInt(ann)));
        tap(a.findViewById(R.id.mic_rl));
        assertEquals(R.drawable.ic_mic, icon(a.findViewById(R.id.mic_iv)));
        assertEquals(Boolean.FALSE, bob.muted.get(Integer.parseInt(ann)));
    }

    @Test
    public void room18_speakerOffSilencesTheRoom() throws Exception {
        Room room = Room.live("Olga", "");
        Peer olga = room.ownerPeer();
        olga.mic();
        PartyLiveActivity a = room.enter(TestEnv.newUser("Ann"));
        // With the speaker off, Olga's speech must start no ripple within the 1.2 s wait, which
        // covers two 500 ms volume reports; turning the speaker on brings the ripple back.
        tap(a.findViewById(R.id.volume_rl));
        assertEquals(R.drawable.ic_mute_speaker, icon(a.findViewById(R.id.volume_iv)));
        olga.speak();
        assertFalse(ripples(a.view_anim));
        tap(a.findViewById(R.id.volume_rl));
        assertEquals(R.drawable.ic_volume, icon(a.findViewById(R.id.volume_iv)));
        assertTrue(ripples(a.view_anim));
    }

    @Test
    public void room19_speakersGetARipple() throws Exception {
        Room room = Room.live("Olga", "");
        Peer bob = room.peer("Bob");
        bob.sit(2);
        PartyLiveActivity a = room.enter(room.owner);
        // Audio mixing from a temporary file makes the owner's own client report voice. The
        // owner's ripple must start while Bob's seat stays still, until Bob speaks.
        PartyLiveActivity.rtcManager.playAudioMixing(File.createTempFile("voice", ".mp3").getPath(), 0); // Olga speaks
        assertTrue(ripples(a.view_anim));
        assertFalse(ripples(seat(a, 2).findViewById(R.id.view_anim)));
        bob.speak();
        assertTrue(ripples(seat(a, 2).findViewById(R.id.view_anim)));
    }

    @Test
    public void room19_rippleRingFadesWithinItsCycle() throws Exception {
        Room room = Room.live("Olga", "");
        PartyLiveActivity a = room.enter(room.owner);
        PartyLiveActivity.rtcManager.playAudioMixing(File.createTempFile("voice", ".mp3").getPath(), 0); // Olga speaks
        assertTrue(ripples(a.view_anim));
        // The ring's fades keep their own timing, ending with the 1000 ms cycle (reset at 1050 ms).
        assertEquals(1000, ((SpreadView) a.view_anim).ringAnimation.computeDurationHint());
    }

    @Test
    public void room24_onlineUsersPanelListsTheRoom() throws Exception {
        Room room = Room.live("Olga", "");
        Peer bob = room.peer("Bob");
        PartyLiveActivity a = room.enter(TestEnv.newUser("Ann"));
        // The online panel must list Bob and then Ann. Once Bob leaves the messaging channel, the
        // viewer count drops to 1.
        tap(a.findViewById(R.id.online_user_ll));
        assertEquals(View.VISIBLE, a.findViewById(R.id.live_user_ll).getVisibility());
        assertEquals(Arrays.asList("Bob", "Ann"), rows(a.liveUserRecycler));
        bob.channel.leave(null);
        TestEnv.settle();
        assertEquals("1", text(a.findViewById(R.id.viewer_tv)));
    }

    @Test
    public void room25_fansPanelRanksTodaysGivers() throws Exception {
        Room room = Room.live("Olga", "");
        String cy = TestEnv.newUser("Cy");
        TestEnv.buyCoins(cy, 500);
        room.gift(cy, room.owner, 302);
        room.gift(cy, room.owner, 301);
        PartyLiveActivity a = room.enter(TestEnv.newUser("Ann"));
        tap(a.findViewById(R.id.fanbtn_ll));
        assertEquals(View.VISIBLE, a.findViewById(R.id.fans_ll).getVisibility());
        // The pause gives the today page time to load its givers; Cy's two gifts must rank Cy
        // first with 60 coins.
        pause(300);
        TodayFansFragment today = TestEnv.fragment(a, TodayFansFragment.class);
        View first = row(today.recyclerView, 0);
        assertEquals("Cy", text(first.findViewById(R.id.name_tv)));
        assertEquals("60", text(first.findViewById(R.id.coin_tv)));
    }

    @Test
    public void room27_roomMenuFollowsTheRole() throws Exception {
        Room room = Room.live("Olga", "");
        PartyLiveActivity owner = room.enter(room.owner);
        tap(owner.findViewById(R.id.option_rl));
        // The owner's menu has five items, and item 3 opens RoomSettings with the room's id and
        // name as extras.
        assertEquals(Arrays.asList("Theme", "Music", "Clear Chat", "Room Settings", "Share"), rows(owner.chatOptionRecycler));
        tap(row(owner.chatOptionRecycler, 3));
        Intent settings = TestEnv.started(owner);
        assertEquals(RoomSettings.class.getName(), settings.getComponent().getClassName());
        assertEquals(room.id, settings.getStringExtra("roomId"));
        assertEquals("Olga room", settings.getStringExtra("roomName"));

        String ann = TestEnv.newUser("Ann");
        // After the setusertypeforevent call for Ann, her menu has only Music and Share, and Share
        // starts a chooser.
        TestEnv.api("POST", "Room/setusertypeforevent/" + room.id + "/" + ann + "/Y/A");
        PartyLiveActivity admin = room.enter(ann);
        tap(admin.findViewById(R.id.option_rl));
        assertEquals(Arrays.asList("Music", "Share"), rows(admin.chatOptionRecycler));
        tap(row(admin.chatOptionRecycler, 1));
        assertEquals(Intent.ACTION_CHOOSER, started(admin));
    }

    @Test
    public void room31_backClosesPanelsThenMinimizesTheRoom() throws Exception {
        Room room = Room.live("Olga", "");
        Peer bob = room.peer("Bob");
        String ann = TestEnv.newUser("Ann");
        PartyLiveActivity a = room.enter(ann);
        tap(a.findViewById(R.id.fanbtn_ll));
        // Back first closes the open fans panel. Keep in the menu then starts MainActivity and
        // finishes the room, with MainActivity keeping the owner id and room name, and Bob sees no
        // leave from Ann.
        a.onBackPressed();
        assertEquals(View.GONE, a.findViewById(R.id.fans_ll).getVisibility());
        tap(a.findViewById(R.id.menu_iv));
        assertEquals(Arrays.asList("Keep", "Exit"), rows(a.menuRecycler));
        tap(row(a.menuRecycler, 0));
        assertEquals(MainActivity.class.getName(), started(a));
        assertTrue(a.isFinishing());
        assertEquals(room.owner, MainActivity.activeUserId);
        assertEquals("Olga room", MainActivity.activeUserName);
        assertFalse(bob.left.contains(ann));
    }

    @Test
    public void room31_exitLeavesTheRoomAndClosesTheSocket() throws Exception {
        Room room = Room.live("Olga", "");
        Peer bob = room.peer("Bob");
        String ann = TestEnv.newUser("Ann");
        PartyLiveActivity a = room.enter(ann);
        // Ann takes a seat so that a room socket opens. Exit must finish the room, clear
        // activeUserId, show Bob that Ann left, and let the socket count fall to 0.
        tap(seat(a, 0).findViewById(R.id.iv_seat));
        assertEquals(1, room.sockets(1));
        tap(a.findViewById(R.id.menu_iv));
        tap(row(a.menuRecycler, 1));
        assertTrue(a.isFinishing());
        assertEquals("", MainActivity.activeUserId);
        assertTrue(bob.left.contains(ann));
        assertEquals(0, room.sockets(0));
    }

    @Test
    public void room32_kickedUserLeavesTheRoom() throws Exception {
        Room room = Room.live("Olga", "");
        Peer olga = room.ownerPeer();
        String ann = TestEnv.newUser("Ann");
        PartyLiveActivity a = room.enter(ann);
        // A kick order from Olga must make Ann's room toast, finish, and leave the channel as Olga
        // sees it.
        olga.order(ann, "kick", "kick");
        assertEquals("You are kicked", toast());
        assertTrue(a.isFinishing());
        assertTrue(olga.left.contains(ann));
    }

    @Test
    public void room32_ordersArrivingWithNoRoomOpenAreIgnored() throws Exception {
        Room room = Room.live("Olga", "");
        Peer olga = room.ownerPeer();
        String ann = TestEnv.newUser("Ann");
        TestEnv.signIn(ann);
        // The controller is made with no room screen open and Ann goes online, so the invite and
        // kick orders that follow find no room to act on.
        PartyChannelController controller = PartyChannelController.getInstance(ApplicationProvider.getApplicationContext()); // as the settings screen makes it
        TestEnv.online(ann);
        olga.order(ann, "invite", "");
        olga.order(ann, "kick", "kick");
        assertNull(controller.listener); // no room screen took the orders, and none failed
    }
}
