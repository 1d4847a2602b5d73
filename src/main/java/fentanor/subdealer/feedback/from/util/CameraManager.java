/*
 * Static helpers that start a gallery pick or a camera capture and then turn the chosen image into
 * a scaled-down bitmap or a Base64 PNG string. startCamera inserts an empty MediaStore image row
 * and keeps its Uri in the static mImageCaptureUri for the camera app to write into.
 * getBitmapFromUri and getCapturedImageBase64String use that Uri when handed null, and
 * getBitmapFromUri clears it once it has decoded that same Uri object. The expected order is
 * therefore startCamera and then one decode; a second decode with null finds no Uri. Because the
 * state is static, only one capture can be pending at a time.
 */
package fentanor.subdealer.feedback.from.util;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import androidx.core.graphics.BitmapCompat;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class CameraManager {

    /**
     * This is the Uri of the pending capture. startCamera sets it, and getBitmapFromUri clears it
     * after decoding it.
     */
    private static Uri mImageCaptureUri;

    /**
     * Opens a chooser for image content. The picked Uri comes back in onActivityResult under
     * requestCode, and any exception is only printed.
     */
    public static void startGalleryImagePick(Activity activity, int requestCode) {
        try {
            Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            activity.startActivityForResult(Intent.createChooser(intent, "Select Picture"), requestCode);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static void startCamera(Activity activity, int requestCode) {
        try {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.TITLE, System.currentTimeMillis() + ".jpg");
            values.put(MediaStore.Images.Media.DESCRIPTION, "sub dealer image");
            // The row is inserted before launching, so the camera has an output Uri. Its title is
            // the current time in milliseconds plus ".jpg".
            mImageCaptureUri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, mImageCaptureUri);
            intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
            activity.startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception, including having no activity to handle the capture intent, shows this
            // toast.
            Toast.makeText(activity, "Camera not available", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Compresses to PNG, for which the quality value of 70 has no effect, and then encodes it with
     * Base64.DEFAULT, which inserts line breaks. Returns null if either step throws.
     */
    public static String getBase64StringImageFromBitmap(Bitmap bitmap) {
        String imageString = null;
        try {
            try {
                Matrix matrix = new Matrix();
                matrix.preScale(-1.0f, 1.0f);
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.PNG, 70, baos);
                byte[] byteArrayImage = baos.toByteArray();
                //Conversion of image Into string
                imageString = Base64.encodeToString(byteArrayImage, Base64.DEFAULT);
                System.out.println("ImageAsString = " + imageString.trim());
                System.out.println("ImageAsString Length = " + imageString.length());


                // This logs the bitmap's in-memory allocation in KB, not the size of the encoded
                // string.
                Log.d("Size_in_KB", "::" + String.valueOf(BitmapCompat.getAllocationByteCount(bitmap) / 1024));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } catch (Throwable e) {

        }
        return imageString;
    }


    /**
     * Decodes in two passes: it reads only the bounds first, then decodes with a power-of-two
     * sample size chosen from the longer side. Throws FileNotFoundException if the Uri cannot be
     * opened.
     */
    public static Bitmap getBitmapFromUri(Context context, Uri imageUri, int size)
            throws FileNotFoundException, IOException {

        // A null Uri means the pending camera capture.
        if (imageUri == null) {
            imageUri = mImageCaptureUri;
        }

        InputStream inputStream =
                context.getContentResolver().openInputStream(imageUri);

        BitmapFactory.Options options = new BitmapFactory.Options();
        // Bounds-only decoding fills outWidth and outHeight without allocating pixels. It consumes
        // the stream, so the stream is reopened for the second pass.
        options.inJustDecodeBounds = true;
        options.inDither = true;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        //NO_OF bytesPerPixe/l (4 in case of ARGB_888)
        BitmapFactory.decodeStream(inputStream, null, options);
        inputStream.close();

        // A width or height of -1 means the content could not be decoded, and the method returns
        // null.
        if ((options.outWidth == -1) || (options.outHeight == -1))
            return null;

        int originalSize = Math.max(options.outHeight, options.outWidth);
        // The integer division runs before the cast. With a longer side of 3000 and size 400,
        // 3000/400 gives 7, so the ratio is 7.0. A side of 1199 gives 2.
        double ratio = (originalSize > size) ? (float) (originalSize / size) : 1.0;

        BitmapFactory.Options options2 = new BitmapFactory.Options();
        // A ratio of 7.0 becomes sample size 4, so 3000 px decodes to 750 px. The result can
        // therefore exceed size.
        options2.inSampleSize = getPowerOfTwoForSampleRatio(ratio);
        options2.inDither = true;
        options2.inPreferredConfig = Bitmap.Config.ARGB_8888;
        //NO_OF bytesPerPixe/l (4 in case of ARGB_888)

        inputStream =
                context.getContentResolver().openInputStream(imageUri);
        Bitmap bmp = BitmapFactory.decodeStream(inputStream, null, options2);

        inputStream.close();
        // This is an identity check. It clears the pending capture only when the decoded Uri is
        // that same object; an equal but separate Uri leaves it set.
        if (imageUri == mImageCaptureUri) {
            mImageCaptureUri = null;
        }
        return bmp;
    }

    /**
     * Rounds the ratio down to a power of two: 7.0 floors to 7, whose highest one bit is 4. A
     * ratio below 1 gives 0, which maps to 1.
     */
    private static int getPowerOfTwoForSampleRatio(double ratio) {
        int k = Integer.highestOneBit((int) Math.floor(ratio));
        if (k == 0) return 1;
        else return k;
    }

    /**
     * Decodes the image with a longer-side target of 400, then returns it as Base64 PNG. Returns
     * null when the image cannot be decoded or any step throws.
     */
    public static String getCapturedImageBase64String(Activity activity, Uri filepath) {
        String imageString = null;
        Bitmap ActualBitmap = null;
        try {

            // Substituting here passes the very same object, so getBitmapFromUri's identity check
            // clears the pending capture after this decode.
            filepath = (filepath == null) ? mImageCaptureUri : filepath;

            ActualBitmap = getBitmapFromUri(activity, filepath, 400);

            if (ActualBitmap != null) {

                Matrix matrix = new Matrix();
                matrix.preScale(-1.0f, 1.0f);
                System.out.println("ActualBitmap.getWidth() = " + ActualBitmap.getWidth() + "ActualBitmap.getHeight() = " + ActualBitmap.getHeight());


                System.out.println("Size_in_KB = " + BitmapCompat.getAllocationByteCount(ActualBitmap) / 1024);

                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                ActualBitmap.compress(Bitmap.CompressFormat.PNG, 70, baos);
                byte[] byteArrayImage = baos.toByteArray();

                //Conversion of image Into string
                imageString = Base64.encodeToString(byteArrayImage, Base64.DEFAULT);
                System.out.println("ImageAsString = " + imageString.trim());
                System.out.println("ImageAsString Length = " + imageString.length());

                Log.d("Size_in_KB", "::" + String.valueOf(BitmapCompat.getAllocationByteCount(ActualBitmap) / 1024));
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return imageString;
    }

    /**
     * Scales to exactly newWidth by newHeight without keeping the aspect ratio. For example,
     * 800x600 to 400x400 uses scales 0.5 and about 0.667. Filtering is off.
     */
    public static Bitmap getResizedBitmap(Bitmap bm, int newWidth, int newHeight) {
        int width = bm.getWidth();
        int height = bm.getHeight();
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        // CREATE A MATRIX FOR THE MANIPULATION
        Matrix matrix = new Matrix();
        // RESIZE THE BITMAP
        matrix.postScale(scaleWidth, scaleHeight);

        // "RECREATE" THE NEW BITMAP
        Bitmap resizedBitmap = Bitmap.createBitmap(
                bm, 0, 0, width, height, matrix, false);
        return resizedBitmap;
    }


    /**
     * The output is sized to the rotated bounds, so 90 degrees on a 400x300 bitmap gives 300x400.
     * Filtering is on.
     */
    public static Bitmap rotateImage(Bitmap source, float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(),
                matrix, true);
    }

}
