// Stand-in for PickImage (com.vansuita.pickimage), not the real library: the picked image's Uri (null when no
// image could be had).
package com.vansuita.pickimage.bean;

import android.net.Uri;

public class PickResult {
    private final Uri uri;

    public PickResult(Uri uri) {
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }
}
