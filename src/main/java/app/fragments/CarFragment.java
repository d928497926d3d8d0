/*
 * Runs a store page that lists store products, shows the user's coin balance and buys the chosen
 * product in steps. onViewCreated requests the product list with the argument "2" and the wallet.
 * The adapter's selection callback fills the selection fields, and the purchase button checks them
 * against coinBalance before calling purchaseProduct. The purchase result arrives through
 * onJsonError, which on a true "result" calls setTheme. onHeaderSet then closes the loading
 * dialog, saves purchaseKey to the session and reloads the wallet, which refreshes coinBalance.
 */
package app.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.FrameStoreAdapter;
import app.api.requests.AppUtils;
import app.api.requests.LoaderFragment;
import app.callbacks.HeaderSetListener;
import app.callbacks.JsonErrorListener;
import app.callbacks.StoreProductsListener;
import app.callbacks.WalletListener;

import com.cynonia.live.R;
import com.cynonia.live.models.SetHeader;
import com.cynonia.live.models.StoreProducts;
import com.cynonia.live.models.WalletModel;

import org.json.JSONObject;

public class CarFragment extends LoaderFragment implements View.OnClickListener, StoreProductsListener, HeaderSetListener, WalletListener, JsonErrorListener {
    public Button purchaseButton;
    /**
     * Coins from the last wallet response. It stays 0 until onWalletLoaded parses a value, so
     * before then onClick refuses any price above 0 as insufficient.
     */
    public int coinBalance = 0;
    public TextView balanceText;
    public FrameStoreAdapter storeAdapter;
    public RecyclerView frameRecycler;
    /**
     * The current selection, written by the adapter callback in onStoreProductsLoaded. quantity
     * and productType keep their defaults, and currency is passed unchanged to setTheme.
     * purchaseKey is not part of the non-empty check in onClick.
     */
    public String productPrice = "", quantity = "1", productId = "",
            productName = "", productType = "1", priceLabel = "",
            currency = "E", purchaseKey = "";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_car, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        balanceText = view.findViewById(R.id.balance_tv);
        purchaseButton = view.findViewById(R.id.purchage_btn);
        frameRecycler = view.findViewById(R.id.frame_recycler);
        getActivity();
        // This fragment is passed as the listener, so the results come back through
        // onStoreProductsLoaded and onWalletLoaded.
        loader.fetchStoreProducts(this, "2");
        loader.fetchWallet(this, session.getUserId());

        purchaseButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.purchage_btn:
                try {
                    // Nothing happens until a product has been picked, because productId,
                    // productName, productPrice and priceLabel start empty and only the adapter
                    // callback fills them.
                    if (!productPrice.isEmpty() &&
                            !quantity.isEmpty() &&
                            !productId.isEmpty() &&
                            !productName.isEmpty() &&
                            !productType.isEmpty() &&
                            !priceLabel.isEmpty()) {
                        // productPrice must parse as an int; a value like "12.5" throws, and the
                        // catch below only logs it. Example: with coinBalance 300 and price "500",
                        // the toast is shown instead of a purchase.
                        if (coinBalance >= Integer.parseInt(productPrice)) {
                            loadingDialog.show();
                            // The dialog shown here is dismissed only in onHeaderSet, on a true
                            // result. The two "0" arguments are fixed values sent with every
                            // purchase.
                            loader.purchaseProduct(getActivity(), this, session.getUserId(),
                                    productPrice,
                                    quantity,
                                    "0",
                                    productName,
                                    productType,
                                    priceLabel,
                                    productId,
                                    "0"
                            );
                        } else {
                            Toast.makeText(getActivity(), "Insufficient Balance", Toast.LENGTH_LONG).show();
                        }
                    }
                }catch (Exception e){
                    Log.e("Car", "onClick: "+e);
                }
                break;
        }
    }

    @Override
    public void onWalletLoaded(WalletModel walletModel) {
        try {
            if (walletModel.isResult()) {
                // The balance is parsed to an int for the comparison in onClick. If getUCoins is
                // not numeric, the exception also skips the text update.
                coinBalance = Integer.parseInt(walletModel.getData().getUCoins());
                balanceText.setText("" + walletModel.getData().getUCoins());
            }
        } catch (Exception e) {
            Log.e("Car", "getWalletResponse: " + e);
        }
    }

    @Override
    public void onStoreProductsLoaded(StoreProducts storeProducts) {
        try {
            if (storeProducts.isResult()) {
                storeAdapter = new FrameStoreAdapter(getActivity(), storeProducts.getData(),
                        (productId, coinValue, product_price, productName, purchaseKey) -> {
                            this.productId = productId;
                            this.productName = productName;
                            this.productPrice = product_price;
                            // priceLabel is the string AppUtils.getDateString builds from
                            // coinValue parsed as an int. A non-numeric coinValue throws after the
                            // three fields above are already set, and this method's try does not
                            // cover it because the lambda runs later.
                            this.priceLabel = AppUtils.getDateString(Integer.parseInt(coinValue));
                            this.purchaseKey = purchaseKey;
                        });
                frameRecycler.setAdapter(storeAdapter);
            }
        } catch (Exception e) {
            Log.e("Car", "storeProductResponse: " + e);
        }
    }

    @Override
    public void onJsonError(JSONObject warning) {
        try {
            // The purchase response is read here. When its "result" is true, the chosen productId
            // is applied with setTheme, and the answer to that arrives in onHeaderSet.
            if (warning.getBoolean("result"))
                loader.setTheme(getActivity(), this, session.getUserId(), productId, currency);

        } catch (Exception e) {
            Log.e("Car", "purchaseResponse: " + e);
        }
    }

    @Override
    public void onHeaderSet(SetHeader setHeader) {
        try {
            if (setHeader.isResult()) {
                loadingDialog.dismiss();
                Toast.makeText(getActivity(), "Purchase success", Toast.LENGTH_LONG).show();
                // purchaseKey is saved first and then cleared, so it must stay set between the
                // selection and this point.
                session.setEntry(purchaseKey);
                purchaseKey = "";

                // Reloading the wallet moves coinBalance and balanceText to the amount after the
                // purchase.
                loader.fetchWallet(this, session.getUserId());
            }
        } catch (Exception e) {
            Log.e("Car", "setHeaderResponse: " + e);
        }
    }
}
