/*
 * Captures a signature drawn in an InkView, saves it as a PNG file and returns that file's
 * absolute path to the caller under the "path" extra with RESULT_OK. Clear wipes the canvas; OK
 * saves through saveBitMap, which reports failure by leaving path null. On create the screen asks
 * for external storage write permission; when a rationale should be shown it opens the app's
 * settings page and finishes, and a denial in the permission dialog closes the screen.
 */
package com.dordavex.johnschneider.multi_tab_option;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.dordavex.johnschneider.R;
import com.dordavex.johnschneider.helper.CommonUtils;
import com.simplify.ink.InkView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class SignatureActivity extends Activity {
    InkView ink;
    String path;
    /**
     * This folder is only created in saveBitMap; the file itself goes wherever
     * CommonUtils.createImageFile places it.
     */
    final String capture_dir = Environment.getExternalStorageDirectory()
            + "/dravitec/";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sinature);
        ink = findViewById(R.id.ink);
        ink.setColor(getResources().getColor(android.R.color.black));
        // Strokes vary between 6 and 10 in width.
        ink.setMinStrokeWidth(6f);
        ink.setMaxStrokeWidth(10f);

        findViewById(R.id.btnClear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ink.clear();
            }
        });
        findViewById(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The result is set only when a bitmap exists and was saved; on a failed save the
                // screen stays open.
                Bitmap bitmap = ink.getBitmap();
                // When the view yields no bitmap, tapping OK does nothing.
                if (bitmap != null){
                    saveBitMap(bitmap);
                    if (path == null) {
                        Toast.makeText(SignatureActivity.this, "Could not save signature", Toast.LENGTH_LONG).show();
                        return;
                    }
                    Intent intent = new Intent();
                    intent.putExtra("path",path);
                    setResult(RESULT_OK,intent);
                    finish();
                }
            }
        });
        if (!checkPermissionForExternalStorage()) {
            requestPermissionForExternalStorage();
        }
    }
    /**
     * On success path holds the new file's absolute path; any exception, a false result from
     * compress, or a failed close sets it to null.
     */
    private void saveBitMap(Bitmap bitmap) {
        FileOutputStream out = null;
        try {
            File newFolder = null;
            newFolder = new File(
                    capture_dir);
            if (!newFolder.exists()) {
                // mkdir creates only the last folder and its result is not checked; the save goes
                // ahead either way.
                newFolder.mkdir();
            }

            File imageFile = CommonUtils.createImageFile();
            path = imageFile.getAbsolutePath();
            out = new FileOutputStream(path);
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                // Turning a false return into an exception sends it to the catch, which clears
                // path.
                throw new IOException("Bitmap could not be written");
            }
            // PNG is a lossless format, the compression factor (100) is ignored
        } catch (Exception e) {
            path = null;
            e.printStackTrace();
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                // A failed close also clears path, since the written file may be incomplete.
                path = null;
                e.printStackTrace();
            }
        }
    }
    public static final int
            EXTERNAL_STORAGE_PERMISSION_REQUEST_CODE = 2;


    public  boolean checkPermissionForExternalStorage() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                PackageManager.PERMISSION_GRANTED;
    }
    public boolean requestPermissionForExternalStorage() {
        // When a rationale should be shown, the user is sent to this app's settings page and the
        // screen finishes instead of asking again.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            Toast.makeText(this, "External Storage permission needed. Please allow in App Settings for additional functionality.", Toast.LENGTH_LONG).show();
            Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", getPackageName(), null));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        } else {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    EXTERNAL_STORAGE_PERMISSION_REQUEST_CODE
            );
        }
        // Returns true on both branches; onCreate ignores the value.
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case EXTERNAL_STORAGE_PERMISSION_REQUEST_CODE:
                // An empty result array, as when the request is interrupted, counts as a denial
                // and closes the screen through onBackPressed.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                } else {
                    onBackPressed();
                }
                break;
        }
    }
}
