package com.cynonia.live.roomextras;

import static com.cynonia.live.TestEnv.coins;
import static com.cynonia.live.TestEnv.pause;
import static com.cynonia.live.TestEnv.row;
import static com.cynonia.live.TestEnv.tap;
import static com.cynonia.live.TestEnv.text;
import static com.cynonia.live.TestEnv.toast;
import static com.cynonia.live.TestEnv.until;
import static com.cynonia.live.TestEnv.wallet;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.cynonia.live.R;
import com.cynonia.live.TestEnv;
import com.cynonia.live.activities.PartyLiveActivity;
import com.cynonia.live.models.Data;
import com.cynonia.live.models.Message;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.fragments.GiftFragment;

/** ROOM-20..23: emoji on the seat, gifts paid in coins, gift animations, the gift push hop. */
@RunWith(RobolectricTestRunner.class)
public class GiftJobsTest {

    @Before
    public void setUp() {
        TestEnv.start();
    }

    @After
    public void tearDown() {
        TestEnv.leaveRoom();
    }

    private static View seat(PartyLiveActivity a, int i) {
        return row(a.seatGridRecycler, i);
    }

    /** ROOM-20: only a seated user's emoji goes out to the room (as a type-5 message the seats play). */
    @Test
    public void room20_seatedUserSendsAnEmoji() throws Exception {
        String[] room = TestEnv.liveRoom("Ema", "Ema room", "91", "");
        PartyLiveActivity a = TestEnv.enterRoom(TestEnv.newUser("Eli"), room).get();
        TestEnv.Peer ema = new TestEnv.Peer(room[0], "Ema", room[1]);
        tap(a.findViewById(R.id.emoji_rl));
        assertEquals(View.VISIBLE, a.emojiListPanel.getVisibility());
        tap(row(a.emojiRecycler, 1));
        assertTrue(ema.chat.isEmpty());

        tap(seat(a, 0).findViewById(R.id.iv_seat));
        tap(row(a.emojiRecycler, 1));
        Message m = ema.chat.get(ema.chat.size() - 1);
        assertEquals(5, m.getMessageType());
        assertTrue(m.getContent().endsWith("assets/emoji_love.json"));
    }

    /** ROOM-21: a gift costs the sender price x recipients in coins and gives the receiver diamonds; too little is refused. */
    @Test
    public void room21_giftIsPaidInCoins() throws Exception {
        String[] room = TestEnv.liveRoom("Gia", "Gia room", "91", "");
        String fan = TestEnv.newUser("Fab");
        TestEnv.buyCoins(fan, 500);
        PartyLiveActivity a = TestEnv.enterRoom(fan, room).get();
        tap(a.findViewById(R.id.gift_iv));
        pause(300);
        GiftFragment gifts = TestEnv.fragment(a, GiftFragment.class);
        assertEquals("500", a.balanceView.getText().toString());
        tap(row(a.seatedUserRecycler, 1)); // the owner
        tap(row(gifts.giftRecycler, 4)); // Castle, 2000
        tap(a.sendGiftView);
        assertEquals("Insufficient balance", toast());
        assertEquals(500, coins(fan));

        tap(row(gifts.giftRecycler, 1)); // Heart, 50
        tap(a.sendGiftView);
        until(() -> "450".equals(a.balanceView.getText().toString()));
        assertEquals(450, coins(fan));
        assertEquals(50, wallet(room[0]).get("uDiamond").getAsLong());
    }

    /** ROOM-22: a gift sent in the room shows its banner and animation and adds its coins to the receiver's seat. */
    @Test
    public void room22_receivedGiftShowsBannerAndSeatCoins() throws Exception {
        String[] room = TestEnv.liveRoom("Hal", "Hal room", "91", "");
        String fan = TestEnv.newUser("Hoa");
        PartyLiveActivity a = TestEnv.enterRoom(fan, room).get();
        tap(seat(a, 0).findViewById(R.id.iv_seat));
        TestEnv.Peer hal = new TestEnv.Peer(room[0], "Hal", room[1]);
        String url = TestEnv.start().rootUrl() + "assets/gift_ring.json";
        hal.send(new Message(2, url, Integer.parseInt(room[0]), "Hal", "0", "", "", fan, "Hoa", "", "", "500"));
        assertEquals("Hal", a.gifterNameView.getText().toString());
        assertEquals("Hoa", a.receiverNameView.getText().toString());
        assertEquals("500", text(seat(a, 0), R.id.seat_coin_tv));
        hal.order(fan, "toBroadcaster", "2"); // moved to another seat, Hoa keeps her coins
        assertEquals("500", text(seat(a, 2), R.id.seat_coin_tv));
        // The gift's animation plays; when it ends, it and the banner are hidden.
        until(() -> a.previewAnim.getComposition() != null && a.gifterPanel.getVisibility() == View.GONE);
        assertEquals(View.GONE, a.previewAnim.getVisibility());
    }

    /** ROOM-23: a gift pushed from another room shows its banner; a tap hops there, behind that room's PIN. */
    @Test
    public void room23_giftPushHopsToTheOtherRoomWithItsPin() throws Exception {
        String[] far = TestEnv.liveRoom("Ola", "Ola room", "91", "123456");
        String[] room = TestEnv.liveRoom("Pia", "Pia room", "91", "");
        PartyLiveActivity a = TestEnv.enterRoom(TestEnv.newUser("Pat"), room).get();
        String art = TestEnv.start().rootUrl() + "assets/gift_rose";
        Data gift = new Data("gift", art + ".json", art + ".png", far[0], "Ola", "", "Ola", far[1], far[2], far[0]);
        // Ola's app pushes her gift to topic "news", once the room has subscribed this device to it.
        until(() -> TestEnv.push("/topics/news", gift));
        until(() -> "Ola".equals(a.gifterNameView.getText().toString()));
        assertEquals(View.VISIBLE, a.gifterPanel.getVisibility());

        tap(a.gifterPanel);
        assertTrue(a.passwordDialog.isShowing());
        int[] pin = {R.id.et1, R.id.et2, R.id.et3, R.id.et4, R.id.et5, R.id.et6};
        for (int id : pin) {
            ((EditText) a.passwordDialog.findViewById(id)).setText("9");
        }
        TestEnv.settle(); // the backend checks the PIN
        assertEquals("Invalid Password", toast());
        assertFalse(a.isFinishing());
        for (int i = 0; i < 6; i++) {
            ((EditText) a.passwordDialog.findViewById(pin[i])).setText(String.valueOf(i + 1));
        }
        TestEnv.settle();
        Intent hop = TestEnv.started(a);
        assertEquals(PartyLiveActivity.class.getName(), hop.getComponent().getClassName());
        assertEquals(far[1], hop.getStringExtra("roomid"));
        assertEquals(far[2], hop.getStringExtra("bcid"));
        assertEquals(far[0], hop.getStringExtra("ownerUID"));
        assertTrue(a.isFinishing());
    }
}
