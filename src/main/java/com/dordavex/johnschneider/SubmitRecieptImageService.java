/*
 * Uploads a receipt as a multipart POST in the background and reports the outcome. onPreExecute
 * shows a spinner dialog. doInBackground builds the form from the values given to the constructor
 * and returns the raw reply body, or an empty string on any failure. onPostExecute closes the
 * dialog, reads "code" from the JSON reply, shows a success or failure alert, and passes the raw
 * reply to the listener. As an AsyncTask, each instance can be executed once.
 */
package com.dordavex.johnschneider;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONObject;

import java.io.File;

/**
 * Uploads the receipt photo (multipart, action "addreceipt") and hands the JSON reply
 * ({"code":"1"} on success) to the listener.
 */
public class SubmitRecieptImageService extends AsyncTask<Void, Void, String> {

	private final Context context;
	private final String oId, emailAddress, password, action, imagePath, fbId;
	private final OnRequestListener listener;
	/**
	 * Created in onPreExecute and dismissed in onPostExecute.
	 */
	private ProgressDialog mProgressDialog;

	/**
	 * Values are stored as given. A null email or password is sent as an empty part, and a null
	 * fbId counts as no fbId.
	 */
	public SubmitRecieptImageService(Context context, String oId, String emailAddress, String password,
			String action, String imagePath, String fbId, OnRequestListener listener) {
		this.context = context;
		this.oId = oId;
		this.emailAddress = emailAddress;
		this.password = password;
		this.action = action;
		this.imagePath = imagePath;
		this.fbId = fbId;
		this.listener = listener;
	}

	@Override
	protected void onPreExecute() {
		mProgressDialog = new ProgressDialog(context);
		mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		mProgressDialog.setMessage(context.getResources().getString(R.string.wait));
		// An outside touch does not close the dialog; onPostExecute dismisses it.
		mProgressDialog.setCanceledOnTouchOutside(false);
		mProgressDialog.show();
	}

	@Override
	protected String doInBackground(Void... params) {
		try {
			HttpClient httpclient = new DefaultHttpClient();
			HttpPost httppost = new HttpPost("https://backend.example/jsonappfeatures.php");
			MultipartEntity entity = new MultipartEntity();
			entity.addPart("action", new StringBody(action));
			entity.addPart("oId", new StringBody(oId));
			// Any fbId other than null or "0" is sent as fbid in place of email and password; "0"
			// falls back to email and password.
			if (fbId != null && !fbId.equals("0")) {
				entity.addPart("fbid", new StringBody(fbId));
			} else {
				entity.addPart("emailAddress", new StringBody(emailAddress == null ? "" : emailAddress));
				entity.addPart("password", new StringBody(password == null ? "" : password));
			}
			entity.addPart("platform", new StringBody("android"));
			// With a null or empty path no image part is added, but the request is still sent.
			if (imagePath != null && !imagePath.isEmpty()) {
				// The file goes up as part receiptimage, typed image/jpeg and named after the
				// file.
				entity.addPart("receiptimage", new FileBody(new File(imagePath), ContentType.create("image/jpeg"), new File(imagePath).getName()));
			}
			httppost.setEntity(entity);
			return httpclient.execute(httppost, new BasicResponseHandler());
		} catch (Exception e) {
			System.out.println("Exception in SubmitRecieptImageService-" + e);
			// An empty reply makes JSON parsing fail in onPostExecute, so code stays empty and the
			// failure alert is shown.
			return "";
		}
	}

	@Override
	protected void onPostExecute(String response) {
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
		String code = "";
		try {
			// optString yields an empty string when "code" is absent, so only an explicit "1"
			// counts as success.
			code = new JSONObject(response).optString("code");
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (code.equals("1")) {
			AlertDialogManager.showAlertDialog(context, "", "Your receipt has been submitted.", true);
		} else {
			AlertDialogManager.showAlertDialog(context, "", "Receipt could not be submitted. Please try again.", false);
		}
		// Called on both success and failure with the raw reply, which may be empty, so the
		// listener must judge the result itself.
		listener.success(response);
	}
}
