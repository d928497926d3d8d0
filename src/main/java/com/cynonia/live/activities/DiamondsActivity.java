/*
 * Lets the user exchange diamonds for coins. The diamond balance and wallet id arrive as intent
 * extras and initViews shows them, while a text watcher mirrors the typed amount as a coin
 * preview. The exchange button checks the amount and enqueues a convertDiamondToCoins call. Its
 * outcome goes to ConvertDiamondCallback, which is given this activity as its ConvertDiamondView.
 * onWalletLoaded can refresh the shown balance, but the diamonds field used by the All button
 * keeps the value from the intent.
 */
package com.cynonia.live.activities;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynonia.live.R;
import com.cynonia.live.models.WalletModel;

import app.api.requests.ApiClient;
import app.api.requests.ApiRequests;
import app.api.requests.ConvertDiamondCallback;
import app.api.requests.PermissionActivity;
import app.callbacks.ConvertDiamondView;
import app.callbacks.WalletListener;

import app.util.AppLog;

import java.util.Objects;

/**
 * Currency exchange activity.
 *
 * User can convert diamonds to coins.
 * Shows wallet balance.
 * Calls convertDiamond API to process exchange.
 */
public class DiamondsActivity extends PermissionActivity implements ConvertDiamondView, WalletListener, View.OnClickListener {

    public String diamonds = "";
    public String walletId = "";
    public String exchangeAmount = "";

    public TextView diamondText, walletIdText, goldText;

    public ImageView backImage;
    public TextView allButton;
    public Button exchangeButton;
    public EditText diamondInput;

    /**
     * Must run after setContentView and after diamonds and walletId are read, because it copies
     * those fields into the text views. The back, All and exchange views all route their clicks to
     * onClick.
     */
    public final void initViews() {
        exchangeButton = findViewById(R.id.exchange_btn);
        backImage = findViewById(R.id.back_iv);
        allButton = findViewById(R.id.all_btn);
        diamondText = findViewById(R.id.diamond_tv);
        walletIdText = findViewById(R.id.wallet_id_tv);
        diamondInput = findViewById(R.id.diamond_et);
        goldText = findViewById(R.id.gold_tv);

        diamondText.setText(diamonds);
        walletIdText.setText(walletId);

        backImage.setOnClickListener(this);
        allButton.setOnClickListener(this);
        exchangeButton.setOnClickListener(this);

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diamonds);
        try {
            // Retrieve wallet data from intent.
            Bundle bundle = getIntent().getExtras();
            // requireNonNull throws when the activity starts without extras; the catch below logs
            // it, and initViews and the watcher are then skipped.
            diamonds = Objects.requireNonNull(bundle).getString("diamond");
            bundle.getString("coin");
            walletId = bundle.getString("walletid");
            initViews();
            // Live exchange amount calculation.
            diamondInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // The preview shows the typed text as coins one to one, e.g. "250" becomes
                    // "250 coins"; an empty field shows "0 coins".
                    if (s.toString().equalsIgnoreCase("")) {
                        goldText.setText("0 " + "coins");
                    } else {
                        goldText.setText(s.toString() + " " + "coins");
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        } catch (Exception ex) {
            AppLog.logError(ex, AppLog.message("onCreate: "), "DiamondsActivity");
        }
    }

    @Override
    public void onWalletLoaded(WalletModel walletModel) {
        try {
            // Only a successful result updates the label; the diamonds field is left as it was.
            if (walletModel.isResult()) {
                diamondText.setText(walletModel.getData().getUDiamond());
            }
        } catch (Exception ex) {
            AppLog.logError(ex, AppLog.message("getWalletResponse: "), "DiamondsActivity");
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                onBackPressed();
                break;

            case R.id.all_btn:
                // Fills the input with the balance from the intent, which also updates the coin
                // preview through the watcher.
                diamondInput.setText(diamonds);
                break;

            case R.id.exchange_btn:
                try {
                    exchangeAmount = diamondInput.getText().toString().trim();
                    if (exchangeAmount.isEmpty()) {
                        showToast(getString(R.string.enter_diamond));
                    } else if (Integer.parseInt(exchangeAmount) < 100) {
                        showToast(getString(R.string.minimum_exchange));
                    } else {
                        // The input and preview are reset before the request, while exchangeAmount
                        // still holds the amount being sent.
                        diamondInput.setText("");
                        goldText.setText("0" + " " + getString(R.string.coins));
                        ApiRequests requests = loader;
                        String userId = session.getUserId();
                        String amount = exchangeAmount;
                        // The call is asynchronous; ConvertDiamondCallback gets the loader and
                        // this activity to report the outcome.
                        ApiClient.getApi().convertDiamondToCoins(userId, amount).enqueue(new ConvertDiamondCallback(requests, this));
                    }
                } catch (Exception ex) {
                    AppLog.logError(ex, AppLog.message("onClick: "), "DiamondsActivity");
                }
                break;

        }
    }
}
