/*
 * Drives the explore tab of the main screen. A country chip must filter the live room list, and
 * reused chip and hashtag rows must not keep an earlier row's image. The More chip opens the full
 * country list, and the code it returns must reload the rooms. Tapping a listed room must join it.
 * Room titles carry a per-instance tag so that rows from other runs on the same backend never
 * match. explore() signs the user in, opens the main screen on the discover tab and keeps it in
 * main for intent and result checks.
 */
package com.cynonia.live.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.cynonia.live.MainActivity;
import com.cynonia.live.R;
import com.cynonia.live.TestEnv;
import com.cynonia.live.activities.CountryActivity2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** EXP-1..3: the explore tab's rooms by country, the full country list, joining from it. */
@RunWith(RobolectricTestRunner.class)
public class ExploreJobsTest {
    /**
     * Last five digits of the nanosecond clock: for example, 1234567890123 gives "90123". This
     * makes each room title unique enough to find by exact text.
     */
    private final String tag = "" + System.nanoTime() % 100000;
    private MainActivity main;

    @Before
    public void setUp() {
        TestEnv.start();
    }

    private View explore(String me) {
        TestEnv.signIn(ApplicationProvider.getApplicationContext(), me, "");
        main = TestEnv.openMain(R.id.discover_ll);
        return main.getWindow().getDecorView();
    }

    /**
     * Finds the row whose name text equals name and clicks it; the tests call Rest.row directly
     * where a missing row, returned as null, is the expected outcome.
     */
    private static void tap(View screen, int recycler, String name) {
        Rest.row(screen, recycler, R.id.name_tv, name).performClick();
    }

    @Test
    public void countryChipListsThatCountrysLiveRooms() {
        TestEnv.liveRoom("Rae", "Karachi " + tag, "92", "");
        TestEnv.liveRoom("Sam", "Delhi " + tag, "91", "");
        View screen = explore(TestEnv.newUser("Tia"));
        tap(screen, R.id.country_recycler, "Pakistan");
        // Tapping the chip loads rooms over the network, and settle lets the reply fill the party
        // list before it is searched.
        TestEnv.settle();
        assertNotNull(Rest.row(screen, R.id.party_recycler, R.id.title_tv, "Karachi " + tag));
        // The Delhi room is also live but was created with another code, so its absence shows that
        // the list is filtered and not just filled.
        assertNull(Rest.row(screen, R.id.party_recycler, R.id.title_tv, "Delhi " + tag));
    }

    @Test
    public void reusedCountryAndHashtagRowsDropTheEarlierRowsImage() {
        View screen = explore(TestEnv.newUser("Yul"));
        RecyclerView countries = screen.findViewById(R.id.country_recycler);
        RecyclerView.Adapter chips = countries.getAdapter();
        // Binding one holder twice imitates RecyclerView recycling. Position 0 is expected to set
        // a flag and position 7 to have none, so the second bind must clear the first one's image.
        RecyclerView.ViewHolder chip = chips.createViewHolder(countries, 0);
        chips.bindViewHolder(chip, 0); // India
        chips.bindViewHolder(chip, 7); // More, which has no flag
        assertNull(((ImageView) chip.itemView.findViewById(R.id.flag_iv)).getDrawable());

        RecyclerView hashtags = screen.findViewById(R.id.hashtag_recycler);
        RecyclerView.Adapter tags = hashtags.getAdapter();
        // unbound is never bound, so its background is the layout default; the reused holder must
        // end with that same colour after "Jokes" replaces "Friends".
        RecyclerView.ViewHolder unbound = tags.createViewHolder(hashtags, 0), tag = tags.createViewHolder(hashtags, 0);
        tags.bindViewHolder(tag, 0); // "Friends", with its own picture
        tags.bindViewHolder(tag, 3); // "Jokes"
        Drawable plain = unbound.itemView.findViewById(R.id.image_iv).getBackground();
        Drawable shown = tag.itemView.findViewById(R.id.image_iv).getBackground();
        assertTrue(shown instanceof ColorDrawable);
        assertEquals(((ColorDrawable) plain).getColor(), ((ColorDrawable) shown).getColor());
    }

    @Test
    public void moreCountriesPicksOneFromTheFullList() {
        TestEnv.liveRoom("Uma", "Amman " + tag, "962", "");
        View screen = explore(TestEnv.newUser("Vic"));
        tap(screen, R.id.country_recycler, "More");
        Intent more = shadowOf(main).getNextStartedActivity();
        assertEquals(CountryActivity2.class.getName(), more.getComponent().getClassName());

        CountryActivity2 countries = Robolectric.buildActivity(CountryActivity2.class, more).setup().get();
        // The search "jor" must narrow the full list to a single row before Jordan is tapped.
        TestEnv.type(countries, R.id.search_et, "jor");
        assertEquals(1, TestEnv.count(countries, R.id.country_recycler));
        tap(countries.getWindow().getDecorView(), R.id.country_recycler, "Jordan");
        assertEquals("962", shadowOf(countries).getResultIntent().getStringExtra("code"));

        // Robolectric does not deliver the result on its own, so it is handed to main as the
        // answer to the same intent. settle then lets the reload for code "962" fill the party
        // list.
        shadowOf(main).receiveResult(more, Activity.RESULT_OK, shadowOf(countries).getResultIntent());
        TestEnv.settle();
        assertNotNull(Rest.row(screen, R.id.party_recycler, R.id.title_tv, "Amman " + tag));
    }

    @Test
    public void joiningARoomFromExploreOpensIt() {
        String[] room = TestEnv.liveRoom("Wes", "Cairo " + tag, "20", "");
        View screen = explore(TestEnv.newUser("Xan"));
        tap(screen, R.id.country_recycler, "Egypt");
        TestEnv.settle();
        // The room is found by its unique title and clicked. assertJoined then checks main against
        // the array that liveRoom returned.
        Rest.row(screen, R.id.party_recycler, R.id.title_tv, "Cairo " + tag).performClick();
        TestEnv.settle();
        Rest.assertJoined(main, room);
    }
}
