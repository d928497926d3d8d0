/*
 * Lists free themes from store category "9", asks the user to confirm, and then buys and applies
 * the chosen theme. Tapping a row stores a price and headerValue and opens the confirmation
 * dialog. Confirming calls purchaseProduct with mostly fixed field values. onJsonError dismisses
 * the dialog and, on success, calls setTheme with the purchased id. onHeaderSet reports the result
 * to the host activity through ThemeListener, and onAttach requires the host to implement that
 * interface.
 */
package app.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.FreeThemeAdapter;
import app.api.requests.LoaderFragment;
import app.callbacks.HeaderSetListener;
import app.callbacks.JsonErrorListener;
import app.callbacks.StoreProductsListener;

import com.cynonia.live.R;
import com.cynonia.live.models.SetHeader;
import com.cynonia.live.models.StoreProducts;

import app.util.AppLog;

import java.util.Objects;

import org.json.JSONObject;

public class FreeThemeFragment extends LoaderFragment implements View.OnClickListener
        , HeaderSetListener, JsonErrorListener, StoreProductsListener {

    public RecyclerView freeRecycler;
    public FreeThemeAdapter freeAdapter;

    public Dialog confirmDialog;
    public Button confirmButton;
    public Button cancelButton;

    public String selectedTheme = "";
    /**
     * Sent unchanged to setTheme as the purchase type.
     */
    public String purchueType = "FT" ;
    public String purchasedId = "" ;

    /**
     * These values are sent as they are with every confirm. Only price is overwritten, on each
     * tap.
     */
    public String price = "0";
    public String productId = "1";
    public String productName = "freethem";

    public String currencyType = "1";
    public String expiryDate = "3099-10-10";

    /**
     * Holds the tapped row's theme value, which is sent as the second-to-last argument of
     * purchaseProduct.
     */
    public String headerValue = "";

    public ThemeListener themeListener;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_free_theme, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        freeRecycler = view.findViewById(R.id.free_recycler);
        loader.fetchStoreProducts(this ,"9");

        // The dialog is built once per view. requireNonNull throws if the fragment has no activity
        // yet.
        confirmDialog = new Dialog(Objects.requireNonNull(getActivity()));
        confirmDialog.setContentView(R.layout.theme_change_confirmation);
        // A transparent window background lets the dialog layout draw its own shape.
        Objects.requireNonNull(confirmDialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);

        confirmButton = confirmDialog.findViewById(R.id.confirm_change_btn);
        cancelButton = confirmDialog.findViewById(R.id.cancel_change_btn);

        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        try {
            // Fails at attach time with a ClassCastException if the host does not implement
            // ThemeListener.
            themeListener = (ThemeListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement onSomeEventListener");
        }
    }

    public interface ThemeListener {
        void onThemeSelected(String selectedTheme);
    }

    /**
     * Row-tap listener of the free-theme list; the click listener reaches this fragment through
     * it.
     */
    public abstract class FreeThemeFragmentListener implements FreeThemeAdapter.FreeThemeListener {
        /**
         * Lets a subclass reach the outer fragment as a named field.
         */
        public final FreeThemeFragment fragment = FreeThemeFragment.this;
    }

    @Override
    public void onStoreProductsLoaded(StoreProducts res) {
        try {
            if(res.isResult())
            {
                // An empty product list leaves the recycler without an adapter.
                if(res.getData().size()>0){

                    freeAdapter = new  FreeThemeAdapter(getActivity(), res.getData(), new FreeThemeFragmentListener() {
                        @Override
                        public void onFreeThemeSelected(String productId, String productCode, String productName
                                , String creditAmount, String selectedTheme) {

                            // The price always comes from the first product in the response,
                            // whichever row was tapped. The callback's creditAmount is not used.
                            FreeThemeFragment.this.price =  String.valueOf(res.getData().get(0).getPrdPrice());
                            headerValue = selectedTheme + "";
                            confirmDialog.show() ;
                        }
                    });
                    freeRecycler.setAdapter(freeAdapter);
                }
            }
        }catch (Exception error)
        {
            AppLog.logError(error,AppLog.message("storeProductResponse: ") ,"FreeTheme");
        }
    }

    @Override
    public void onJsonError(JSONObject res) {

        try {
            // The dialog is closed before the result is checked, so it closes whether the purchase
            // succeeded or failed.
            confirmDialog.dismiss();
            if (res.getBoolean("result")) {
                purchasedId = res.getJSONObject("data").getString("uPurchasedID");
                loader.setTheme(getActivity(), this, session.getUserId(), purchasedId, purchueType);
            }
            else {
                Toast.makeText(getActivity() ,"Purchase Call back Failed" ,Toast.LENGTH_LONG).show();
            }
        }catch (Exception error)
        {
            AppLog.logError(error,AppLog.message("purchaseResponse: ") ,"FreeTheme");
        }
    }

    @Override
    public void onHeaderSet(SetHeader res) {
        try {
            if (res.isResult()) {
                // The host is notified first, and only then is the field cleared and the toast
                // shown.
                themeListener.onThemeSelected(selectedTheme);
                selectedTheme = "";
                Toast.makeText(getActivity(), "Theme changed", Toast.LENGTH_LONG).show();
            }
        }catch (Exception error)
        {
            AppLog.logError(error,AppLog.message("setHeaderResponse: ") ,"FreeTheme");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel_change_btn:
                confirmDialog.dismiss();
                break;
            case R.id.confirm_change_btn:
                // The reply is handled in onJsonError, because this fragment is passed as the
                // listener.
                loader.purchaseProduct(getActivity() ,FreeThemeFragment.this
                ,session.getUserId() ,price ,productId ,"0" ,productName ,
                    currencyType ,expiryDate,headerValue ,"0") ;
                break;
        }
    }
}
