// Stand-in for SimpleAuth's Instagram sign-in activity (com.jaychang.sa.instagram), not the real library. No
// web sign-in and no network: its OkHttp token exchange is answered on this device with the account from
// settings, in the shape of Instagram's access-token reply, and handed to the app's InstagramAuthCallback:
// system properties "instagram.account.id", "instagram.account.username", "instagram.account.name",
// "instagram.account.picture", "instagram.account.token". With no id the exchange answers 400 (refused).
package com.jaychang.sa.instagram;

import android.app.ProgressDialog;
import android.os.Bundle;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import app.container.ContainerBaseActivity;
import app.container.ContainerState;
import app.container.StateHolder;
import app.container.instagram.InstagramAuthCallback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public class InstagramAuthActivity extends ContainerBaseActivity {
    public ProgressDialog loadingDialog;

    /** Instagram's access-token reply. */
    public static class AccessTokenResponse {
        @SerializedName("access_token")
        public String accessToken;
        public User user;
    }

    public static class User {
        public String id;
        public String username;
        @SerializedName("full_name")
        public String fullName;
        @SerializedName("profile_picture")
        public String profilePicture;
    }

    @Override
    public void onCreate(Bundle saved) {
        super.onCreate(saved);
        loadingDialog = new ProgressDialog(this);
        loadingDialog.show();
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
            String id = System.getProperty("instagram.account.id", "");
            AccessTokenResponse reply = new AccessTokenResponse();
            reply.accessToken = System.getProperty("instagram.account.token", "");
            reply.user = new User();
            reply.user.id = id;
            reply.user.username = System.getProperty("instagram.account.username");
            reply.user.fullName = System.getProperty("instagram.account.name");
            reply.user.profilePicture = System.getProperty("instagram.account.picture");
            String body = id.isEmpty() ? "{\"error_message\":\"sign-in refused\"}" : new Gson().toJson(reply);
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                    .code(id.isEmpty() ? 400 : 200).message(id.isEmpty() ? "Bad Request" : "OK")
                    .body(ResponseBody.create(MediaType.get("application/json; charset=utf-8"), body)).build();
        }).build();
        Request request = new Request.Builder().url("http://localhost/oauth/access_token")
                .post(RequestBody.create(MediaType.get("application/x-www-form-urlencoded"), "grant_type=authorization_code"))
                .build();
        client.newCall(request).enqueue(new InstagramAuthCallback(this));
    }

    @Override
    public ContainerState getState() {
        return StateHolder.INSTANCE.instagramState;
    }
}
