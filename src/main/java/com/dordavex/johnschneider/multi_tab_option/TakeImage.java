/*
 * Has no layout of its own. onCreate starts either a content chooser or, once camera permission is
 * granted, a camera capture into a new app file. onActivityResult turns either answer into a file
 * path and finishes. filePath is the state these steps share: openCamera sets it before the camera
 * starts, the gallery branch sets it after copying the picked image, and onSaveInstanceState keeps
 * it across recreation. Any failure, denial or cancel ends with RESULT_CANCELED.
 */
package com.dordavex.johnschneider.multi_tab_option;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Headless picker for the form screens: extra "from" = "camera" or "gallery". The picture is
 * saved to a local file whose path goes back as "filePath".
 */
public class TakeImage extends Activity {

    private static final int CAMERA_CODE = 1;
    private static final int GALLERY_CODE = 2;
    private static final int PERMISSION_CODE = 3;

    private String filePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated activity already has its request in flight, so it only restores the path and
        // does not launch a second picker or camera.
        if (savedInstanceState != null) {
            filePath = savedInstanceState.getString("filePath");
            return;
        }
        if ("gallery".equals(getIntent().getStringExtra("from"))) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            startActivityForResult(Intent.createChooser(intent, "Complete action using"), GALLERY_CODE);
        } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, PERMISSION_CODE);
        } else {
            openCamera();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("filePath", filePath);
    }

    private void openCamera() {
        try {
            File photo = newImageFile();
            // The camera writes to the URI it is given, so its result carries no path;
            // onActivityResult reads this field instead.
            filePath = photo.getAbsolutePath();
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT,
                    FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", photo));
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            startActivityForResult(intent, CAMERA_CODE);
        } catch (Exception e) {
            Toast.makeText(this, "Camera not available", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    private File newImageFile() throws Exception {
        return File.createTempFile("IMG_" + System.currentTimeMillis() + "_", ".jpg",
                getExternalFilesDir(Environment.DIRECTORY_PICTURES));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grantResults, as when the request is interrupted, counts as a denial and closes
        // the picker.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openCamera();
        } else {
            Toast.makeText(this, "Permission Denied", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Copying the picked content into an app file gives the caller a plain file path instead
        // of a content URI.
        if (resultCode == RESULT_OK && requestCode == GALLERY_CODE && data != null && data.getData() != null) {
            try {
                File copy = newImageFile();
                InputStream in = getContentResolver().openInputStream(data.getData());
                OutputStream out = new FileOutputStream(copy);
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
                in.close();
                out.close();
                filePath = copy.getAbsolutePath();
            } catch (Exception e) {
                // A failed copy clears filePath, so the check below reports a cancel.
                filePath = null;
            }
        }
        // For the camera this also handles a cancel: the path set before launch is not null, but
        // the result is not RESULT_OK, so RESULT_CANCELED is returned.
        if (resultCode == RESULT_OK && filePath != null) {
            setResult(RESULT_OK, new Intent().putExtra("filePath", filePath));
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
