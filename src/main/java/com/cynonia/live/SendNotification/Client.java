package com.cynonia.live.SendNotification;

import com.google.gson.Gson;

import java.util.Objects;

import m.d0;
import m.i0.a.a_2;

public class Client {
    public static d0 retrofit = null;

    // Builds the client once for the given base url, with a Gson converter factory
    public static d0 getClient(String url){

            if(retrofit==null){
                d0.b_2 builder = new d0.b_2();
                builder.a(url);
                Gson gson = new Gson();
                a_2 factory = new a_2(gson);

                Objects.requireNonNull(factory, "factory == null");

                builder.d.add(factory);
                retrofit = builder.b();
            }

        return retrofit;
    }
}
