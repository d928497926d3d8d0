/*
 * Relays the reply of a product purchase request to the PurchasedProductListener through
 * onProductPurchased, doing no checks on the body itself.
 */
package app.api.requests;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.cynonia.live.models.PurchasedProduct;

import app.callbacks.PurchasedProductListener;

public class PurchasedProductCallback implements Callback<PurchasedProduct> {

    public final PurchasedProductListener purchaseView;

    public PurchasedProductCallback(ApiRequests apiRequests, PurchasedProductListener purchaseView) {
        this.purchaseView = purchaseView;
    }

    @Override
    public void onResponse(Call<PurchasedProduct> call, Response<PurchasedProduct> response) {
        PurchasedProduct purchasedProducts;
        int statusCode = response.raw().code();
        // The only filter is the exact 200 status; the body, including its result flag, is handed
        // on unread.
        if (statusCode == 200) {
            purchasedProducts = response.body();
            purchaseView.onProductPurchased(purchasedProducts);
        }
    }

    @Override
    public void onFailure(Call<PurchasedProduct> call, Throwable t) {
    }
}
