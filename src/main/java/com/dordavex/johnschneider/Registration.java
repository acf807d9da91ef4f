/*
 * Collects a user's registration details on a form and posts them to a web endpoint off the UI
 * thread. onCreate styles the header from template colors, reads a location from GPSTracker and
 * wires click listeners; gender, birth date, country, state and referral are filled through a
 * radio dialog, a date picker and child activities. The register button checks email and password,
 * copies the values into registerData, fetches the push token and starts AsyncData. AsyncData runs
 * postRegisterData in the background, and onPostExecute either shows an alert or treats the
 * response as a user id, saves the profile and leaves the screen. Fields such as cId, sId, cName,
 * regId, latitude and longitude are shared between listeners, onActivityResult and the posting
 * code, so each holds whatever the last step wrote.
 */
package com.dordavex.johnschneider;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.FragmentManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.firebase.iid.FirebaseInstanceId;
import com.dordavex.johnschneider.lochelper.GridentHeaderBg;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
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

/**
 * Implements AlertPositiveListener so the radio dialog hands the chosen value back through
 * onPositiveClick.
 */
public class Registration extends Activity implements
		AlertDialogRadio.AlertPositiveListener {
	EditText fname, lname, email, gender, phone, address, referred, password,
			confirmpassword, agegroup, country, state;
	/**
	 * url is the endpoint postRegisterData posts the form body to; sName and cName hold the raw
	 * picker results in the form "name<#@#>id".
	 */
	String url = "https://portal.example/xml.php?", fnameVal, lnameVal,
			emailVal, genderVal, phoneVal, addressVal, referredVal,
			passwordVal, confirmpasswordVal, agegroupVal, countryVal, stateVal,
			sName, cName;
	ImageButton register;
	TextView label;
	RelativeLayout subheader;
	LinearLayout dashboard_top_container;
	public ArrayList<ArrayList<String>> templateData;

	/**
	 * Filled in the same order as registerData, but with the country and state display names
	 * instead of their ids; cleared after a successful registration.
	 */
	ArrayList<String> saveData = new ArrayList<String>();
	/**
	 * Keys filled by the register button and read by postRegisterData and saveUserProfileInfo;
	 * cleared when the alert's Ok is pressed or after a successful registration.
	 */
	HashMap<String, String> registerData = new HashMap<String, String>();
	ArrayList<String> templateArray = new ArrayList<String>();
	Context mContext;
	GPSTracker gps;

	/**
	 * Both stay 0.0 when GPS cannot give a location, and that value is still posted as "0.0".
	 */
	double latitude;
	double longitude;

	String alertMess = "";
	// Constants for Dates
	/** This integer will uniquely define the dialog to be used for displaying
	 * date picker. */
	static final int DATE_PICKER_ID = 1111;

	/**
	 * Request codes for startActivityForResult; onActivityResult switches on them to tell the
	 * country, state and referral results apart.
	 */
	private static final int STATE_CODE = 1112;
	private static final int COUNTRY_CODE = 1113;

	private static final int REFERAL_CODE = 1114;
	/**
	 * cId and sId are the ids taken from the second part of the picker results; regId is the push
	 * token sent as devToken.
	 */
	String cId, sId, regId, userId, refFrendName, refFrndId;

	/** Currently selected date */
	private int year, month, day;

	int position;

	/**
	 * genderFlag and ageFlag are set to 2 while their dialog is meant to fill a field, and
	 * onPositiveClick resets them to 1; flag grows on each state click and returns to 1 when a
	 * state comes back, refflag grows on each referral click.
	 */
	int flag = 1, refflag = 1, genderFlag = 1, ageFlag = 1;

	boolean isTab;

	public MyApplication getApp() {
		return ((MyApplication) this.getApplication());
	}//

	CommonUtilities commonObj = new CommonUtilities();// Common Functions Handler
	AlertDialogManager alert = new AlertDialogManager();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Keeps the soft keyboard hidden when the form first shows, since several fields open
		// pickers instead of taking typed text.
		this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.registration);

		// code : To check device is tablet or phone
		mContext = this;
		// isTab decides which activity opens after a successful registration.
		isTab = getApp().isTablet(mContext);
		System.out.println("Devive Info ---" + isTab);

		// Setting date picker variables equal to current date/time
		final Calendar c = Calendar.getInstance();
		// The date picker starts at today until the user picks a date.
		year = c.get(Calendar.YEAR);
		month = c.get(Calendar.MONTH);
		day = c.get(Calendar.DAY_OF_MONTH);

		// Row 0 of the template is read by index below: 0 and 1 are gradient colors, 2 the title
		// color, 3 the fallback background color and 9 an optional background image name.
		templateData = commonObj.getTemplateColorArray(this);// get template colors
		gps = new GPSTracker(this);

		// Check if GPS enabled
		if (gps.canGetLocation()) {
			latitude = gps.getLatitude();
			longitude = gps.getLongitude();
			System.out
					.println("Local Latitude After Rounding ---" + latitude);
			System.out.println("Local Longitude After Rounding ---" + longitude);

		} else {
			// Without a location the coordinates keep their default 0.0.
			gps.showSettingsAlert();
		}

		label = (TextView) findViewById(R.id.label);
		Typeface mFont = Typeface.createFromAsset(getAssets(),
				"fonts/Bebas_Regular.ttf");
		// Spanish swaps in a different font for the header title.
		if (TemplateHandler.appLang.equalsIgnoreCase("spanish")) {// spanish
																	// language
			Typeface sFont = Typeface.createFromAsset(getAssets(),
					"fonts/Montserrat_Regular.otf");
			mFont = sFont;
		}
		label.setTypeface(mFont);
		label.setTextSize(18);

		subheader = (RelativeLayout) findViewById(R.id.subheader);
		// Color 1 is passed twice, so the gradient runs from color 0 to color 1 and then stays
		// flat.
		GridentHeaderBg background = new GridentHeaderBg(new int[] {
				Color.parseColor(templateData.get(0).get(0)),
				Color.parseColor(templateData.get(0).get(1)),
				Color.parseColor(templateData.get(0).get(1)) }, 0);
		subheader.setBackgroundDrawable(background.SetTransparency(10));// Set background color of
													// top header
		label.setTextColor(Color.parseColor(templateData.get(0).get(2)));// Set
																	// text
																	// color of
																	// topheader
																	// title
		dashboard_top_container = (LinearLayout) findViewById(R.id.dashboard_top_container);
		// A non-empty image name gives a tiled bitmap background; otherwise the solid color at
		// index 3 is used.
		if ((templateData.get(0).get(9) != null)
				&& !(templateData.get(0).get(9).equals(""))) {
			String FilePath = CommonUtilities.getImagePath(templateData.get(0).get(
					9));// get image path

			BitmapDrawable bg = new BitmapDrawable(
					BitmapFactory.decodeFile(FilePath));
			bg.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
			dashboard_top_container.setBackgroundDrawable(bg);
		} else {

			dashboard_top_container.setBackgroundColor(Color.parseColor(templateData
					.get(0).get(3)));

		}

		// get and set values of top header title

		if (getIntent() != null) {

			// The title comes from the "label" extra when present; otherwise the layout's text
			// stays.
			if (getIntent().getStringExtra("label") != null) {

				label.setText(getIntent().getStringExtra("label"));

			}
		}

		register = (ImageButton) findViewById(R.id.register);
		// Form fields

		fname = (EditText) findViewById(R.id.fname);

		lname = (EditText) findViewById(R.id.lname);
		email = (EditText) findViewById(R.id.email);
		gender = (EditText) findViewById(R.id.gender);
		phone = (EditText) findViewById(R.id.phone);
		address = (EditText) findViewById(R.id.address);
		referred = (EditText) findViewById(R.id.referred);
		password = (EditText) findViewById(R.id.password);
		confirmpassword = (EditText) findViewById(R.id.confirmpassword);
		agegroup = (EditText) findViewById(R.id.agegroup);
		country = (EditText) findViewById(R.id.country);
		state = (EditText) findViewById(R.id.state);

		// Gender selection dialog
		gender.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Set before the dialog opens so onPositiveClick writes the chosen value into the
				// gender field.
				genderFlag = 2;
				System.out.println("Gender Flag---" + genderFlag);

				getWindow().setSoftInputMode(
						WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
				FragmentManager manager = getFragmentManager();
				AlertDialogRadio alert = new AlertDialogRadio();
				Bundle bundle = new Bundle();
				// position 0 and condition "gender" tell the dialog which list to show and what to
				// preselect.
				bundle.putInt("position", 0);
				bundle.putString("condition", "gender");
				alert.setArguments(bundle);
				alert.show(manager, "alert_dialog_radio");
			}
		});

		// get Age group

		agegroup.setOnClickListener(new View.OnClickListener() {
			@SuppressWarnings("deprecation")
			@Override
			public void onClick(View v) {
				// showDialog routes to onCreateDialog with this id; the activity creates the
				// dialog once and reuses it on later clicks.
				showDialog(DATE_PICKER_ID);
			}
		});

		// get List of countries

		country.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Cleared before the picker opens; if the picker is cancelled it stays empty, and
				// the state list then receives an empty country.
				cName = "";
				// Launch Activity for getting country
				Intent getCountryList = new Intent(Registration.this,
						CountryStateParse.class);
				startActivityForResult(getCountryList, COUNTRY_CODE);
			}
		});

		// get list of states

		state.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sName = "";
				System.out.println("State On Click-" + cName);
				// Launch Activity for getting state
				Intent stateList = new Intent(Registration.this,
						StateList.class);
				// Passes the full "name<#@#>id" string returned by the country picker, not only
				// the name.
				stateList.putExtra("country", cName);
				startActivityForResult(stateList, STATE_CODE);
				flag++;
			}
		});

		// Refer friend code

		referred.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				refflag = refflag + 1;
				emailVal = email.getText().toString();
				// A referral can only be looked up after an email is typed, because the email is
				// passed to ReferFriend.
				if (emailVal.length() != 0) {

					getWindow()
							.setSoftInputMode(
									WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

					Intent referFrnd = new Intent(Registration.this,
							ReferFriend.class);
					referFrnd.putExtra("email", emailVal);
					startActivityForResult(referFrnd, REFERAL_CODE);

				} else {

					AlertDialogManager.showAlertDialog(Registration.this, "", "First Fill Email Address", false);
				}
			}
		});

		// registration

		register.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				fnameVal = fname.getText().toString();
				lnameVal = lname.getText().toString();
				emailVal = email.getText().toString();
				genderVal = gender.getText().toString();
				phoneVal = phone.getText().toString();
				addressVal = address.getText().toString();
				referredVal = referred.getText().toString();
				passwordVal = password.getText().toString();
				confirmpasswordVal = confirmpassword.getText().toString();
				agegroupVal = agegroup.getText().toString();
				countryVal = country.getText().toString();
				stateVal = state.getText().toString();

				// Email and password must both be non-empty, then the confirmation must equal the
				// password exactly.
				if (emailVal.length() != 0 && passwordVal.length() != 0) {
					if (passwordVal.equals(confirmpasswordVal)) {
						registerData.put("password", passwordVal);
						registerData.put("firstName", fnameVal);
						registerData.put("lastName", lnameVal);
						registerData.put("emailAddress", emailVal);
						registerData.put("gender", genderVal);
						registerData.put("DOB", agegroupVal);
						registerData.put("phone", phoneVal);
						registerData.put("address", addressVal);
						// country and province carry the ids cId and sId, which stay null if
						// nothing was picked; referredBy is always "0" whatever the referral field
						// holds.
						registerData.put("country", cId);
						registerData.put("province", sId);
						registerData.put("referredBy", "0");

						// Same order as the registerData entries above: password, names, email,
						// gender, date, phone, address, country, state, then "0".
						saveData.add(passwordVal);
						saveData.add(fnameVal);
						saveData.add(lnameVal);
						saveData.add(emailVal);
						saveData.add(genderVal);
						saveData.add(agegroupVal);
						saveData.add(phoneVal);
						saveData.add(addressVal);
						saveData.add(countryVal);
						saveData.add(stateVal);
						saveData.add("0");

						// GCMIntentService.onNewToken already registered the token with the
						// push server, so the form is posted with it without registering again.
						regId = FirebaseInstanceId.getInstance().getToken();

						System.out
								.println("Denim GSM Registered On Registertraion Id--"
										+ regId);
						// This action string selects the branch that posts the form without
						// calling ServerUtilities.register first.
						new AsyncData(Registration.this).execute("AlreadyRegisteredOnGCMServer");
					} else {
						AlertDialogManager.showAlertDialog(Registration.this, "Registeration Error", "Re-enter conform password", false);
					}
				} else {
					// Checked in order, so with both email and password empty only the email
					// message shows.
					if (emailVal.length() == 0) {
						alertMess = "Please enter email";
					} else if (passwordVal.length() == 0) {
						alertMess = "Please enter password";
					} else if (confirmpasswordVal.length() == 0) {
						alertMess = "Please enter conform password";
					}
					AlertDialogManager.showAlertDialog(Registration.this, "" ,alertMess, false);
				}

			}
		});
	}

	@Override
	protected void onResume() {

		super.onResume();
		System.out.println("Registration OnResume Called");
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	/**
	 * Builds the form body from the registerData field (the parameter is only printed) and returns
	 * the response body, or "" when the request fails at any step.
	 */
	public String postRegisterData(HashMap<String, String> postRegisterValue,
			String regId) {
		String result = "";
		// http post
		System.out.println("Post Data----" + postRegisterValue.keySet());
		try {
			HttpClient httpclient = new DefaultHttpClient();
			HttpPost httppost = new HttpPost(url);
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			// action and oId are fixed values sent with every registration.
			nameValuePairs.add(new BasicNameValuePair("action", "register"));
			nameValuePairs.add(new BasicNameValuePair("oId", "2"));
			nameValuePairs.add(new BasicNameValuePair("password",
					registerData.get("password")));
			// result is briefly reused to hold the first name before it is reset for the response.
			result = registerData.get("firstName");
			nameValuePairs.add(new BasicNameValuePair("firstName", result));
			nameValuePairs.add(new BasicNameValuePair("lastName", registerData
					.get("lastName")));
			nameValuePairs.add(new BasicNameValuePair("emailAddress",
					registerData.get("emailAddress")));
			nameValuePairs.add(new BasicNameValuePair("gender", registerData
					.get("gender")));
			nameValuePairs.add(new BasicNameValuePair("phone", registerData
					.get("phone")));
			nameValuePairs.add(new BasicNameValuePair("address", registerData
					.get("address")));
			nameValuePairs.add(new BasicNameValuePair("country", registerData
					.get("country")));
			nameValuePairs.add(new BasicNameValuePair("referredBy", registerData
					.get("referredBy")));
			nameValuePairs.add(new BasicNameValuePair("DOB", registerData
					.get("DOB")));
			// Adds platform, the GPS coordinates from onCreate and the push token to the user's
			// fields.
			nameValuePairs.add(new BasicNameValuePair("platform", "android"));
			nameValuePairs.add(new BasicNameValuePair("latitude", String
					.valueOf(latitude)));
			nameValuePairs.add(new BasicNameValuePair("longitude", String
					.valueOf(longitude)));
			nameValuePairs.add(new BasicNameValuePair("devToken",
					regId));
			System.out.println("Post Registration data---" + nameValuePairs.size());
			try {
				// UrlEncodedFormEntity without a charset encodes with ISO-8859-1, the HttpClient
				// default.
				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			// BasicResponseHandler returns the body as text and throws for status codes of 300 and
			// above, which the catch below turns into "".
			ResponseHandler<String> responseHandler = new BasicResponseHandler();

			result = "";
			try {
				result = httpclient.execute(httppost, responseHandler);
			} catch (ClientProtocolException e) {
				e.printStackTrace();
				return result;
			} catch (IOException e) {
				e.printStackTrace();
				return result;
			}

			System.out.println("Registration Response--" + result);

		} catch (Exception e) {
			result = "";
			Log.e("log_tag", "Error in http connection " + e.toString());
		}
		return result;
	}

	// Age Group and Gender Alert Interface
	@Override
	public void onPositiveClick(String value) {
		System.out.println("On Positive Click-" + position);
		System.out.println("On Positive Click Age Flag-" + ageFlag);
		System.out.println("On Positive Click Gender Flag-" + genderFlag);
		// Each field is written only when its flag is 2, so a value from the gender dialog does
		// not land in the age field.
		if (ageFlag == 2) {
			agegroup.setText(value);
			ageFlag = 1;
		}
		// Reopening the gender dialog after a dismissal sets genderFlag to 2 again, so later
		// selections are still written to the field.
		if (genderFlag == 2) {
			gender.setText(value);
			genderFlag = 1;
		}
	}

	// Code to show Alert Dialog On Error

	public void showAlert(String message) {
		// Pressing Ok clears registerData, so the next press of register rebuilds it from the
		// form.
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);

		alertDialog.setMessage(message);

		alertDialog.setPositiveButton("Ok",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {

						dialog.cancel();

						registerData.clear();
					}
				});

		// Showing Alert Message
		alertDialog.create().show();
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		switch (id) {
		// open date picker
		case DATE_PICKER_ID:
			// Opens at the stored year, month and day, which onDateSet updates, and blocks dates
			// after today.
			DatePickerDialog dialog = new DatePickerDialog(this,
					pickerListener, year, month, day);
			/** Sets the max date to current date */
			dialog.getDatePicker().setMaxDate(System.currentTimeMillis());

			return dialog;
		}
		return null;
	}

	/** Listener for Date post back */
	private DatePickerDialog.OnDateSetListener pickerListener = new DatePickerDialog.OnDateSetListener() {
		@Override
		public void onDateSet(DatePicker datePicker, int selectedYear,
				int selectedMonth, int selectedDay) {
			year = selectedYear;
			month = selectedMonth;
			day = selectedDay;

			// Month is zero-based, hence the +1; picking 5 March 1990 gives "1990-3-5 " with no
			// zero padding and a trailing space, and this text is posted as DOB.
			agegroup.setText(new StringBuilder().append(year).append("-")
					.append(month + 1).append("-").append(day).append(" "));
		}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled pickers are ignored, leaving the fields and ids as they were.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case STATE_CODE:
				state.setTextColor(Color.BLACK);
				sName = data.getStringExtra("province");
				state.setTextColor(Color.BLACK);
				// The result must have the form "name<#@#>id": "Ontario<#@#>7" shows "Ontario" and
				// stores sId "7"; a value without the separator would throw on s[1].
				String s[] = sName.split("<#@#>");
				state.setText(s[0]);
				flag = 1;
				sId = s[1];
				break;
			case COUNTRY_CODE:
				country.setTextColor(Color.BLACK);
				cName = data.getStringExtra("country");
				String sarr[] = cName.split("<#@#>");
				country.setText(sarr[0]);

				cId = sarr[1];
				break;

			case REFERAL_CODE:
				// The referral code is only shown in the field; it is not added to registerData.
				String refrd = data.getStringExtra("referal_code");
				referred.setText(refrd);
				break;

			default:
				break;
			}
		}
	}

	// Asynk Method to call Webservices
	class AsyncData extends AsyncTask<String, String, String> {

		/**
		 * Created with the activity so it can show over the form while the request runs.
		 */
		ProgressDialog mProgressDialog = new ProgressDialog(Registration.this);
		String registerResponse, alertMess = "";

		private final Activity context;

		public AsyncData(Activity context) {

			this.context = context;

		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setMessage(getResources().getString(
					R.string.loading));
			mProgressDialog.show();

		}

		@Override
		protected String doInBackground(String... params) {
			// The action string chooses whether the token is registered through ServerUtilities
			// before the form is posted.
			if (params[0].equalsIgnoreCase("AlreadyRegisteredOnGCMServer")) {
				registerResponse = postRegisterData(registerData, regId);
			} else if (params[0].equalsIgnoreCase("RegisteredOnGCMServer")) {
				ServerUtilities.register(Registration.this, regId);
				registerResponse = postRegisterData(registerData, regId);
			}
			// The response is kept in registerResponse rather than returned, and onPostExecute
			// reads it from there.
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			// The dialog is dismissed if it is still showing; the result is handled either way.
			if (mProgressDialog.isShowing()) {
				mProgressDialog.dismiss();
			}
			{

				// "1" means a verification email was sent, "0" or empty means failure, and "not
				// available" means the user already exists; each shows an alert and leaves the
				// form filled.
				if (registerResponse.equalsIgnoreCase("1")) {
					alertMess = "Verification email has been sent at  "
							+ emailVal;
					showAlert(alertMess);
				} else if (registerResponse.equalsIgnoreCase("0")
						|| registerResponse.length() == 0) {
					alertMess = "Error in registration";
					showAlert(alertMess);
				} else if (registerResponse.equalsIgnoreCase("not available")) {
					alertMess = "This user is already a member of this App";
					showAlert(alertMess);
				} else {
					// Any other response is taken as the new user id, so the form is cleared
					// before the profile is saved.
					fname.setText("");
					lname.setText("");
					email.setText("");
					gender.setText("");
					address.setText("");
					referred.setText("");
					password.setText("");
					confirmpassword.setText("");
					agegroup.setText("");
					country.setText("");
					state.setText("");
					phone.setText("");
					userId = registerResponse;
					System.out.println("Registered User Id--" + userId);
					// Stores the submitted values with CommonUtilities.outletId and the returned
					// id before registerData is cleared on the next lines.
					commonObj.saveUserProfileInfo(Registration.this,
							registerData, CommonUtilities.outletId, userId);
					System.out.println("Registration data Saved--"
							+ registerData.keySet());
					registerData.clear();
					saveData.clear();
					// Tablets go to MyDenimDoller and phones to Login; setFlags replaces earlier
					// flags, so each intent carries only FLAG_ACTIVITY_NO_HISTORY, and finish()
					// removes this form.
					if (isTab) {

						Intent intent = new Intent(Registration.this,
								MyDenimDoller.class);
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
						startActivity(intent);
						finish();
					} else {

						Intent dashboard = new Intent(Registration.this,
								Login.class);
						dashboard.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						dashboard.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
						startActivity(dashboard);
						finish();
					}
				}

			}
		}

	}

}
