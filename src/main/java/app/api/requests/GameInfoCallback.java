/*
 * Retrofit callback that hands the parsed GameInfoModel to its GameInfoListener when the reply has
 * HTTP status 200. Any other status, and any transport failure, ends without calling the listener.
 */
package app.api.requests;

import com.cynonia.live.models.GameInfoModel;

import app.callbacks.GameInfoListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GameInfoCallback implements Callback<GameInfoModel> {
    public final GameInfoListener view;

    public GameInfoCallback(ApiRequests apiRequests, GameInfoListener view) {
        this.view = view;

    }

    @Override
    public void onResponse(Call<GameInfoModel> call, Response<GameInfoModel> response) {
        // raw().code() is the status of the underlying OkHttp response. Only exactly 200 passes,
        // so other 2xx codes such as 201 are ignored.
        int code = response.raw().code();
        if (code != 200) return;
        GameInfoModel gameInfoModel = response.body();
        view.onGameInfoLoaded(gameInfoModel);

    }

    @Override
    public void onFailure(Call<GameInfoModel> call, Throwable t) {

    }
}
