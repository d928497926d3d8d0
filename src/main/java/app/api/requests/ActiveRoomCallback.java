/*
 * Receives the Retrofit result of an active-room request and passes the parsed body to an
 * ActiveRoomListener, but only when the HTTP status is exactly 200.
 */
package app.api.requests;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import android.util.Log;

import com.cynonia.live.models.UserLiveRoom.ResponseUserActiveRoom;

import app.callbacks.ActiveRoomListener;

public class ActiveRoomCallback implements Callback<ResponseUserActiveRoom> {

    public final ActiveRoomListener presenter;

    public ActiveRoomCallback(ApiRequests apiRequests, ActiveRoomListener presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(Call<ResponseUserActiveRoom> call, Response<ResponseUserActiveRoom> response) {
        ResponseUserActiveRoom responseUserActiveRoom;
        int statusCode = response.raw().code();
        // Only status 200 counts; any other code, including another 2xx such as 201, produces no
        // call to the listener.
        if (statusCode == 200) {
            responseUserActiveRoom = response.body();

            presenter.onActiveRoomLoaded(responseUserActiveRoom);
        }
    }

    @Override
    public void onFailure(Call<ResponseUserActiveRoom> call, Throwable t) {
        Log.d("activeroom", "failed");
    }
}
