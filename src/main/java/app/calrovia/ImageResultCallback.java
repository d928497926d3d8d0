package app.calrovia;

import com.vansuita.pickimage.bean.PickResult;

/**
 * Receives the finished PickResult once picking completes.
 */
public interface ImageResultCallback {
    void onResult(PickResult imageResult);
}
