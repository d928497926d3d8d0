/*
 * Callback through which a loaded WalletModel reaches its implementer.
 */
package app.callbacks;

import com.cynonia.live.models.WalletModel;

public interface WalletListener {
    void onWalletLoaded(WalletModel walletModel);
}
