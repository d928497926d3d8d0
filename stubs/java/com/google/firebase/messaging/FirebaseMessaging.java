// Stand-in for Firebase Cloud Messaging (com.google.firebase.messaging), not the real SDK: topic subscription,
// registered for this device's token (FirebaseInstanceId) with POST <fcm base>/iid/subscribe/{token}/{topic}.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.iid.FirebaseInstanceId;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();
    private static final ExecutorService NETWORK = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "FirebaseMessaging");
        thread.setDaemon(true);
        return thread;
    });

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    /** Fails with an IOException when there is no token or the server refuses. */
    public Task<Void> subscribeToTopic(final String topic) {
        // Only null or empty topics are refused; the Firebase SDK also throws
        // IllegalArgumentException for names outside its allowed format.
        if (topic == null || topic.isEmpty()) {
            throw new IllegalArgumentException("Invalid topic name: " + topic);
        }
        final TaskCompletionSource<Void> result = new TaskCompletionSource<>();
        NETWORK.execute(() -> {
            try {
                String token = FirebaseInstanceId.getInstance().getToken();
                if (token == null) {
                    throw new IOException("SERVICE_NOT_AVAILABLE");
                }
                FirebaseInstanceId.post(FirebaseInstanceId.fcmUrl() + "iid/subscribe/" + URLEncoder.encode(token, "UTF-8")
                        + "/" + URLEncoder.encode(topic, "UTF-8"), "{}");
                result.setResult(null);
            } catch (Exception e) {
                result.setException(e);
            }
        });
        return result.getTask();
    }
}
