package app.api.requests;

import com.google.gson.Gson;

import java.util.Objects;

import m.i0.a.a_2;

public class ApiClient {
    public static String token = "";
    public static String baseUrl = "";

    public static m.d0 retrofit;

    public static ApiService getApi()
    {
        if (retrofit == null) {
            j.c0 client = new j.c0(new j.c0.b_2());

            Gson gson = new Gson();
            m.d0.b_2 builder = new m.d0.b_2();
            builder.a(baseUrl);
            builder.b = Objects.requireNonNull((j.j_2.a_2) Objects.requireNonNull(client, "client == null"), "factory == null");
            builder.d.add(Objects.requireNonNull(new a_2(gson), "factory == null"));
            retrofit = builder.b();
        }
        return retrofit.b(ApiService.class);
    }

}
