/*
 * Lists the two image origins; fromInt returns a one-element array for index 0 or 1, or both
 * origins for larger indexes, and inside tests membership.
 */
package app.imagesource;

import java.util.Arrays;

public enum ImageSource {

    CAMERA, GALLERY;

    public static ImageSource[] fromInt(int source) {
        if (source > values().length - 1) return new ImageSource[]{CAMERA, GALLERY};
        else return new ImageSource[]{values()[source]};
    }

    public boolean inside(ImageSource[] sources) {
        return Arrays.asList(sources).contains(this);
    }

}
