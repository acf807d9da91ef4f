/*
 * Screen where a user enters a referral code or skips to HomeScreen. On creation it reads login
 * details from the launching intent and binds the views. It also downloads a background image
 * keyed by CommonUtilities.outletId, with a spinner shown until the image arrives. Submitting a
 * non-empty code posts it with the first three login values in a background task, and the
 * plain-text reply decides whether HomeScreen opens or a not-found alert appears.
 */
package com.dordavex.johnschneider;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.util.ArrayList;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

public class InviteCodeActivity extends Activity implements View.OnClickListener{

	private static final String TAG = InviteCodeActivity.class.getSimpleName();
	EditText editText_code;
	Button button_submit;
	/**
	 * Copied from the field on submit before the task starts, so the background thread reads the
	 * value entered at that moment.
	 */
	String referralcode = "";
	ConnectionDetector cd;
	AlertDialogManager alert = new AlertDialogManager();
	/**
	 * Supplied by the launching intent; positions 0, 1 and 2 are sent as oId, emailAddress and
	 * password, so it needs at least three entries.
	 */
	ArrayList<String> loginData;
	RelativeLayout temp_bg;
	/**
	 * Written from the background thread and returned as the task result; it is never cleared, so
	 * a failed request returns what an earlier request left, or null the first time.
	 */
	String response;
	TextView textView_skip;
	/**
	 * Holds the dialog created by DownloadImage; AsyncLoginData keeps its own separate dialog.
	 */
	public ProgressDialog mProgressDialog;

	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_refferal);
		loginData=(ArrayList<String>)getIntent().getSerializableExtra("LOGIN_DETAILS");
		initViews();
		// Runs after initViews so temp_bg is already bound when the image result is applied.
		new DownloadImage().execute(CommonUtilities.outletId);
		setonclicklistners();
	}
	
	public void initViews(){
		cd = new ConnectionDetector(InviteCodeActivity.this);
		editText_code = (EditText)findViewById(R.id.referral_code);
		button_submit = (Button)findViewById(R.id.submit);
		temp_bg=(RelativeLayout)findViewById(R.id.temp_bg);
		textView_skip= (TextView)findViewById(R.id.skip);
	}
	
	public void setonclicklistners(){
		button_submit.setOnClickListener(this);
		textView_skip.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.submit:
			
			if(!TextUtils.isEmpty(editText_code.getText().toString())){
				referralcode=editText_code.getText().toString();
				new AsyncLoginData(InviteCodeActivity.this).execute();
			}else{
				Toast.makeText(InviteCodeActivity.this, "Please Enter Referral Code.", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.skip:
			// Finishing here keeps this screen off the back stack once HomeScreen opens.
			Intent i=new Intent (InviteCodeActivity.this, HomeScreen.class);
			startActivity(i);
			finish();
			break;

		default:
			break;
		}
		
	}

	class AsyncLoginData extends AsyncTask<Void, Void, String> {
		
		Activity context; 
		/**
		 * Separate from the outer field, so dismissing it does not touch the image download's
		 * dialog.
		 */
		ProgressDialog mProgressDialog = new ProgressDialog(InviteCodeActivity.this);
		
		public AsyncLoginData(Activity act) {
			this.context = act;
		}

		@Override
		protected String doInBackground(Void... params) {
			try {
				// If the intent extra was absent, loginData is null and this call throws; the
				// outer catch absorbs it and the stale response is returned.
				Log.d("alistinfo", ""+loginData.size());
				HttpClient client = new DefaultHttpClient();
				HttpPost post = new HttpPost("https://appserver.example/xml.php?");
				// Fully qualified because the package's own List class would otherwise shadow
				// java.util.List.
				java.util.List<BasicNameValuePair> nameValuePairs = new ArrayList<BasicNameValuePair>(2);
				nameValuePairs.add(new BasicNameValuePair("action", "refersubmit"));
				nameValuePairs.add(new BasicNameValuePair("oId", loginData.get(0)));
				nameValuePairs.add(new BasicNameValuePair("emailAddress", loginData.get(1)));
				nameValuePairs.add(new BasicNameValuePair("password", loginData.get(2)));
				nameValuePairs.add(new BasicNameValuePair("refercode", referralcode));
				try {
					post.setEntity(new UrlEncodedFormEntity(nameValuePairs));
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				try {
					BasicResponseHandler responseHandler = new BasicResponseHandler();
					// BasicResponseHandler returns the body as a string and throws for an error
					// status, which leaves response unchanged.
					response = client.execute(post, responseHandler);
				} catch (ClientProtocolException e) {
					System.out.println("ClientProtocolException" + e);
					e.printStackTrace();
				} catch (IOException e) {
					System.out.println("IOException" + e);
					e.printStackTrace();
				}

			} catch (Exception e) {
				System.out.println("Exception in Posting Login data" + e);
			}
			return response;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setMessage(getResources().getString(R.string.wait));
			mProgressDialog.show();
		}

		@Override
		protected void onPostExecute(String response) {
			Log.d(TAG, "@Awd::loginScreenStatus:  " + "response: " + response);
			if (mProgressDialog.isShowing()) {
				mProgressDialog.dismiss();
				// Acts only while the dialog was showing: reply 1 opens HomeScreen without
				// finishing this screen, 2 shows a not-found alert, and any other reply, null
				// included, just closes the dialog.
				if (response != null && response.equalsIgnoreCase("1")) {
					Intent i=new Intent (InviteCodeActivity.this, HomeScreen.class);
						startActivity(i);
				}else if (response != null && response.equalsIgnoreCase("2")) {
					AlertDialogManager.showAlertDialog(context,"ReferraL CODE NOT FOUND", "Please enter AGAIN.",false);
				}
			}
		}
	}
	
	private class DownloadImage extends AsyncTask<String, Void, Bitmap> {

		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Stored in the outer field so onPostExecute can dismiss it.
			mProgressDialog = new ProgressDialog(InviteCodeActivity.this);
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setMessage(getResources().getString(R.string.wait));
			mProgressDialog.show();
		}

		
	
		@Override
		protected Bitmap doInBackground(String... params) {
			// For outletId "12" the requested file name becomes 12_bgrefer.jpg under the bg path.
			String image_URL = "https://appserver.example/bg/" + params[0]+ "_bgrefer.jpg";
			Log.d("image_url", "image_url" + image_URL);
			Bitmap bitmap = null;
			try {
				URL url = new URL(image_URL);
				bitmap = BitmapFactory.decodeStream(url.openStream());
			} catch (Exception e) {
				// Catch the download exception
				e.printStackTrace();
				Log.d("image_url", "image_url" + e);

			}
			// Null when the URL is malformed, the fetch fails or the stream can't be decoded,
			// since every exception is caught.
			return bitmap;
		}

		@SuppressWarnings("deprecation")
		@Override
		protected void onPostExecute(Bitmap result) {
			Log.d("image_url", "image_url" + result);	
			BitmapDrawable background;
			
			background = new BitmapDrawable(result);
			temp_bg.setBackgroundDrawable(background);
			mProgressDialog.dismiss();
		}
	}
}
