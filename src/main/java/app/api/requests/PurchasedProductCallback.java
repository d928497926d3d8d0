package app.api.requests;

import com.cynonia.live.models.PurchasedProduct;

import app.callbacks.PurchasedProductListener;

/**
 * Forwards a purchased-product reply only when statusCode is 200. Failed calls and other codes
 * never reach the listener.
 */
public class PurchasedProductCallback implements m.f_2<PurchasedProduct> {

    public final PurchasedProductListener purchaseView;

    public PurchasedProductCallback(ApiRequests apiRequests, PurchasedProductListener purchaseView) {
        this.purchaseView = purchaseView;
    }

    @Override
    public void a(m.d_2<PurchasedProduct> call, m.c0<PurchasedProduct> response) {
        PurchasedProduct purchasedProducts;
        int statusCode = response.a.f;
        if (statusCode == 200) {
            purchasedProducts = response.b;
            purchaseView.onProductPurchased(purchasedProducts);
        }
    }

    @Override
    public void b(m.d_2<PurchasedProduct> call, Throwable t) {
    }
}
