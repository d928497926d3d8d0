/*
 * Volley error listener for image uploads; whatever the VolleyError holds, it shows the same fixed
 * toast through AppUtils on the given context.
 */
package app.api.requests;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import android.content.Context;

public class ImageUploadErrorListener implements Response.ErrorListener {

    public final Context context;

    public ImageUploadErrorListener(ApiRequests apiRequests, Context context) {
        this.context = context;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        AppUtils.showToast(context, "Error in Image update");
    }
}
