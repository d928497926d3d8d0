/*
 * Retrofit callback for a bet request that holds a BetView. On an HTTP 200 reply it reads the
 * BetModel body; other status codes and transport failures return without action.
 */
package app.api.requests;

import com.cynonia.live.models.BetModel;

import app.callbacks.BetView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BetCallback implements Callback<BetModel> {
    public final BetView view;

    public BetCallback(ApiRequests apiRequests, BetView view) {
        this.view = view;
    }

    @Override
    public void onResponse(Call<BetModel> call, Response<BetModel> response) {
        int code = response.raw().code();
        if (code != 200) return;
        BetModel betModel = response.body();

    }

    @Override
    public void onFailure(Call<BetModel> call, Throwable t) {

    }
}
