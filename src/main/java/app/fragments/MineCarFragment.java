/*
 * Lists the user's valid purchased cars and applies the one tapped. onViewCreated asks the loader
 * for all purchased products, and onProductPurchased keeps category 2 items whose valid flag is
 * "Y" and binds them to a PurchasedAdapter. A row tap records the row's type and URL and asks the
 * loader to set the product. onHeaderSet then saves the pending URL to the session as the entry
 * and resets it. Each step logs and swallows its own exceptions.
 */
package app.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cynonia.live.R;
import com.cynonia.live.models.PurchasedProduct;
import com.cynonia.live.models.SetHeader;

import app.adapter.PurchasedAdapter;
import app.api.requests.LoaderFragment;
import app.callbacks.HeaderSetListener;
import app.callbacks.PurchasedProductListener;

import java.util.LinkedList;
import java.util.List;

public class MineCarFragment extends LoaderFragment implements HeaderSetListener, PurchasedProductListener {

    public RecyclerView recyclerView;
    public PurchasedAdapter adapter;
    /**
     * Default type until a row is tapped; each selection overwrites it.
     */
    public String productType = "H";
    /**
     * Holds the tapped row's URL between the row tap and the server's reply in onHeaderSet.
     */
    public String pendingProductUrl = "";
    public List<PurchasedProduct.DataBean> purchasedProducts = new LinkedList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_mine_car, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        try {
            recyclerView = view.findViewById(R.id.frame_recycler);

            // The reply arrives in onProductPurchased, which needs recyclerView to be found first.
            loader.fetchPurchasedProducts(this, session.getUserId());
        } catch (Exception e) {
            Log.e("MineCar", "getViewId: " + e.getMessage());
        }
    }

    @Override
    public void onProductPurchased(PurchasedProduct purchasedProduct) {
        try {
            // A false result flag leaves the current list and adapter untouched.
            if (purchasedProduct.isResult()) {
                // Cleared before filtering so a new response replaces the list instead of
                // appending. Example: items (2,"Y"), (2,"n"), (1,"Y") keep only the first.
                purchasedProducts.clear();
                if (purchasedProduct.getData() != null && purchasedProduct.getData().size() > 0) {
                    for (int i = 0; i < purchasedProduct.getData().size(); i++) {
                        if (purchasedProduct.getData().get(i).getCategoryID() == 2 && purchasedProduct.getData().get(i).getPrdIsValid().equalsIgnoreCase("Y")) {
                            purchasedProducts.add(purchasedProduct.getData().get(i));
                        }
                    }

                    // Reached only when the data is non-null and non-empty; otherwise no new
                    // adapter is bound.
                    adapter = new PurchasedAdapter(getActivity(), purchasedProducts, new PurchasedAdapter.PurchaseListener() {
                        @Override
                        public void onItemSelected(String purchasedId, String productType, String productUrl) {
                            MineCarFragment.this.productType = productType;
                            // onHeaderSet stores the URL as the selected car.
                            pendingProductUrl = productUrl;

                            // The loader replies to this fragment's onHeaderSet, passing the
                            // tapped row's purchase ID and type.
                            loader.setTheme(getActivity(), MineCarFragment.this, session.getUserId(), purchasedId, productType);
                        }
                    });
                    recyclerView.setAdapter(adapter);
                }
            }
        } catch (Exception e) {
            Log.e("MineCar", "purchasedProductRespose: " + e.getMessage());
        }
    }

    @Override
    public void onHeaderSet(SetHeader headerSet) {
        try {
            // On a false result nothing is saved and no toast is shown.
            if (headerSet.isResult()) {
                session.setEntry(pendingProductUrl);
                pendingProductUrl = "";

                showToast(headerSet.getMessage());
            }
        } catch (Exception e) {
            Log.e("MineCar", "setHeaderResponse: " + e.getMessage());
        }
    }
}
