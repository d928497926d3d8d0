/*
 * Volley error listener for room creation: it shows a fixed toast on the given context and logs
 * the error's message, which prints as "null" when the error has none.
 */
package app.api.requests;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import android.content.Context;
import android.util.Log;

public class RoomCreationErrorListener implements Response.ErrorListener {

    public final Context context;

    public RoomCreationErrorListener(ApiRequests apiRequests, Context context) {
        this.context = context;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        AppUtils.showToast(context, "Error in Room Creation");
        Log.v("RoomCreationError", "" + error.getMessage());
    }
}
