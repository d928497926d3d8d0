package app.api.requests;

import android.content.Context;

public class ImageUploadErrorListener implements d.b.c.q.a_2 {

    public final Context context;

    public ImageUploadErrorListener(ApiRequests apiRequests, Context context) {
        this.context = context;
    }

    @Override
    public void a(d.b.c.u error) {
        // Every error shows the same fixed toast. The error itself is not read.
        AppUtils.showToast(context, "Error in Image update");
    }
}
