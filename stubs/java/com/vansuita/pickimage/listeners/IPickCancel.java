// Stand-in for PickImage (com.vansuita.pickimage), not the real library: told when the pick dialog is cancelled.
package com.vansuita.pickimage.listeners;

public interface IPickCancel {
    void onCancelClick();
}
