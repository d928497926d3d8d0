package com.cynonia.live.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cynonia.live.MainActivity;
import com.cynonia.live.R;
import com.cynonia.live.TestEnv;
import com.cynonia.live.activities.CountryActivity2;
import com.cynonia.live.activities.PartyLiveActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** EXP-1..3: the explore tab's rooms by country, the full country list, joining from it. */
@RunWith(RobolectricTestRunner.class)
public class ExploreJobsTest {
    private final String tag = "" + System.nanoTime() % 100000;
    private MainActivity main;

    @Before
    public void setUp() {
        Rest.start();
    }

    private View explore(String me) {
        main = Rest.openMain(me, "");
        main.findViewById(R.id.discover_ll).performClick();
        Rest.wait(main);
        return main.getWindow().getDecorView();
    }

    private static void tap(View screen, int recycler, String name) {
        RecyclerView list = screen.findViewById(recycler);
        list.measure(0, 0);
        list.layout(0, 0, 3000, 3000);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (((TextView) list.getChildAt(i).findViewById(R.id.name_tv)).getText().toString().equals(name)) {
                list.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no row " + name);
    }

    @Test
    public void countryChipListsThatCountrysLiveRooms() {
        Rest.liveRoom("Rae", "Karachi " + tag, "92", "");
        Rest.liveRoom("Sam", "Delhi " + tag, "91", "");
        View screen = explore(Rest.newUser("Tia"));
        tap(screen, R.id.country_recycler, "Pakistan");
        TestEnv.settle();
        assertNotNull(Rest.row(screen, R.id.party_recycler, "Karachi " + tag));
        assertNull(Rest.row(screen, R.id.party_recycler, "Delhi " + tag));
    }

    @Test
    public void moreCountriesPicksOneFromTheFullList() {
        Rest.liveRoom("Uma", "Amman " + tag, "962", "");
        View screen = explore(Rest.newUser("Vic"));
        tap(screen, R.id.country_recycler, "More");
        Intent more = shadowOf(main).getNextStartedActivity();
        assertEquals(CountryActivity2.class.getName(), more.getComponent().getClassName());

        CountryActivity2 countries = Robolectric.buildActivity(CountryActivity2.class, more).setup().get();
        ((EditText) countries.findViewById(R.id.search_et)).setText("jor");
        RecyclerView list = countries.findViewById(R.id.country_recycler);
        assertEquals(1, list.getAdapter().getItemCount());
        tap(countries.getWindow().getDecorView(), R.id.country_recycler, "Jordan");
        assertEquals("962", shadowOf(countries).getResultIntent().getStringExtra("code"));

        shadowOf(main).receiveResult(more, Activity.RESULT_OK, shadowOf(countries).getResultIntent());
        TestEnv.settle();
        assertNotNull(Rest.row(screen, R.id.party_recycler, "Amman " + tag));
    }

    @Test
    public void joiningARoomFromExploreOpensIt() {
        String[] room = Rest.liveRoom("Wes", "Cairo " + tag, "20", "");
        View screen = explore(Rest.newUser("Xan"));
        tap(screen, R.id.country_recycler, "Egypt");
        TestEnv.settle();
        Rest.row(screen, R.id.party_recycler, "Cairo " + tag).performClick();
        TestEnv.settle();
        Intent live = shadowOf(main).getNextStartedActivity();
        assertEquals(PartyLiveActivity.class.getName(), live.getComponent().getClassName());
        assertEquals(room[0], live.getStringExtra("ownerUID"));
        assertEquals(room[1], live.getStringExtra("roomid"));
        assertEquals(room[2], live.getStringExtra("bcid"));
    }
}
