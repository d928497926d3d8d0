package app.image.picker.target;

/**
 * The size an image is loaded at: width and height in pixels (both 0 means a square of size), and
 * whether a camera image is mirrored.
 */
public class ImageTarget {
    public int width;
    public int height;
    public int size;
    public boolean flipped;
}
