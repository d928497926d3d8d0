package app.calrovia;

import app.image.picker.result.ImageResult;

/**
 * Receives the finished ImageResult once picking completes.
 */
public interface ImageResultCallback {
    void onResult(ImageResult imageResult);
}
