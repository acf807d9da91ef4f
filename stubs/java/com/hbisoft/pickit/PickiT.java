// Stand-in for com.hbisoft.pickit (not served by Maven Central), for this app's build: turns a picked Uri into a file path, copying content Uris to the cache dir.
package com.hbisoft.pickit;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class PickiT {
    private final Context context;
    private final PickiTCallbacks callbacks;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private File temporaryFile;

    public PickiT(Context context, PickiTCallbacks callbacks) {
        this.context = context;
        this.callbacks = callbacks;
    }

    /**
     * A file Uri is reported at once. A content Uri is copied on a background thread to a file in
     * the cache dir; progress and the result are reported on the main thread. sdkInt is unused.
     */
    public void getPath(final Uri uri, int sdkInt) {
        if (uri == null) {
            callbacks.PickiTonCompleteListener(null, false, false, false, "Uri is null");
            return;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            callbacks.PickiTonCompleteListener(uri.getPath(), false, false, true, "");
            return;
        }
        if (!ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            callbacks.PickiTonCompleteListener(null, false, true, false, "Unsupported Uri: " + uri);
            return;
        }
        // Every content Uri is copied here, even one that points at a file on the device's own
        // storage, so the reported path is always in the cache dir; PickiT itself first tries to
        // resolve such a Uri to the file's real path and copies only when it cannot.
        deleteTemporaryFile();
        final File destination = new File(context.getCacheDir(), displayName(uri));
        final long size = size(uri);
        temporaryFile = destination;
        callbacks.PickiTonStartListener();
        new Thread(new Runnable() {
            @Override
            public void run() {
                copy(uri, destination, size);
            }
        }, "PickiT").start();
    }

    private void copy(Uri uri, final File destination, long size) {
        String reason = "";
        boolean success = false;
        try {
            InputStream in = context.getContentResolver().openInputStream(uri);
            if (in == null) {
                throw new java.io.FileNotFoundException("No stream for " + uri);
            }
            OutputStream out = new FileOutputStream(destination);
            try {
                byte[] buffer = new byte[8192];
                long done = 0;
                int lastPercent = -1;
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    done += read;
                    if (size > 0) {
                        final int percent = (int) (done * 100 / size);
                        if (percent != lastPercent) {
                            lastPercent = percent;
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    callbacks.PickiTonProgressUpdate(percent);
                                }
                            });
                        }
                    }
                }
            } finally {
                out.close();
                in.close();
            }
            success = true;
        } catch (Exception e) {
            reason = String.valueOf(e.getMessage());
            destination.delete();
        }
        final boolean wasSuccessful = success;
        final String why = reason;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callbacks.PickiTonCompleteListener(wasSuccessful ? destination.getAbsolutePath() : null,
                        false, false, wasSuccessful, why);
            }
        });
    }

    private String displayName(Uri uri) {
        String name = null;
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null);
            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                name = cursor.getString(0);
            }
        } catch (RuntimeException ignored) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        if (name == null || name.isEmpty()) {
            name = uri.getLastPathSegment();
        }
        if (name == null || name.isEmpty()) {
            name = "picked_file";
        }
        // Keeps only the last segment so the copy stays inside the cache dir.
        return name.substring(name.lastIndexOf('/') + 1);
    }

    private long size(Uri uri) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.SIZE}, null, null, null);
            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                return cursor.getLong(0);
            }
        } catch (RuntimeException ignored) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return -1;
    }

    /** Deletes the last copy made by getPath, if any. */
    public void deleteTemporaryFile() {
        if (temporaryFile != null) {
            temporaryFile.delete();
            temporaryFile = null;
        }
    }
}
