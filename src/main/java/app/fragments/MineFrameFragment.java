/*
 * Lists the user's valid purchased frames and applies the one tapped. onViewCreated requests all
 * purchased products, and onProductPurchased keeps category 1 items whose valid flag is "Y" and
 * binds them to a PurchasedAdapter. A row tap records the row's URL and type and asks the loader
 * to set the product. onHeaderSet saves the URL to the session as the frame. Each step logs and
 * swallows its own exceptions.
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

import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;

public class MineFrameFragment extends LoaderFragment implements PurchasedProductListener, HeaderSetListener {

    public RecyclerView recyclerView;
    public PurchasedAdapter adapter;
    public String productType = "H";
    public String pendingProductUrl = "";
    public Calendar calendar;
    public List<PurchasedProduct.DataBean> purchasedProducts = new LinkedList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_mine_frame, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        try {
            calendar = Calendar.getInstance();

            recyclerView = view.findViewById(R.id.frame_recycler);

            // The reply arrives in onProductPurchased, which needs recyclerView to be found first.
            loader.fetchPurchasedProducts(this, session.getUserId());

        } catch (Exception e) {
            Log.e("MineFrame", "getViewId: " + e.getMessage());
        }
    }

    @Override
    public void onProductPurchased(PurchasedProduct purchasedProduct) {
        try {
            // The result flag is not checked here, so any response clears the list and is
            // filtered.
            purchasedProducts.clear();
            if (purchasedProduct.getData() != null && purchasedProduct.getData().size() > 0) {
                for (int i = 0; i < purchasedProduct.getData().size(); i++) {
                    // The flag comparison ignores case, so (1,"y") is kept while (1,"N") and
                    // (2,"Y") are dropped. A null valid flag throws, and the catch below logs it.
                    if (purchasedProduct.getData().get(i).getCategoryID() == 1 && purchasedProduct.getData().get(i).getPrdIsValid().equalsIgnoreCase("Y")) {
                        purchasedProducts.add(purchasedProduct.getData().get(i));
                    }
                }

                adapter = new PurchasedAdapter(getActivity(), purchasedProducts, new PurchasedAdapter.PurchaseListener() {
                    @Override
                    public void onItemSelected(String purchasedId, String productType, String productUrl) {
                        // The product URL, not the ID, is what onHeaderSet saves as the selected
                        // frame.
                        pendingProductUrl = productUrl;
                        MineFrameFragment.this.productType = productType;

                        // The loader replies to this fragment's onHeaderSet, passing the tapped
                        // row's purchase ID and type.
                        loader.setTheme(getActivity(), MineFrameFragment.this, session.getUserId(), purchasedId, productType);
                    }
                });
                recyclerView.setAdapter(adapter);
            }
        } catch (Exception e) {
            Log.e("MineFrame", "purchasedProductRespose: " + e.getMessage());
        }
    }

    @Override
    public void onHeaderSet(SetHeader headerSet) {
        try {
            // On a false result nothing is saved and no toast is shown.
            if (headerSet.isResult()) {
                // The value is not cleared after saving, so it keeps the last chosen URL.
                session.setFrame(pendingProductUrl);

                showToast(headerSet.getMessage());
            }
        } catch (Exception e) {
            Log.e("MineFrame", "setHeaderResponse: " + e.getMessage());
        }
    }
}
