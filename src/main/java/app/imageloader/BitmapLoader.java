/*
 * Turns an image Uri into a Bitmap sized for an ImageTarget, corrected for mirroring and
 * orientation. load drives the work: it fills in missing target dimensions, calls decodeSampled
 * for a power-of-two downsampled decode, scales to exact size when needed, mirrors camera shots,
 * then rotates using EXIF data for camera files or the media store orientation column otherwise.
 * getFilePath resolves a filesystem path in the same camera-or-media-store way. The constructor
 * sets only context, so source, uri and target must be assigned before any of these methods run.
 */
package app.imageloader;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;

import app.imagesource.ImageSource;
import app.image.picker.target.ImageTarget;

import java.io.IOException;
import java.io.InputStream;

public class BitmapLoader {
    public ImageSource source;
    public Uri uri;
    public Context context;
    public ImageTarget target;

    public BitmapLoader(Context context) {
        this.context = context;
    }

    public Bitmap load() throws IOException {
        // A target with both dimensions zero falls back to target.size for width and height,
        // making it square.
        if (target.width == 0 && target.height == 0) {
            target.width = target.size;
            target.height = target.size;
        }

        Bitmap aux;

        // A square target keeps the sampled bitmap as decoded. Only a non-square target is scaled
        // to exact dimensions. An image that cannot be decoded stays null.
        if (target.width - target.height == 0) {
            aux = decodeSampled();
        } else {
            aux = decodeSampled();
            if (aux != null) aux = Bitmap.createScaledBitmap(aux, target.width, target.height, false);
        }

        // Only camera images with target.flipped set are mirrored; preScale(-1, 1) flips
        // horizontally about the origin.
        if (aux != null && source.equals(ImageSource.CAMERA) && target.flipped) {
            Matrix matrix = new Matrix();
            matrix.preScale(-1.0f, 1.0f);
            aux = Bitmap.createBitmap(aux, 0, 0, aux.getWidth(), aux.getHeight(), matrix, false);
        }

        int rotate = 0;

        // Camera Uris are treated as plain file paths for EXIF reading; any failure, such as a
        // missing file or tag, leaves rotate at 0.
        if (source == ImageSource.CAMERA) {
            try {
                ExifInterface exif = new ExifInterface(uri.getPath());
                int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                        ExifInterface.ORIENTATION_NORMAL);
                switch (orientation) {
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        rotate = 90;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        rotate = 180;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        rotate = 270;
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Other sources read the orientation column from the content resolver; a null or empty
            // cursor or any exception also leaves rotate at 0.
            Cursor cursor = null;
            try {
                String[] projection = new String[]{MediaStore.Images.ImageColumns.ORIENTATION};
                cursor = context.getContentResolver().query(uri, projection, null,
                        null, null);

                if (cursor != null && cursor.moveToFirst()) {
                    rotate = cursor.getInt(cursor.getColumnIndex(projection[0]));
                }
            } catch (Exception ignored) {
            } finally {
                if (cursor != null) cursor.close();
            }
        }

        // Rotation runs after scaling, so 90 or 270 degrees swaps the output's sides: a 400x300
        // target comes back 300x400.
        if (aux != null && rotate != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(rotate);

            aux = Bitmap.createBitmap(aux, 0, 0, aux.getWidth(), aux.getHeight(), matrix, true);
        }

        return aux;
    }

    /**
     * Falls back to uri.getPath() on any exception, including a null cursor, a missing DATA column
     * or an empty result whose getString throws after moveToFirst fails.
     */
    public String getFilePath() {
        if (source.equals(ImageSource.CAMERA)) return uri.getPath();
        else {
            Cursor cursor = null;
            try {
                String[]  proj = { MediaStore.Images.Media.DATA };
                cursor = context.getContentResolver().query(uri,  proj,  null,  null,  null);
                int colIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                cursor.moveToFirst();
                return cursor.getString(colIndex);
            } catch (Exception ignored) {
                return uri.getPath();
            }
            finally {
                if (cursor != null) cursor.close();
            }
        }
    }

    /**
     * Reads only the bounds first, then decodes with the largest power-of-two sample size whose
     * result still covers the target; returns null if the stream cannot be decoded.
     */
    public final Bitmap decodeSampled() throws IOException {
        // Two streams are opened because the bounds pass reads through one of them. inputStream
        // is kept for the real decode. Both are closed when the method returns or throws.
        try (InputStream inputStream = context.getContentResolver().openInputStream(uri);
             InputStream boundsStream = context.getContentResolver().openInputStream(uri)) {

            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(boundsStream, null, options);

            int imageWidth = options.outWidth;
            int imageHeight = options.outHeight;
            int inSampleSize = 1;

            // Double the sample size while the halved image still covers the target size
            while (true) {
                if ((imageWidth /= 2) < target.width || (imageHeight /= 2) < target.height)
                    break;
                inSampleSize *= 2;
            }

            BitmapFactory.Options options2 = new BitmapFactory.Options();
            options2.inSampleSize = inSampleSize;

            // The real decode uses a fresh Options object so the inJustDecodeBounds flag from the
            // first pass does not carry over.
            return BitmapFactory.decodeStream(inputStream, null, options2);
        }
    }

}
