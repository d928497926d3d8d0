/*
 * Lets the user pick a store theme from a two-column grid, buy it, and then apply it. When the
 * view is created it requests store products, and onStoreProductsLoaded fills the grid with an
 * adapter whose row taps copy the row's values into the theme fields and open a confirmation
 * dialog. Confirm sends purchaseProduct with those fields. A successful purchase response reaches
 * onJsonError, which calls setTheme with the returned purchase id. A successful set reaches
 * onHeaderSet, which passes pendingThemeId to the host activity. The fields form a small state
 * machine, so each step relies on the values stored by the step before it.
 */
package app.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.PaidThemeAdapter;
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

public class FreeThemeFragment2 extends LoaderFragment implements View.OnClickListener,
        StoreProductsListener, JsonErrorListener, HeaderSetListener {

    public RecyclerView freeRecycler;
    public Dialog confirmDialog;
    public Button confirmButton;
    public Button cancelButton;
    public PaidThemeAdapter freeAdapter;
    /**
     * This is the host activity, cast in onAttach. onHeaderSet reports the applied theme through
     * it, so it must be set before any set-theme response arrives.
     */
    public ThemeChangeListener themeListener;

    /**
     * Holds the image URL of the last tapped theme until the set-theme response succeeds, then goes back
     * to "".
     */
    public String pendingThemeId = "";

    /**
     * This purchase type is fixed and is sent only to setTheme. A row tap overwrites the fields
     * from themeType through themeDetail, and until a tap they keep these defaults.
     * purchaseProduct reads all of them when the user confirms.
     */
    public String purchaseType = "FT";
    /**
     * This is filled from data.uPurchasedID of a successful purchase response and then passed on
     * to setTheme.
     */
    public String purchasedId = "";
    public String themeCode = "";
    public String themeType = "1";
    public String themeName = "freethem";
    public String themeVersion = "1";
    public String themeExtra = "";
    public String themeDetail = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_free_theme, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        freeRecycler = view.findViewById(R.id.free_recycler);
        freeRecycler.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // Store products are requested as soon as the view exists, and onStoreProductsLoaded
        // receives them.
        loader.fetchStoreProducts(this, "10");

        // The dialog is built once per view and reused for every tap, and its confirm and cancel
        // buttons both route to onClick. requireNonNull makes a fragment without a context fail
        // here with a NullPointerException.
        confirmDialog = new Dialog(Objects.requireNonNull(getContext()));
        confirmDialog.setContentView(R.layout.theme_change_confirmation);
        Objects.requireNonNull(confirmDialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        confirmButton = confirmDialog.findViewById(R.id.confirm_change_btn);
        cancelButton = confirmDialog.findViewById(R.id.cancel_change_btn);
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    @Override
    public void onAttach(@NonNull Activity context) {
        super.onAttach(context);
        try {
            // The host must implement ThemeChangeListener. Otherwise attachment fails with a
            // ClassCastException whose message carries the host's toString.
            themeListener = (ThemeChangeListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement onSomeEventListener");
        }
    }

    @Override
    public void onStoreProductsLoaded(StoreProducts model) {
        try {
            if (model.isResult()) {
                // An empty product list leaves the grid without an adapter. Any exception, such as
                // one from a null data list, is only logged.
                if (model.getData().size() > 0) {
                    freeAdapter = new PaidThemeAdapter(getContext(), model.getData(), new ThemeListener() {
                        @Override
                        public void onThemeClick(String id, String type, String tid, String ver, String cover, String paid) {
                            // Each tap overwrites the whole selection, so only the last theme
                            // tapped before confirm is bought.
                            pendingThemeId = id;
                            themeType = type;
                            themeName = tid;
                            themeVersion = ver;
                            themeExtra = cover;
                            themeDetail = paid;
                            confirmDialog.show();
                        }
                    });
                    freeRecycler.setAdapter(freeAdapter);
                }
            }
        } catch (Exception e) {
            AppLog.logError(e, AppLog.message("storeProductResponse: "), "PaidTheme");
        }
    }

    @Override
    public void onJsonError(JSONObject object) {
        // This callback handles the purchase response. The dialog is closed first, so it closes
        // whether the purchase succeeded, failed or threw.
        confirmDialog.dismiss();
        try {
            Log.v("PaidTheme", "" + object);
            // Only a true result moves on to setTheme. A false result ends the flow quietly. A
            // missing key makes the JSONObject getter throw, which is logged.
            if (object.getBoolean("result")) {
                JSONObject data = object.getJSONObject("data");
                purchasedId = data.getString("uPurchasedID");
                loader.setTheme(getContext(), this, session.getUserId(), purchasedId, purchaseType);
            }
        } catch (Exception e) {
            AppLog.logError(e, AppLog.message("purchaseResponse: "), "PaidTheme");
        }
    }

    @Override
    public void onHeaderSet(SetHeader model) {
        try {
            // A failed set leaves pendingThemeId and the theme fields unchanged, so confirming
            // again repeats the purchase with the same selection.
            if (model.isResult()) {
                // The host is told the theme URL before the pending value is cleared.
                themeListener.onThemeChanged2(pendingThemeId);
                pendingThemeId = "";
                Toast.makeText(getContext(), "Theme changed.", Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            AppLog.logError(e, AppLog.message("setHeaderResponse: "), "PaidTheme");
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.confirm_change_btn:
                // Confirm does not close the dialog. onJsonError closes it when the purchase
                // response comes back.
                loader.purchaseProduct(getContext(), this, session.getUserId(),
                        themeCode, themeType, "0", themeName, themeVersion, themeExtra, themeDetail, "0");
                break;
            case R.id.cancel_change_btn:
                confirmDialog.dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * The host activity implements this. It receives the id stored from the tapped row, but only
     * after the server reports that the theme was set.
     */
    public interface ThemeChangeListener {
        void onThemeChanged2(String themeId);
    }

    /**
     * Row-tap listener of the paid-theme list; the click listener reaches this fragment through
     * it.
     */
    public abstract class ThemeListener implements PaidThemeAdapter.PaidThemeListener {
        /**
         * This gives subclasses a direct reference to the enclosing fragment instance.
         */
        public final FreeThemeFragment2 fragment = FreeThemeFragment2.this;
    }
}
