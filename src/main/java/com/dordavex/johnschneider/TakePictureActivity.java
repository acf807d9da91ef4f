/*
 * Gets a photo and hands back its file path. The camera and gallery buttons both start TakeImage
 * with a "from" extra under one request code. The returned "filePath" is decoded for preview, and
 * crop and done are enabled only once a decode succeeds. Crop reads the full-size file, cuts the
 * centred square, saves it as a new JPEG in the app's pictures folder, and shows that file. Done
 * returns whichever path was last shown.
 */
package com.dordavex.johnschneider;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.dordavex.johnschneider.multi_tab_option.TakeImage;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Sign-up photo: take it with the camera or pick it from the gallery (through TakeImage),
 * optionally crop it to a centred square, and return its file path as "imageUri".
 */
public class TakePictureActivity extends Activity implements View.OnClickListener {

	/**
	 * Shared by both the camera and gallery requests, since both return the same "filePath" extra.
	 */
	private static final int PICTURE_CODE = 1;

	private ImageView imageView;
	private Button btnCrop, btnDone;
	/**
	 * Set only after a successful decode, so done never returns a path that failed to load.
	 */
	private String imagePath;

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
		// Both stay disabled until showImage succeeds, which makes imagePath non-null before crop
		// or done can run.
		btnCrop.setEnabled(false);
		btnDone.setEnabled(false);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_camera:
				startActivityForResult(new Intent(this, TakeImage.class).putExtra("from", "camera"), PICTURE_CODE);
				break;
			case R.id.btn_gallery:
				startActivityForResult(new Intent(this, TakeImage.class).putExtra("from", "gallery"), PICTURE_CODE);
				break;
			case R.id.btn_crop:
				cropToSquare();
				break;
			case R.id.btn_done:
				// After a crop this is the cropped copy, not the first photo.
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

	/**
	 * createTempFile inserts a unique part between the prefix and ".jpg", so repeated crops do not
	 * overwrite each other.
	 */
	private File newImageFile() throws Exception {
		return File.createTempFile("IMG_" + System.currentTimeMillis() + "_", ".jpg",
				getExternalFilesDir(Environment.DIRECTORY_PICTURES));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == PICTURE_CODE && resultCode == RESULT_OK) {
			showImage(data.getStringExtra("filePath"));
		}
	}

	private void showImage(String path) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// Decodes at a quarter of the width and height for preview only, e.g. 4000x3000 becomes
		// 1000x750; the file on disk is unchanged.
		options.inSampleSize = 4;
		Bitmap bitmap = BitmapFactory.decodeFile(path, options);
		// On failure the previous image, path and button states stay as they were.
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
			// Decoded at full size here, unlike the preview, so the crop keeps full resolution.
			Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
			// For example, 4000x3000 gives size 3000, x offset (4000-3000)/2 = 500 and y offset 0.
			int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
			Bitmap square = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - size) / 2,
					(bitmap.getHeight() - size) / 2, size, size);
			File cropped = newImageFile();
			FileOutputStream out = new FileOutputStream(cropped);
			square.compress(Bitmap.CompressFormat.JPEG, 90, out);
			out.close();
			// The new file becomes imagePath; the earlier file stays on disk.
			showImage(cropped.getAbsolutePath());
		} catch (Exception e) {
			// Any decode, cut or write failure keeps the current image and path.
			Toast.makeText(this, "Image could not be cropped", Toast.LENGTH_SHORT).show();
		}
	}
}
