/*
 * Callback through which a ReceivedGiftModel reaches its implementer.
 */
package app.callbacks;

import com.cynonia.live.models.ReceivedGiftModel;

public interface GiftReceivedListener {
    void onGiftReceived(ReceivedGiftModel receivedGift);
}
