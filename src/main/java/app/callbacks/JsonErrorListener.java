/*
 * Callback that hands an error over as a raw org.json JSONObject.
 */
package app.callbacks;

import org.json.JSONObject;

public interface JsonErrorListener {
    void onJsonError(JSONObject error);
}
