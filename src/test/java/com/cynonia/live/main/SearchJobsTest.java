package com.cynonia.live.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.cynonia.live.TestEnv;
import com.cynonia.live.R;
import com.cynonia.live.activities.PartyLiveActivity;
import com.cynonia.live.activities.SearchActivity;
import com.cynonia.live.activities.UserProfileActivity;
import com.cynonia.live.activities.ViewProfileActivity;
import com.cynonia.live.manager.RtmManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import io.agora.rtm.RtmClient;

/** SRC-1..4: search by ID, open the found profile, join the found user's live room, the Room tab. */
@RunWith(RobolectricTestRunner.class)
public class SearchJobsTest {
    private final Context context = ApplicationProvider.getApplicationContext();
    private SearchActivity search;

    @Before
    public void setUp() {
        Rest.start();
    }

    /** Opens search as the user and searches for the ID; returns the first result row. */
    private View find(String me, String id) {
        TestEnv.signIn(context, me, "");
        search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        TestEnv.settle();
        ((EditText) search.findViewById(R.id.search_et)).setText(id);
        search.findViewById(R.id.search_btn).performClick();
        TestEnv.settle();
        RecyclerView list = search.findViewById(R.id.user_recycler);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        return list.getChildAt(0);
    }

    @Test
    public void searchByIdFindsTheUser() {
        String other = Rest.newUser("Yara");
        View row = find(Rest.newUser("Zed"), other);
        assertEquals("Yara", ((TextView) row.findViewById(R.id.name_tv)).getText().toString());
        assertEquals("ID :" + other, ((TextView) row.findViewById(R.id.id_tv)).getText().toString());
    }

    @Test
    public void foundRowOpensTheProfile() {
        String me = Rest.newUser("Abe");
        String other = Rest.newUser("Bea");
        find(me, other).performClick();
        Intent profile = shadowOf(search).getNextStartedActivity();
        assertEquals(UserProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(other, profile.getStringExtra("userid"));

        find(me, me).performClick();
        assertEquals(ViewProfileActivity.class.getName(), shadowOf(search).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void onlineBadgeJoinsTheFoundUsersLiveRoom() throws Exception {
        String[] room = Rest.liveRoom("Cy", "Cy room", "91", "");
        // The room's owner is online in RTM (logged in on their own device).
        RtmManager rtm = RtmManager.getInstance(context);
        RtmClient.createInstance(context, rtm.appId, rtm.clientListener).login(null, room[0], null);
        View row = find(Rest.newUser("Di"), room[0]);
        row.findViewById(R.id.online_view).performClick();
        TestEnv.settle();
        Intent live = shadowOf(search).getNextStartedActivity();
        assertEquals(PartyLiveActivity.class.getName(), live.getComponent().getClassName());
        assertEquals(room[0], live.getStringExtra("ownerUID"));
        assertEquals(room[1], live.getStringExtra("roomid"));
        assertEquals(room[2], live.getStringExtra("bcid"));
    }

    @Test
    public void roomTabShowsSixPlaceholderRows() {
        TestEnv.signIn(context, Rest.newUser("Eli"), "");
        search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        com.google.android.material.tabs.TabLayout tabs = search.findViewById(R.id.tabLayout);
        assertEquals("Room", tabs.getTabAt(1).getText().toString());
        tabs.getTabAt(1).select();
        TestEnv.settle();
        RecyclerView popular = search.findViewById(R.id.popular_recycler);
        assertEquals(6, popular.getAdapter().getItemCount());
        assertTrue(popular.isShown());
    }
}
