/*
 * Robolectric tests of the wallet and diamond-exchange screens, run against the test backend.
 * setUp has a second user buy 500 coins and send the gift that gives Walt 500 diamonds, then buys
 * Walt 500 coins, so each test starts at 500 coins and 500 diamonds. openWallet waits until the
 * balance text is filled. tapTier opens the Razorpay sheet, taps one price row and settles after
 * each tap. The tests cover the header, a Play Billing tap that opens no sheet, a failed and then
 * a paid Razorpay top-up, and the limits on exchanging diamonds for coins.
 */
package com.cynonia.live.me;

import static com.cynonia.live.TestEnv.text;
import static com.cynonia.live.TestEnv.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.cynonia.live.R;
import com.cynonia.live.TestEnv;
import com.cynonia.live.activities.DiamondsActivity;
import com.cynonia.live.activities.WalletActivity;
import com.razorpay.Checkout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** WAL-1..4: balance, Play Billing and Razorpay top-ups, diamonds to coins. */
@RunWith(RobolectricTestRunner.class)
public class WalletJobsTest {

    private final Context context = ApplicationProvider.getApplicationContext();
    private String uid;

    @Before
    public void setUp() {
        TestEnv.start();
        uid = TestEnv.newUser("Walt");
        String fan = TestEnv.newUser("Fan");
        TestEnv.buyCoins(fan, 500);
        TestEnv.gift(fan, uid, 304); // a 500-coin ring: 500 diamonds for uid
        TestEnv.buyCoins(uid, 500);
    }

    private WalletActivity openWallet() {
        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class).setup().get();
        // The coin text starts empty and is set once the balance loads, so a non-empty text means
        // the screen is ready.
        TestEnv.until(() -> !text(wallet, R.id.coin_tv).isEmpty());
        return wallet;
    }

    private void tapTier(WalletActivity wallet, int row) {
        wallet.findViewById(R.id.razor_card).performClick();
        TestEnv.settle();
        TestEnv.row(wallet.coinRecycler, row).performClick();
        TestEnv.settle();
    }

    @Test
    public void walletShowsBalanceDiamondsAndMaskedId() {
        WalletActivity wallet = openWallet();
        assertEquals("500 VCOIN", text(wallet, R.id.coin_tv));
        assertEquals("500", text(wallet, R.id.diamond_tv));
        // Only the last group of the ID is shown; the expected text is built from the walletID
        // stored on the backend.
        assertEquals("XXXX XXXX XXXX " + TestEnv.wallet(uid).get("walletID").getAsString(), text(wallet, R.id.wallet_id_tv));
        assertEquals("Walt", text(wallet, R.id.username_tv));
    }

    @Test
    public void playBillingWithoutAStoreOffersNothingAndCreditsNothing() {
        WalletActivity wallet = openWallet();
        wallet.findViewById(R.id.inapp_card).performClick();
        TestEnv.settle();
        assertFalse(wallet.coinsSheet.isShowing());
        assertEquals(500, TestEnv.coins(uid));
    }

    @Test
    public void razorpayUnpaidChangesNothingAndPaidRaisesTheBalance() {
        WalletActivity wallet = openWallet();
        // No payment has been set to succeed yet, so the first tier ends in the failure toast and
        // the balance stays at 500.
        tapTier(wallet, 0);
        assertEquals("Payment Failed! Try Again", toast());
        assertEquals(500, TestEnv.coins(uid));

        // Sets the next Razorpay payment to succeed under this id, so the second tier credits 5000
        // coins: 500 + 5000 = 5500.
        Checkout.succeedNextPaymentForTest("pay_" + uid);
        tapTier(wallet, 1); // 5000 coins for $9.99
        TestEnv.until(() -> text(wallet, R.id.coin_tv).equals("5500 VCOIN"));
        assertEquals("Purchase Success", toast());
        assertEquals(5500, TestEnv.coins(uid));
    }

    @Test
    public void diamondsConvertOnlyFromHundredUpToWhatIsOwned() {
        WalletActivity wallet = openWallet();
        wallet.findViewById(R.id.diamond_card).performClick();
        Intent next = shadowOf(wallet).getNextStartedActivity();
        DiamondsActivity diamonds = Robolectric.buildActivity(DiamondsActivity.class, next).setup().get();
        assertEquals("500", text(diamonds, R.id.diamond_tv));
        TextView input = diamonds.findViewById(R.id.diamond_et);

        // 50 is below the exchange minimum, and 600 below is more than the 500 owned; the stored
        // diamonds stay at 500 after both.
        input.setText("50");
        diamonds.findViewById(R.id.exchange_btn).performClick();
        assertEquals(context.getString(R.string.minimum_exchange), toast());

        input.setText("600");
        diamonds.findViewById(R.id.exchange_btn).performClick();
        TestEnv.settle();
        assertEquals(500, TestEnv.wallet(uid).get("uDiamond").getAsLong());

        // The all button fills in every owned diamond, shown as 500 coins. Exchanging them leaves
        // 0 diamonds and 500 + 500 = 1000 coins, and clears the input.
        diamonds.findViewById(R.id.all_btn).performClick();
        assertEquals("500 coins", text(diamonds, R.id.gold_tv));
        diamonds.findViewById(R.id.exchange_btn).performClick();
        TestEnv.until(() -> text(diamonds, R.id.diamond_tv).equals("0"));
        assertEquals(1000, TestEnv.coins(uid));
        assertTrue(input.getText().toString().isEmpty());
    }
}
