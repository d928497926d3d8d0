/*
 * Passes the received-gifts reply body to the listener on HTTP 200; other codes and network
 * failures never reach the listener, since onFailure does nothing.
 */
package app.api.requests;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.cynonia.live.models.ReceivedGiftModel;

import app.callbacks.GiftReceivedListener;

public class ReceivedGiftsCallback implements Callback<ReceivedGiftModel> {
    public final GiftReceivedListener listener;

    public ReceivedGiftsCallback(ApiRequests loader, GiftReceivedListener listener){
        this.listener = listener;
    }

    @Override
    public void onResponse(Call<ReceivedGiftModel> call, Response<ReceivedGiftModel> response) {
        if (response.raw().code() == 200) {
            listener.onGiftReceived(response.body());
        }
    }

    @Override
    public void onFailure(Call<ReceivedGiftModel> call, Throwable t) {

    }
}
