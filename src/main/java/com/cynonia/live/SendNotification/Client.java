package com.cynonia.live.SendNotification;

import com.google.gson.Gson;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class Client {
    public static Retrofit retrofit = null;

    // Builds the client once for the given base url (the setting fcm.url, when given, points the
    // push endpoint elsewhere), with a Gson converter factory
    public static Retrofit getClient(String url){

            if(retrofit==null){
                Retrofit.Builder builder = new Retrofit.Builder();
                builder.baseUrl(System.getProperty("fcm.url", url));
                builder.addConverterFactory(GsonConverterFactory.create(new Gson()));
                retrofit = builder.build();
            }

        return retrofit;
    }
}
