/*
 * Lets a signed-in user change their password, then saves the new one in the stored profile once
 * the server accepts it. A button click calls loadXml, which checks that all three fields are
 * filled and that the last two match, showing a dialog and stopping if either check fails.
 * Otherwise loadXml sends a form-encoded POST with the current and new password, blocks until the
 * reply arrives, and shows a toast for the result. deleteTable runs delete statements on four
 * local tables through dbAdapter.
 */
package com.dordavex.johnschneider;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

public class Password extends Activity {
	ImageButton mButton;
	EditText mEdit1;
	EditText mEdit2;
	EditText mEdit3;
	String notificationurl;
	String notificationresponseBody;
	DBAdapter dbAdapter;
	/**
	 * Read once when the activity is constructed, so a later change to CommonUtilities.outletId
	 * does not reach this instance.
	 */
	private final String oId = CommonUtilities.outletId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.password);
		mButton = (ImageButton) findViewById(R.id.button1);
		// mEdit1 is sent as the current password, and mEdit3 as the new one; mEdit2 is only
		// compared with mEdit3.
		mEdit1 = (EditText) findViewById(R.id.editText1);
		mEdit2 = (EditText) findViewById(R.id.editText2);
		mEdit3 = (EditText) findViewById(R.id.editText3);
		// Only the lengths are logged, the fields hold passwords
		System.out.println("text field 1=>" + mEdit1.getText().length());
		System.out.println("text field 2=>" + mEdit2.getText().length());
		System.out.println("text field 3=>" + mEdit3.getText().length());
		// Capture button clicks
		mButton.setOnClickListener(new View.OnClickListener() {
			// The click only logs lengths; all validation and the request happen in loadXml.
			public void onClick(View arg0) {
				System.out.println("text field 1=>"
						+ mEdit1.getText().length());
				System.out.println("text field 2=>"
						+ mEdit2.getText().length());
				System.out.println("text field 3=>"
						+ mEdit3.getText().length());
                loadXml();
				
			}
		});
	}

	void loadXml() {
		// One empty field is enough to show the dialog, and in that case nothing is sent.
		if(mEdit1.getText().length()==0 || mEdit2.getText().length()==0 ||mEdit3.getText().length()==0){
			AlertDialog.Builder alert=new AlertDialog.Builder(Password.this);
			alert.setMessage("Please fill all the required fields")
			.setCancelable(false)
					.setPositiveButton("OK",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int id) {
									
								}
							});
			alert.create().show();
		}else{
		// The comparison is exact and case-sensitive, so "abc" and "Abc" count as different and
		// show this dialog.
		if(!mEdit2.getText().toString().equals(mEdit3.getText().toString())){
			AlertDialog.Builder alert =new AlertDialog.Builder(Password.this);
			alert.setMessage("Password are not same")
			.setCancelable(false)
					.setPositiveButton("OK",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int id) {
									
								}
							});
			alert.create().show();
		}else{
		System.out.println("qqqqq");
		// The POST below runs synchronously on the thread that handled the click, and permitAll
		// lets that call through StrictMode's thread checks.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
				.permitAll().build();
		StrictMode.setThreadPolicy(policy);
		this.notificationurl ="https://app.example/xml.php?";
		HttpClient localHttpClient1 = new DefaultHttpClient();

		HttpPost localHttpPost = new HttpPost(notificationurl);
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("action", "changePwd"));
		nameValuePairs.add(new BasicNameValuePair("oId", oId));
		// The email address is element 1 of the list that CommonUtilities.getParsingArray returns
		// for this context.
		nameValuePairs.add(new BasicNameValuePair("emailAddress", new CommonUtilities().getParsingArray(this).get(1)));
		nameValuePairs.add(new BasicNameValuePair("password", mEdit1.getText().toString()));
		// After the match check, mEdit3 holds the same text as mEdit2.
		nameValuePairs.add(new BasicNameValuePair("newPwd", mEdit3.getText().toString()));
	
		try {
			// If encoding fails, the exception is only printed, and the second try block still
			// runs the request without this form body.
			localHttpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
			System.out.println("http Post Data Test------" + localHttpPost);
		} catch (UnsupportedEncodingException localUnsupportedEncodingException) {
			System.out.println("Exception Check-------"
					+ localUnsupportedEncodingException);
		}
		try {
			System.out.println("Enter");
			// Blocks until the server replies or the client throws, which lands in the catch
			// below.
			HttpResponse response1 = localHttpClient1.execute(localHttpPost);
			int i1 = response1.getStatusLine().getStatusCode();
			System.out.println("Response code check------" + i1);
			System.out.println("Http Response DAta Test--" + response1);
			// BasicResponseHandler throws for any status of 300 or above, so such replies skip
			// both toasts and reach the catch.
			notificationresponseBody = new BasicResponseHandler().handleResponse(response1);

			System.out.println("password1 Response Body----"
					+ notificationresponseBody);
			// Success is only a body equal to "1", ignoring case. Any other body, such as "0" or
			// "1" followed by a newline, shows the failure toast.
			if (notificationresponseBody.equalsIgnoreCase("1")) {
				// The stored profile keeps the new password, which the later requests send.
				HashMap<String, String> changed = new HashMap<String, String>();
				changed.put("password", mEdit3.getText().toString());
				// Only the password key is in the map, and the other two arguments are passed as
				// null.
				new CommonUtilities().saveUserProfileInfo(this, changed, null, null);
				Toast.makeText(Password.this,
						"Password changed successfully", Toast.LENGTH_SHORT)
						.show();
			}else{
				Toast.makeText(Password.this,
						"Password not changed successfully", Toast.LENGTH_SHORT)
						.show();
			}
			
		} catch (Exception e1) {
			// Network and response errors are only printed, so the user sees neither toast.
			System.out.println("exception1"+ e1);
			e1.printStackTrace();

		}
	}}}

	/**
	 * Clears dnm_points, denim_referal_frnd, dnm_redeem and dnm_transfer in that order, one per
	 * loop pass, by handing each delete statement to selectRecordsFromDBList.
	 */
	void deleteTable() {

		try {
			dbAdapter.createDataBase();
			dbAdapter.openDataBase();
			// i runs from 0 to 3 inclusive, so there are four passes, and i == 3 falls through to
			// the last else.
			for (int i = 0; i <= 3; i++) {
				String str = "delete from dnm_points";
				String str1 = "delete from denim_referal_frnd";
				String str2 = "delete from dnm_redeem";
				String str3 = "delete from dnm_transfer";

				if (i == 0) {
					System.out.println("abcdefghhh");
					dbAdapter.selectRecordsFromDBList(str, null);
				}

				else if (i == 1) {
					dbAdapter.selectRecordsFromDBList(str1, null);
				}

				else if (i == 2) {
					dbAdapter.selectRecordsFromDBList(str2, null);

				} else {
					dbAdapter.selectRecordsFromDBList(str3, null);
				}
			}
			// An exception in any earlier step jumps to the empty catch, so close is skipped and
			// later tables are not cleared.
			dbAdapter.close();
		} catch (Exception e) {

		}
	}

}
