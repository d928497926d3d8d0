package com.cynonia.live.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.cynonia.live.MainActivity;
import com.cynonia.live.R;
import com.cynonia.live.TestEnv;
import com.cynonia.live.activities.PartyLiveActivity;
import com.cynonia.live.activities.SearchActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** PTY-1..3: the party tab's list of live rooms, joining one (PIN, kick check), opening search. */
@RunWith(RobolectricTestRunner.class)
public class PartyJobsTest {
    private final String tag = "" + System.nanoTime() % 100000;

    @Before
    public void setUp() {
        Rest.start();
    }

    @Test
    public void partyTabListsTheLiveRoomsOfTwoUsers() {
        Rest.liveRoom("Ann", "Ann room " + tag, "91", "");
        Rest.liveRoom("Bob", "Bob room " + tag, "62", "123456");
        Rest.room(Rest.newUser("Cid"), "Not live " + tag, "91", "");
        MainActivity main = Rest.openMain(Rest.newUser("Dee"), "");

        View ann = Rest.row(main.getWindow().getDecorView(), R.id.party_recycler, "Ann room " + tag);
        View bob = Rest.row(main.getWindow().getDecorView(), R.id.party_recycler, "Bob room " + tag);
        assertEquals("Chat", ((android.widget.TextView) ann.findViewById(R.id.tag_tv)).getText().toString());
        assertEquals(View.GONE, ann.findViewById(R.id.lock_iv).getVisibility());
        assertEquals(View.VISIBLE, bob.findViewById(R.id.lock_iv).getVisibility());
        assertNull(Rest.row(main.getWindow().getDecorView(), R.id.party_recycler, "Not live " + tag));
    }

    @Test
    public void lockedRoomAsksForItsPinAndRefusesAWrongOne() {
        String[] room = Rest.liveRoom("Eve", "Locked " + tag, "91", "123456");
        MainActivity main = Rest.openMain(Rest.newUser("Fay"), "");

        Rest.row(main.getWindow().getDecorView(), R.id.party_recycler, "Locked " + tag).performClick();
        TestEnv.settle();
        Dialog pin = ShadowDialog.getLatestDialog();
        assertEquals(true, pin.isShowing());
        String[] digits = {"1", "2", "3", "4", "5", "9"};
        int[] ids = {R.id.et1, R.id.et2, R.id.et3, R.id.et4, R.id.et5, R.id.et6};
        for (int i = 0; i < 6; i++) {
            ((EditText) pin.findViewById(ids[i])).setText(digits[i]);
        }
        assertEquals("Invalid Password", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());

        ((EditText) pin.findViewById(R.id.et6)).setText("6");
        TestEnv.settle();
        Intent live = shadowOf(main).getNextStartedActivity();
        assertEquals(PartyLiveActivity.class.getName(), live.getComponent().getClassName());
        assertEquals(room[0], live.getStringExtra("ownerUID"));
        assertEquals(room[1], live.getStringExtra("roomid"));
        assertEquals(room[2], live.getStringExtra("bcid"));
    }

    @Test
    public void kickedUserIsRefused() {
        String[] room = Rest.liveRoom("Gus", "Kicks " + tag, "91", "");
        String me = Rest.newUser("Hal");
        Rest.kick(room[1], me);
        MainActivity main = Rest.openMain(me, "");

        Rest.row(main.getWindow().getDecorView(), R.id.party_recycler, "Kicks " + tag).performClick();
        TestEnv.settle();
        assertEquals("You kicked out from this room!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void searchIconOpensSearch() {
        MainActivity main = Rest.openMain(Rest.newUser("Ivy"), "");
        main.findViewById(R.id.search_iv).performClick();
        Intent search = shadowOf(main).getNextStartedActivity();
        assertNotNull(search);
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
    }
}
