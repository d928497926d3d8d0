package app.container.instagram;

import com.google.gson.Gson;
import com.jaychang.sa.instagram.InstagramAuthActivity;

import app.container.SocialUser;

import j.a0;
import j.j0;
import j.j_2;
import j.k_2;
import j.l0;
import j.o0.e_2;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import k.h_2;

/**
 * Every outcome goes back through runOnUiThread, so the activity is touched only on its UI thread,
 * calling u.dismiss first and then the handler.
 */
public class InstagramAuthCallback implements k_2 {

    public final InstagramAuthActivity activity;

    public InstagramAuthCallback(InstagramAuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(j_2 call, j0 response) throws IOException {

        if (!response.k()) {
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    activity.u.dismiss();
                    activity.handleError(new Throwable("Failed to get access token."));
                }
            });
            return;
        }

        // Reads the body as text in the charset of its content type, UTF-8 by default
        l0 body = response.j_4;
        final String result;
        // Try-with-resources closes the source even when reading throws.
        try (h_2 source = body.o()) {
            a0 contentType = body.n();
            Charset charset = StandardCharsets.UTF_8;
            if (contentType != null) {
                try {
                    if (contentType.c != null) {
                        // Malformed and unsupported names both throw IllegalArgumentException
                        // subclasses, so either case keeps UTF-8.
                        charset = Charset.forName(contentType.c);
                    }
                } catch (IllegalArgumentException e) {
                    // unknown charset names fall back to UTF-8
                }
            }
            result = source.b0(e_2.a(source, charset));
        }
        // Requires a JSON body with the nested b object; the reads below do no null checks.
        InstagramAuthActivity.b_2 authResult = new Gson().fromJson(result, InstagramAuthActivity.b_2.class);

        // email is never set here and stays null.
        final SocialUser user = new SocialUser();
        user.accessToken = authResult.a;
        user.userId = authResult.b.a;
        user.username = authResult.b.b;
        user.fullName = authResult.b.c;
        // %1$s places username into the page path; a null username becomes the text null.
        user.pageLink = String.format("https://www.instagram.com/%1$s/", user.username);
        user.profilePictureUrl = authResult.b.d;

        activity.runOnUiThread(new Runnable() {
            public void run() {
                activity.u.dismiss();
                activity.handleSuccess(user);
            }
        });
    }

    @Override
    public void b(j_2 call, final IOException exception) {

        activity.runOnUiThread(new Runnable() {
            public void run() {
                activity.u.dismiss();
                activity.handleError(exception);
            }
        });

    }
}
