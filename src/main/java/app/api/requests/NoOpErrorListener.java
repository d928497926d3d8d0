/*
 * A Volley error listener that ignores every error, so failed requests it handles produce no
 * feedback.
 */
package app.api.requests;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class NoOpErrorListener implements Response.ErrorListener {
    public NoOpErrorListener(ApiRequests loader){

    }

    @Override
    public void onErrorResponse(VolleyError error) {

    }
}
