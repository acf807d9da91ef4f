/*
 * Recipient picker opened from TransferDollar. Pressing Enter in the search box hides the
 * keyboard, clears the box and starts an AsyncTask. The task empties the row lists and calls
 * postTransferUserList, which posts the keyword and parses the XML reply with TransferUserHandler.
 * The parsed users are turned into row maps plus a parallel list of member ids. onPostExecute
 * binds the rows to the list; tapping a row stores the name and member id in static fields that
 * TransferDollar reads, then goes back.
 */
package com.dordavex.johnschneider;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.io.IOException;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

public class TransferUserList extends Activity implements View.OnClickListener {

	TransferUserListAdapter adapter;
	CommonUtilities commonObj = new CommonUtilities();
	AlertDialogManager alert = new AlertDialogManager();
	ArrayList<String> parsingArray = new ArrayList<>();
	ArrayList<TransferUserGetterSetter> userList = null;
	/**
	 * One map per user, at the same index as that user's id in memIdArray; the two lists are
	 * filled together and cleared together.
	 */
	ArrayList<HashMap<String, String>> userListArray = new ArrayList<>();
	ArrayList<String> memIdArray = new ArrayList<>();
	ArrayList<String> templateArray = new ArrayList<>();
	ListView list;
	String searchVal;
	String fbUSERID,  pointType;

	/**
	 * Shared with TransferDollar: transUserName fills its name field on restart, and memId is
	 * posted as the transfer recipient.
	 */
	static String transUserName,memId;

	Context mContext = this;
	boolean  isTab;

	/**
	 * Reassigned to a fresh map for every user, so the rows never share an instance.
	 */
	private HashMap<String, String> map;

	/**
	 * Keys of each row map in userListArray.
	 */
	static final String KEY_EMAIL = "KEY_EMAIL";
	static final String KEY_NAME = "KEY_NAME";
	static final String KEY_ID = "KEY_ID";

	TextView label;
	EditText search;
	TransferUserHandler userXMLHandler;

	public MyApplication getApp() {
		return (MyApplication) TransferUserList.this
				.getApplication();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		 setContentView(R.layout.transuser_layout);

		// Any exception during setup is swallowed, leaving the screen set up only up to the
		// failing step.
		try {
			isTab = getApp().isTablet(mContext);
			System.out.println("Devive Info ---" + isTab);

			fbUSERID = commonObj.getFBUserId(this);
			parsingArray = commonObj.getParsingArray(this);
			templateArray = commonObj.getTemplateInfo(this);

			search = (EditText) findViewById(R.id.search);
			list = (ListView) findViewById(R.id.transferUserlist);

			label = (TextView) findViewById(R.id.label);
			Typeface face = Typeface.createFromAsset(getAssets(), "fonts/Bebas_Regular.ttf");
			if(TemplateHandler.appLang.equalsIgnoreCase("spanish")){
				face = Typeface.createFromAsset(getAssets(), "fonts/Montserrat_Regular.otf");
			}

			label.setTypeface(face);
			label.setTextSize(18);
			if (getIntent() != null && getIntent().getStringExtra("label") != null) {
				label.setText(getIntent().getStringExtra("label"));
			}

			// Codes 1 to 4 map to a unit name, and any other value falls back to the default.
			if ((templateArray.get(2).equals("1"))) {
				pointType = "Points";
			} else if ((templateArray.get(2).equals("2"))) {
				pointType = "Dollers";

			} else if ((templateArray.get(2).equals("3"))) {
				pointType = "Euro";

			} else if ((templateArray.get(2).equals("4"))) {
				pointType = "Pound";

			} else {
				pointType = "Dollers";

			}

			search.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(
					R.drawable.magnifier), null, null, null);

			search.setOnKeyListener(new View.OnKeyListener() {
				@Override
				public boolean onKey(View v, int keyCode, KeyEvent event) {
					// Only the key-down of Enter starts a search, so the matching key-up does not
					// trigger a second request; returning true consumes it.
					if ((event.getAction() == KeyEvent.ACTION_DOWN)
							&& (keyCode == KeyEvent.KEYCODE_ENTER)) {

						InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(TransferUserList.this.getCurrentFocus()
								.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
						System.out.println("Enter Pressed");
						// The keyword is kept in a field before the box is cleared, and the task
						// reads that field.
						searchVal = search.getText().toString();

						search.setText("");

						new AsyncTransferDollerData(TransferUserList.this)
								.execute(searchVal);

						return true;
					}
					return false;
				}
			});
			findViewById(R.id.img_back_button).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					TransferUserList.this.finish();
				}
			});

		} catch (Exception e) {

		}

	}



	/**
	 * Posts a member search using the same two login modes as TransferDollar: fbid when fbUSERID
	 * is not "0", otherwise the email and password at parsingArray indexes 1 and 2. On success it
	 * fills userListArray and memIdArray; on any failure they stay as the task left them, which is
	 * empty.
	 */
	protected void postTransferUserList(ArrayList<String> parsingArray,
										String transUserComp) {
		System.out.println("Inside Redeem Post");

		try {

			HttpClient httpclient = new DefaultHttpClient();
			HttpPost httppost = new HttpPost("https://service.example/xml.php?");
			List<NameValuePair> nameValuePairs = new ArrayList<>(2);

			if (!fbUSERID.equals("0")) {
				nameValuePairs.add(new BasicNameValuePair("action", "search"));
				nameValuePairs.add(new BasicNameValuePair("oId", parsingArray
						.get(0)));
				nameValuePairs.add(new BasicNameValuePair("fbid", fbUSERID));
				nameValuePairs.add(new BasicNameValuePair("keyword", transUserComp));

			} else {
				nameValuePairs.add(new BasicNameValuePair("action", "search"));
				nameValuePairs.add(new BasicNameValuePair("oId", parsingArray
						.get(0)));
				nameValuePairs.add(new BasicNameValuePair("emailAddress",
						parsingArray.get(1)));
				nameValuePairs.add(new BasicNameValuePair("password",
						parsingArray.get(2)));
				nameValuePairs.add(new BasicNameValuePair("keyword", transUserComp));
			}
			// the request holds credentials, so only its size is logged
			System.out.println("Post Redeem Password  Data--" + nameValuePairs.size());
			try {
				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
			} catch (UnsupportedEncodingException e) {
				System.out.println("Unsupporyed Exception" + e);
				e.printStackTrace();
			}
			ResponseHandler<String> responseHandler = new BasicResponseHandler();
			try {
				// A status of 300 or more makes BasicResponseHandler throw, which is caught below,
				// so no rows are added.
				String searchResponse = httpclient.execute(httppost,
						responseHandler);

				System.out.println("Post Trans Doller Response----"
						+ searchResponse);



				  // creating XML handler for the search response
				SAXParserFactory spf = SAXParserFactory.newInstance();
			    SAXParser sp = spf.newSAXParser();
			    XMLReader xr = sp.getXMLReader();
			    // external entities resolve to nothing
			    xr.setEntityResolver(new EntityResolver() {
			        @Override
			        public InputSource resolveEntity(String publicId, String systemId) {
			            return new InputSource(new StringReader(""));
			        }
			    });

			    userXMLHandler = new TransferUserHandler();
			    xr.setContentHandler(userXMLHandler);
			    // Malformed XML throws a SAXException, which only the outer catch handles.
			    xr.parse(new InputSource(new StringReader(searchResponse)));

			    // get list of items from handler

			    userList = userXMLHandler.getItemsList();

				System.out
						.println("Transfer User Data Size-" + userList.size());



				// For example, three result elements yield three maps and three ids, in reply
				// order.
				if (userList != null && userList.size() != 0) {

					for (TransferUserGetterSetter user : userList) {


						try {

							System.out.println("Name List--"+user.getname());
							map = new HashMap<String, String>();

							map.put(KEY_ID, user.getmemId());
							map.put(KEY_NAME, user.getname());
							map.put(KEY_EMAIL,user.getemailId());

							userListArray.add(map);
							memIdArray.add(user.getmemId());


						} catch (Exception e) {
							System.out.println("Exception In map Insertion-"+e);

						}

					}

				}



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


	class AsyncTransferDollerData extends AsyncTask<String, String, String> {
		private final Activity context;
		ProgressDialog mProgressDialog = new ProgressDialog(TransferUserList.this);

		public AsyncTransferDollerData(Activity activity) {
			this.context = activity;
		}


		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Show progress dialog
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			// Built from R.string.wait, as on the transfer screen.
			mProgressDialog.setMessage(getResources()
					.getString(R.string.wait));
			mProgressDialog.show();
		}

		@Override
		protected String doInBackground(String... info) {
			System.out.println("Inside Do Background");

			// Both userListArray and memIdArray are cleared before each search, so a position
			// always maps to a member from the current search.
			userListArray.clear();
			memIdArray.clear();
			postTransferUserList(parsingArray, searchVal);

			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			// The list is rebuilt only if the spinner is still showing.
			if (mProgressDialog.isShowing()) {
				mProgressDialog.dismiss();

				search.setHint("Search By Name");

				// A new adapter per search, over the freshly filled userListArray.
				adapter = new TransferUserListAdapter(TransferUserList.this,
						userListArray);
				list.setAdapter(adapter);

				list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> arg0, View view,
											int position, long arg3) {

						// The name comes from the tapped row's view, and the id from the parallel
						// list by position, so tapping the third row takes memIdArray.get(2).
						transUserName = ((TextView) view.findViewById(R.id.name))
								.getText().toString();
						memId=memIdArray.get(position);
						// Going back returns to TransferDollar, whose onRestart reads
						// transUserName before this activity's onStop clears it.
						onBackPressed();

					}
				});
			}
		}
	}


	@Override
	public void onClick(View arg0) {
	}

	@Override
	public void onStop() {
		super.onStop();
		// Only the name is reset; memId keeps the last chosen member.
		transUserName="";
	}
}
