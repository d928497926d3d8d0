// Stand-in for PickImage (com.vansuita.pickimage), not the real library: the pick dialog's title, title colour
// and button icons.
package com.vansuita.pickimage.bundle;

import android.graphics.Color;

import java.io.Serializable;

public class PickSetup implements Serializable {
    private String title = "Choose";
    private int titleColor = Color.DKGRAY;
    private int cameraIcon;
    private int galleryIcon;

    public PickSetup setTitle(String title) {
        this.title = title;
        return this;
    }

    /** A colour value (not a resource id). */
    public PickSetup setTitleColor(int titleColor) {
        this.titleColor = titleColor;
        return this;
    }

    /** A drawable resource shown above the Camera button. */
    public PickSetup setCameraIcon(int cameraIcon) {
        this.cameraIcon = cameraIcon;
        return this;
    }

    /** A drawable resource shown above the Gallery button. */
    public PickSetup setGalleryIcon(int galleryIcon) {
        this.galleryIcon = galleryIcon;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public int getTitleColor() {
        return titleColor;
    }

    public int getCameraIcon() {
        return cameraIcon;
    }

    public int getGalleryIcon() {
        return galleryIcon;
    }
}
