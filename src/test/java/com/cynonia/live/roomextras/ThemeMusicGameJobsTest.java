/*
 * Robolectric tests that drive PartyLiveActivity through room themes, the music bar, the Teen
 * Patti game and removing a room PIN, checking both what the screen shows and what the backend
 * stores. Each test builds a room with TestEnv.liveRoom, whose result is used as owner user id at
 * index 0 and room id at index 1. It then enters the room through TestEnv.enterRoom, taps views
 * and waits on toasts or view states. The game tests first read the running round's second from
 * Game/getgameinfo and move the fake clock to the start of the next round, so later pauses line up
 * with the betting and result seconds. The music test seeds the "music" table directly and reads
 * the RTC engine kept in the static PartyLiveActivity.rtcManager.
 */
package com.cynonia.live.roomextras;

import static com.cynonia.live.TestEnv.coins;
import static com.cynonia.live.TestEnv.pause;
import static com.cynonia.live.TestEnv.row;
import static com.cynonia.live.TestEnv.tap;
import static com.cynonia.live.TestEnv.text;
import static com.cynonia.live.TestEnv.toast;
import static com.cynonia.live.TestEnv.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.cynonia.live.R;
import com.cynonia.live.TestEnv;
import com.cynonia.live.activities.MyMusicActivity;
import com.cynonia.live.activities.PartyLiveActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import app.database.DatabaseHelper;
import app.fragments.FreeThemeFragment;
import app.fragments.FreeThemeFragment2;
import app.fragments.MineThemeFragment;
import io.agora.rtc.RtcEngine;

/** ROOM-26, 28, 29, 30: room themes (free and paid), the music bar, Teen Patti, removing the room PIN. */
@RunWith(RobolectricTestRunner.class)
public class ThemeMusicGameJobsTest {

    @Before
    public void setUp() {
        // Runs before every test. The game tests call TestEnv.start() again in the middle of a
        // test, only to reach state() and move the clock.
        TestEnv.start();
    }

    @After
    public void tearDown() {
        // JUnit runs @After methods even when the test body throws, so a failed test still leaves
        // its room before the next one starts.
        TestEnv.leaveRoom();
    }

    private static String themeShown(String[] room) {
        // Reads ownerThemeURL from the room info. The tests compare only how it ends, so only the
        // asset file name is checked.
        return Extras.roomInfo(room).get("ownerThemeURL").getAsString();
    }

    /** ROOM-26: the owner picks a free theme; it becomes the room's background. */
    @Test
    public void room26_ownerAppliesAFreeTheme() throws Exception {
        // The last argument is the room PIN. It is empty here, so the room has no lock; ROOM-30
        // passes a non-empty one and expects the lock icon.
        String[] room = TestEnv.liveRoom("Tia", "Tia room", "91", "");
        // Entering with room[0], the owner's own id, makes this user the owner, who is the one the
        // Theme menu acts for.
        PartyLiveActivity a = TestEnv.enterRoom(room[0], room).get();
        Extras.menu(a, "Theme");
        assertEquals(View.VISIBLE, a.themePanel.getVisibility());
        FreeThemeFragment free = TestEnv.fragment(a, FreeThemeFragment.class);
        // Row 1 of the free list is expected to be the ocean theme, which the asset name checked
        // below confirms.
        tap(row(free.freeRecycler, 1)); // Ocean
        assertTrue(free.confirmDialog.isShowing());
        tap(free.confirmDialog.findViewById(R.id.confirm_change_btn));
        until(() -> "Theme changed".equals(toast()));
        assertTrue(themeShown(room).endsWith("assets/theme_ocean.png"));
        // No coins were bought for this owner, so a balance of 0 shows that the free theme charged
        // nothing.
        assertEquals(0, coins(room[0]));
    }

    /** ROOM-26: a paid theme is bought with coins (refused when short), then set again from "Mine". */
    @Test
    public void room26_paidThemeIsBoughtWithCoinsAndListedInMine() throws Exception {
        String[] room = TestEnv.liveRoom("Uma", "Uma room", "91", "");
        // 500 coins is below the 1000-coin price of the first paid theme, so the first purchase
        // must be refused.
        TestEnv.buyCoins(room[0], 500);
        PartyLiveActivity a = TestEnv.enterRoom(room[0], room).get();
        Extras.menu(a, "Theme");
        FreeThemeFragment2 pay = TestEnv.fragment(a, FreeThemeFragment2.class);
        tap(row(pay.freeRecycler, 0).findViewById(R.id.purchase_btn)); // Palace, 1000 coins for 7 days
        tap(pay.confirmDialog.findViewById(R.id.confirm_change_btn));
        until(() -> "Purchase Failed".equals(toast()));
        // A refused purchase must leave the balance untouched at 500.
        assertEquals(500, coins(room[0]));
        // The confirm dialog is dismissed before the retry, so the next tap on the row opens it
        // afresh.
        tap(pay.confirmDialog.findViewById(R.id.cancel_change_btn));

        // The balance becomes 500 + 5000 = 5500, enough for the 1000-coin theme.
        TestEnv.buyCoins(room[0], 5000);
        // Puts this room's id into the app preferences under "roomId" just before the purchase
        // that is expected to succeed.
        TestEnv.prefs().edit().putString("roomId", room[1]).apply();
        tap(row(pay.freeRecycler, 0).findViewById(R.id.purchase_btn));
        tap(pay.confirmDialog.findViewById(R.id.confirm_change_btn));
        // Each flow has its own message: "Theme changed" (free), "Theme changed." (paid) and
        // "Theme Changed" (Mine). The exact strings, including the full stop and the capital, must
        // match.
        until(() -> "Theme changed.".equals(toast()));
        // 5500 minus the 1000-coin price gives 4500.
        assertEquals(4500, coins(room[0]));
        assertTrue(themeShown(room).endsWith("assets/theme_palace.png"));

        // Page 2 of the theme pager holds the "Mine" list. The short pause lets the page's
        // fragment attach before it is looked up.
        a.themeViewPager.setCurrentItem(2);
        pause(300);
        MineThemeFragment mine = TestEnv.fragment(a, MineThemeFragment.class);
        // Exactly one entry: the theme just bought. The refused attempt added nothing.
        assertEquals(1, mine.recyclerView.getAdapter().getItemCount());
        tap(row(mine.recyclerView, 0));
        tap(mine.confirmDialog.findViewById(R.id.confirm_change_btn));
        until(() -> "Theme Changed".equals(toast()));
    }

    /**
     * Every song gets the same audio, copied from the raw princes resource; only the file name and
     * the row id differ. Copying with REPLACE_EXISTING lets a name be reused without failing.
     */
    private static void song(Context c, int id, String name) throws Exception {
        File file = new File(c.getFilesDir(), name);
        try (InputStream in = c.getResources().openRawResource(R.raw.princes)) {
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        ContentValues row = new ContentValues();
        row.put("id", id);
        row.put("name", name);
        row.put("path", file.getPath());
        row.put("duration", "2");
        // Writes the row straight into the "music" table, so the playlist screen finds it without
        // going through the picker.
        new DatabaseHelper(c).getWritableDatabase().insert("music", null, row);
    }

    /** ROOM-28: a song played from the playlist is heard in the room and shows the music bar: pause, resume, next and stop act on the mixing. */
    @Test
    public void room28_musicBarControlsTheSongMixedIntoTheRoom() throws Exception {
        String[] room = TestEnv.liveRoom("Vic", "Vic room", "91", "");
        // The controller is kept so the room screen can be walked through its lifecycle after the
        // music list closes.
        ActivityController<PartyLiveActivity> live = TestEnv.enterRoom(room[0], room);
        PartyLiveActivity a = live.get();
        TestEnv.Peer fan = new TestEnv.Peer(TestEnv.newUser("Fay"), "Fay", room[1]);
        // fan.heard is keyed by speaker uid. A positive value is read as audio arriving from that
        // speaker, and 0 as silence.
        fan.listen();
        Application c = ApplicationProvider.getApplicationContext();
        song(c, 1, "One.mp3");
        song(c, 2, "Two.mp3");
        tap(a.findViewById(R.id.list_iv));
        // Builds the music list from the intent the room screen started when list_iv was tapped,
        // just as the system would open it.
        MyMusicActivity list = Robolectric.buildActivity(MyMusicActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        tap(row(list, R.id.music_recycler, 0)); // the system runs MusicService with the song
        list.finish();
        // Finishing the list and cycling the room screen through pause, stop, restart, start and
        // resume mimics coming back to the room. The CD icon and the bar are checked only after
        // this return.
        live.pause().stop().restart().start().resume();
        pause(500);
        RtcEngine engine = PartyLiveActivity.rtcManager.engine;
        // The owner's user id, parsed as an int, is the uid the listener's heard map is keyed by.
        int owner = Integer.parseInt(room[0]);
        assertTrue(fan.heard.getOrDefault(owner, 0) > 0);

        assertEquals(View.VISIBLE, a.cdIcon.getVisibility());
        tap(a.cdIcon);
        assertEquals(View.VISIBLE, a.audioBarPanel.getVisibility());
        assertEquals("One.mp3", text(a.songNameView));
        tap(a.pauseIcon);
        int held = engine.getAudioMixingCurrentPosition();
        pause(1000);
        // While paused, the mixing position must not move across a full second.
        assertEquals(held, engine.getAudioMixingCurrentPosition());
        // A plain get is enough here, because the check above already proved the owner has an
        // entry.
        assertEquals(0, (int) fan.heard.get(owner));
        tap(a.pauseIcon);
        pause(1000);
        // After resuming and one second of looper time, the position must have advanced by at
        // least 1000 ms.
        assertTrue(engine.getAudioMixingCurrentPosition() >= 1000);
        assertTrue(fan.heard.getOrDefault(owner, 0) > 0);

        tap(a.nextIcon);
        assertEquals("Two.mp3", text(a.songNameView));
        // Next switches to the second song and restarts mixing, so the position is back near zero.
        assertTrue(engine.getAudioMixingCurrentPosition() < 500);
        tap(a.stopIcon);
        // Stop resets the mixing position to 0, ends the music service and hides both the bar and
        // the CD icon.
        assertEquals(0, engine.getAudioMixingCurrentPosition());
        assertFalse(a.hasMusicServiceRunning());
        assertEquals(View.GONE, a.audioBarPanel.getVisibility());
        assertEquals(View.GONE, a.cdIcon.getVisibility());
    }

    /** ROOM-29: Teen Patti: chips on chairs are bet with coins; the server's result from the bets pays the winner. */
    @Test
    public void room29_teenPattiBetsArePaidFromCoinsAndTheResultSettlesThem() throws Exception {
        String[] room = TestEnv.liveRoom("Wes", "Wes room", "91", "");
        String fan = TestEnv.newUser("Wim");
        TestEnv.buyCoins(fan, 500);
        PartyLiveActivity a = TestEnv.enterRoom(fan, room).get();
        // The current second of the running round, as the server reports it.
        int second = TestEnv.api("GET", "Game/getgameinfo").getAsJsonObject("data").get("timer").getAsInt();
        // Advancing by the seconds left before 30 starts a new round. For example, timer 12
        // advances the clock by 18000 ms.
        TestEnv.start().state().advanceClock((30 - second) * 1000L); // a new round starts
        tap(a.findViewById(R.id.game_btn_iv));
        tap(a.findViewById(R.id.teen_patti_ll));
        assertEquals(View.VISIBLE, a.teenPattiViewPanel.getVisibility());
        // The panel shows the fan's 500 coins before any bet.
        assertEquals("500", text(a.coinBalanceView));
        tap(a.chairAIcon);
        // A chair tap with no chip selected places no bet.
        assertEquals("Select coin first", toast());
        tap(a.coin1000View);
        tap(a.chairAIcon);
        // The 1000 chip is larger than the 500 balance, so it is refused.
        assertEquals("Insufficient balance", toast());
        tap(a.coin100View);
        tap(a.chairAIcon);
        tap(a.coin50View);
        tap(a.chairBIcon);
        assertEquals("100", text(a.myBetAView));
        assertEquals("50", text(a.myBetBView));
        // 100 on A and 50 on B take the shown balance from 500 to 350 before anything reaches the
        // server.
        assertEquals("350", text(a.coinBalanceView));

        // 21000 - 700 = 20300 ms of looper time. The server-side balance is checked only after
        // this point.
        pause(21000 - 100 * 7); // betting closes at second 21: the bets go to the server
        // Once betting closes, the server balance also shows the 150 bet.
        assertEquals(350, coins(fan));
        TestEnv.start().state().advanceClock(22000);
        // 4500 ms more reaches the result second. The fan's bet on B is paid 2 x 50 = 100, giving
        // 350 + 100 = 450 on the server and on screen.
        pause(4500); // the result, at second 25
        // A (100) tops, so the higher of B and C wins: B, paid 2 x 50.
        assertEquals(View.VISIBLE, a.winnerMarkB.getVisibility());
        assertEquals(View.VISIBLE, a.cardsViewA.getVisibility());
        assertEquals(450, coins(fan));
        assertEquals("450", text(a.coinBalanceView));
        tap(a.closeTeenPattiIcon);
        // Closing the game hides its panel.
        assertEquals(View.GONE, a.teenPattiViewPanel.getVisibility());
    }

    /** ROOM-29: a round without bets (all totals equal) still deals the cards and marks a winner. */
    @Test
    public void room29_roundWithoutBetsStillDealsTheCards() throws Exception {
        String[] room = TestEnv.liveRoom("Yul", "Yul room", "91", "");
        PartyLiveActivity a = TestEnv.enterRoom(TestEnv.newUser("Yan"), room).get();
        int second = TestEnv.api("GET", "Game/getgameinfo").getAsJsonObject("data").get("timer").getAsInt();
        TestEnv.start().state().advanceClock((30 - second) * 1000L);
        tap(a.findViewById(R.id.game_btn_iv));
        tap(a.findViewById(R.id.teen_patti_ll));
        // 21000 - 200 = 20800 ms, past the betting close with no bets placed.
        pause(21000 - 100 * 2);
        TestEnv.start().state().advanceClock(22000);
        pause(4500);
        assertEquals(View.VISIBLE, a.cardsViewA.getVisibility());
        // With all totals equal, the server's result still marks C as the winner and the cards are
        // shown.
        assertEquals(View.VISIBLE, a.winnerMarkC.getVisibility());
    }

    /** ROOM-29: the game's countdown ends with the room screen. */
    @Test
    public void room29_teenPattiCountdownStopsWhenTheRoomScreenCloses() throws Exception {
        String[] room = TestEnv.liveRoom("Yul", "Yul room", "91", "");
        ActivityController<PartyLiveActivity> live = TestEnv.enterRoom(TestEnv.newUser("Yve"), room);
        PartyLiveActivity a = live.get();
        int second = TestEnv.api("GET", "Game/getgameinfo").getAsJsonObject("data").get("timer").getAsInt();
        TestEnv.start().state().advanceClock((30 - second) * 1000L); // a new round starts
        tap(a.findViewById(R.id.game_btn_iv));
        tap(a.findViewById(R.id.teen_patti_ll));
        // Two seconds let the countdown tick, so the captured text is a live value.
        pause(2000);
        String shown = text(a.gameTimerView);
        live.pause().stop().destroy();
        pause(3000);
        // After the screen is destroyed and 3 more seconds pass, the timer text must be unchanged,
        // proving the countdown stopped with the screen.
        assertEquals(shown, text(a.gameTimerView));
    }

    /** ROOM-30: the owner removes the room's PIN from the lock icon. */
    @Test
    public void room30_ownerRemovesTheRoomPin() throws Exception {
        // A non-empty PIN makes a locked room, so the owner sees the lock icon.
        String[] room = TestEnv.liveRoom("Xia", "Xia room", "91", "654321");
        PartyLiveActivity a = TestEnv.enterRoom(room[0], room).get();
        assertEquals(View.VISIBLE, a.lockIcon.getVisibility());
        tap(a.lockIcon);
        assertTrue(a.removePassDialog.isShowing());
        tap(a.confirmAlertButton);
        until(() -> "Room password removed".equals(toast()));
        assertEquals(View.GONE, a.lockIcon.getVisibility());
        // The server's room status must now carry an empty rPwd, not just a hidden icon.
        assertEquals("", TestEnv.api("GET", "Room/getroomstatus/" + room[1]).getAsJsonObject("data").get("rPwd").getAsString());
    }
}
