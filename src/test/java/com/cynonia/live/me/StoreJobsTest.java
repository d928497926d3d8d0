/*
 * Tests of the store and Mine screens. Before each test a user "Sam" is made and buys 500 coins.
 * page finds an attached fragment by type, row waits until a page's frame list has the wanted
 * position, and balance reads a page's balance text. The purchase tests check the balance, the
 * toast, the profile's headerURL or entryURL, and the "frame" or "entry" preference. One test
 * holds an animation download on a local HttpServer, so a load can finish after its row has been
 * bound to another frame.
 */
package com.cynonia.live.me;

import static com.cynonia.live.TestEnv.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.cynonia.live.R;
import com.cynonia.live.TestEnv;
import com.cynonia.live.activities.MineActivity;
import com.cynonia.live.activities.StoreActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;

import app.adapter.FrameStoreAdapter;
import app.fragments.CarFragment;
import app.fragments.FrameFragment;
import app.fragments.MineCarFragment;
import app.fragments.MineFrameFragment;
import app.fragments.OthersFragment;

/** STO-1..4: buying a frame and a car with coins, the empty ID tab, and using owned items. */
@RunWith(RobolectricTestRunner.class)
public class StoreJobsTest {

    /**
     * Purchases and "set" actions are expected to store the chosen URL here, under "frame" for
     * frames and "entry" for cars.
     */
    private final SharedPreferences prefs = TestEnv.prefs();
    private String uid;

    @Before
    public void setUp() {
        TestEnv.start();
        uid = TestEnv.newUser("Sam");
        // Every test starts from a balance of 500 coins unless it buys more.
        TestEnv.buyCoins(uid, 500);
    }

    /**
     * Returns the first attached fragment of that type, or throws AssertionError when none is
     * attached.
     */
    private static <T extends Fragment> T page(FragmentActivity a, Class<T> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError(type + " not shown");
    }

    /**
     * Frame and car pages both use the view ID frame_recycler. The wait ensures position is below
     * the item count before the row is read.
     */
    private static View row(View page, int position) {
        RecyclerView list = page.findViewById(R.id.frame_recycler);
        TestEnv.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        return TestEnv.row(list, position);
    }

    private static String balance(Fragment f) {
        return TestEnv.text(f.getView(), R.id.balance_tv);
    }

    @Test
    public void boughtFrameIsSetAsTheUsersFrameAndTooDearOneIsRefused() {
        FrameFragment frames = page(TestEnv.open(StoreActivity.class), FrameFragment.class);
        // Waits for the balance to load, so the first purchase is judged against 500 coins.
        TestEnv.until(() -> balance(frames).equals("500"));
        View page = frames.getView();
        row(page, 2).performClick(); // Star Frame, 1500
        page.findViewById(R.id.purchage_btn).performClick();
        // 1500 is more than the 500 held, so the purchase is refused.
        assertEquals("Insufficient Balance", toast());

        row(page, 0).performClick(); // Golden Frame, 300
        page.findViewById(R.id.purchage_btn).performClick();
        // 500 − 300 leaves 200.
        TestEnv.until(() -> balance(frames).equals("200"));
        assertEquals("Purchased successfully", toast());
        String url = TestEnv.profile(uid).get("headerURL").getAsString();
        assertTrue(url.endsWith("frame_gold.json"));
        // The same URL must reach both the backend profile and the local preference.
        assertEquals(url, prefs.getString("frame", ""));
    }

    @Test
    public void frameCostingTheWholeBalanceIsBought() {
        // Two more purchases of 500 bring the balance to 1500, exactly the Star Frame's price. A
        // balance equal to the price must be enough.
        TestEnv.buyCoins(uid, 500);
        TestEnv.buyCoins(uid, 500); // 1500: just the Star Frame's price
        FrameFragment frames = page(TestEnv.open(StoreActivity.class), FrameFragment.class);
        TestEnv.until(() -> balance(frames).equals("1500"));
        row(frames.getView(), 2).performClick(); // Star Frame, 1500
        frames.getView().findViewById(R.id.purchage_btn).performClick();
        TestEnv.until(() -> balance(frames).equals("0"));
    }

    /** A frame row recycled for another frame keeps that frame's animation when the earlier load ends late. */
    @Test
    public void recycledFrameRowKeepsItsOwnAnimation() throws Exception {
        byte[] animation;
        // The animation bytes come from the test server's assets and are read before the slow
        // server starts. The handler then only has to wait.
        try (InputStream in = new URL(TestEnv.start().rootUrl() + "assets/frame_late.json").openStream()) {
            animation = in.readAllBytes();
        }
        // Every request to the slow server blocks on this latch until the test releases it.
        CountDownLatch slowNetwork = new CountDownLatch(1);
        // Port 0 lets the system pick a free port, which is read back to build the URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", x -> {
            try {
                slowNetwork.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            x.getResponseHeaders().add("Content-Type", "application/json");
            // The content length equals the number of bytes written.
            x.sendResponseHeaders(200, animation.length);
            x.getResponseBody().write(animation);
            x.close();
        });
        server.start();
        FrameFragment frames = page(TestEnv.open(StoreActivity.class), FrameFragment.class);
        RecyclerView list = frames.getView().findViewById(R.id.frame_recycler);
        FrameStoreAdapter.FrameStoreViewHolder holder = (FrameStoreAdapter.FrameStoreViewHolder) list.getChildViewHolder(row(frames.getView(), 0));
        // Waits for row 0's own animation, the Golden Frame, to load, so it can be told apart
        // later.
        TestEnv.until(() -> holder.frameView.getComposition() != null);
        LottieComposition gold = holder.frameView.getComposition();
        String late = "http://127.0.0.1:" + server.getAddress().getPort() + "/frame_late.json";
        // Item 0's animation now points at the slow server, so its load cannot finish until the
        // latch opens.
        frames.frameAdapter.items.get(0).setPrdURL(late);
        frames.frameAdapter.onBindViewHolder(holder, 0); // a load still running when the row
        frames.frameAdapter.onBindViewHolder(holder, 1); // is recycled for the Rose Frame
        // Waits for the Rose Frame's animation to replace the gold one.
        TestEnv.until(() -> holder.frameView.getComposition() != gold);
        LottieComposition rose = holder.frameView.getComposition();
        boolean[] loaded = {false};
        // A second request for the slow URL, whose listener tells the test when the late animation
        // has arrived.
        LottieCompositionFactory.fromUrl(frames.getContext(), late).addListener(c -> loaded[0] = true);
        // Releases every held response, so the earlier load for item 0 finishes now, after the row
        // has been rebound.
        slowNetwork.countDown();
        TestEnv.until(() -> loaded[0]);
        server.stop(0);
        // The holder must still show the Rose Frame's composition, not the late one.
        assertSame(rose, holder.frameView.getComposition());
    }

    @Test
    public void boughtCarBecomesTheEntryEffectAndCanBePreviewed() {
        CarFragment cars = page(TestEnv.open(StoreActivity.class), CarFragment.class);
        View page = cars.getView();
        // Tapping the preview icon on car row 0 shows the adapter's dialog.
        row(page, 0).findViewById(R.id.preview_iv).performClick();
        FrameStoreAdapter adapter = cars.storeAdapter;
        assertTrue(adapter.dialog.isShowing());
        TestEnv.settle();
        // Advancing the main looper by ten seconds must let the preview dialog close by itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertFalse(adapter.dialog.isShowing());

        // The Sports Car costs 500, the whole balance, so buying it leaves 0.
        row(page, 0).performClick(); // Sports Car, 500: a car needs no more than its price
        page.findViewById(R.id.purchage_btn).performClick();
        TestEnv.until(() -> balance(cars).equals("0"));
        assertEquals("Purchase success", toast());
        String url = TestEnv.profile(uid).get("entryURL").getAsString();
        assertTrue(url.endsWith("car_sports.json"));
        assertEquals(url, prefs.getString("entry", ""));
    }

    @Test
    public void idTabIsAnEmptyGrid() {
        StoreActivity store = TestEnv.open(StoreActivity.class);
        ((androidx.viewpager.widget.ViewPager) store.findViewById(R.id.viewPager)).setCurrentItem(2);
        TestEnv.settle();
        RecyclerView grid = page(store, OthersFragment.class).getView().findViewById(R.id.frame_recycler);
        // The grid has two columns and no adapter, so it shows no items.
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertNull(grid.getAdapter());
    }

    @Test
    public void ownedFrameAndCarAreSetFromMine() {
        // 5000 more coins on top of the starting 500.
        TestEnv.buyCoins(uid, 5000);
        for (int product : new int[]{102, 202}) { // Rose Frame, Royal Carriage
            // Ownership is recorded straight through the purchase API with an amount of "0",
            // bypassing the store buttons.
            TestEnv.api("POST", "Product/purchasedproduct", TestEnv.json("FK_UserID", uid, "PurchasedAmt", "0", "AmtCurrency", 1,
                    "RefID", "0", "UDescription", "item", "TrnsType", 1, "PrdID", product, "FK_RoomID", 0, "PrdValidity", ""));
        }
        StoreActivity store = TestEnv.open(StoreActivity.class);
        store.findViewById(R.id.mine_tv).performClick();
        // MineActivity is opened from the intent that tapping mine_tv started.
        MineActivity mine = TestEnv.open(MineActivity.class, shadowOf(store).getNextStartedActivity());

        // Row 0 of each Mine page is expected to be the item recorded above. Its set button
        // applies that item.
        row(page(mine, MineFrameFragment.class).getView(), 0).findViewById(R.id.set_btn).performClick();
        TestEnv.until(() -> "Frame applied".equals(toast()));
        String frame = TestEnv.profile(uid).get("headerURL").getAsString();
        assertTrue(frame.endsWith("frame_rose.json"));
        assertEquals(frame, prefs.getString("frame", ""));

        row(page(mine, MineCarFragment.class).getView(), 0).findViewById(R.id.set_btn).performClick();
        TestEnv.until(() -> "Entry effect applied".equals(toast()));
        String car = TestEnv.profile(uid).get("entryURL").getAsString();
        assertTrue(car.endsWith("car_carriage.json"));
        assertEquals(car, prefs.getString("entry", ""));
    }
}
