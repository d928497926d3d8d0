/*
 * Delivers the store product list from a status-200 reply to the StoreProductsListener via
 * onStoreProductsLoaded, passing the body unchanged.
 */
package app.api.requests;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.cynonia.live.models.StoreProducts;

import app.callbacks.StoreProductsListener;

public class StoreProductsCallback implements Callback<StoreProducts> {

    public final StoreProductsListener storeView;

    public StoreProductsCallback(ApiRequests apiRequests, StoreProductsListener storeView) {
        this.storeView = storeView;
    }

    @Override
    public void onResponse(Call<StoreProducts> call, Response<StoreProducts> response) {
        StoreProducts storeProducts;
        int statusCode = response.raw().code();
        // Only exactly 200 reaches the listener; because nothing is called otherwise, a listener
        // waiting on this reply gets no signal for other statuses.
        if (statusCode == 200) {
            storeProducts = response.body();
            storeView.onStoreProductsLoaded(storeProducts);
        }
    }

    @Override
    public void onFailure(Call<StoreProducts> call, Throwable t) {
    }
}
