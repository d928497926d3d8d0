package com.cynonia.live.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.cynonia.live.R;
import com.cynonia.live.TestEnv;
import com.cynonia.live.activities.MineActivity;
import com.cynonia.live.activities.StoreActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.adapter.FrameStoreAdapter;
import app.fragments.CarFragment;
import app.fragments.FrameFragment;
import app.fragments.MineCarFragment;
import app.fragments.MineFrameFragment;
import app.fragments.OthersFragment;

/** STO-1..4: buying a frame and a car with coins, the empty ID tab, and using owned items. */
@RunWith(RobolectricTestRunner.class)
public class StoreJobsTest {

    private final Context context = ApplicationProvider.getApplicationContext();
    private final SharedPreferences prefs = context.getSharedPreferences("userinfo", Context.MODE_PRIVATE);
    private String uid;

    @Before
    public void setUp() throws Exception {
        TestEnv.start();
        uid = TestEnv.newUser("Sam");
        Api.pay(uid, 1000);
        Api.signIn(context, uid);
    }

    private static <T extends Fragment> T page(FragmentActivity a, Class<T> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError(type + " not shown");
    }

    private static View row(View page, int position) {
        RecyclerView list = page.findViewById(R.id.frame_recycler);
        Api.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String balance(Fragment f) {
        return ((TextView) f.getView().findViewById(R.id.balance_tv)).getText().toString();
    }

    private StoreActivity openStore() {
        StoreActivity store = Robolectric.buildActivity(StoreActivity.class).setup().get();
        TestEnv.settle();
        return store;
    }

    @Test
    public void boughtFrameIsSetAsTheUsersFrameAndTooDearOneIsRefused() {
        FrameFragment frames = page(openStore(), FrameFragment.class);
        Api.until(() -> balance(frames).equals("1000"));
        View page = frames.getView();
        row(page, 2).performClick(); // Star Frame, 1500
        page.findViewById(R.id.purchage_btn).performClick();
        assertEquals("Insufficient Balance", ShadowToast.getTextOfLatestToast());

        row(page, 0).performClick(); // Golden Frame, 300
        page.findViewById(R.id.purchage_btn).performClick();
        Api.until(() -> balance(frames).equals("700"));
        assertEquals("Purchased successfully", ShadowToast.getTextOfLatestToast());
        assertEquals("700", balance(frames));
        String url = Api.profile(uid).get("headerURL").getAsString();
        assertTrue(url.endsWith("frame_gold.json"));
        assertEquals(url, prefs.getString("frame", ""));
    }

    @Test
    public void boughtCarBecomesTheEntryEffectAndCanBePreviewed() {
        CarFragment cars = page(openStore(), CarFragment.class);
        View page = cars.getView();
        row(page, 0).findViewById(R.id.preview_iv).performClick();
        FrameStoreAdapter adapter = cars.storeAdapter;
        assertTrue(adapter.dialog.isShowing());
        TestEnv.settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertFalse(adapter.dialog.isShowing());

        row(page, 0).performClick(); // Sports Car, 500
        page.findViewById(R.id.purchage_btn).performClick();
        Api.until(() -> balance(cars).equals("500"));
        assertEquals("Purchase success", ShadowToast.getTextOfLatestToast());
        assertEquals("500", balance(cars));
        String url = Api.profile(uid).get("entryURL").getAsString();
        assertTrue(url.endsWith("car_sports.json"));
        assertEquals(url, prefs.getString("entry", ""));
    }

    @Test
    public void idTabIsAnEmptyGrid() {
        StoreActivity store = openStore();
        ((androidx.viewpager.widget.ViewPager) store.findViewById(R.id.viewPager)).setCurrentItem(2);
        TestEnv.settle();
        RecyclerView grid = page(store, OthersFragment.class).getView().findViewById(R.id.frame_recycler);
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertNull(grid.getAdapter());
    }

    @Test
    public void ownedFrameAndCarAreSetFromMine() {
        Api.pay(uid, 1000);
        for (int product : new int[]{102, 202}) { // Rose Frame, Royal Carriage
            JsonObject b = new JsonObject();
            b.addProperty("FK_UserID", Integer.parseInt(uid));
            b.addProperty("PurchasedAmt", "0");
            b.addProperty("AmtCurrency", 1);
            b.addProperty("RefID", "0");
            b.addProperty("UDescription", "item");
            b.addProperty("TrnsType", 1);
            b.addProperty("PrdID", product);
            b.addProperty("FK_RoomID", 0);
            b.addProperty("PrdValidity", "");
            Api.call("POST", "Product/purchasedproduct", b.toString());
        }
        StoreActivity store = openStore();
        store.findViewById(R.id.mine_tv).performClick();
        Intent next = shadowOf(store).getNextStartedActivity();
        MineActivity mine = Robolectric.buildActivity(MineActivity.class, next).setup().get();
        TestEnv.settle();

        row(page(mine, MineFrameFragment.class).getView(), 0).findViewById(R.id.set_btn).performClick();
        Api.until(() -> "Frame applied".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Frame applied", ShadowToast.getTextOfLatestToast());
        String frame = Api.profile(uid).get("headerURL").getAsString();
        assertTrue(frame.endsWith("frame_rose.json"));
        assertEquals(frame, prefs.getString("frame", ""));

        row(page(mine, MineCarFragment.class).getView(), 0).findViewById(R.id.set_btn).performClick();
        Api.until(() -> "Entry effect applied".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Entry effect applied", ShadowToast.getTextOfLatestToast());
        String car = Api.profile(uid).get("entryURL").getAsString();
        assertTrue(car.endsWith("car_carriage.json"));
        assertEquals(car, prefs.getString("entry", ""));
    }
}
