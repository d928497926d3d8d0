package app.api.requests;

import android.util.Log;

import com.cynonia.live.models.UserLiveRoom.ResponseUserActiveRoom;

import app.callbacks.ActiveRoomListener;

/**
 * Passes an active-room reply to the listener, but only when statusCode is 200. Any other code is
 * dropped.
 */
public class ActiveRoomCallback implements m.f_2<ResponseUserActiveRoom> {

    public final ActiveRoomListener presenter;

    public ActiveRoomCallback(ApiRequests apiRequests, ActiveRoomListener presenter) {
        this.presenter = presenter;
    }

    @Override
    public void a(m.d_2<ResponseUserActiveRoom> call, m.c0<ResponseUserActiveRoom> response) {
        ResponseUserActiveRoom responseUserActiveRoom;
        int statusCode = response.a.f;
        if (statusCode == 200) {
            responseUserActiveRoom = response.b;

            presenter.onActiveRoomLoaded(responseUserActiveRoom);
        }
    }

    @Override
    public void b(m.d_2<ResponseUserActiveRoom> call, Throwable t) {
        // A failed call is only logged. The listener never hears about it.
        Log.d("activeroom", "failed");
    }
}
