/*
 * Lets the user choose a frame from the store, buy it with coins, and apply it. onViewCreated
 * requests the store products for category "1" and the wallet. The store adapter's pick callback
 * fills the product fields that the purchase button later checks. When the purchase reply comes
 * back with result true, onJsonError passes the purchased id to setTheme with purchaseMode.
 * onHeaderSet then saves the picked frame to the session and fetches the wallet again, which
 * refreshes the balance.
 */
package app.fragments;

import android.os.Bundle;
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

import app.util.AppLog;

import org.json.JSONObject;

public class FrameFragment extends LoaderFragment implements View.OnClickListener ,
        StoreProductsListener , WalletListener , JsonErrorListener , HeaderSetListener {


    public RecyclerView frameRecycler ;
    public FrameStoreAdapter frameAdapter ;

    public Button purchaseButton ;
    public TextView balanceText ;

    /**
     * Stays 0 until the first wallet reply, so before that any positive price fails the balance
     * check.
     */
    public int balance = 0 ;

    public String coinPrice = "" ;
    /**
     * Fixed at "1". A pick does not change it; the pick's own product code is used only to build
     * productTitle.
     */
    public String productCode = "1" ;
    public String productId = "" ;
    public String productName = "" ;
    public String currencyType = "1" ;
    public String productTitle = "" ;
    /**
     * Passed unchanged to setTheme after a successful purchase.
     */
    public String purchaseMode = "H" ;
    public String selectedFrame = "" ;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_frame ,container , false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        frameRecycler = (RecyclerView)view.findViewById(R.id.frame_recycler) ;
        // The store products and the wallet are requested here, and their replies arrive later
        // through the listener methods.
        loader.fetchStoreProducts(this ,"1");

        purchaseButton = (Button)view.findViewById(R.id.purchage_btn) ;
        balanceText = (TextView)view.findViewById(R.id.balance_tv) ;

        purchaseButton.setOnClickListener(this);
        loader.fetchWallet(this ,session.getUserId());

    }

    @Override
    public void onWalletLoaded(WalletModel res) {
        try {
            if(res.isResult()) {
                // A non-numeric coin value makes parseInt throw. The catch logs it, and the old
                // balance and text stay in place.
                if (res.getData().getUCoins() != null && !res.getData().getUCoins().isEmpty()) {
                    if (!res.getData().getUCoins().equals("")) {
                        balance = Integer.parseInt(res.getData().getUCoins());
                        balanceText.setText("" + res.getData().getUCoins());
                    }
                }
            }
        }catch (Exception error)
        {
            AppLog.logError(error,AppLog.message("getWalletResponse: ") ,"Frame");
        }
    }

    @Override
    public void onStoreProductsLoaded(StoreProducts res) {
        try {
            if(res.isResult()) {
                frameAdapter = new FrameStoreAdapter(getActivity(), res.getData(), new FrameStoreAdapter.FramePurchaseListener() {
                    @Override
                    public void onFramePurchase(String productId, String productCode, String productPrice, String productTitle, String selectedFrame) {
                        FrameFragment.this.productId = productId;
                        FrameFragment.this.productName = productTitle;
                        FrameFragment.this.coinPrice = productPrice;
                        // parseInt throws if the product code is not numeric.
                        FrameFragment.this.productTitle = AppUtils.getDateString(Integer.parseInt(productCode));
                        FrameFragment.this.selectedFrame = selectedFrame;
                    }
                });
                frameRecycler.setAdapter(frameAdapter);
            }
        }catch (Exception error)
        {
            AppLog.logError(error,AppLog.message("storeProductResponse: ") ,"Frame");
        }
    }

    @Override
    public void onJsonError(JSONObject jsonObj) {
        try {
            // The reply's message is shown in every case. Only result true goes on to set the
            // theme, using uPurchasedID turned into a string.
            showToast(jsonObj.getString("message"));
            if (jsonObj.getBoolean("result")) {
                String request = String.valueOf(jsonObj.getJSONObject("data").getInt("uPurchasedID"));
                loader.setTheme(getActivity(),this ,session.getUserId() ,request ,purchaseMode) ;
            }
        }catch (Exception error)
        {
            AppLog.logError(error ,AppLog.message("purchaseResponse: ") ,"Frame");
        }
    }

    @Override
    public void onHeaderSet(SetHeader res) {
        try {
            if (res.isResult())
            {
                // The session's frame changes only after setTheme succeeds, and it uses the frame
                // from the latest pick.
                session.setFrame(selectedFrame);
                loader.fetchWallet(this ,session.getUserId());
            }
        }catch (Exception error)
        {
            AppLog.logError(error ,AppLog.message("setHeaderResponse: ") ,"Frame");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.purchage_btn:
                try {
                    // Until a row is picked, productId, productName and productTitle are empty, so
                    // a click does nothing and shows no message. For example, with balance 50, a
                    // price of "50" buys the item and "60" shows the toast.
                    if(!coinPrice.isEmpty() && !productCode.isEmpty() &&
                            !productId.isEmpty() && !productName.isEmpty() &&
                            !currencyType.isEmpty() && !productTitle.isEmpty()){

                        // A balance equal to the price is enough.
                        if(balance >= Integer.parseInt(coinPrice)) {
                            // The purchase reply comes back to onJsonError, because the fragment
                            // is passed as the listener.
                            loader.purchaseProduct(getActivity(), this,
                                    session.getUserId(), coinPrice, productCode, "0",
                                    productName, currencyType, productTitle, productId, "0");
                        }else {
                            Toast.makeText(getActivity() ,"Insufficient Balance" ,Toast.LENGTH_LONG).show();
                        }
                    }
                }
                catch (Exception error)
                {
                    AppLog.logError(error ,AppLog.message("onClick: ") ,"Frame");
                }

                break;
        }

    }
}
