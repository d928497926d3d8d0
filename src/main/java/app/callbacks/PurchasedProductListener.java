/*
 * Callback through which a PurchasedProduct reaches its implementer.
 */
package app.callbacks;

import com.cynonia.live.models.PurchasedProduct;

public interface PurchasedProductListener {
    void onProductPurchased(PurchasedProduct product);
}
