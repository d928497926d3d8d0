/*
 * Checks the wealth and charm level tabs, the leaderboard and the level band functions against a
 * fixed gift flow. In gifts, the giver sends the taker three gifts worth 15000 coins in all. Each
 * level tab is then opened through tab, which waits until the level text has loaded. The
 * leaderboard tests wait for the ranking view to appear, then look for a "name=coins coin" entry
 * on the podium or in the rows below it. checkBands walks AppUtils' two band functions in steps of
 * 500 and requires each step to rise by at most one level, ending at 50.
 */
package com.cynonia.live.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.cynonia.live.R;
import com.cynonia.live.TestEnv;
import com.cynonia.live.activities.LeaderboardActivity;
import com.cynonia.live.activities.LevelActivity;
import com.cynonia.live.activities.StoreActivity;
import com.cynonia.live.activities.VipActivity;
import com.cynonia.live.models.RankModel;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.LongFunction;

import app.api.requests.AppUtils;
import app.fragments.CharmFragment;
import app.fragments.WealthFragment;

/** LVL-1, LVL-2, LDR-1: wealth and charm levels, the global leaderboard, and the level bands. */
@RunWith(RobolectricTestRunner.class)
public class LevelJobsTest {

    /**
     * JUnit builds a new instance for each test, so every test gets its own giver and taker. The
     * nanoTime suffix makes their names differ between tests.
     */
    private final String giver = TestEnv.newUser("Gus" + System.nanoTime() % 100000);
    private final String taker = TestEnv.newUser("Tia" + System.nanoTime() % 100000);

    /** The giver spends 15000 coins on three ships for the taker. */
    private void gifts() {
        // 25000 coins covers the three gifts of 5000 each (3 × 5000 = 15000).
        TestEnv.buyCoins(giver, 25000);
        for (int i = 0; i < 3; i++) {
            TestEnv.gift(giver, taker, 306);
        }
    }

    /**
     * Signs the user in, opens the level screen and returns the first attached fragment of the
     * given type. It throws AssertionError when no fragment of that type is attached.
     */
    private <T extends Fragment> T tab(String uid, Class<T> type) {
        TestEnv.signIn(uid);
        LevelActivity level = TestEnv.open(LevelActivity.class);
        for (Fragment f : level.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                // Blocks until level_tv has text, so the assertions read loaded values rather than
                // an empty view.
                TestEnv.until(() -> !TestEnv.text(f.getView(), R.id.level_tv).isEmpty());
                return type.cast(f);
            }
        }
        throw new AssertionError(type + " not shown");
    }

    @Test
    public void wealthLevelFollowsTheCoinsSpent() {
        gifts();
        WealthFragment wealth = tab(giver, WealthFragment.class);
        View v = wealth.getView();
        // The giver has spent 15000 coins, which falls in the wealth band for level 8.
        assertEquals("8", TestEnv.text(v, R.id.level_tv)); // 15000 lies in [12500, 20500)
        assertEquals("15000", TestEnv.text(v, R.id.current_exp_tv));
        // 20500 − 15000 = 5500 coins are still needed to reach the next level.
        assertEquals("5500", TestEnv.text(v, R.id.required_exp_tv));
        v.findViewById(R.id.vip_rl).performClick();
        assertEquals(VipActivity.class.getName(), shadowOf(wealth.getActivity()).getNextStartedActivity().getComponent().getClassName());
        v.findViewById(R.id.car_rl).performClick();
        assertEquals(StoreActivity.class.getName(), shadowOf(wealth.getActivity()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void charmLevelFollowsTheGiftsReceived() {
        gifts();
        View v = tab(taker, CharmFragment.class).getView();
        // The taker has received 15000 coins, which falls in the charm band for level 6.
        assertEquals("6", TestEnv.text(v, R.id.level_tv)); // 15000 lies in [13000, 17000)
        // 17000 − 15000 = 2000 are still needed for level 7.
        assertEquals("2000", TestEnv.text(v, R.id.required_exp_tv));
    }

    @Test
    public void leaderboardRanksGiversAndReceivers() {
        gifts();
        TestEnv.signIn(giver);
        LeaderboardActivity board = Robolectric.buildActivity(LeaderboardActivity.class).setup().get();
        // listed also requires nested_scroll to be visible, so the board must finish loading
        // before the first check.
        TestEnv.until(() -> board.findViewById(R.id.nested_scroll).getVisibility() == View.VISIBLE);
        // The board shows the profile's uName, so the name is read from the profile rather than
        // the one given to newUser.
        assertTrue(listed(board, TestEnv.profile(giver).get("uName").getAsString(), "15000"));
        board.findViewById(R.id.charm_btn).performClick();
        String taken = TestEnv.profile(taker).get("uName").getAsString();
        // The charm button reloads the board for receivers, so the check is retried until the
        // taker appears.
        TestEnv.until(() -> listed(board, taken, "15000"));
    }

    @Test
    public void emptyRankListHidesThePreviousPodium() {
        gifts();
        TestEnv.signIn(giver);
        LeaderboardActivity board = Robolectric.buildActivity(LeaderboardActivity.class).setup().get();
        TestEnv.until(() -> board.findViewById(R.id.nested_scroll).getVisibility() == View.VISIBLE);
        // a selection with no entries yet, answered with an empty list
        board.onRankLoaded(new Gson().fromJson("{\"result\":true,\"data\":[]}", RankModel.class));
        assertEquals(View.GONE, board.findViewById(R.id.nested_scroll).getVisibility());
    }

    /** Whether the name stands on the podium or in the list below it with that many coins. */
    private static boolean listed(LeaderboardActivity b, String name, String coins) {
        // Podium coin views are read as they are shown, while rows get " coin" appended. Both
        // forms become "N=15000 coin" for a name N with 15000 coins, so one comparison covers both
        // places.
        List<String> shown = new ArrayList<>();
        int[][] podium = {{R.id.name_tv1, R.id.coin_tv1}, {R.id.name_tv2, R.id.coin_tv2}, {R.id.name_tv3, R.id.coin_tv3}};
        for (int[] p : podium) {
            shown.add(((TextView) b.findViewById(p[0])).getText() + "=" + ((TextView) b.findViewById(p[1])).getText());
        }
        for (Map<String, String> row : b.rows) {
            shown.add(row.get("name") + "=" + row.get("coin") + " coin");
        }
        // An entry counts only while nested_scroll is visible.
        return b.findViewById(R.id.nested_scroll).getVisibility() == View.VISIBLE && shown.contains(name + "=" + coins + " coin");
    }

    @Test
    public void levelBandsRiseOneLevelAtATimeUpToFifty() {
        // For each function, every level from 0 up to 50 must be reached, and none skipped, by the
        // given top amount.
        checkBands(AppUtils::getLevelForAmount, 20_000_000);
        checkBands(AppUtils::getRankForScore, 10_000_000);
        assertEquals("18", AppUtils.getLevelForAmount(700_000));
        assertEquals("35", AppUtils.getRankForScore(3_000_000));
    }

    private static void checkBands(LongFunction<String> band, long top) {
        int last = 0;
        // Stepping by 500 means any band narrower than 500 would raise the level by two within one
        // step and fail the assertion.
        for (long x = 0; x <= top; x += 500) {
            int level = Integer.parseInt(band.apply(x));
            // last starts at 0, so the value for 0 must be level 0 or 1.
            assertTrue(x + " gives " + level + " after " + last, level == last || level == last + 1);
            last = level;
        }
        assertEquals(50, last);
    }
}
