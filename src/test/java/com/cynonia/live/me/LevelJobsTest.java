package com.cynonia.live.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import com.cynonia.live.R;
import com.cynonia.live.TestEnv;
import com.cynonia.live.activities.LeaderboardActivity;
import com.cynonia.live.activities.LevelActivity;
import com.cynonia.live.activities.StoreActivity;
import com.cynonia.live.activities.VipActivity;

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

    private final Context context = ApplicationProvider.getApplicationContext();
    private final String giver = TestEnv.newUser("Gus" + System.nanoTime() % 100000);
    private final String taker = TestEnv.newUser("Tia" + System.nanoTime() % 100000);

    /** The giver spends 15000 coins on three ships for the taker. */
    private void gifts() {
        Api.pay(giver, 15000);
        for (int i = 0; i < 3; i++) {
            Api.gift(giver, taker, 306);
        }
    }

    private <T extends Fragment> T tab(String uid, Class<T> type) throws Exception {
        Api.signIn(context, uid);
        LevelActivity level = Robolectric.buildActivity(LevelActivity.class).setup().get();
        TestEnv.settle();
        for (Fragment f : level.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                Api.until(() -> !text(f.getView(), R.id.level_tv).isEmpty());
                return type.cast(f);
            }
        }
        throw new AssertionError(type + " not shown");
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void wealthLevelFollowsTheCoinsSpent() throws Exception {
        gifts();
        WealthFragment wealth = tab(giver, WealthFragment.class);
        View v = wealth.getView();
        assertEquals("8", text(v, R.id.level_tv)); // 15000 lies in [12500, 20500)
        assertEquals("15000", text(v, R.id.current_exp_tv));
        assertEquals("5500", text(v, R.id.required_exp_tv));
        v.findViewById(R.id.vip_rl).performClick();
        assertEquals(VipActivity.class.getName(), shadowOf(wealth.getActivity()).getNextStartedActivity().getComponent().getClassName());
        v.findViewById(R.id.car_rl).performClick();
        assertEquals(StoreActivity.class.getName(), shadowOf(wealth.getActivity()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void charmLevelFollowsTheGiftsReceived() throws Exception {
        gifts();
        View v = tab(taker, CharmFragment.class).getView();
        assertEquals("6", text(v, R.id.level_tv)); // 15000 lies in [13000, 17000)
        assertEquals("2000", text(v, R.id.required_exp_tv));
    }

    @Test
    public void leaderboardRanksGiversAndReceivers() throws Exception {
        gifts();
        Api.signIn(context, giver);
        LeaderboardActivity board = Robolectric.buildActivity(LeaderboardActivity.class).setup().get();
        Api.until(() -> board.findViewById(R.id.nested_scroll).getVisibility() == View.VISIBLE);
        assertTrue(listed(board, Api.profile(giver).get("uName").getAsString(), "15000"));
        board.findViewById(R.id.charm_btn).performClick();
        String taken = Api.profile(taker).get("uName").getAsString();
        Api.until(() -> listed(board, taken, "15000"));
        assertTrue(listed(board, Api.profile(taker).get("uName").getAsString(), "15000"));
    }

    /** Whether the name stands on the podium or in the list below it with that many coins. */
    private static boolean listed(LeaderboardActivity b, String name, String coins) {
        List<String> shown = new ArrayList<>();
        int[][] podium = {{R.id.name_tv1, R.id.coin_tv1}, {R.id.name_tv2, R.id.coin_tv2}, {R.id.name_tv3, R.id.coin_tv3}};
        for (int[] p : podium) {
            shown.add(((TextView) b.findViewById(p[0])).getText() + "=" + ((TextView) b.findViewById(p[1])).getText());
        }
        for (Map<String, String> row : b.rows) {
            shown.add(row.get("name") + "=" + row.get("coin") + " coin");
        }
        return b.findViewById(R.id.nested_scroll).getVisibility() == View.VISIBLE && shown.contains(name + "=" + coins + " coin");
    }

    @Test
    public void levelBandsRiseOneLevelAtATimeUpToFifty() {
        checkBands(AppUtils::getLevelForAmount, 20_000_000);
        checkBands(AppUtils::getRankForScore, 10_000_000);
        assertEquals("18", AppUtils.getLevelForAmount(700_000));
        assertEquals("35", AppUtils.getRankForScore(3_000_000));
    }

    private static void checkBands(LongFunction<String> band, long top) {
        int last = 0;
        for (long x = 0; x <= top; x += 500) {
            int level = Integer.parseInt(band.apply(x));
            assertTrue(x + " gives " + level + " after " + last, level == last || level == last + 1);
            last = level;
        }
        assertEquals(50, last);
    }
}
