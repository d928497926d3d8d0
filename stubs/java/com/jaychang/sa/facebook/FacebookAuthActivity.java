// Stand-in for SimpleAuth's Facebook sign-in activity (com.jaychang.sa.facebook), not the real library. No
// real sign-in: it hands the account from settings to the app's base auth activity as the library's Graph
// "me" result would: system properties "facebook.account.id", "facebook.account.name",
// "facebook.account.email", "facebook.account.picture" and "facebook.account.token". With no id it
// reports an error (the sign-in was cancelled).
package com.jaychang.sa.facebook;

import android.os.Bundle;

import app.container.ContainerBaseActivity;
import app.container.ContainerState;
import app.container.SocialUser;
import app.container.StateHolder;

public class FacebookAuthActivity extends ContainerBaseActivity {

    @Override
    public void onCreate(Bundle saved) {
        super.onCreate(saved);
        String id = System.getProperty("facebook.account.id", "");
        if (id.isEmpty()) {
            handleError(new Throwable("Facebook sign-in cancelled"));
            return;
        }
        SocialUser user = new SocialUser();
        user.userId = id;
        user.accessToken = System.getProperty("facebook.account.token", "");
        user.fullName = System.getProperty("facebook.account.name");
        user.email = System.getProperty("facebook.account.email");
        user.profilePictureUrl = System.getProperty("facebook.account.picture");
        handleSuccess(user);
    }

    @Override
    public ContainerState getState() {
        return StateHolder.INSTANCE.facebookState;
    }
}
