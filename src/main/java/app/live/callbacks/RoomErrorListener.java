package app.live.callbacks;

import android.util.Log;

import com.cynonia.live.MainActivity;

import d.b.c.q;
import d.b.c.u;
import app.api.requests.AppUtils;

public class RoomErrorListener implements q.a_2 {
    private final MainActivity activity;

    public RoomErrorListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(u error) {
        AppUtils.showToast(activity, "Error in Room Creation");
        // Appending "" hands the log call the text "null" when the error has no message.
        Log.v("sdgfjdsf", error.getMessage() + "");
    }
}
