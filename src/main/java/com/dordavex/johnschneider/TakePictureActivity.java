package com.dordavex.johnschneider;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Sign-up photo: take it with the camera or pick it from the gallery, optionally crop it to a
 * centred square, and return its file path as "imageUri".
 */
public class TakePictureActivity extends Activity implements View.OnClickListener {

	private static final int CAMERA_CODE = 1;
	private static final int GALLERY_CODE = 2;
	private static final int PERMISSION_CODE = 3;

	private ImageView imageView;
	private Button btnCrop, btnDone;
	private String imagePath, pendingPath;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_take_picture);

		imageView = (ImageView) findViewById(R.id.image_view);
		btnCrop = (Button) findViewById(R.id.btn_crop);
		btnDone = (Button) findViewById(R.id.btn_done);
		findViewById(R.id.btn_camera).setOnClickListener(this);
		findViewById(R.id.btn_gallery).setOnClickListener(this);
		findViewById(R.id.btn_cancel).setOnClickListener(this);
		btnCrop.setOnClickListener(this);
		btnDone.setOnClickListener(this);
		btnCrop.setEnabled(false);
		btnDone.setEnabled(false);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_camera:
				if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
					ActivityCompat.requestPermissions(this, new String[] { Manifest.permission.CAMERA }, PERMISSION_CODE);
				} else {
					openCamera();
				}
				break;
			case R.id.btn_gallery:
				Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
				intent.setType("image/*");
				startActivityForResult(Intent.createChooser(intent, "Complete action using"), GALLERY_CODE);
				break;
			case R.id.btn_crop:
				cropToSquare();
				break;
			case R.id.btn_done:
				setResult(RESULT_OK, new Intent().putExtra("imageUri", imagePath));
				finish();
				break;
			case R.id.btn_cancel:
				setResult(RESULT_CANCELED);
				finish();
				break;
			default:
				break;
		}
	}

	private File newImageFile() throws Exception {
		return File.createTempFile("IMG_" + System.currentTimeMillis() + "_", ".jpg",
				getExternalFilesDir(Environment.DIRECTORY_PICTURES));
	}

	private void openCamera() {
		try {
			File photo = newImageFile();
			pendingPath = photo.getAbsolutePath();
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			intent.putExtra(MediaStore.EXTRA_OUTPUT,
					FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", photo));
			intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
			startActivityForResult(intent, CAMERA_CODE);
		} catch (Exception e) {
			Toast.makeText(this, "Camera not available", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
			openCamera();
		} else {
			Toast.makeText(this, "Permission Denied", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode != RESULT_OK) {
			return;
		}
		if (requestCode == CAMERA_CODE) {
			showImage(pendingPath);
		} else if (requestCode == GALLERY_CODE && data != null && data.getData() != null) {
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
				showImage(copy.getAbsolutePath());
			} catch (Exception e) {
				Toast.makeText(this, "Image could not be loaded", Toast.LENGTH_SHORT).show();
			}
		}
	}

	private void showImage(String path) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inSampleSize = 4;
		Bitmap bitmap = BitmapFactory.decodeFile(path, options);
		if (bitmap == null) {
			Toast.makeText(this, "Image could not be loaded", Toast.LENGTH_SHORT).show();
			return;
		}
		imagePath = path;
		imageView.setImageBitmap(bitmap);
		btnCrop.setEnabled(true);
		btnDone.setEnabled(true);
	}

	/** Replaces the picture by its centred square, saved as a new file. */
	private void cropToSquare() {
		try {
			Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
			int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
			Bitmap square = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - size) / 2,
					(bitmap.getHeight() - size) / 2, size, size);
			File cropped = newImageFile();
			FileOutputStream out = new FileOutputStream(cropped);
			square.compress(Bitmap.CompressFormat.JPEG, 90, out);
			out.close();
			showImage(cropped.getAbsolutePath());
		} catch (Exception e) {
			Toast.makeText(this, "Image could not be cropped", Toast.LENGTH_SHORT).show();
		}
	}
}
