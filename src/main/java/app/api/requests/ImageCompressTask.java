/*
 * Shrinks an image file in the background to fit within 1000x1000 pixels and rotates it by its
 * EXIF orientation. It then writes it as a quality-80 JPEG into a Compressed folder under the
 * app's directory on external storage. The path travels from execute's first argument through
 * doInBackground to onPostExecute, which passes it to the StringListener on the main thread. With
 * no argument, or a null first argument, the listener receives null.
 */
package app.api.requests;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.ExifInterface;
import android.os.AsyncTask;
import android.os.Environment;

import app.callbacks.StringListener;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageCompressTask extends AsyncTask {

    /**
     * Used only to look up the package name for the output folder.
     */
    public Context context;
    public StringListener listener;

    public ImageCompressTask(Context context, StringListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public Object doInBackground(Object[] params) {
        if (params.length != 0 && params[0] != null) {
            String filePath = (String) params[0];
            Bitmap scaledBitmap = null;

            BitmapFactory.Options options = new BitmapFactory.Options();

            // Bounds-only decode fills outWidth and outHeight without allocating pixels, so bmp is
            // null after this call.
            options.inJustDecodeBounds = true;
            Bitmap bmp = BitmapFactory.decodeFile(filePath, options);

            int actualHeight = options.outHeight;
            int actualWidth = options.outWidth;
            float maxHeight = 1000.0f;
            float maxWidth = 1000.0f;
            float imgRatio = (float) actualWidth / (float) actualHeight;

            // Fits the target inside 1000x1000 and keeps the aspect ratio. A 3000x2000 image has
            // ratio 1.5, so its width becomes 1000 and its height becomes (1000 / 3000) * 2000 =
            // 666 after truncation.
            if (actualHeight > maxHeight || actualWidth > maxWidth) {
                if (imgRatio < 1.0f) {
                    actualWidth = (int) (maxHeight / actualHeight * actualWidth);
                    actualHeight = (int) maxHeight;
                } else if (imgRatio > 1.0f) {
                    actualHeight = (int) (maxWidth / actualWidth * actualHeight);
                    actualWidth = (int) maxWidth;
                } else {
                    actualHeight = (int) maxHeight;
                    actualWidth = (int) maxWidth;
                }
            }

            // sample size that keeps the decoded image close to the target size
            int height = options.outHeight;
            int width = options.outWidth;
            int inSampleSize = 1;

            // Starts from the smaller of the rounded height and width ratios. For 3000x2000 down
            // to 1000x666, 2000/666 rounds to 3 and 3000/1000 is 3, giving 3.
            if (height > actualHeight || width > actualWidth) {
                final int heightRatio = Math.round((float) height / (float) actualHeight);
                final int widthRatio = Math.round((float) width / (float) actualWidth);
                inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
            }

            final float totalPixels = width * height;
            final float totalReqPixelsCap = actualWidth * actualHeight * 2;
            // Raises the sample size until the decoded pixel count is at most twice the target's.
            // For the example, 6000000 / 9 = 666666 is already below 2 * 1000 * 666 = 1332000, so
            // the size stays 3.
            while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap) {
                inSampleSize++;
            }

            // BitmapFactory may round the sample size down to a power of two. A sample size of 3
            // can therefore decode the example at 1500x1000, larger than the target; the matrix
            // below corrects this.
            options.inSampleSize = inSampleSize;
            options.inJustDecodeBounds = false;

            options.inDither = false;
            options.inPurgeable = true;
            options.inInputShareable = true;
            options.inTempStorage = new byte[16 * 1024];

            try {
                bmp = BitmapFactory.decodeFile(filePath, options);
            } catch (OutOfMemoryError exception) {
                exception.printStackTrace();
            }

            try {
                // RGB_565 has no alpha channel and uses 2 bytes per pixel for the target canvas.
                scaledBitmap = Bitmap.createBitmap(actualWidth, actualHeight, Bitmap.Config.RGB_565);
            } catch (OutOfMemoryError exception) {
                exception.printStackTrace();
            }

            // After the full decode, outWidth and outHeight hold the sampled bitmap's size. For
            // the example the scale is 1000 / 1500 = 0.667 on both axes.
            float ratioX = actualWidth / (float) options.outWidth;
            float ratioY = actualHeight / (float) options.outHeight;
            float middleX = actualWidth / 2.0f;
            float middleY = actualHeight / 2.0f;

            Matrix scaleMatrix = new Matrix();
            scaleMatrix.setScale(ratioX, ratioY, middleX, middleY);

            Canvas canvas = new Canvas(scaledBitmap);
            canvas.setMatrix(scaleMatrix);
            // The bitmap is drawn centred on the canvas middle, and scaling about that same point
            // maps its edges onto the canvas edges. In the example, the left edge at 500 - 750 =
            // -250 becomes 500 + (-750 * 0.667) = 0.
            canvas.drawBitmap(bmp, middleX - bmp.getWidth() / 2, middleY - bmp.getHeight() / 2, new Paint(Paint.FILTER_BITMAP_FLAG));

            // Frees the source pixels, so bmp must not be used after this line.
            bmp.recycle();

            try {
                ExifInterface exif = new ExifInterface(filePath);
                int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
                Matrix matrix = new Matrix();
                // Any other orientation leaves the matrix as identity.
                if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                    matrix.postRotate(90.0f);
                } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                    matrix.postRotate(180.0f);
                } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                    matrix.postRotate(270.0f);
                }
                // Produces a rotated copy; for 90 and 270 degrees the width and height swap. If
                // reading the EXIF data throws IOException, the image stays unrotated.
                scaledBitmap = Bitmap.createBitmap(scaledBitmap, 0, 0, scaledBitmap.getWidth(), scaledBitmap.getHeight(), matrix, true);
            } catch (IOException ignore) {
                ignore.printStackTrace();
            }

            FileOutputStream out = null;
            String filename = null;

            File mediaStorageDir = new File(Environment.getExternalStorageDirectory(), "/Android/data/" + context.getApplicationContext().getPackageName() + "/Files/Compressed");

            if (!mediaStorageDir.exists()) {
                mediaStorageDir.mkdirs();
            }

            // The file name comes from the current time in milliseconds.
            String mImageName = "IMG_" + System.currentTimeMillis() + ".jpg";
            filename = mediaStorageDir.getAbsolutePath() + "/" + mImageName;

            // The path is built before writing, so it is returned whether or not the file could be
            // opened.
            try {
                out = new FileOutputStream(filename);
                scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            } catch (FileNotFoundException ignore) {
                ignore.printStackTrace();
            }

            return filename;
        }
        return null;
    }

    @Override
    public void onPostExecute(Object file) {
        String path = (String) file;

        listener.onValue(path);
    }
}
