/*
 * Tests of the search screen. find signs a user in, opens a fresh SearchActivity, types an ID,
 * taps search and returns the first row of the user list. The search field keeps whichever
 * activity was opened last, so a test can read the intents it started after find returns. One test
 * searches again in the same activity to check that nothing from the first search carries over.
 * Another switches to the Room tab.
 */
package com.cynonia.live.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.cynonia.live.TestEnv;
import com.cynonia.live.R;
import com.cynonia.live.activities.SearchActivity;
import com.cynonia.live.activities.UserProfileActivity;
import com.cynonia.live.activities.ViewProfileActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** SRC-1..4: search by ID, open the found profile, join the found user's live room, the Room tab. */
@RunWith(RobolectricTestRunner.class)
public class SearchJobsTest {
    /**
     * The application context that TestEnv.signIn needs.
     */
    private final Context context = ApplicationProvider.getApplicationContext();
    /**
     * Reassigned by every find call and by the Room tab test, so the started intents are always
     * read from the latest activity.
     */
    private SearchActivity search;

    @Before
    public void setUp() {
        TestEnv.start();
    }

    /** Opens search as the user and searches for the ID; returns the first result row. */
    private View find(String me, String id) {
        // The empty room ID signs the user in without any room.
        TestEnv.signIn(context, me, "");
        search = TestEnv.open(SearchActivity.class);
        TestEnv.type(search, R.id.search_et, id);
        TestEnv.tap(search, R.id.search_btn);
        // Only position 0 is read, so each test relies on the searched ID putting its match first.
        return TestEnv.row(search, R.id.user_recycler, 0);
    }

    @Test
    public void searchByIdFindsTheUser() {
        String other = TestEnv.newUser("Yara");
        View row = find(TestEnv.newUser("Zed"), other);
        assertEquals("Yara", TestEnv.text(row, R.id.name_tv));
        // The ID label is "ID :" followed directly by the ID, with no space after the colon.
        assertEquals("ID :" + other, TestEnv.text(row, R.id.id_tv));
    }

    @Test
    public void foundRowOpensTheProfile() {
        String me = TestEnv.newUser("Abe");
        String other = TestEnv.newUser("Bea");
        find(me, other).performClick();
        Intent profile = shadowOf(search).getNextStartedActivity();
        assertEquals(UserProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(other, profile.getStringExtra("userid"));

        // A second find opens a new search screen. Finding one's own ID leads to
        // ViewProfileActivity rather than UserProfileActivity.
        find(me, me).performClick();
        assertEquals(ViewProfileActivity.class.getName(), shadowOf(search).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void onlineBadgeJoinsTheFoundUsersLiveRoom() {
        String[] room = TestEnv.liveRoom("Cy", "Cy room", "91", "");
        // room[0] is the owner's ID. Marking the owner online lets the row's online badge be
        // clicked to join.
        TestEnv.online(room[0]);
        View row = find(TestEnv.newUser("Di"), room[0]);
        row.findViewById(R.id.online_view).performClick();
        TestEnv.settle();
        // assertJoined checks that PartyLiveActivity was started with the owner, room and
        // broadcast IDs from room.
        Rest.assertJoined(search, room);

        // A second search, for a user who is online but not live, does not reuse the first room.
        String idle = TestEnv.newUser("Ed");
        TestEnv.online(idle);
        // The same activity is reused rather than calling find, so the state left by the first
        // search is still present.
        TestEnv.type(search, R.id.search_et, idle);
        TestEnv.tap(search, R.id.search_btn);
        TestEnv.row(search, R.id.user_recycler, 0).findViewById(R.id.online_view).performClick();
        TestEnv.settle();
        // A user who is online but not live gets this toast, and no screen is started.
        assertEquals("Can't join room at the moment", TestEnv.toast());
        assertNull(shadowOf(search).getNextStartedActivity());
    }

    @Test
    public void roomTabShowsSixPlaceholderRows() {
        TestEnv.signIn(context, TestEnv.newUser("Eli"), "");
        // Built and set up directly, then tab 1 is checked to be labelled "Room" before it is
        // selected.
        search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        com.google.android.material.tabs.TabLayout tabs = search.findViewById(R.id.tabLayout);
        assertEquals("Room", tabs.getTabAt(1).getText().toString());
        tabs.getTabAt(1).select();
        TestEnv.settle();
        RecyclerView popular = search.findViewById(R.id.popular_recycler);
        // Six rows are expected. Index 5, the last, must also be visible on screen.
        assertEquals(6, popular.getAdapter().getItemCount());
        assertTrue(popular.isShown());
        assertTrue(TestEnv.row(popular, 5).isShown());
    }
}
