package com.dordavex.johnschneider.helper;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import com.dordavex.johnschneider.ImageLoadingUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Static helpers for pictures taken or picked on the form screens, and for the push service.
 */
public class CommonUtils {

    /**
     * Makes a smaller JPEG copy of the picture at filePath (at most 612x816, as ImageLoadingUtils
     * decodes it) in the app's cache, and returns the copy's path. If the picture cannot be read
     * or written, the original path is returned.
     */
    public static String compressImage(Context context, String filePath) {
        Bitmap bitmap = null;
        FileOutputStream out = null;
        try {
            bitmap = new ImageLoadingUtils(context).decodeBitmapFromPath(filePath);
            if (bitmap == null) {
                return filePath;
            }
            File compressed = new File(context.getCacheDir(),
                    "compressed_" + System.currentTimeMillis() + ".jpg");
            out = new FileOutputStream(compressed);
            // Quality is 80 on the 0 to 100 JPEG scale.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            return compressed.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return filePath;
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (bitmap != null) {
                // recycle frees the pixel memory at once instead of waiting for garbage
                // collection.
                bitmap.recycle();
            }
        }
    }

    /**
     * A new empty image file, named after the current time, in the shared Pictures folder.
     */
    public static File createImageFile() throws IOException {
        // Locale.US keeps the digits ASCII whatever the device language.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        if (!storageDir.exists()) {
            // The mkdirs result is ignored. If the folder is still missing, createTempFile throws
            // IOException.
            storageDir.mkdirs();
        }
        // createTempFile adds digits between the prefix and ".jpg", so the name is "JPEG_" plus
        // the time, "_", a number and ".jpg".
        return File.createTempFile(imageFileName, ".jpg", storageDir);
    }

    /**
     * True when a service of the given class is running in this app.
     */
    @SuppressWarnings("deprecation")
    public static boolean isMyServiceRunning(Class<?> serviceClass, Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        // From API 26 an ordinary app gets only its own services here, which is all this check
        // needs.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }
}
