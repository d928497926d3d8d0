/*
 * Robolectric tests of the main screen's party tab, run against the test backend that TestEnv
 * starts before each test. Each test makes users and rooms through TestEnv and signs a viewer in
 * with Rest.openMain. It then finds a room's row by its shown title with Rest.row, clicks it, and
 * reads the next started intent or the last toast. Room titles end with a per-instance tag, so a
 * title is unlikely to match a room made by another test.
 */
package com.cynonia.live.main;

import static com.cynonia.live.TestEnv.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.cynonia.live.MainActivity;
import com.cynonia.live.R;
import com.cynonia.live.TestEnv;
import com.cynonia.live.activities.SearchActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** PTY-1..3: the party tab's list of live rooms, joining one (PIN, kick check), opening search. */
@RunWith(RobolectricTestRunner.class)
public class PartyJobsTest {
    /**
     * nanoTime modulo 100000 gives a number from 0 to 99999. As text it is appended to every title
     * this test looks up.
     */
    private final String tag = "" + System.nanoTime() % 100000;

    @Before
    public void setUp() {
        TestEnv.start();
    }

    @Test
    public void partyTabListsTheLiveRoomsOfTwoUsers() {
        // Ann's room has an empty PIN and Bob's has one. The lock icon checks below tell them
        // apart by that alone.
        TestEnv.liveRoom("Ann", "Ann room " + tag, "91", "");
        TestEnv.liveRoom("Bob", "Bob room " + tag, "62", "123456");
        // Made with room rather than liveRoom. The last assertion expects no row for it, so only
        // live rooms may be listed.
        TestEnv.room(TestEnv.newUser("Cid"), "Not live " + tag, "91", "");
        MainActivity main = Rest.openMain(TestEnv.newUser("Dee"), "");

        // Rest.row scans the party list's adapter positions and returns the first row whose
        // title_tv text equals the title exactly.
        View ann = Rest.row(main.getWindow().getDecorView(), R.id.party_recycler, R.id.title_tv, "Ann room " + tag);
        View bob = Rest.row(main.getWindow().getDecorView(), R.id.party_recycler, R.id.title_tv, "Bob room " + tag);
        // A room made with "91" is expected to show the label "Chat".
        assertEquals("Chat", TestEnv.text(ann, R.id.tag_tv));
        assertEquals(View.GONE, ann.findViewById(R.id.lock_iv).getVisibility());
        assertEquals(View.VISIBLE, bob.findViewById(R.id.lock_iv).getVisibility());
        // Rest.row returns null when no row matches, so this asserts the room is absent from the
        // list.
        assertNull(Rest.row(main.getWindow().getDecorView(), R.id.party_recycler, R.id.title_tv, "Not live " + tag));
    }

    @Test
    public void lockedRoomAsksForItsPinAndRefusesAWrongOne() {
        // Rest.assertJoined reads this array as {owner id, room id, broadcast id}.
        String[] room = TestEnv.liveRoom("Eve", "Locked " + tag, "91", "123456");
        MainActivity main = Rest.openMain(TestEnv.newUser("Fay"), "");

        Rest.row(main.getWindow().getDecorView(), R.id.party_recycler, R.id.title_tv, "Locked " + tag).performClick();
        TestEnv.settle();
        Dialog pin = ShadowDialog.getLatestDialog();
        assertEquals(true, pin.isShowing());
        // "123459" differs from the room's "123456" only in the last digit.
        String[] digits = {"1", "2", "3", "4", "5", "9"};
        int[] ids = {R.id.et1, R.id.et2, R.id.et3, R.id.et4, R.id.et5, R.id.et6};
        // One digit goes into each of the six boxes. No button is pressed, so the test relies on
        // the sixth digit alone submitting the PIN.
        for (int i = 0; i < 6; i++) {
            ((EditText) pin.findViewById(ids[i])).setText(digits[i]);
        }
        TestEnv.settle(); // the backend checks the PIN
        assertEquals("Invalid Password", toast());
        // A wrong PIN must not launch any screen.
        assertNull(shadowOf(main).getNextStartedActivity());

        ((EditText) pin.findViewById(R.id.et6)).setText("6");
        TestEnv.settle();
        Rest.assertJoined(main, room);
    }

    @Test
    public void lockedRoomsPinIsNotSentToOthers() {
        String[] room = TestEnv.liveRoom("Kim", "Kept " + tag, "91", "123456");
        String viewer = TestEnv.newUser("Lou");
        // The three replies that carry room data are the room status by room id, the viewer's live
        // event list, and the viewer's room info by broadcast id.
        for (String path : new String[]{"Room/getroomstatus/" + room[1], "Room/getliveeventlist/" + viewer + "/91/Y",
                "Room/getuserroominfo/" + viewer + "/" + room[2]}) {
            String reply = TestEnv.api("GET", path).toString();
            // The reply is the failure message, so a failing run shows what the backend sent.
            assertTrue(reply, reply.contains("\"rPwd\":\"******\"")); // only that a PIN is set
            assertFalse(reply, reply.contains("\"rPwd\":\"123456\""));
        }
    }

    @Test
    public void kickedUserIsRefused() {
        String[] room = TestEnv.liveRoom("Gus", "Kicks " + tag, "91", "");
        String me = TestEnv.newUser("Hal");
        TestEnv.api("POST", "Room/setusertypeforevent/" + room[1] + "/" + me + "/Y/K"); // kicked by the room's moderation
        MainActivity main = Rest.openMain(me, "");

        Rest.row(main.getWindow().getDecorView(), R.id.party_recycler, R.id.title_tv, "Kicks " + tag).performClick();
        TestEnv.settle();
        // A kicked viewer gets this toast, and the next line checks that no screen was started.
        assertEquals("You kicked out from this room!", toast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void searchIconOpensSearch() {
        MainActivity main = Rest.openMain(TestEnv.newUser("Ivy"), "");
        main.findViewById(R.id.search_iv).performClick();
        Intent search = shadowOf(main).getNextStartedActivity();
        assertNotNull(search);
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
    }
}
