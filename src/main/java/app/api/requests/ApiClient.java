/*
 * Provides the ApiService used for requests, creating one Retrofit instance with OkHttp and Gson
 * the first time getApi runs.
 */
package app.api.requests;

import com.google.gson.Gson;

import java.util.Objects;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {
    public static String token = "";
    public static String baseUrl = "";

    public static Retrofit retrofit;

    public static ApiService getApi()
    {
        // The instance is cached, so baseUrl must be set before the first call; later changes to
        // baseUrl are not picked up.
        if (retrofit == null) {
            OkHttpClient client = new OkHttpClient();

            Gson gson = new Gson();
            Retrofit.Builder builder = new Retrofit.Builder();
            builder.baseUrl(baseUrl);
            builder.client(Objects.requireNonNull(client, "client == null"));
            builder.addConverterFactory(Objects.requireNonNull(GsonConverterFactory.create(gson), "factory == null"));
            retrofit = builder.build();
        }
        return retrofit.create(ApiService.class);
    }

}
