/*
 * Decodes images into bitmaps that fit within 612 by 816 pixels and corrects their rotation from
 * the EXIF orientation tag. Each decode first reads only the bounds, fits a target size to the
 * image's aspect ratio, and gets an integer sample size from calculateInSampleSize before decoding
 * for real. Input from a file descriptor is also copied into a temporary file in the app cache, so
 * ExifInterface can read its orientation by path. The context is used only for display metrics and
 * the cache directory.
 */
package com.dordavex.johnschneider;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.util.TypedValue;

import java.io.Closeable;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

@SuppressWarnings("deprecation")
public class ImageLoadingUtils {
    private final Context context;
    private static final float MAX_IMAGE_WIDTH = 612f;
    private static final float MAX_IMAGE_HEIGHT = 816f;

    public ImageLoadingUtils(Context context) {
        this.context = context;
    }
    /**
     * The result is truncated to an int. Example: 10 dips at a display density of 2.0 give 20
     * pixels.
     */
    public int convertDipToPixels(float dips) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dips, context.getResources().getDisplayMetrics());
    }
    /**
     * Starts from the rounded smaller of the height and width ratios, then raises it until the
     * decoded pixel count is at most twice the requested area. Example: a 4000×3000 source with a
     * 612×459 request gives ratios round(6.54) = 7 and 7, and 12,000,000 / 49 ≈ 244,898 is within
     * 561,816, so the result is 7.
     */
    public int calculateInSampleSize(BitmapFactory.Options options,
                                     int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {
            final int heightRatio = Math.round((float) height
                    / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);
            inSampleSize = (heightRatio < widthRatio) ? heightRatio
                    : widthRatio;
        }
        final float totalPixels = width * height;
        final float totalReqPixelsCap = reqWidth * reqHeight * 2;

        while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap) {
            inSampleSize++;
        }
        return inSampleSize;
    }
    /**
     * Height comes first here, matching the parameter order of decodeBitmapWithWidthAndHeight.
     */
    public Bitmap decodeBitmapFromPath(String path) {
        return decodeBitmapWithWidthAndHeight(path, MAX_IMAGE_HEIGHT,
                MAX_IMAGE_WIDTH);
    }
    public Bitmap decodeBitmapWithWidthAndHeight(String path,
                                                 float maxImageHeight, float maxImageWidth) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;

        BitmapFactory.decodeFile(path, options);
        int outWidth = options.outWidth;
        int outHeight = options.outHeight;

        // Example with the default 612×816 limits: a 4000×3000 landscape image has ratio 1.33,
        // above the 0.75 target, so the height becomes 3000 × 612 / 4000 = 459 and the width 612.
        // A 3000×4000 image matches 0.75 and gets 612×816. Images within both limits keep their
        // size and get sample size 1.
        float aspectRatio = (float) outWidth / outHeight;
        float targetRatio = maxImageWidth / maxImageHeight;

        if ((outHeight > maxImageHeight) || (outWidth > maxImageWidth)) {

            if (aspectRatio < targetRatio) {

                /* Image is narrower than the target: fit it to the height. */
                outWidth = (int) ((maxImageHeight / outHeight) * outWidth);
                outHeight = (int) maxImageHeight;
            } else {
                if (aspectRatio > targetRatio) {
                    /* Image is wider than the target: fit it to the width. */
                    outHeight = (int) ((maxImageWidth / outWidth) * outHeight);
                } else {
                    outHeight = (int) maxImageHeight;
                }
                outWidth = (int) maxImageWidth;
            }
        }
        options.inSampleSize = calculateInSampleSize(options, outWidth,
                outHeight);
        options.inJustDecodeBounds = false;
        // These deprecated flags are the reason for the @SuppressWarnings on the class;
        // inTempStorage gives the decoder a 16 KB scratch buffer.
        options.inPurgeable = true;
        options.inInputShareable = true;
        options.inTempStorage = new byte[16 * 1024];
        Bitmap bitmap = null;
        // On OutOfMemoryError the error is printed and null is returned.
        try {
            bitmap = BitmapFactory.decodeFile(path, options);
        } catch (OutOfMemoryError error) {
            error.printStackTrace();
        }
        return bitmap;
    }
    public Bitmap decodeBitmapFromFileDescriptor(FileDescriptor fd) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        Bitmap bitmap = null;

        BitmapFactory.decodeFileDescriptor(fd, null, options);
        int outWidth = options.outWidth;
        int outHeight = options.outHeight;

        // Uses the same fitting as decodeBitmapWithWidthAndHeight, but with the fixed 612×816
        // limits and their ratio written as 0.75.
        float aspectRatio = (float) outWidth / outHeight;

        if ((outHeight > MAX_IMAGE_HEIGHT) || (outWidth > MAX_IMAGE_WIDTH)) {

            if (aspectRatio < 0.75f) {
                outWidth = (int) ((MAX_IMAGE_HEIGHT / outHeight) * outWidth);
                outHeight = (int) MAX_IMAGE_HEIGHT;
            } else if (aspectRatio > 0.75) {
                outHeight = (int) ((MAX_IMAGE_WIDTH / outWidth) * outHeight);
                outWidth = (int) MAX_IMAGE_WIDTH;
            } else {
                outWidth = (int) MAX_IMAGE_WIDTH;
                outHeight = (int) MAX_IMAGE_HEIGHT;
            }
        }
        options.inSampleSize = calculateInSampleSize(options, outWidth,
                outHeight);
        options.inJustDecodeBounds = false;
        options.inPurgeable = true;
        options.inInputShareable = true;
        options.inTempStorage = new byte[16 * 1024];
        // After decoding, the descriptor's bytes go to a temporary file whose EXIF angle rotates a
        // filtered copy. If memory runs out, the unrotated bitmap or null is returned instead.
        try {
            bitmap = BitmapFactory.decodeFileDescriptor(fd, null, options);
            File imgFile = getFromMediaUriPfd(fd);
            int angle = getExifRotation(imgFile);
            Matrix mat = new Matrix();
            mat.postRotate(angle);
            Bitmap correctBmp = Bitmap.createBitmap(bitmap, 0, 0, bitmap
                    .getWidth(), bitmap.getHeight(), mat, true);

            return correctBmp;
        } catch (OutOfMemoryError error) {
            error.printStackTrace();
        }
        return bitmap;
    }
    /**
     * Maps the orientation tag to degrees. A null file, unreadable EXIF and every other tag value,
     * including mirrored ones, give 0, since ORIENTATION_UNDEFINED is 0.
     */
    public int getExifRotation(File imgFile) {
        if (imgFile == null)
            return 0;
        int ei = 0;
        try {
            ei = new ExifInterface(imgFile.getAbsolutePath()).getAttributeInt(
                    ExifInterface.TAG_ORIENTATION, 0);
        } catch (IOException ioe) {
            ioe.printStackTrace();
            return 0;
        }
        switch (ei) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                return 90;
            case ExifInterface.ORIENTATION_ROTATE_180:
                return 180;
            case ExifInterface.ORIENTATION_ROTATE_270:
                return 270;
            default:
                return ExifInterface.ORIENTATION_UNDEFINED;
        }
    }
    /**
     * Returns null when the EXIF data can't be read from filePath. Mirrored orientations are
     * treated as no rotation.
     */
    public Bitmap adjustImageOrientation(Bitmap srcBmp, String filePath) {
        try {
            ExifInterface exif = new ExifInterface(filePath);
            int orientation = exif.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            int rotationAngle = 0;
            switch (orientation) {
                case ExifInterface.ORIENTATION_NORMAL:
                    rotationAngle = 0;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotationAngle = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotationAngle = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotationAngle = 270;
                    break;
            }
            if (rotationAngle != 0) {
                int srcWidth = srcBmp.getWidth();
                int srcHeight = srcBmp.getHeight();
                Matrix mtx = new Matrix();
                mtx.preRotate(rotationAngle);
                srcBmp = Bitmap.createBitmap(srcBmp, 0, 0, srcWidth, srcHeight,
                        mtx, false);
            }
            // A copy is made even when nothing was rotated, so the caller always receives a
            // separate, mutable ARGB_8888 bitmap.
            return srcBmp.copy(Bitmap.Config.ARGB_8888, true);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * createTempFile inserts a unique part between the prefix "image" and the suffix "tmp"; the
     * file is left in the cache directory.
     */
    private String getTempFilename() throws IOException {
        File outputDir = context.getCacheDir();
        File outputFile = File.createTempFile("image", "tmp", outputDir);
        return outputFile.getAbsolutePath();
    }
    /**
     * Copies the descriptor in 4 KB chunks until read returns -1 and returns null on any
     * IOException; the finally block closes both streams either way.
     */
    private File getFromMediaUriPfd(FileDescriptor fd) {
        FileInputStream input = null;
        FileOutputStream output = null;
        try {
            input = new FileInputStream(fd);
            String tempFilename = getTempFilename();
            output = new FileOutputStream(tempFilename);
            byte[] buffer = new byte[4096];
            int n;
            while ((n = input.read(buffer)) != -1) {
                output.write(buffer, 0, n);
            }
            return new File(tempFilename);
        } catch (IOException ioe) {
            return null;
        } finally {
            closeSilently(input);
            closeSilently(output);
        }
    }
    /**
     * A null argument is ignored, and anything thrown by close, even an Error, is swallowed.
     */
    public static void closeSilently(Closeable c) {
        if (c == null)
            return;
        try {
            c.close();
        } catch (Throwable t) {
            // do nothing
        }
    }
}
