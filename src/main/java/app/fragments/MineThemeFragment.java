/*
 * Shows purchased themes of category 10 in a two-column grid and applies one after the user
 * confirms it. onViewCreated requests the products and builds the confirmation dialog.
 * onProductPurchased filters the products and binds a MinePurchasedAdapter with a
 * ThemeClickListener. The dialog's confirm button sends pendingTheme to the loader with type "PT".
 * onHeaderSet closes the dialog and, on success, tells the host activity through
 * ThemeChangeListener, which onAttach requires the activity to implement.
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

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cynonia.live.R;
import com.cynonia.live.models.PurchasedProduct;
import com.cynonia.live.models.SetHeader;

import app.adapter.MinePurchasedAdapter;
import app.api.requests.LoaderFragment;
import app.callbacks.HeaderSetListener;
import app.callbacks.PurchasedProductListener;

import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

public class MineThemeFragment extends LoaderFragment implements View.OnClickListener, HeaderSetListener, PurchasedProductListener {

    public RecyclerView recyclerView;
    public MinePurchasedAdapter adapter;
    public Button confirmButton, cancelButton;
    public Dialog confirmDialog;
    /**
     * pendingTheme is the value sent to the loader on confirm; selectedTheme is the name passed to
     * the host on success and then reset to empty.
     */
    public String selectedTheme = "", pendingTheme = "";
    public ThemeChangeListener themeChangeListener;
    public List<PurchasedProduct.DataBean> freeProducts = new LinkedList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_free_theme, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        try {
            recyclerView = view.findViewById(R.id.free_recycler);
            recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));

            loader.fetchPurchasedProducts(this, session.getUserId());

            // Built once per view; its two buttons send their clicks to this fragment's onClick.
            createConfirmDialog();
        } catch (Exception e) {
            Log.e("MineTheme", "onViewCreated: " + e.getMessage());
        }
    }

    @Override
    public void onClick(View view) {
        // Only the dialog's two button IDs are handled; any other view is ignored.
        switch (view.getId()) {
            case R.id.cancel_change_btn: {
                confirmDialog.dismiss();
                break;
            }
            case R.id.confirm_change_btn: {
                // The dialog stays open here; onHeaderSet dismisses it when the reply arrives,
                // whatever the result.
                loader.setTheme(getActivity(), MineThemeFragment.this, session.getUserId(), pendingTheme, "PT");
                break;
            }
        }
    }

    public final void createConfirmDialog() {
        try {
            confirmDialog = new Dialog(Objects.requireNonNull(getActivity()));
            confirmDialog.setContentView(R.layout.theme_change_confirmation);
            // Replaces the dialog window's default background with a transparent one; a null
            // window throws, and the catch below logs it.
            Objects.requireNonNull(confirmDialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
            confirmButton = confirmDialog.findViewById(R.id.confirm_change_btn);
            cancelButton = confirmDialog.findViewById(R.id.cancel_change_btn);

            cancelButton.setOnClickListener(this);
            confirmButton.setOnClickListener(this);
        } catch (Exception e) {
            Log.e("MineTheme", "createConfirmDialog: " + e.getMessage());
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        try {
            // A host that does not implement ThemeChangeListener fails the cast, and the exception
            // is rethrown with the activity's name, so attaching fails at once.
            themeChangeListener = (ThemeChangeListener) Objects.requireNonNull(activity);
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement onSomeEventListener");
        }
    }

    @Override
    public void onProductPurchased(PurchasedProduct purchasedProduct) {
        try {
            if (purchasedProduct.isResult()) {
                freeProducts.clear();
                if (purchasedProduct.getData() != null && purchasedProduct.getData().size() > 0) {
                    for (int i = 0; i < purchasedProduct.getData().size(); i++) {
                        // Keeps category 10 items whose valid flag equals "Y", ignoring case.
                        if (purchasedProduct.getData().get(i).getCategoryID() == 10 && purchasedProduct.getData().get(i).getPrdIsValid().equalsIgnoreCase("Y")) {
                            freeProducts.add(purchasedProduct.getData().get(i));
                        }
                    }

                    adapter = new MinePurchasedAdapter(getActivity(), freeProducts, new ThemeClickListener());
                    recyclerView.setAdapter(adapter);
                }
            }
        } catch (Exception e) {
            Log.e("MineTheme", "purchasedProductRespose: " + e.getMessage());
        }
    }

    @Override
    public void onHeaderSet(SetHeader headerSet) {
        try {

            // Dismissed before the result is checked, so a failed change also closes the dialog.
            confirmDialog.dismiss();

            if (headerSet.isResult()) {
                Toast.makeText(getActivity(), "Theme Changed", Toast.LENGTH_LONG).show();
                // The host activity receives selectedTheme, which is reset to empty right after.
                themeChangeListener.onThemeChanged(selectedTheme);
                selectedTheme = "";
            } else {
                showToast(headerSet.getMessage());
            }
        } catch (Exception e) {
            Log.e("MineTheme", "setHeaderResponse: " + e.getMessage());
        }
    }

    /**
     * Implemented by the host activity, and called once for each successful reply to a confirmed
     * change.
     */
    public interface ThemeChangeListener {
        void onThemeChanged(String themeName);
    }

    /**
     * Row-tap listener of the purchased-theme list; the click listener reaches this fragment
     * through it.
     */
    public class ThemeClickListener implements MinePurchasedAdapter.MinePurchasedListener {
        public final MineThemeFragment fragment = MineThemeFragment.this;
    }
}
