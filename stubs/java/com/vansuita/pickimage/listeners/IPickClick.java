// Stand-in for PickImage (com.vansuita.pickimage), not the real library: when set on PickImageDialog, its
// Camera/Gallery buttons call this instead of starting the camera or the gallery themselves.
package com.vansuita.pickimage.listeners;

public interface IPickClick {
    void onGalleryClick();

    void onCameraClick();
}
