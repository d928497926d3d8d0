package app.api.requests;

import android.content.Context;
import android.util.Log;

public class RoomCreationErrorListener implements d.b.c.q.a_2 {

    public final Context context;

    public RoomCreationErrorListener(ApiRequests apiRequests, Context context) {
        this.context = context;
    }

    @Override
    public void a(d.b.c.u error) {
        // The user sees a fixed message. The error text goes only to the log.
        AppUtils.showToast(context, "Error in Room Creation");
        Log.v("sdgfjdsf", "" + error.getMessage());
    }
}
