/*
 * Robolectric tests for the owner's room settings and its admin, banned and blocked lists, each
 * checked both on screen and against the backend. Every test calls settings first: it creates a
 * live room, enters it as its owner, opens Room Settings from the room menu and stores the room in
 * a shared field. The checks that follow send backend requests built from that field's ids, so
 * settings must run before them. JUnit setup starts the test environment and teardown leaves the
 * room after each test.
 */
package com.cynonia.live.roomextras;

import static com.cynonia.live.TestEnv.row;
import static com.cynonia.live.TestEnv.tap;
import static com.cynonia.live.TestEnv.text;
import static com.cynonia.live.TestEnv.toast;
import static com.cynonia.live.TestEnv.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.cynonia.live.R;
import com.cynonia.live.TestEnv;
import com.cynonia.live.activities.BlockedListActivity;
import com.cynonia.live.activities.PartyLiveActivity;
import com.cynonia.live.activities.RoomSettings;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** RST-1..5: the owner's room settings, reached from the room menu, and the admin / banned / blocked lists. */
@RunWith(RobolectricTestRunner.class)
public class RoomSettingsJobsTest {
    /**
     * Holds {owner id, room id, broadcast id} for the current test's room; it stays null until
     * settings runs.
     */
    private String[] room;

    @Before
    public void setUp() {
        TestEnv.start();
    }

    @After
    public void tearDown() {
        TestEnv.leaveRoom();
    }

    /** The owner's room (with this PIN), its settings opened from the room menu. */
    private RoomSettings settings(String name, String pwd) {
        room = TestEnv.liveRoom(name, name + " room", "91", pwd);
        // Entering with room[0] as the user id makes the owner the viewer; Extras.menu throws
        // AssertionError if no "Room Settings" row exists.
        PartyLiveActivity a = TestEnv.enterRoom(room[0], room).get();
        Extras.menu(a, "Room Settings");
        // The menu tap started an intent, and the settings screen is opened with that intent.
        return TestEnv.open(RoomSettings.class, TestEnv.started(a));
    }

    /**
     * Writes one digit into each of the six PIN boxes; boxes past the end of digits are cleared,
     * so "123" fills et1..et3 and leaves et4..et6 empty, and digits past six are ignored.
     */
    private static void pin(android.app.Dialog d, String digits) {
        int[] ids = {R.id.et1, R.id.et2, R.id.et3, R.id.et4, R.id.et5, R.id.et6};
        for (int i = 0; i < ids.length; i++) {
            ((EditText) d.findViewById(ids[i])).setText(i < digits.length() ? digits.substring(i, i + 1) : "");
        }
    }

    /** RST-1: name (required), type and country are saved for the room. */
    @Test
    public void rst1_nameTypeAndCountryAreSaved() throws Exception {
        TestEnv.countries();
        RoomSettings s = settings("Yan", "");
        assertEquals("Yan room", text(s.roomNameEt));
        // A name made only of a space is refused with the same toast as an empty name.
        s.roomNameEt.setText(" ");
        tap(s.saveBtn);
        assertEquals("Enter room name", toast());

        s.roomNameEt.setText("Yan lounge");
        tap(row(s.roomTypeRecycler, 2)); // Love
        tap(s.countryLl);
        s.searchEt.setText("pak");
        tap(row(s.countryRecycler, 0));
        assertEquals("Pakistan", text(s.countryNameTv));
        tap(s.saveBtn);
        until(() -> "Room detail successfully updated".equals(toast()));
        // The chosen country's code is stored in preferences, "92" after picking Pakistan.
        assertEquals("92", TestEnv.prefs().getString("roomCCode", ""));
        // Read only after the success toast, so the backend already holds the saved values.
        JsonObject info = Extras.roomInfo(room);
        assertEquals("Yan lounge", info.get("roomName").getAsString());
        assertEquals("Love", info.get("rType").getAsString());
        assertEquals("Pakistan", info.get("rCountry").getAsString());
    }

    /** RST-2: the switch sets a 6-digit room PIN (shorter is refused) and removes it again; the room keeps its type. */
    @Test
    public void rst2_pinIsSetAndRemoved() throws Exception {
        RoomSettings s = settings("Zoe", "");
        // With no PIN set, the switch opens the PIN entry dialog.
        tap(s.switchBtn);
        assertTrue(s.passwordDialog.isShowing());
        pin(s.passwordDialog, "12345");
        tap(s.savePassBtn);
        // Five digits are refused before anything reaches the backend.
        assertEquals("Enter valid password", toast());
        pin(s.passwordDialog, "123456");
        tap(s.savePassBtn);
        until(() -> "Room detail successfully updated".equals(toast()));
        assertEquals("123456", Extras.roomInfo(room).get("rPwd").getAsString());

        // Once a PIN is set, the same switch opens the remove dialog instead.
        tap(s.switchBtn);
        assertTrue(s.removePassDialog.isShowing());
        tap(s.confirmAlertBtn);
        // Polled, because the removal is confirmed only by the backend's stored rPwd becoming
        // empty.
        until(() -> Extras.roomInfo(room).get("rPwd").getAsString().isEmpty());
        // Removing the PIN must leave the room type unchanged.
        assertEquals("Chat", Extras.roomInfo(room).get("rType").getAsString());
    }

    /** RST-2: leaving the PIN dialogs unsaved changes nothing: the switch follows the room's PIN, and the next save keeps the room open. */
    @Test
    public void rst2_pinDialogClosedUnsavedLeavesTheRoomOpen() throws Exception {
        RoomSettings s = settings("Dee", "");
        tap(s.switchBtn);
        pin(s.passwordDialog, "123");
        tap(s.savePassBtn);
        assertEquals("Enter valid password", toast());
        // Closing after a refused PIN must leave the switch off.
        tap(s.closePassIv);
        assertFalse(s.switchBtn.isChecked());
        tap(s.saveBtn);
        until(() -> "Room detail successfully updated".equals(toast()));
        // The later general save must not send any PIN, so rPwd stays empty.
        assertEquals("", Extras.roomInfo(room).get("rPwd").getAsString());
        tap(s.switchBtn);
        assertTrue(s.passwordDialog.isShowing());
        s.passwordDialog.cancel(); // back
        // Lets the cancel handling run before the switch state is checked.
        TestEnv.settle();
        assertFalse(s.switchBtn.isChecked());

        tap(s.switchBtn);
        pin(s.passwordDialog, "654321");
        tap(s.savePassBtn);
        until(() -> "654321".equals(Extras.roomInfo(room).get("rPwd").getAsString()));
        tap(s.switchBtn);
        // Cancelling removal keeps both the PIN and the checked switch.
        s.removePassDialog.cancel(); // back: the PIN stays
        TestEnv.settle();
        assertTrue(s.switchBtn.isChecked());
    }

    /** RST-3: a new cover picked and cropped is uploaded for the room. */
    @Test
    public void rst3_coverImageIsUploaded() throws Exception {
        RoomSettings s = settings("Abe", "");
        tap(s.coverIv);
        // The crop step receives the picker intent that the cover tap started.
        TestEnv.crop(s, TestEnv.started(s));
        until(() -> "Image updated".equals(toast()));
        // Only non-emptiness is checked, since the uploaded picture's address is not known in
        // advance.
        assertFalse(Extras.roomInfo(room).get("roomPic").getAsString().isEmpty());
    }

    /**
     * The same list activity serves every list; the row id chosen here decides which list it
     * shows.
     */
    private BlockedListActivity list(RoomSettings s, int id) {
        tap(s.findViewById(id));
        return TestEnv.open(BlockedListActivity.class, TestEnv.started(s));
    }

    /** RST-4: the admin / banned / blocked lists show the room's users of that kind. */
    @Test
    public void rst4_listsShowTheRoomsUsersOfEachKind() throws Exception {
        String kim = TestEnv.newUser("Kim");
        RoomSettings s = settings("Bea", "");
        // With K as the last segment, Kim shows up in the banned list but not in the blocked list.
        TestEnv.api("POST", "Room/setusertypeforevent/" + room[1] + "/" + kim + "/Y/K");
        BlockedListActivity banned = list(s, R.id.ban_rl);
        assertEquals("Banned user List", text(banned.titleView));
        assertEquals(1, banned.userRecycler.getAdapter().getItemCount());
        assertEquals("Kim", text(row(banned.userRecycler, 0), R.id.name_tv));
        BlockedListActivity blocked = list(s, R.id.blockedlist_rl);
        assertEquals("Blocked List", text(blocked.titleView));
        // An empty list shows its no-data layout.
        assertEquals(View.VISIBLE, blocked.noDataLayout.getVisibility());
    }

    /** RST-5: a user is taken off a list after confirming. */
    @Test
    public void rst5_userIsRemovedFromTheListAfterConfirming() throws Exception {
        String kim = TestEnv.newUser("Kim");
        RoomSettings s = settings("Cal", "");
        // The A segment puts Kim in the admin list.
        TestEnv.api("POST", "Room/setusertypeforevent/" + room[1] + "/" + kim + "/Y/A");
        BlockedListActivity admins = list(s, R.id.admin_rl);
        tap(row(admins.userRecycler, 0).findViewById(R.id.unblock_iv));
        assertTrue(admins.confirmDialog.isShowing());
        assertEquals("Do you really want to remove user from Admin list?", text(admins.messageView));
        tap(admins.confirmButton);
        // The row disappears at once after confirming.
        assertEquals(0, admins.userRecycler.getAdapter().getItemCount());
        // The backend's reply for an empty admin list carries "No users" as its message.
        assertEquals("No users", TestEnv.api("GET", "Room/getroomadminlist/" + room[1]).get("message").getAsString());
    }
}
