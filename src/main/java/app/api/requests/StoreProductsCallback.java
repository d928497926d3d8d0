package app.api.requests;

import com.cynonia.live.models.StoreProducts;

import app.callbacks.StoreProductsListener;

/**
 * Delivers store products only when statusCode is 200. Failed calls are ignored.
 */
public class StoreProductsCallback implements m.f_2<StoreProducts> {

    public final StoreProductsListener storeView;

    public StoreProductsCallback(ApiRequests apiRequests, StoreProductsListener storeView) {
        this.storeView = storeView;
    }

    @Override
    public void a(m.d_2<StoreProducts> call, m.c0<StoreProducts> response) {
        StoreProducts storeProducts;
        int statusCode = response.a.f;
        if (statusCode == 200) {
            storeProducts = response.b;
            storeView.onStoreProductsLoaded(storeProducts);
        }
    }

    @Override
    public void b(m.d_2<StoreProducts> call, Throwable t) {
    }
}
