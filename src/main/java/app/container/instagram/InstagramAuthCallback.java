package app.container.instagram;

import com.google.gson.Gson;
import com.jaychang.sa.instagram.InstagramAuthActivity;

import app.container.SocialUser;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import java.io.IOException;

/**
 * Every outcome goes back through runOnUiThread, so the activity is touched only on its UI thread,
 * calling loadingDialog.dismiss first and then the handler.
 */
public class InstagramAuthCallback implements Callback {

    public final InstagramAuthActivity activity;

    public InstagramAuthCallback(InstagramAuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {

        if (!response.isSuccessful()) {
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    activity.loadingDialog.dismiss();
                    activity.handleError(new Throwable("Failed to get access token."));
                }
            });
            return;
        }

        // Reads the body as text in the charset of its content type, UTF-8 by default
        final String result = response.body().string();
        // Requires a JSON body with the nested user object; the reads below do no null checks.
        InstagramAuthActivity.AccessTokenResponse authResult = new Gson().fromJson(result, InstagramAuthActivity.AccessTokenResponse.class);

        // email is never set here and stays null.
        final SocialUser user = new SocialUser();
        user.accessToken = authResult.accessToken;
        user.userId = authResult.user.id;
        user.username = authResult.user.username;
        user.fullName = authResult.user.fullName;
        // %1$s places username into the page path; a null username becomes the text null.
        user.pageLink = String.format("https://www.instagram.com/%1$s/", user.username);
        user.profilePictureUrl = authResult.user.profilePicture;

        activity.runOnUiThread(new Runnable() {
            public void run() {
                activity.loadingDialog.dismiss();
                activity.handleSuccess(user);
            }
        });
    }

    @Override
    public void onFailure(Call call, final IOException exception) {

        activity.runOnUiThread(new Runnable() {
            public void run() {
                activity.loadingDialog.dismiss();
                activity.handleError(exception);
            }
        });

    }
}
