/*
 * Callback through which a VipPurchaseResponse reaches its implementer.
 */
package app.callbacks;

import com.cynonia.live.models.vip_purchase.VipPurchaseResponse;

public interface VipPurchaseListener {
    void onVipPurchased(VipPurchaseResponse response);
}
