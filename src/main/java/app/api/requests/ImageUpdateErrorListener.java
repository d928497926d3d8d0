/*
 * A Volley error listener that shows an Error in Image update toast on the stored context for any
 * failed request, without reading the error.
 */
package app.api.requests;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import android.content.Context;

public class ImageUpdateErrorListener implements Response.ErrorListener {
    public final Context context;

    public ImageUpdateErrorListener(ApiRequests loader, Context context){

        this.context = context;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        AppUtils.showToast(context,"Error in Image update");
    }
}
