/*
 * Collects points, an invoice number and a date for a redemption, posts them with the device
 * location to the loyalty server, and reports the reply. onCreate styles the screen from row 0 of
 * the template table, reads the location once, loads the stored user data and seeds the date field
 * with today. Submitting needs all three fields non-empty; it fills a missing location and then
 * starts AsyncRedeeData. That task's doInBackground calls postRedeemPoints and leaves the reply in
 * redeemResponse, which onPostExecute turns into an alert. The success alert's OK button closes
 * this form and restarts MyRedeem when its static context is set.
 */
package com.dordavex.johnschneider;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dordavex.johnschneider.lochelper.GridentHeaderBg;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

public class ReedemForm extends Activity implements View.OnClickListener {

	ImageButton redeem_point_submit;
	EditText redeem_points, invoice_no, date;
	LinearLayout dashboard_top_container;
	RelativeLayout subheader;
	TextView label, tvBack;

	GPSTracker gps;
	Double latitude, longitude;

	/**
	 * Server form of the chosen date, set by postRedeemPoints. If parsing fails it keeps its
	 * earlier value, which is null on the first post.
	 */
	String redeemDate;

	/**
	 * The value "0" selects the email and password variant of the post; any other value is sent as
	 * fbid.
	 */
	String fbUSERID;

	CommonUtilities commonObj = new CommonUtilities();

	String redeemResponse;

	/**
	 * Trimmed field texts captured on submit. The background task reads these fields, not the
	 * views, and each recognised server reply resets them to empty.
	 */
	String ponits, invNo, dateVal;

	/**
	 * Date picker state, with mMonth 0-based as Calendar and DatePicker use it.
	 */
	private int mYear, mMonth, mDay;
	static final int Alert_DATE_DIALOG_ID = 1;

	Calendar calendar = Calendar.getInstance();

	AlertDialogManager alert = new AlertDialogManager();

	Context mContext = this;

	public MyApplication getApp() {
		return ((MyApplication) this.getApplication());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.redeem);

		isTab = getApp().isTablet(mContext);
		System.out.println("Devive Info ---" + isTab);

		findViewById(R.id.img_back_button).setVisibility(View.GONE);

		// A missing extra gives 0, and postRedeemPoints sends redeemoid only when it is above 1.
		redeemoid = getIntent().getIntExtra("redeemoid", 0);
		dbAdapter = DBAdapter.getDBAdapterInstance(this);

		label = (TextView) findViewById(R.id.label);

		Typeface myFont = Typeface.createFromAsset(getAssets(),
				"fonts/Bebas_Regular.ttf");
		
		if (TemplateHandler.appLang.equalsIgnoreCase("spanish")) {
			myFont = Typeface.createFromAsset(getAssets(),
					"fonts/Montserrat_Regular.otf");
		}
		label.setTypeface(myFont);
		label.setTextSize(18);

		tvBack = (TextView) findViewById(R.id.tvBack);
		label.setText(R.string.header_redeem_form);

		templateData = commonObj.getTemplateColorArray(ReedemForm.this);

		subheader = (RelativeLayout) findViewById(R.id.subheader);

		subheader.setBackgroundDrawable(new GridentHeaderBg(new int[] {
				Color.parseColor(templateData.get(0).get(0)),
				Color.parseColor(templateData.get(0).get(1)),
				Color.parseColor(templateData.get(0).get(1)) }, 0)
				.SetTransparency(10));

		label.setTextColor(Color.parseColor(templateData.get(0).get(2)));
		tvBack.setTextColor(Color.parseColor(templateData.get(0).get(2)));
		dashboard_top_container = (LinearLayout) findViewById(R.id.dashboard_top_container);

		// With an image path in entry 9, both branches give the container the flat colour 3
		// whatever the tempId. Without one, tempId 1 to 4 choose a drawable and other ids keep the
		// layout background.
		if (templateData.get(0).get(9) != null
				&& !templateData.get(0).get(9).equals("")) {

			if (tempId.equals("5") || tempId.equals("6")) {
				dashboard_top_container.setBackgroundColor(Color
						.parseColor(templateData.get(0).get(3)));
			} else {
				dashboard_top_container.setBackgroundColor(Color
						.parseColor(templateData.get(0).get(3)));
			}

		} else {

			if (tempId.equals("1")) {
				dashboard_top_container
						.setBackgroundResource(R.drawable.bgtempone);
			} else if (tempId.equals("2")) {
				dashboard_top_container.setBackgroundResource(R.drawable.bg);
			} else if (tempId.equals("3")) {
				dashboard_top_container
						.setBackgroundResource(R.drawable.bgtempfive);
			} else if (tempId.equals("4")) {
				dashboard_top_container
						.setBackgroundResource(R.drawable.bgtempfour);
			}
		}

		// Getting the latitude and longitude
		gps = new GPSTracker(ReedemForm.this);
		// Without a location fix, latitude and longitude stay null here, and onClick then takes
		// the tracker's values (0 when it has no fix) before posting.
		if (gps.canGetLocation()) {
			latitude = gps.getLatitude();

			longitude = gps.getLongitude();

			System.out.println("Local Latitude After Rounding ---" + latitude);
			System.out.println("Local Longitude After Rounding ---" + longitude);

			System.out.println("latitude in String" + latitude);
		} else {
			gps.showSettingsAlert();
		}

		redeem_points = (EditText) findViewById(R.id.redeem_points);
		invoice_no = (EditText) findViewById(R.id.invoice_no);
		date = (EditText) findViewById(R.id.date);

		redeem_point_submit = (ImageButton) findViewById(R.id.redeem_point_submit);

		// Both values are read once here. The post later uses fbUSERID to choose the credential
		// set, and parsingArray entries 0 to 2 as oId, email address and password.
		fbUSERID = commonObj.getFBUserId(ReedemForm.this);

		parsingArray = commonObj.getParsingArray(ReedemForm.this);

		// Tapping the date field opens the picker. showDialog builds the picker through
		// onCreateDialog the first time and reuses it afterwards.
		date.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showDialog(Alert_DATE_DIALOG_ID);

			}
		});

		// Starting at today's date means an untouched date field still passes the non-empty check
		// on submit.
		mYear = calendar.get(Calendar.YEAR);
		mMonth = calendar.get(Calendar.MONTH);
		mDay = calendar.get(Calendar.DAY_OF_MONTH);

		updateDisplayAlert();

		redeem_point_submit.setOnClickListener(this);

	}

	@Override
	protected Dialog onCreateDialog(int id) {
		switch (id) {
		case Alert_DATE_DIALOG_ID:
			return new DatePickerDialog(this, mDateSetListenerAlert, mYear,
					mMonth, mDay);
		}
		return null;
	}

	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		switch (id) {
		case Alert_DATE_DIALOG_ID:
			((DatePickerDialog) dialog).updateDate(mYear, mMonth, mDay);
			break;
		}
	}

	// the callback received when the user "sets" the date in the dialog
	private final DatePickerDialog.OnDateSetListener mDateSetListenerAlert = new DatePickerDialog.OnDateSetListener() {

		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {
			mYear = year;
			mMonth = monthOfYear;
			mDay = dayOfMonth;
			updateDisplayAlert();
		}
	};

	private void updateDisplayAlert() {

		// Writes day, month and year without zero padding and with a trailing space. For example,
		// day 5 and month index 2 give "5-3-" followed by the year and a space. onClick trims the
		// space, and postRedeemPoints parses the text with dd-MM-yyyy, which accepts the single
		// digits.
		date.setText(new StringBuilder()
		// Month is 0 based so add 1
				.append(mDay).append("-").append(mMonth + 1).append("-")
				.append(mYear).append(" "));

	}

	@Override
	public void onClick(View v) {

		if (v.getId() == R.id.redeem_point_submit) {
			System.out.println("Redeem Points Clicked");

			ponits = redeem_points.getText().toString().trim();
			invNo = invoice_no.getText().toString().trim();

			dateVal = date.getText().toString().trim();

			// Only emptiness is checked here; the points text is sent as typed, with no numeric
			// check.
			if (!ponits.isEmpty() && !invNo.isEmpty() && !dateVal.isEmpty()) {

				if (latitude == null || longitude == null) {
					latitude = gps.getLatitude();
					longitude = gps.getLongitude();
				}

				// doInBackground ignores this argument and reads ponits, invNo and dateVal from
				// the activity.
				new AsyncRedeeData(ReedemForm.this)
						.execute("Post reedem Form");

			} else {
				AlertDialogManager.showAlertDialog(ReedemForm.this, "Error",
						getResources().getString(R.string.rd_form_alert),
						false);
			}

		}

	}

	public void onClickBack(View view) {
		finish();
	}

	ArrayList<String> parsingArray = new ArrayList<String>();

	protected void postRedeemPoints(ArrayList<String> parsingArray2,
			String ponints, String invNo, String dateVal) {
		System.out.println("Inside Redeem Post");

		try {
			// Converts the picker text into the server's timestamp form at midnight; for example,
			// day 5 of month 3 becomes the year followed by "-03-05 00:00:00".
			SimpleDateFormat sdFormat = new SimpleDateFormat("dd-MM-yyyy");
			Date pDate = sdFormat.parse(dateVal);

			SimpleDateFormat sdFormat1 = new SimpleDateFormat(
					"yyyy-MM-dd HH:mm:ss");
			redeemDate = sdFormat1.format(pDate);

			System.out.println("Redeem Post Date-" + redeemDate);
		} catch (Exception e) {
			System.out.println("Exception in Date Conversion-" + e);
		}

		try {
			HttpClient httpclient = new DefaultHttpClient();

			HttpPost httppost = new HttpPost("https://loyalty-server.example/xml.php?");

			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);

			// Both branches send action, oId, points, order id, date and coordinates. A non-"0"
			// fbUSERID adds fbid, while "0" sends the stored email address and password from
			// parsingArray entries 1 and 2 instead.
			if (!fbUSERID.equals("0")) {

				nameValuePairs.add(new BasicNameValuePair("action", "redeem"));

				nameValuePairs.add(new BasicNameValuePair("oId", parsingArray2
						.get(0)));

				nameValuePairs.add(new BasicNameValuePair("fbid", fbUSERID));

				nameValuePairs.add(new BasicNameValuePair("rePoints", ponints));

				nameValuePairs.add(new BasicNameValuePair("orderId", invNo));

				nameValuePairs.add(new BasicNameValuePair("date", redeemDate));

				// latitude and longitude must be non-null here, because unboxing null for
				// Double.toString would throw into the outer catch; onClick fills them before the
				// task starts.
				nameValuePairs.add(new BasicNameValuePair("latitude", Double
						.toString(latitude)));

				nameValuePairs.add(new BasicNameValuePair("longitude", Double
						.toString(longitude)));

				// Added only for values above 1, so both the default 0 and 1 leave it out.
				if (redeemoid > 1) {
					nameValuePairs
							.add(new BasicNameValuePair("redeemoid", redeemoid
									+ ""));
				}

			} else {

				nameValuePairs.add(new BasicNameValuePair("action", "redeem"));

				nameValuePairs.add(new BasicNameValuePair("oId", parsingArray2
						.get(0)));

				nameValuePairs.add(new BasicNameValuePair("emailAddress",
						parsingArray2.get(1)));

				nameValuePairs.add(new BasicNameValuePair("password",
						parsingArray2.get(2)));

				nameValuePairs.add(new BasicNameValuePair("rePoints", ponints));

				nameValuePairs.add(new BasicNameValuePair("orderId", invNo));

				nameValuePairs.add(new BasicNameValuePair("date", redeemDate));

				nameValuePairs.add(new BasicNameValuePair("latitude", Double
						.toString(latitude)));

				nameValuePairs.add(new BasicNameValuePair("longitude", Double
						.toString(longitude)));

				if (redeemoid > 1) {
					nameValuePairs
							.add(new BasicNameValuePair("redeemoid", redeemoid
									+ ""));
				}
			}

			// Only the parameter count is logged; the values include the password
			System.out.println("Post Redeem Password  Data--" + nameValuePairs.size());

			try {
				// If encoding fails, no entity is set and the post is sent without a body.
				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
			} catch (UnsupportedEncodingException e) {
				System.out.println("Unsupported Exception" + e);
				e.printStackTrace();
			}

			try {
				ResponseHandler<String> handler = new BasicResponseHandler();
				// BasicResponseHandler returns the body for 2xx statuses and throws a
				// ClientProtocolException otherwise. On an error status or network failure,
				// redeemResponse keeps its earlier value.
				redeemResponse = httpclient.execute(httppost, handler);

				System.out.println("Post Redeem Response----" + redeemResponse);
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

	}

	public void showAlert(String message) {

		// The OK handler closes this form. If MyRedeem has set its static context, it also
		// finishes that activity and starts a fresh one.
		final AlertDialog.Builder alert = new AlertDialog.Builder(mContext);

		alert.setMessage(message);

		alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
				onBackPressed();
				if (MyRedeem.myRedeemContext != null) {
					MyRedeem.myRedeemContext.finish();
					Intent nextActivity = new Intent(ReedemForm.this,
							MyRedeem.class);
					startActivity(nextActivity);
				}
			}
		});

		AlertDialog alert1 = alert.create();

		alert1.show();

	}

	DBAdapter dbAdapter;
	int redeemoid;

	class AsyncRedeeData extends AsyncTask<String, String, String> {

		private final Activity context;
		ProgressDialog mProgressDialog = new ProgressDialog(ReedemForm.this);

		public AsyncRedeeData(Activity context) {
			this.context = context;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setMessage(getResources()
					.getString(R.string.wait));
			mProgressDialog.show();
		}

		/**
		 * Runs the post off the UI thread and returns null; the reply travels back through the
		 * redeemResponse field rather than the task result.
		 */
		@Override
		protected String doInBackground(String... arg0) {
			System.out.println("Inside Do Background");
			postRedeemPoints(parsingArray, ponits, invNo, dateVal);
			return null;
		}

		@Override
		protected void onPostExecute(String result) {

			// The reply is handled only while the spinner is still showing. The recognised answers
			// are "1", "err" and "insufficent points", compared ignoring case; any other reply, or
			// none, just closes the spinner with no message.
			if (mProgressDialog.isShowing()) {
				mProgressDialog.dismiss();

				if ("1".equalsIgnoreCase(redeemResponse)) {

					ponits = "";
					invNo = "";
					dateVal = "";

					showAlert("Successfully Reedeemed");

				} else if ("err".equalsIgnoreCase(redeemResponse)) {

					ponits = "";
					invNo = "";
					dateVal = "";

					AlertDialogManager.showAlertDialog(ReedemForm.this, "",
							"Error Reedeemed", false);

				} else if ("insufficent points".equalsIgnoreCase(redeemResponse)) {

					ponits = "";
					invNo = "";
					dateVal = "";

					AlertDialogManager.showAlertDialog(ReedemForm.this, "",
							"Insufficient Amount", false);

				}

			}

		}
	}

	public ArrayList<ArrayList<String>> templateData;

	/**
	 * Captured from Login.tempId when the activity object is constructed, before onCreate runs.
	 */
	public String tempId = Login.tempId;
	boolean isTab;
}
