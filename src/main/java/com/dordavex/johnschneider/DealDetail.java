/*
 * Shows one deal's start and end dates, taken from the launching Intent's extras, and loads the
 * deal's image from a URL on a background AsyncTask whose result is set on the ImageView on the UI
 * thread; the back button just finishes the activity.
 */
package com.dordavex.johnschneider;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public class DealDetail extends Activity{
	
	String s_date,e_date,img_url;
	int width;
	ImageView img;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.deal_detail);
		
		
		// The extras "s_date", "e_date" and "img" are expected here; getExtras() returns null when
		// the Intent carries no extras, and the getString calls would then throw.
		Bundle b = getIntent().getExtras();
		s_date =b.getString("s_date");
		e_date =b.getString("e_date");
		img_url   = b.getString("img");
		img = (ImageView) this.findViewById(R.id.imageView1);
		
		TextView start_date = (TextView) this.findViewById(R.id.s_date);
		TextView end_date = (TextView) this.findViewById(R.id.e_date);
		
		start_date.setText(s_date);
		end_date.setText(e_date);
		
		// Only the network fetch runs off the UI thread; img is written later, in onPostExecute.
		new DownloadImagesTask().execute(img_url);
		
		findViewById(R.id.img_back_button).setOnClickListener(new View.OnClickListener() {
	
			@Override
			public void onClick(View v) {
				finish();
				
			}
		});
	}
	public class DownloadImagesTask extends AsyncTask<String, Void, Bitmap> {
		
		@Override
		protected Bitmap doInBackground(String... urls) {
			
			
			return download_Image(urls[0]);

		}

		@Override
		protected void onPostExecute(Bitmap result) {
			// result is null when the download failed or the bytes were not a decodable image,
			// which leaves the view without an image.
			img.setImageBitmap(result);
		}

		/**
		 * Opens the URL, decodes the whole stream with BitmapFactory and returns the bitmap; any
		 * IOException, including one for a malformed URL, is logged and null is returned.
		 */
		private Bitmap download_Image(String url) {
			Bitmap bm = null;
			try {
				URL aURL = new URL(url);
				URLConnection conn = aURL.openConnection();
				conn.connect();
				InputStream is = conn.getInputStream();
				BufferedInputStream bis = new BufferedInputStream(is);
				bm = BitmapFactory.decodeStream(bis);
				// The buffered wrapper is closed before the raw stream it wraps.
				bis.close();
				is.close();
			} catch (IOException e) {
				Log.e("Hub", "Error getting the image from server : "	+ e.getMessage());
			}

			return bm;
		}
	}
}
