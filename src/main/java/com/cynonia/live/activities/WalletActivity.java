/*
 * Shows the current session user's wallet balances and sells coin packs through two routes: Google
 * Play Billing in-app products and Razorpay checkout. onCreate wires the views, builds one bottom
 * sheet whose RecyclerView both routes reuse, and connects the BillingClient. onStart asks loader
 * for the wallet, and onWalletLoaded writes the balances into the views and into the fields later
 * passed to DiamondsActivity. A Play purchase reaches onPurchasesUpdated, which consumes each
 * purchase and reports the first token with gateway code "I"; a Razorpay success reports its
 * payment id with "R". Both reports go through verifyPayment, which sends selectedQuantity to the
 * server.
 */
package com.cynonia.live.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.razorpay.PaymentResultListener;
import com.cynonia.live.R;
import com.cynonia.live.models.WalletModel;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import app.util.AppLog;
import app.api.requests.ApiClient;
import app.api.requests.PermissionActivity;
import app.api.requests.ApiRequests;
import app.api.requests.WalletUpdateCallback;
import app.adapter.CoinAdapter;
import app.adapter.GoldAdapter;
import app.callbacks.BackListener;
import app.callbacks.WalletListener;
import app.listeners.WalletActivityListener;
import app.listeners.WalletItemsListener;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Acts as the Play Billing purchase listener, the Razorpay result listener and a WalletListener,
 * so results from all three arrive on this one instance.
 */
public class WalletActivity extends PermissionActivity implements View.OnClickListener, PurchasesUpdatedListener, WalletListener, BackListener, PaymentResultListener{

    public TextView walletIdTv, usernameTv, diamondTv, coinTv;
    public ImageView backIv, closeIv;
    public CardView inappCard, razorCard, diamondCard;
    public DecimalFormat decimalFormat;
    public BottomSheetDialog coinsSheet;
    public RecyclerView coinRecycler;
    public CoinAdapter razorAdapter;
    /**
     * Razorpay pack list; it is cleared and refilled on every razor_card click, so packs are never
     * duplicated across clicks.
     */
    public List<Map<String, String>> razorItems = new LinkedList<>();
    public Map<String, String> userData = new HashMap<>();
    /**
     * These stay empty strings until onWalletLoaded gets a successful result, so opening
     * DiamondsActivity earlier passes empty extras; selectedQuantity is sent to the server as-is
     * by verifyPayment.
     */
    public String diamonds = "", walletId = "", email = "", selectedQuantity = "", selectedAmount = "", coins = "";
    public BillingClient billingClient;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet);

        decimalFormat = new DecimalFormat("0.00");
        // userData must be loaded before usernameTv is filled below; a missing "name" key gives
        // the view a null text.
        userData = helper.getUser(session.getUserId());
        inappCard = findViewById(R.id.inapp_card);
        razorCard = findViewById(R.id.razor_card);
        walletIdTv = findViewById(R.id.wallet_id_tv);
        usernameTv = findViewById(R.id.username_tv);
        diamondTv = findViewById(R.id.diamond_tv);
        usernameTv.setText(userData.get("name"));
        backIv = findViewById(R.id.back_iv);
        coinTv = findViewById(R.id.coin_tv);
        diamondCard = findViewById(R.id.diamond_card);

        // coinsSheet and coinRecycler are used later by onClick and loadProducts; if this block
        // fails they stay null and the failure is only logged.
        try {

            View coinSheetView = getLayoutInflater().inflate(R.layout.coins_sheet, null);
            coinsSheet = new BottomSheetDialog(WalletActivity.this, R.style.WhiteBottomsheetTheme);
            coinsSheet.setContentView(coinSheetView);
            closeIv = coinsSheet.findViewById(R.id.close_iv);
            coinRecycler = coinsSheet.findViewById(R.id.coin_recycler);
            closeIv.setOnClickListener(this);
        } catch (Exception e) {
            AppLog.logError(e, AppLog.message("createGatewaySheet: "), "WalletActivity");
        }

        backIv.setOnClickListener(this);
        razorCard.setOnClickListener(this);
        inappCard.setOnClickListener(this);
        diamondCard.setOnClickListener(this);

        try {

            // Play Billing requires enablePendingPurchases before build(), and setListener routes
            // purchase updates to onPurchasesUpdated; the connection outcome goes to
            // WalletActivityListener.
            billingClient = BillingClient.newBuilder(WalletActivity.this).enablePendingPurchases().setListener(this).build();
            billingClient.startConnection(new WalletActivityListener(this));
        } catch (Exception e) {
            AppLog.logError(e, AppLog.message("setupBillingAccount: "), "WalletActivity");
        }

    }

    /**
     * Static so listeners holding the activity can call it with a queried SKU list; the adapter
     * also receives billingClient and a WalletItemsListener built over the same list, and a null
     * list or null sheet is caught and logged.
     */
    public static void loadProducts(WalletActivity activity, List<SkuDetails> skuDetailsList) {
        try {

            GoldAdapter goldAdapter = new GoldAdapter(activity, skuDetailsList, activity.billingClient, new WalletItemsListener(activity, skuDetailsList));
            activity.coinRecycler.setAdapter(goldAdapter);
            activity.coinsSheet.show();


        } catch (Exception e) {
            AppLog.logError(e, AppLog.message("loadProducts: "), "WalletActivity");
        }
    }

    @Override
    public void onWalletLoaded(WalletModel walletModel) {
        try {
            // Views change only when isResult() is true; otherwise they keep their previous
            // values.
            if (walletModel.isResult()) {
                Log.v("Diamond", walletModel.getData().getUDiamond());
                diamonds = walletModel.getData().getUDiamond() + "";
                Log.v("Diamond", diamonds);
                // Only the last group is real: wallet ID 1234 shows as "XXXX XXXX XXXX 1234", and
                // this masked string is what DiamondsActivity receives; coins of 250 read "250
                // VCOIN".
                walletId = "XXXX XXXX XXXX " + walletModel.getData().getWalletID();
                coins = walletModel.getData().getUCoins()+"";
                coinTv.setText(coins + " VCOIN");
                walletIdTv.setText("" + walletId);
                diamondTv.setText("" + diamonds);


            }
        } catch (Exception e) {
            AppLog.logError(e, AppLog.message("getWalletResponse: "), "WalletActivity");
        }
    }

    /**
     * Consumes the purchase through billingClient with its purchase token. The result listener
     * ignores the outcome.
     */
    public void handlePurchase(Purchase purchase) {
        // Consuming lets the same in-app product be bought again; a null token is thrown and
        // caught right here, so the loop in onPurchasesUpdated still moves on to the next
        // purchase.
        try {
            String purchaseToken = purchase.getPurchaseToken();
            if (purchaseToken == null) {
                throw new IllegalArgumentException("Purchase token must be set");
            } else {
                ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchaseToken).build();
                ConsumeResponseListener listener = (result, purchaseToken1) -> {
                };
                billingClient.consumeAsync(consumeParams, listener);
            }
        } catch (Exception e) {
            AppLog.logError(e, AppLog.message("handlePurchase: "), "WalletActivity");
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // onStart runs each time the screen returns to view, so the balance is refetched every
        // time; nothing is fetched while loader is null.
        if (loader != null) {
            loader.fetchWallet(WalletActivity.this, session.getUserId());
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                onBackPressed();
                break;
            case R.id.close_iv:
                coinsSheet.dismiss();
                break;
            case R.id.diamond_card:
                Intent intent = new Intent(WalletActivity.this,DiamondsActivity.class);
                // The extras are the strings set by onWalletLoaded; "walletid" carries the masked
                // form.
                intent.putExtra("diamond",diamonds);
                intent.putExtra("walletid",walletId);
                intent.putExtra("coin",coins);
                startActivity(intent);
                break;
            case R.id.inapp_card:
                try {

                    // Both purchase routes share this sheet, and loadProducts shows it again once
                    // the Play adapter is in place.
                    coinsSheet.dismiss();

                    // If the client has not connected yet, the click does nothing.
                    if (billingClient.isReady()) {

                        ArrayList<String> skuList = new ArrayList<>();

                        // Only IDs that exist as in-app products on Play come back in the response
                        // list.
                        skuList.add("500");
                        skuList.add("5000");
                        skuList.add("12500");
                        skuList.add("25000");
                        skuList.add("50000");
                        skuList.add("135000");

                        ArrayList<String> list = new ArrayList<>(skuList);

                        SkuDetailsResponseListener skuDetailsListener = new SkuDetailsResponseListener() {
                            @Override
                            public void onSkuDetailsResponse(BillingResult eventData, List<SkuDetails> list) {

                                // The BillingResult code is not checked; a failed query may pass a
                                // null list, which loadProducts catches.
                                loadProducts(WalletActivity.this, list);

                            }
                        };

                        billingClient.querySkuDetailsAsync(SkuDetailsParams.newBuilder().setSkusList(list).setType("inapp").build(), skuDetailsListener);

                    }
                } catch (Exception e) {
                    AppLog.logError(e, AppLog.message("onClick: "), "WalletActivity");
                }

                break;
            case R.id.razor_card:
                // Each map holds an "amount" and a "quantity" string and is handed to CoinAdapter.
                razorItems.clear();
                Map<String, String> item1 = new HashMap<>();
                item1.put("amount", String.valueOf(".99"));
                item1.put("quantity", "500");
                razorItems.add(item1);
                Map<String, String> item2 = new HashMap<>();
                item2.put("amount", String.valueOf("9.99"));
                item2.put("quantity", "5000");
                razorItems.add(item2);
                Map<String, String> item3 = new HashMap<>();
                item3.put("amount", String.valueOf("24.99"));
                item3.put("quantity", "12500");
                razorItems.add(item3);
                Map<String, String> item4 = new HashMap<>();
                item4.put("amount", String.valueOf("49.99"));
                item4.put("quantity", "25000");
                razorItems.add(item4);
                Map<String, String> item5 = new HashMap<>();
                item5.put("amount", String.valueOf("99.99"));
                item5.put("quantity", "50000");
                razorItems.add(item5);
                Map<String, String> item6 = new HashMap<>();
                item6.put("amount", String.valueOf("299.99"));
                item6.put("quantity", "150000");
                razorItems.add(item6);
                // app.listeners.WalletListener is a class constructed here, not the
                // app.callbacks.WalletListener interface this activity implements.
                razorAdapter = new CoinAdapter(WalletActivity.this, razorItems, new app.listeners.WalletListener(WalletActivity.this));
                coinRecycler.setAdapter(razorAdapter);
                coinsSheet.show();
                break;

        }
    }

    @Override
    public void onPaymentSuccess(String s) {
        // Razorpay passes the payment id as s; it is verified with gateway code "R" while the
        // loading dialog shows.
        loadingDialog.show();
        verifyPayment(s, "R");
    }

    /**
     * The request always uses type "C" and sends the selected coin quantity as the amount.
     * WalletUpdateCallback handles the server's reply.
     */
    public final void verifyPayment(String id, String gatewayName) {
        ApiRequests requestLoader = loader;
        String userId = session.getUserId();
        String key = selectedQuantity + "";
        ApiClient.getApi().updateUserWallet(ApiClient.token, userId, key, "C", id, gatewayName).enqueue(new WalletUpdateCallback(requestLoader, this));
    }

    @Override
    public void onPurchasesUpdated(BillingResult overallResponse, List<Purchase> list) {

        try {
            int billingResponseCode = overallResponse.getResponseCode();

            // Response code 0 is BillingResponseCode.OK and 1 is USER_CANCELED; code 0 with a null
            // list falls to the else branch and shows the cancel toast.
            if (billingResponseCode == 0 && list!=null) {
                // Every purchase is consumed, but only the first token is sent for verification;
                // an empty list makes list.get(0) throw, which the catch logs.
                for (Purchase purchase : list) {
                    handlePurchase(purchase);
                }
                 // Repeats the outer response-code test, so it holds whenever reached.
                 if (overallResponse.getResponseCode() == 0) {
                    loadingDialog.show();
                    String purchaseToken = list.get(0).getPurchaseToken();

                    verifyPayment(purchaseToken, "I");
                }

            } else if (billingResponseCode == 1) {
                Log.d("WalletActivity", "onPurchasesUpdated: " + overallResponse.getResponseCode());
                showToast("Purchase Cancelled");
            } else {
                showToast("Purchase Cancelled");
                Log.d("WalletActivity", "onPurchasesUpdated: " + overallResponse.getResponseCode());

            }
        } catch (Exception e) {
            Log.d("WalletActivity", "onPurchasesUpdated: ");
        }
    }

    @Override
    public void onPaymentError(int i, String s) {
        // The error code and description are ignored; the user only sees a toast.
        showToast("Payment Failed! Try Again");
    }

}
