// Stand-in for Android-Image-Cropper (com.theartofdev.edmodo.cropper), not the real library: only the nested
// types the app uses (the crop shape and the crop result); the cropping itself is CropImageActivity's.
package com.theartofdev.edmodo.cropper;

import android.net.Uri;

public class CropImageView {
    private CropImageView() {
    }

    public enum CropShape {
        RECTANGLE,
        OVAL
    }

    /** The outcome of a crop: the cropped image's Uri, or the error. */
    public static class CropResult {
        private final Uri uri;
        private final Exception error;

        CropResult(Uri uri, Exception error) {
            this.uri = uri;
            this.error = error;
        }

        public Uri getUri() {
            return uri;
        }

        public Exception getError() {
            return error;
        }
    }
}
