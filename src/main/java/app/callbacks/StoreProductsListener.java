/*
 * Callback through which loaded StoreProducts reach their implementer.
 */
package app.callbacks;

import com.cynonia.live.models.StoreProducts;

public interface StoreProductsListener {
    void onStoreProductsLoaded(StoreProducts storeProducts);
}
