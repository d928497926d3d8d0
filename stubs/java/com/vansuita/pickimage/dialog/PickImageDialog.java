// Stand-in for PickImage (com.vansuita.pickimage), not the real library: a dialog (built in code) with the
// setup's title and Camera / Gallery / Cancel buttons. With an IPickClick set, Camera and Gallery call it;
// otherwise Gallery picks an image (ACTION_GET_CONTENT image/*) and Camera takes a photo
// (MediaStore.ACTION_IMAGE_CAPTURE; a returned thumbnail is saved to the cache dir), and the image's Uri goes to
// the IPickResult (the one set, else the activity if it is one) as a PickResult, closing the dialog.
package com.vansuita.pickimage.dialog;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.vansuita.pickimage.bean.PickResult;
import com.vansuita.pickimage.bundle.PickSetup;
import com.vansuita.pickimage.listeners.IPickCancel;
import com.vansuita.pickimage.listeners.IPickClick;
import com.vansuita.pickimage.listeners.IPickResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Each pick ends in deliver, which closes the dialog and then calls the chosen IPickResult; the
 * setup comes from the SETUP_TAG argument, else a new PickSetup.
 */
public class PickImageDialog extends DialogFragment {
    private static final String SETUP_TAG = "SETUP_TAG";
    private static final int GALLERY_REQUEST = 1;
    private static final int CAMERA_REQUEST = 2;

    private IPickClick onClick;
    private IPickResult onPickResult;
    private IPickCancel onPickCancel;

    public PickImageDialog setOnClick(IPickClick onClick) {
        this.onClick = onClick;
        return this;
    }

    public PickImageDialog setOnPickResult(IPickResult onPickResult) {
        this.onPickResult = onPickResult;
        return this;
    }

    public PickImageDialog setOnPickCancel(IPickCancel onPickCancel) {
        this.onPickCancel = onPickCancel;
        return this;
    }

    public PickImageDialog show(FragmentActivity activity) {
        show(activity.getSupportFragmentManager(), PickImageDialog.class.getSimpleName());
        return this;
    }

    @Override
    @SuppressWarnings("deprecation")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PickSetup setup = getArguments() == null ? null : (PickSetup) getArguments().getSerializable(SETUP_TAG);
        if (setup == null) {
            setup = new PickSetup();
        }
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);

        TextView title = new TextView(getContext());
        title.setText(setup.getTitle());
        title.setTextColor(setup.getTitleColor());
        title.setTextSize(18);
        title.setGravity(Gravity.CENTER);
        root.addView(title);

        LinearLayout buttons = new LinearLayout(getContext());
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        Button camera = button("Camera", setup.getCameraIcon());
        Button gallery = button("Gallery", setup.getGalleryIcon());
        buttons.addView(camera, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(gallery, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);
        Button cancel = button("Cancel", 0);
        root.addView(cancel);

        camera.setOnClickListener(v -> {
            if (onClick != null) {
                onClick.onCameraClick();
            } else {
                launchCamera();
            }
        });
        gallery.setOnClickListener(v -> {
            if (onClick != null) {
                onClick.onGalleryClick();
            } else {
                launch(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), GALLERY_REQUEST);
            }
        });
        cancel.setOnClickListener(v -> {
            dismiss();
            if (onPickCancel != null) {
                onPickCancel.onCancelClick();
            }
        });
        return root;
    }

    private Button button(String text, int iconRes) {
        Button button = new Button(getContext());
        button.setText(text);
        if (iconRes != 0) {
            button.setCompoundDrawablesWithIntrinsicBounds(0, iconRes, 0, 0);
        }
        return button;
    }

    /** Takes a photo with the camera app; the result goes to the IPickResult. */
    public void launchCamera() {
        // No EXTRA_OUTPUT is given, so the camera app returns only a small thumbnail bitmap in the
        // data extra, which onActivityResult saves; the library has the full photo written to a
        // file through its provider.
        launch(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), CAMERA_REQUEST);
    }

    @SuppressWarnings("deprecation")
    private void launch(Intent intent, int requestCode) {
        try {
            startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException | SecurityException e) {
            deliver(new PickResult(null));
        }
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if ((requestCode != GALLERY_REQUEST && requestCode != CAMERA_REQUEST) || resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        Uri uri = data.getData();
        Bitmap thumbnail = data.getExtras() == null ? null : (Bitmap) data.getExtras().getParcelable("data");
        if (uri == null && thumbnail != null) {
            try {
                File file = File.createTempFile("picked", ".jpg", requireContext().getCacheDir());
                try (OutputStream out = new FileOutputStream(file)) {
                    thumbnail.compress(Bitmap.CompressFormat.JPEG, 90, out);
                }
                uri = Uri.fromFile(file);
            } catch (Exception e) {
                // no image: the result's Uri stays null
            }
        }
        // Only a Uri is delivered; the library's PickResult also carries the bitmap, the file path
        // and any error.
        deliver(new PickResult(uri));
    }

    private void deliver(PickResult result) {
        IPickResult listener = onPickResult;
        if (listener == null && getActivity() instanceof IPickResult) {
            listener = (IPickResult) getActivity();
        }
        dismissAllowingStateLoss();
        if (listener != null) {
            listener.onPickResult(result);
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (onPickCancel != null) {
            onPickCancel.onCancelClick();
        }
    }
}
