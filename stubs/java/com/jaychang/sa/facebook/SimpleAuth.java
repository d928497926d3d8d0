// Stand-in for SimpleAuth's Facebook entry (com.jaychang.sa.facebook.SimpleAuth), not the real library: keeps
// the scopes and the callback as the library's auth data (app.container.StateHolder.facebookState, the app's
// copy of it) and starts the sign-in activity, FacebookAuthActivity.
package com.jaychang.sa.facebook;

import android.content.Intent;

import com.jaychang.sa.SimpleAuthProvider;

import java.util.List;

import app.container.ContainerCallback;
import app.container.ContainerState;
import app.container.StateHolder;

public final class SimpleAuth {
    private SimpleAuth() {
    }

    public static void connectFacebook(List<String> scopes, ContainerCallback listener) {
        StateHolder.INSTANCE.facebookState = new ContainerState(scopes, listener);
        SimpleAuthProvider.context.startActivity(new Intent(SimpleAuthProvider.context, FacebookAuthActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
