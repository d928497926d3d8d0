package app.api.requests;

import com.cynonia.live.models.ReceivedGiftModel;

import app.callbacks.GiftReceivedListener;

public class ReceivedGiftsCallback implements m.f_2<ReceivedGiftModel> {
    public final GiftReceivedListener listener;

    public ReceivedGiftsCallback(CallbackFactory loader, GiftReceivedListener listener){
        this.listener = listener;
    }

    @Override
    public void a(m.d_2<ReceivedGiftModel> call, m.c0<ReceivedGiftModel> response) {
        if (response.a.f == 200) {
            listener.onGiftReceived(response.b);
        }
    }

    @Override
    public void b(m.d_2<ReceivedGiftModel> call, Throwable t) {

    }
}
