/*
 * Robolectric tests of the VIP1 tier screen. Each test starts from a new user made in setUp.
 * openVip signs that user in, starts VipActivity and waits until a VIP1 fragment holds the user's
 * current coin balance before any view is read. One test checks the tier's price, renewal text,
 * user name, inactive status and four list rows. The other adds coins in two steps of 500 and
 * shows that buying fails at 500, then succeeds at exactly 1000, leaving zero coins and an active
 * tier.
 */
package com.cynonia.live.me;

import static com.cynonia.live.TestEnv.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cynonia.live.R;
import com.cynonia.live.TestEnv;
import com.cynonia.live.activities.VipActivity;
import com.cynonia.live.fragments.VIP1;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** VIP-1, VIP-2: the VIP1 tier page and buying it with coins. */
@RunWith(RobolectricTestRunner.class)
public class VipJobsTest {

    private String uid;

    @Before
    public void setUp() {
        uid = TestEnv.newUser("Vera");
    }

    private VipActivity openVip() {
        TestEnv.signIn(uid);
        VipActivity vip = Robolectric.buildActivity(VipActivity.class).setup().get();
        long coins = TestEnv.coins(uid);
        // The wait ends only once the fragment's userCoins equals the backend balance, so the
        // views have their loaded data. Opening the screen again after each purchase reloads that
        // balance.
        TestEnv.until(() -> vip.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof VIP1 && ((VIP1) f).userCoins == coins));
        return vip;
    }

    @Test
    public void vipPageShowsTheTierAndTheUser() {
        VipActivity vip = openVip();
        assertEquals("1000", TestEnv.text(vip, R.id.price_tv));
        assertEquals("coin / 30 days", TestEnv.text(vip, R.id.validity_tv));
        assertEquals("Renew 800 coin / 30 days", TestEnv.text(vip, R.id.renew_tv));
        assertEquals("Vera", TestEnv.text(vip, R.id.name_tv));
        assertEquals("VIP1 is not activated yet", TestEnv.text(vip, R.id.status_tv));
        assertEquals(4, TestEnv.count(vip, R.id.vip_recycler));
    }

    @Test
    public void buyingVipNeedsTheEntryCoinsThenDebitsThemAndActivatesIt() {
        TestEnv.buyCoins(uid, 500);
        VipActivity vip = openVip();
        vip.findViewById(R.id.purchase_tv).performClick();
        assertEquals("Insufficient Balance", toast());

        TestEnv.buyCoins(uid, 500); // exactly the 1000 entry coins
        vip = openVip();
        vip.findViewById(R.id.purchase_tv).performClick();
        TestEnv.until(() -> "VIP1 purchased successfully".equals(toast()));
        // The purchase takes the whole 1000: 500 + 500 - 1000 = 0.
        assertEquals(0, TestEnv.coins(uid));

        vip = openVip();
        assertEquals("VIP1 is active", TestEnv.text(vip, R.id.status_tv));
        // An active tier leaves the purchase button disabled and records the VIP1 crown animation
        // on the profile.
        assertFalse(vip.findViewById(R.id.purchase_tv).isEnabled());
        assertTrue(TestEnv.profile(uid).get("crownJson").getAsString().endsWith("vip1_crown.json"));
    }
}
