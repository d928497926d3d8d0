package com.cynonia.live.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.cynonia.live.R;
import com.cynonia.live.TestEnv;
import com.cynonia.live.activities.VipActivity;
import com.cynonia.live.fragments.VIP1;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** VIP-1, VIP-2: the VIP1 tier page and buying it with coins. */
@RunWith(RobolectricTestRunner.class)
public class VipJobsTest {

    private final Context context = ApplicationProvider.getApplicationContext();
    private String uid;

    @Before
    public void setUp() throws Exception {
        System.setProperty("crown.url", TestEnv.start().rootUrl() + "assets/vip1_crown.json");
        uid = TestEnv.newUser("Vera");
    }

    private VipActivity openVip() throws Exception {
        Api.signIn(context, uid);
        VipActivity vip = Robolectric.buildActivity(VipActivity.class).setup().get();
        long coins = Api.coins(uid);
        Api.until(() -> vip.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof VIP1 && ((VIP1) f).userCoins == coins));
        return vip;
    }

    private static String text(VipActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void vipPageShowsTheTierAndTheUser() throws Exception {
        VipActivity vip = openVip();
        assertEquals("1000", text(vip, R.id.price_tv));
        assertEquals("coin / 30 days", text(vip, R.id.validity_tv));
        assertEquals("Renew 800 coin / 30 days", text(vip, R.id.renew_tv));
        assertEquals("Vera", text(vip, R.id.name_tv));
        assertEquals("VIP1 is not activated yet", text(vip, R.id.status_tv));
        assertEquals(4, ((RecyclerView) vip.findViewById(R.id.vip_recycler)).getAdapter().getItemCount());
    }

    @Test
    public void buyingVipNeedsTheEntryCoinsThenDebitsThemAndActivatesIt() throws Exception {
        Api.pay(uid, 900);
        VipActivity vip = openVip();
        vip.findViewById(R.id.purchase_tv).performClick();
        assertEquals("Insufficient Balance", ShadowToast.getTextOfLatestToast());

        Api.pay(uid, 600);
        vip = openVip();
        vip.findViewById(R.id.purchase_tv).performClick();
        Api.until(() -> "VIP1 purchased successfully".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("VIP1 purchased successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(500, Api.coins(uid));

        vip = openVip();
        assertEquals("VIP1 is active", text(vip, R.id.status_tv));
        assertFalse(vip.findViewById(R.id.purchase_tv).isEnabled());
        assertTrue(Api.profile(uid).get("crownJson").getAsString().endsWith("vip1_crown.json"));
    }
}
