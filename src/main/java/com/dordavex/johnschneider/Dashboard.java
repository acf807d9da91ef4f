/*
 * Shows a loyalty app's home menu, building its entries from the active rows of the local
 * dashboard_table and its look (colors, font, background, icon, layout) from stored template
 * settings. onCreate reads those settings, builds the menu items and, when a connection exists,
 * starts AsyncParseData. That task posts three requests (info, notification, deal) to one XML
 * endpoint, writes the parsed results into local tables, counts unread notifications and deals,
 * and rebuilds the menu items. onPostExecute then shows them as a list, as a grid (template 5) or
 * as a hand-built table (template 6), and tapping an item opens the activity named in its
 * KEY_CLASS or the stored website address. Static fields such as listArray, tempId, notiCount,
 * sDealCount and webURL carry state between the background task, the UI thread and code outside
 * this class.
 */
package com.dordavex.johnschneider;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;

import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

/**
 * Registers itself in CommonUtilities.dashboardActivity from onStart and clears that reference in
 * onDestroy, so outside code can reach the running dashboard.
 */
public class Dashboard extends Activity {
	GridView grid;
	Intent intent;
	int rows;
	/**
	 * Rows of dashboard_table as cName, label, tabUrl and tabImageName; loadList reads columns 0,
	 * 1 and 3 of each row.
	 */
	public ArrayList<ArrayList<String>> tab_data;
	TableLayout tbl;

	private static final String LOG_TAG = Dashboard.class.getSimpleName();

	private ListView list; 
	private ConnectionDetector cd;


	/***** Alert dialog manager ****/
	private final AlertDialogManager alert = new AlertDialogManager();

	/**
	 * The cast throws ClassCastException unless the application object is a MyApplication.
	 */
	public MyApplication getApp() {
		return (MyApplication) getApplication();
	} 

	Context mContext = this;

	private DBAdapter dbAdapter;

	private final CommonUtilities commonObj = new CommonUtilities();

	private LinearLayout temp_bg;

	/**
	 * Reassigned on each pass of loadList, so maps already added to the result list are not
	 * overwritten by later passes.
	 */
	private HashMap<String, String> map;
	/**
	 * Template number taken from row 0, column 2 of dnm_outlet_template; it picks the default
	 * background, the gallery target in loadList and whether a list, grid or table is shown.
	 */
	public static String tempId;


	public ArrayList<ArrayList<String>> temp_data;
	/**
	 * Index 1 is handed to DashboardAdapter, index 5 becomes iconValue and index 6 is the packed
	 * font code.
	 */
	ArrayList<String> templateInfo = new ArrayList<String>();
	/**
	 * Passed as urlList to the three parse methods: index 0 is sent as oId, indexes 1 and 2 as
	 * emailAddress and password; onCreate also reads index 2 to choose the points label.
	 */
	ArrayList<String> parsingArray = new ArrayList<String>();
	ArrayList<InfoGetterSetter> infoList = null;
	ArrayList<NotificationGetterSetter> notiList = null;
	ArrayList<DealGetterSetter> dealList = null;

	String fromClass;
	public ArrayList<ArrayList<String>> noti_data;
	public ArrayList<ArrayList<String>> sDeal_data;
	public ArrayList<ArrayList<String>> store_data;
	public ArrayList<ArrayList<String>> templateData;

	/**
	 * Keys of every menu item map that loadList builds and that the adapter, buildTable and the
	 * click handlers read.
	 */
	static final String KEY_ID = "KEY_ID";
	static final String KEY_NAME = "KEY_NAME";
	static final String KEY_LABEL = "KEY_LABEL";
	static final String KEY_ICON = "KEY_ICON";
	static final String KEY_IMG = "KEY_IMG";
	static final String KEY_CLASS= "KEY_CLASS";

	private DashboardAdapter adapter;

	/**
	 * Unread counts kept as strings; onCreate resets them to "0" and the background task fills
	 * them in, and in the table layout a value other than "0" adds a badge to the matching cell.
	 */
	static String notiCount;
	static String sDealCount;

	/**
	 * Read once when the activity is constructed and written into the outId column of each
	 * inserted notification and deal.
	 */
	private final String oId = CommonUtilities.outletId;

	InfoHandler infoXMLHandler;
	NotificationHandler notiXMLHandler;
	DealHandler dealXMLHandler;
	String pointType;
	/**
	 * Menu items shared statically; loadList replaces this reference, and the click handlers look
	 * items up by list position or by the index stored in a cell's tag.
	 */
	public static ArrayList<HashMap<String, String>> listArray = new ArrayList<HashMap<String, String>>();
	String message;

	String packegename;
	/**
	 * Deal image name to URL in insertion order; a repeated name keeps its first position but
	 * takes the latest URL.
	 */
	Map<String, String> imageURLMap = new LinkedHashMap<String, String>();
	File direct = new File(Environment.getExternalStorageDirectory() + "/"+Constants.appImageDirName);

	public static String iconValue;

	int fontSize;

	String font;
	/**
	 * Set in onCreate; on a tablet each menu tap other than the website item finishes this
	 * activity after starting the target.
	 */
	static boolean isTab = false;

	int flag = 1;
	ArrayList<String> notiDetails= new ArrayList<String>();

	ImageButton right_btn;

	public static String nav_top_hex;
	public static String nav_bot_hex;
	public static String bg;

	/**
	 * Website address from the first storeInformation row, set by the background task and opened
	 * when the WebURL item is tapped.
	 */
	static String webURL;
	static String denimURL;

	/**
	 * Stored sync stamps sent as ldate; the parse methods save the server's newer stamps back
	 * under the same keys.
	 */
	String info_hit_date,noti_hit_date,deal_hit_date;
	String fbUSERID;


	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Everything from here to the network check sits in one try block, so a failure at any
		// step skips every later step of the setup.
		super.onCreate(savedInstanceState);

		setContentView(R.layout.dashboard);

		dbAdapter = DBAdapter.getDBAdapterInstance(this);

		try {

			Bundle extras = getIntent().getExtras();
			if (extras != null) {

				// A launch carrying the GCM key shows its "message" extra in an alert before the
				// rest of the screen is set up.
				if (extras.containsKey("GCM")){
					String gcmmessage = extras.getString("message");
					message = gcmmessage;
					showAlert(message);

				}        

			}

			packegename = getPackageName();


			// Decides whether menu taps finish this screen and whether the top container gets a
			// fixed width.
			isTab = getApp().isTablet(mContext);

			cd = new ConnectionDetector(getApplicationContext());
			templateInfo = commonObj.getTemplateInfo(this);
			parsingArray = commonObj.getParsingArray(this);
			templateData = commonObj.getTemplateColorArray(this);

			// Row 0 of the template colors: column 0 serves both as nav top color and as bg,
			// column 1 as nav bottom color, column 2 later as menu text color and column 9 as an
			// optional background image name.
			nav_top_hex = templateData.get(0).get(0);
			nav_bot_hex = templateData.get(0).get(1);
			bg = templateData.get(0).get(0);
			font = templateInfo.get(6);
			// The font code packs size and face together: for "1604" the size is 1604/100 = 16 and
			// getTypeFace uses 1604%100 = 4. A code below 100, such as "99", gives 0 here and
			// falls back to 16.
			fontSize = Integer.parseInt(font)/100;
			if(fontSize<1){
				fontSize = 16;
			}
			iconValue = templateInfo.get(5);

			fbUSERID = commonObj.getFBUserId(this);
			
			
			info_hit_date = commonObj.getUrlHitDatesInfo(this, "info_hit_date");
			noti_hit_date = commonObj.getUrlHitDatesInfo(this, "noti_hit_date");
			deal_hit_date = commonObj.getUrlHitDatesInfo(this, "deal_hit_date");



			notiCount="0";
			sDealCount="0";

			// A value of "1" at index 2 selects the points wording; any other value selects the
			// dollars wording.
			if (parsingArray.get(2).equals("1"))
			{
				pointType = "MY POINTS";
			}
			else
			{
				pointType = "MY DOLLARS";
			}


			temp_bg = (LinearLayout) findViewById(R.id.dashboard_top_container);

			// On tablets the top container is pinned to 300 pixels wide instead of the width from
			// the layout file.
			if(isTab){

				FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(300,LayoutParams.FILL_PARENT);
				temp_bg.setLayoutParams(param);
			}
			// Reads the outlet template, where column 2 is the template id and column 4 the app
			// icon image name; an empty table makes get(0) throw, and the outer catch then skips
			// the rest of the setup.
			dbAdapter.openDataBase();
			temp_data = dbAdapter.selectRecordsFromDBList("select * from dnm_outlet_template",null);
			tempId = temp_data.get(0).get(2);

			dbAdapter.close();


		
			Display display = getWindowManager().getDefaultDisplay();
			Point size = new Point();
			display.getSize(size);
			// Screen width in pixels, used below to size the app icon.
			int scrWidth = size.x;

			String iconNames=temp_data.get(0).get(4);
			String imgLoc = CommonUtilities.getImagePath(iconNames);

			ImageView app_icon = (ImageView) findViewById(R.id.app_icon);

			// createFromPath returns null when the image file cannot be read, which the null check
			// below handles.
			app_icon.setImageDrawable(Drawable.createFromPath(imgLoc));

			BitmapDrawable   drawable     = (BitmapDrawable) app_icon .getDrawable();
			// A missing icon file leaves no drawable, and the icon keeps its layout height.
			if (drawable != null) {
			Bitmap bitmap = drawable.getBitmap();
			// Worked example: on a 1080-pixel-wide screen a 640×320 icon gets 1080*320/640 = 540;
			// the multiplication runs before the integer division, so little precision is lost.
			int width = bitmap.getWidth();
			
			// scale the icon height to the screen width, keeping its aspect ratio
			int height = (scrWidth * bitmap.getHeight()/width);
			app_icon.requestLayout();
			app_icon.getLayoutParams().height=height;
			}

			RelativeLayout header_bg = (RelativeLayout) findViewById(R.id.header_bg);

			temp_bg.invalidate();
			
		
			// A non-empty background image name in column 9 takes priority over the built-in
			// backgrounds chosen by template id.
			if (templateData.get(0).get(9) !=  null && !templateData.get(0).get(9).equals("")) {
				
				String background = templateData.get(0).get(9);
				imgLoc =CommonUtilities.getImagePath(background);
				BitmapDrawable d = new BitmapDrawable(BitmapFactory.decodeFile(imgLoc));
				temp_bg.setBackgroundDrawable(d);
			

			}else{
				// Templates 1 to 4 each have a built-in background; any other id keeps the
				// background from the layout file.
				if (temp_data.get(0).get(2).equals("1")) {
					temp_bg.setBackgroundResource(R.drawable.bgtempone);



				} else if (temp_data.get(0).get(2).equals("2")) {
					temp_bg.setBackgroundResource(R.drawable.bg);

				} else if (temp_data.get(0).get(2).equals("3")) {
					temp_bg.setBackgroundResource(R.drawable.bgtempfive);

				}else if (temp_data.get(0).get(2).equals("4")) {
					temp_bg.setBackgroundResource(R.drawable.bgtempfour);

				}

			}

			list = (ListView) findViewById(R.id.dashboard_list); 
			tbl = (TableLayout) findViewById(R.id.tableLayout); 
			// Template 5 swaps the list for a grid; onPostExecute later gives the adapter and a
			// click listener to whichever widget this chose.
			if(tempId.equalsIgnoreCase("5")){
				list.setVisibility(View.GONE);
				grid =(GridView) findViewById(R.id.dashboard_grid);
				grid.setVisibility(View.VISIBLE);

			}

			// Builds the menu items from local data right away; the table layout's row count below
			// comes from this first list, not from the list the background task rebuilds.
			tab_data = getTabData();

			listArray = loadList(notiCount, webURL, tab_data);

			// buildTable alternates a two-cell row with a one-cell row, so each pair of rows uses
			// three items; with 9 items this gives 9/3*2 = 6 rows.
			rows = listArray.size()/3 * 2;

			


			// Without a connection the alert is shown and onCreate returns here, so neither the
			// background task nor the Flurry block below runs and no adapter is ever attached.
			if (!cd.isConnectingToInternet()) {
				// Internet Connection is not present
				alert.showAlertDialog(Dashboard.this,
						"Internet Connection Error",
						"Please connect to working Internet connection",
						false);
				// stop executing code by return
				return;
			} 
			else {
				
				      // The task takes this activity; its argument string is not read by
				      // doInBackground.
				      AsyncParseData obj = new AsyncParseData(this);
		                obj.execute("");
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		
		try {

					
			 // Starts an analytics session with location reporting and crash capture turned off,
			 // logs one "DashBoard" event and ends the session straight away; its failures are
			 // only printed.
			 FlurryAgent.setReportLocation(false);

			 FlurryAgent.setCaptureUncaughtExceptions(false);
			 FlurryAgent.onStartSession(getApplicationContext(), Constants.flurryKey);
			 HashMap<String, String> articleParams = new HashMap<String, String>();

			 FlurryAgent.logEvent("DashBoard");
			  FlurryAgent.onEndSession(getApplicationContext());

		} catch (Exception e) {
			System.out.println("Exception In Social Flurry()-" + e.getMessage());
		}

	}

	// doubles single quotes so a value can be placed inside an SQL string literal
	private static String escapeSql(Object value) {
		// For example, O'Neil becomes O''Neil; a null value becomes the text "null", because
		// String.valueOf is used.
		return String.valueOf(value).replace("'", "''");
	}

		
	/**
	 * Fetches store information (website, terms, details) and stores it in storeInformation; it
	 * runs on the background thread from AsyncParseData, and any failure is logged and swallowed.
	 */
	public void parseInfo(ArrayList<String> urlList, String date) {
		try
		{

			HttpClient httpclient = new DefaultHttpClient();
			HttpPost httppost = new HttpPost("https://backend.example/xml.php?");

			List nameValuePairs = new ArrayList(2);

			// A stored Facebook id other than "0" identifies the user by fbid; otherwise the email
			// and password from urlList indexes 1 and 2 are sent in its place.
			if (!fbUSERID.equals("0")) {

				nameValuePairs.add(new BasicNameValuePair("action", "info"));
				// When the group-of-apps preference is set, ldate "0" is sent in place of the
				// stored date.
				if(Prefs.getBoolean(this, "IS_GROUP_OF_APP_REQUIRED", false)){
					nameValuePairs.add(new BasicNameValuePair("ldate", "0"));
					
				}else{
					nameValuePairs.add(new BasicNameValuePair("ldate", date));
				}
				
				nameValuePairs.add(new BasicNameValuePair("fbid", fbUSERID));
				nameValuePairs.add(new BasicNameValuePair("oId", urlList.get(0)));
			} else {

				nameValuePairs.add(new BasicNameValuePair("action", "info"));
				
				if(Prefs.getBoolean(this, "IS_GROUP_OF_APP_REQUIRED", false)){
					nameValuePairs.add(new BasicNameValuePair("ldate", "0"));
					
				}else{
					nameValuePairs.add(new BasicNameValuePair("ldate", date));
				} 
				
				nameValuePairs.add(new BasicNameValuePair("oId", urlList.get(0)));
				nameValuePairs.add(new BasicNameValuePair("emailAddress",
						urlList.get(1)));
				nameValuePairs.add(new BasicNameValuePair("password", urlList
						.get(2)));

			}
			try {
				// Encodes the pairs as an application/x-www-form-urlencoded body; on an encoding
				// failure the request still goes out with no body.
				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			try {
				// Execute HTTP Post Request

				
				ResponseHandler<String> responseHandler = new BasicResponseHandler();

				// BasicResponseHandler returns the body as a string and throws
				// HttpResponseException, a ClientProtocolException, for any status of 300 or
				// above.
				String responseBody = httpclient
						.execute(httppost, responseHandler);

				

				// The response body is parsed in memory with SAX; the handler collects items and
				// the update status while the document is read.
				SAXParserFactory spf = SAXParserFactory.newInstance();
				SAXParser sp = spf.newSAXParser();
				XMLReader xr = sp.getXMLReader();
				/** Create handler to handle XML Tags */
				infoXMLHandler = new InfoHandler();
				xr.setContentHandler(infoXMLHandler);
				xr.parse(new InputSource(new StringReader(responseBody)));

			

				/** storing the returned data into array list */
				infoList = infoXMLHandler.getItemsList();

				String info_update_status = infoXMLHandler.infoUpdateStatus;


				if (infoList != null && infoList.size() != 0) {
					// Only update status "1" with at least one item changes the table; any other
					// response leaves it untouched.
					if (info_update_status.equalsIgnoreCase("1")) {
						for (InfoGetterSetter collections : infoList) {
							try {
								// clear table

								dbAdapter.createDataBase();
									dbAdapter.openDataBase();
								// Each item first empties storeInformation and then inserts its
								// own row, so after the loop only the last item's row remains; the
								// hit date is saved per item too, so the last item's date wins.
								String sql = "delete from storeInformation";

						

									// Both the delete and the insert are run through the adapter's
									// query method; its returned rows are ignored.
									dbAdapter.selectRecordsFromDBList(sql, null);
								

								String sqlStr = "insert into storeInformation(website,storeTerms,storeDetail) values ('"

										+ escapeSql(collections.getwebsite())
										+ "','"
										+ escapeSql(collections.getterms())
										+ "','" + escapeSql(collections.getinfo())
										+ "')";

							

									dbAdapter.selectRecordsFromDBList(sqlStr, null);
								

								dbAdapter.close();

								// Saved only after a successful insert, so a failed item does not
								// move the stored date forward.
								commonObj.saveUrlHitDatesInfo(this, "info_hit_date", collections.getDateTime());

							} catch (Exception exc) {
								System.out.println("Exception In Info Insertion-"
										+ exc);
								exc.printStackTrace();
							}
						}
					}
				}

			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		} catch (Exception e) {

			Log.e("log_tag", "Error in http connection " + e.toString());
		}
	}

	// parse logic
	public void parseNotification(ArrayList<String> urlList, String date) {
		// Fetches notifications and upserts them into the notification table by nId; the request
		// is built the same way as in parseInfo, with action "notification".
		try
		{

			HttpClient httpclient = new DefaultHttpClient();
			HttpPost httppost = new HttpPost("https://backend.example/xml.php?");

			List nameValuePairs = new ArrayList(2);
			if (!fbUSERID.equals("0")) {
				nameValuePairs.add(new BasicNameValuePair("action",
						"notification"));
				
				if(Prefs.getBoolean(this, "IS_GROUP_OF_APP_REQUIRED", false)){
					nameValuePairs.add(new BasicNameValuePair("ldate", "0"));
					
				}else{
					nameValuePairs.add(new BasicNameValuePair("ldate", date));
				}
				
				nameValuePairs.add(new BasicNameValuePair("oId", urlList.get(0)));
				nameValuePairs.add(new BasicNameValuePair("fbid",fbUSERID));
			} else {
				nameValuePairs.add(new BasicNameValuePair("action",
						"notification"));
				
				if(Prefs.getBoolean(this, "IS_GROUP_OF_APP_REQUIRED", false)){
					nameValuePairs.add(new BasicNameValuePair("ldate", "0"));
					
				}else{
					nameValuePairs.add(new BasicNameValuePair("ldate", date));
				}
				
				nameValuePairs.add(new BasicNameValuePair("oId", urlList.get(0)));
				nameValuePairs.add(new BasicNameValuePair("emailAddress",
						urlList.get(1)));
				nameValuePairs.add(new BasicNameValuePair("password", urlList
						.get(2)));

			}
			try {
				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			try {
				// Execute HTTP Post Request

				
				ResponseHandler<String> responseHandler = new BasicResponseHandler();

				String responseBody = httpclient
						.execute(httppost, responseHandler);

				

				SAXParserFactory spf = SAXParserFactory.newInstance();
				SAXParser sp = spf.newSAXParser();
				XMLReader xr = sp.getXMLReader();
				/** Create handler to handle XML Tags */

				notiXMLHandler = new NotificationHandler();
				xr.setContentHandler(notiXMLHandler);
				xr.parse(new InputSource(new StringReader(responseBody)));

				/** storing the returned data into array list */
				notiList = notiXMLHandler.getItemsList();
				 
				
				String noti_update_status=notiXMLHandler.notiUpdateStatus;
				String noti_update_date=notiXMLHandler.notiUpdatedDate;

				// The notification stamp is saved as soon as the response parses, before the
				// status check, so it moves forward even when nothing is stored.
				commonObj.saveUrlHitDatesInfo(this, "noti_hit_date", noti_update_date);

		
				
				
				

				if (notiList != null && notiList.size() != 0) {
					// Status "1" with a non-empty list stores every item; otherwise only a log
					// line is printed.
					if (noti_update_status.equalsIgnoreCase("1")) {

						for (NotificationGetterSetter collections : notiList) {
							try {

								dbAdapter.createDataBase();
								dbAdapter.openDataBase();
								
								// Deleting by nId and then inserting replaces an existing
								// notification instead of adding a duplicate row.
								String sql = "delete from notification where nId='" + escapeSql(collections.getNotId()) + "'";
								
								String sqlStr = "insert into notification (status,nId,outId,notificationName,shortDescription,description,startDate,endDate) values ('"
										+escapeSql(collections.getNotificationstatus())+
										"','"+ escapeSql(collections.getNotId())
										+ "','" + oId + "','"
										+ escapeSql(collections.getNotName()) + "','"
										+ escapeSql(collections.getShortDescription()) + "','"
										+ escapeSql(collections.getDescription()) + "','"
										+ escapeSql(collections.getStartDate()) + "','"
										+ escapeSql(collections.getExpireDate())+ "')";

						

								dbAdapter.selectRecordsFromDBList(sql, null);
								dbAdapter.selectRecordsFromDBList(sqlStr, null);

								// The database is opened and closed once per item; a failure
								// inside one item is printed and the loop goes on with the next.
								dbAdapter.close();

							} catch (Exception exc) {

								System.out
										.println("Exception In Info Insertion-"
												+ exc);
							}
						}
					}
				} else {
					System.out.println("Notification has no updates");

				}



			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		} catch (Exception e) {

			Log.e("log_tag", "Error in http connection " + e.toString());
		}

	}

	/**
	 * Fetches special deals, applies each one to special_deal and downloads their images; the
	 * request is built as in parseInfo, with action "deal".
	 */
	public void parseSpecialDeals(ArrayList<String> urlList, String ldate) {
		try {
			
			HttpClient httpclient = new DefaultHttpClient();
			HttpPost httppost = new HttpPost("https://backend.example/xml.php?");


			List nameValuePairs = new ArrayList(2);

			if (!fbUSERID.equals("0")) {
				nameValuePairs.add(new BasicNameValuePair("action", "deal"));
				
				if(Prefs.getBoolean(this, "IS_GROUP_OF_APP_REQUIRED", false)){
					nameValuePairs.add(new BasicNameValuePair("ldate", "0"));
					
				}else{
					nameValuePairs.add(new BasicNameValuePair("ldate", ldate));
				}
				
				nameValuePairs.add(new BasicNameValuePair("oId", urlList.get(0)));
				nameValuePairs.add(new BasicNameValuePair("fbid",fbUSERID));
			} else {
				nameValuePairs.add(new BasicNameValuePair("action", "deal"));
				
				if(Prefs.getBoolean(this, "IS_GROUP_OF_APP_REQUIRED", false)){
					nameValuePairs.add(new BasicNameValuePair("ldate", "0"));
					
				}else{
					nameValuePairs.add(new BasicNameValuePair("ldate", ldate));
				}
				
				nameValuePairs.add(new BasicNameValuePair("oId", urlList.get(0)));
				nameValuePairs.add(new BasicNameValuePair("emailAddress",
						urlList.get(1)));
				nameValuePairs.add(new BasicNameValuePair("password", urlList
						.get(2)));

			}
			try {
				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			try {
				// Execute HTTP Post Request

				ResponseHandler<String> responseHandler = new BasicResponseHandler();

				String responseBody = httpclient
						.execute(httppost, responseHandler);

			

				SAXParserFactory spf = SAXParserFactory.newInstance();
				SAXParser sp = spf.newSAXParser();
				XMLReader xr = sp.getXMLReader();
				/** Create handler to handle XML Tags */

				dealXMLHandler = new DealHandler();
				xr.setContentHandler(dealXMLHandler);
				xr.parse(new InputSource(new StringReader(responseBody)));

				


				/** storing the returned data into array list */
				dealList = dealXMLHandler.getItemsList();
				String deal_status = dealXMLHandler.dealUpdateStatus;
				String deal_update_date = dealXMLHandler.dealUpdateDateTime;
				
				
				// As with notifications, the deal stamp is saved before the status and list
				// checks.
				commonObj.saveUrlHitDatesInfo(this, "deal_hit_date", deal_update_date);

			

				if (dealList != null && dealList.size() != 0) {

					if (deal_status.equalsIgnoreCase("1")) {
						 
						// Unlike the notification loop, the database is opened once for all deals
						// and closed after the loop.
						dbAdapter.createDataBase();
						dbAdapter.openDataBase();
						for (DealGetterSetter collections : dealList) {

							try {
								// Deal status "1" only removes the deal; any other status replaces
								// it by deleting and then inserting the row.
								if (collections.getDealstatus().equalsIgnoreCase("1")) {
									String deleteSql = "delete from special_deal where sId='"
											+ escapeSql(collections.getDealId()) + "'";
									dbAdapter.selectRecordsFromDBList(deleteSql, null);
								} else {
									String deleteSql = "delete from special_deal where sId='"
											+ escapeSql(collections.getDealId()) + "'";
									dbAdapter.selectRecordsFromDBList(deleteSql, null);

									String sql = "insert into special_deal (imageUrl,imageName,sId,sName,sShortDescription,sDescription,sStartDate,sEndDate,outId) values("
											+ "'"
											+ escapeSql(collections.getDealImageUrl())
											+ "','"
											+ escapeSql(collections.getDealImageName())
											+ "','"
											+ escapeSql(collections.getDealId())
											+ "','"
											+ escapeSql(collections.getName())
											+ "','"
											+ escapeSql(collections.getShortDescription())
											+ "','"
											+ escapeSql(collections.getDescription())
											+ "','"
											+ escapeSql(collections.getStartDate())
											+ "','"
											+ escapeSql(collections.getExpireDate())
											+ "','"
											+ oId
											+ "')";

								

									dbAdapter.selectRecordsFromDBList(sql, null);

									// An image is queued only when both its name and URL are
									// non-empty; each queued name is downloaded later.
									if (collections.getDealImageName()
											.equalsIgnoreCase("")
											|| collections.getDealImageUrl()
													.equalsIgnoreCase("")) {
									} else {
										imageURLMap.put(collections.getDealImageName(),
												collections.getDealImageUrl());
									}

								}

							} catch (Exception exc) {
								System.out
										.println("Exception In Deal Insertion-"
												+ exc);
							}
						}
						dbAdapter.close();
						
	                 // Downloads run after the database is closed, one after another on this
	                 // background thread, each to a file named by its image name.
	                 if(imageURLMap.size()>=1){
	                	 for (String imgName : imageURLMap.keySet()) {
	 						 Log.d("","");
			             		String file  = imageURLMap.get(imgName);
			             		CommonUtilities.download(file, imgName);
	 					}
	                
	                 }
					}

				}

			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}

		} catch (Exception e) {

			Log.e("log_tag", "Error in http connection " + e.toString());
		}
	}

	/**
	 * Turns dashboard rows into menu item maps: the row's cName (column 0) picks the icon, label
	 * and target class, while the display name and image come from columns 1 and 3. The noCount
	 * and URL parameters are not read.
	 */
	public ArrayList<HashMap<String, String>> loadList(String noCount,	String URL, ArrayList<ArrayList<String>> dashboard) {
		ArrayList<HashMap<String, String>> mylist = new ArrayList<HashMap<String, String>>();

		for (int i = 0; i < dashboard.size(); i++) {
			map = new HashMap<String, String>();
			map.put(KEY_ID, "KEY_ID");
			// Names are matched ignoring case, and the first matching branch wins.
			if (dashboard.get(i).get(0).equalsIgnoreCase("Points")) {
				map.put(KEY_NAME, dashboard.get(i).get(1));
				map.put(KEY_LABEL, "");
				map.put(KEY_ICON, "mydollars");
				map.put(KEY_IMG, dashboard.get(i).get(3));
				map.put(KEY_CLASS, packegename+".MyDenimDoller");
			}  else if (dashboard.get(i).get(0).equalsIgnoreCase("Reedem")) {
				map.put(KEY_NAME, dashboard.get(i).get(1));
				map.put(KEY_LABEL, "");
				map.put(KEY_ICON, "reedem");
				map.put(KEY_IMG, dashboard.get(i).get(3));
				map.put(KEY_CLASS, packegename+".MyRedeem");
				
			} else if(dashboard.get(i).get(0).equalsIgnoreCase("Reward Level")) {
				map.put(KEY_NAME, dashboard.get(i).get(1));
				map.put(KEY_LABEL, "");
				map.put(KEY_ICON, "scoring");
				map.put(KEY_IMG, dashboard.get(i).get(3));
				map.put(KEY_CLASS, packegename+".SettingsNext");
			}else if(dashboard.get(i).get(0).equalsIgnoreCase("Submit Receipt")) {
				map.put(KEY_NAME, dashboard.get(i).get(1));
				map.put(KEY_LABEL, "");
				map.put(KEY_ICON, "invoice");
				map.put(KEY_IMG, dashboard.get(i).get(3));
				map.put(KEY_CLASS, packegename+".ReceiptSubmit");
			}
			else if(dashboard.get(i).get(0).equalsIgnoreCase("Profile")) {
				map.put(KEY_NAME, dashboard.get(i).get(1));
				map.put(KEY_LABEL, "");
				map.put(KEY_ICON, "edit_profile");
				map.put(KEY_IMG, dashboard.get(i).get(3));
				map.put(KEY_CLASS, packegename+".Profile");
			}
			 else if (dashboard.get(i).get(0).equalsIgnoreCase("Notification")) {
				map.put(KEY_NAME, dashboard.get(i).get(1));
				// Labels "Notification", "SpecialDeals" and "WebURL" drive the badge drawing in
				// buildTable and the extra handling in the click handlers.
				map.put(KEY_LABEL, "Notification");
				map.put(KEY_ICON, "mynotification");
				map.put(KEY_IMG, dashboard.get(i).get(3));
				map.put(KEY_CLASS, packegename+".NotificationListing");
			} else if (dashboard.get(i).get(0).equalsIgnoreCase("Deals")) {
				map.put(KEY_NAME, dashboard.get(i).get(1));
				map.put(KEY_LABEL, "SpecialDeals");
				map.put(KEY_ICON, "specialdeals");
				map.put(KEY_IMG, dashboard.get(i).get(3));
				map.put(KEY_CLASS, packegename+".SpecialDeals");
				
			} else if (dashboard.get(i).get(0).equalsIgnoreCase("Gallery")) {
				map.put(KEY_NAME, dashboard.get(i).get(1));
				map.put(KEY_LABEL, "PhotoGallery");
				map.put(KEY_ICON, "photogallery");
				map.put(KEY_IMG, dashboard.get(i).get(3));
				// Template 4 sends the gallery item to TemplateFour; every other template uses
				// PhotoGallery.
				if(tempId.equals("4")){
					map.put(KEY_CLASS, packegename+".TemplateFour");	
				}else{
					map.put(KEY_CLASS, packegename+".PhotoGallery");
				}
				
				
			}else if (dashboard.get(i).get(0).equalsIgnoreCase("Refer Friend")) {
				map.put(KEY_NAME, dashboard.get(i).get(1));
				map.put(KEY_LABEL, "");
				map.put(KEY_ICON, "referafriend");
				map.put(KEY_IMG, dashboard.get(i).get(3));
				map.put(KEY_CLASS, packegename+".ReferToFriend");
				}else if (dashboard.get(i).get(0).equalsIgnoreCase("Store Locator")) {
				map.put(KEY_NAME, dashboard.get(i).get(1));
				map.put(KEY_LABEL, "");
				map.put(KEY_ICON, "storelocator");
				map.put(KEY_IMG, dashboard.get(i).get(3));
				map.put(KEY_CLASS, packegename+".StoreLocator");
			
			}else if (dashboard.get(i).get(0).equalsIgnoreCase("Website")) {
				map.put(KEY_NAME, dashboard.get(i).get(1));
				map.put(KEY_LABEL, "WebURL");
				map.put(KEY_ICON, "visitwebsite");
				map.put(KEY_IMG, dashboard.get(i).get(3));
				// The website item has no target class; every click handler checks for its
				// "WebURL" label first and opens webURL instead.
				map.put(KEY_CLASS, "");
		
			}else if (dashboard.get(i).get(0).equalsIgnoreCase("Social Media")) {
				map.put(KEY_NAME, dashboard.get(i).get(1));
				map.put(KEY_LABEL, "");
				map.put(KEY_ICON, "social");
				map.put(KEY_IMG, dashboard.get(i).get(3));
				map.put(KEY_CLASS, packegename+".SocialMedia");
			}else if (dashboard.get(i).get(0).equalsIgnoreCase("Punch Card")) {
				map.put(KEY_NAME, dashboard.get(i).get(1));
				map.put(KEY_LABEL, "");
				map.put(KEY_ICON, "punchcard");
				map.put(KEY_IMG, dashboard.get(i).get(3));
				map.put(KEY_CLASS, packegename+".Loyalty");
			}else if (dashboard.get(i).get(0).equalsIgnoreCase("GPS Coupon")) {
				map.put(KEY_NAME, dashboard.get(i).get(1));
				map.put(KEY_LABEL, "");
				map.put(KEY_ICON, "gpscoupon");
				map.put(KEY_IMG, dashboard.get(i).get(3));
				map.put(KEY_CLASS, packegename+".GPRSCoupon");
			}else if (dashboard.get(i).get(0).equalsIgnoreCase("Testimonial")) {
				map.put(KEY_NAME, dashboard.get(i).get(1));
				map.put(KEY_LABEL, "");
				map.put(KEY_ICON, "testimonial");
				map.put(KEY_IMG, dashboard.get(i).get(3));
				map.put(KEY_CLASS, packegename+".Testimonial");
			}
			
			else if (dashboard.get(i).get(0).equalsIgnoreCase("Information")) {
				map.put(KEY_NAME, dashboard.get(i).get(1));
				map.put(KEY_LABEL, "");
				map.put(KEY_ICON, "Information");
				map.put(KEY_IMG, dashboard.get(i).get(3));
				
				Log.d("Information", ""+	dashboard.get(i).get(3));
				map.put(KEY_CLASS, packegename+".Information");
				
			}
			
			else if (dashboard.get(i).get(0).equalsIgnoreCase("Settings")) {
				map.put(KEY_NAME, dashboard.get(i).get(1));
				map.put(KEY_LABEL, "");
				map.put(KEY_ICON, "settings");
				map.put(KEY_IMG, dashboard.get(i).get(3));
				map.put(KEY_CLASS, packegename+".SettingsDenim");
			}
			// A row whose cName matches no branch still adds a map holding only KEY_ID, so list
			// positions stay aligned with dashboard rows.
			mylist.add(map);

		}

		// Replaces the shared static list as well as returning it, so the caller's assignment and
		// this one point at the same object.
		listArray = mylist;
		return mylist;
	}

	/**
	 * Loads the active dashboard rows in their configured order into tab_data and returns them.
	 */
	public ArrayList<ArrayList<String>> getTabData(){
		try {
			dbAdapter.createDataBase();
			dbAdapter.openDataBase();
			
			// Only rows with activeStatus 1 are read, sorted by order_value, which fixes the order
			// of the menu.
			tab_data=	dbAdapter.selectRecordsFromDBList("select cName,label,tabUrl,tabImageName from dashboard_table where activeStatus=1 order by order_value",null);
			 
			
			
			dbAdapter.close();
		} catch (Exception e) {
			System.out.println("Exception in  getting tab record----"+e);
		}
		
		// On failure the exception is printed and the earlier tab_data is returned, which is null
		// if no load has succeeded before.
		return tab_data;
		
	}

	@Override
	public void onStart() {
		super.onStart();
		// Published while started so outside code can reach this activity; onDestroy clears it.
		CommonUtilities.dashboardActivity = Dashboard.this;
		
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		CommonUtilities.dashboardActivity = null;
		
	}


	@Override
	public void onRestart(){
		super.onRestart();
	

		// Calls onCreate again each time the activity comes back from being stopped, which resets
		// the content view, rereads the template and starts a new background fetch.
		onCreate(null);

	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Both branches call onBackPressed; returning true marks the back key as handled.
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			if (isTab) {
				onBackPressed();

			} else {
				onBackPressed();				
			}

			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Shows a message whose OK button also clears notiDetails and stores "0" as the saved push
	 * notification id for the given type.
	 */
	public void showAlert(String message,final String notitype) {

		final AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.setMessage(message);

		builder.setPositiveButton("Ok",	new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int whichButton) {
				dialog.cancel();
				notiDetails.clear();
				commonObj.savePushNotificationId(mContext, "0",notitype,"");

			}
		});
		final AlertDialog alert = builder.create();
		alert.show();
	
	}
	
	/**
	 * Shows a message with a single OK button that only closes the dialog.
	 */
	public void showAlert(String message) {

		final AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.setMessage(message);

		builder.setPositiveButton("Ok",	new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int whichButton) {
				dialog.cancel();

			}
		});
		final AlertDialog alert = builder.create();
		alert.show();
	
	}

	

	/**
	 * Builds the template-6 menu by hand inside tbl: even rows hold two square cells and odd rows
	 * one wide cell spanning both columns, each cell being an image with an optional name label
	 * and unread badge. Items are taken from listArray in order, so the list needs at least
	 * rows/2*3 items, plus 2 more when rows is odd.
	 */
	private void buildTable(int rows) {

		Display displaySize = getWindowManager().getDefaultDisplay();
		Point displayPoint = new Point();
		displaySize.getSize(displayPoint);
		int widthDevice = displayPoint.x;

		// Square cells are half the screen width less the 3-pixel side margins; on a 720-pixel
		// screen each is 360 - 6 = 354 pixels.
		int height = widthDevice / 2;
		TableRow.LayoutParams coltLayWrap = new TableRow.LayoutParams();
		coltLayWrap.setMargins(3, 2, 3, 2);
		// The wide cell keeps a 314:110 shape: on a 720-pixel screen it is 714 pixels wide and
		// 714*110/314 = 250 pixels tall.
		coltLayWrap.height = ((widthDevice - 6) * 110) / 314;
		coltLayWrap.width = (widthDevice - 6);
		coltLayWrap.span = 2;

		TableRow.LayoutParams coltLay = new TableRow.LayoutParams();
		coltLay.setMargins(3, 2, 3, 2);
		coltLay.height = height - 6;
		coltLay.width = height - 6;

		/* Create a new row to be added. */
		int itemCount = 0;
		RelativeLayout flayContainer;
		ImageView imgSp;
		for (int i = 0; i < rows; i++) {

			TableRow tableRow = new TableRow(this);

			tableRow.setLayoutParams(new TableLayout.LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));

			int cellCount;
			flayContainer = new RelativeLayout(this);
			RelativeLayout.LayoutParams flayContainerLayp = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.FILL_PARENT, coltLayWrap.height);

			RelativeLayout.LayoutParams imgCoLayRel = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.FILL_PARENT, coltLay.height);
			// Row 0 gets two cells, row 1 one cell, row 2 two cells and so on.
			if (i % 2 == 0) {
				cellCount = 2;
			} else {
				cellCount = 1;
			}

			if (cellCount == 1) {
				// a single cell spanning the whole row

				TextView lblName = new TextView(this);
				lblName.setLayoutParams(new RelativeLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

				// get text
				lblName.setText(listArray.get(itemCount).get(KEY_NAME));
				// Column 2 of the template colors must be a color string Color.parseColor accepts,
				// or an exception is thrown.
				lblName.setTextColor(Color.parseColor(templateData.get(0).get(2))); 
				lblName.setTypeface(getTypeFace(font)); 
				lblName.setTextSize(fontSize); 

				// get image
				String imgName = listArray.get(itemCount).get(KEY_IMG);
				String imgLoc = CommonUtilities.getImagePath(imgName);

				imgSp = new ImageView(this);
				imgSp.setLayoutParams(new RelativeLayout.LayoutParams(
						LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
				imgSp.setScaleType(ImageView.ScaleType.FIT_XY);
				// The tag stores the item index that ClickListener uses to find the item in
				// listArray.
				imgSp.setTag((Object) itemCount);
				imgSp.setOnClickListener(new ClickListener());
				imgSp.setImageDrawable(Drawable.createFromPath(imgLoc));

				flayContainer.addView(imgSp); 
		

				// Font code "99" hides the name label, leaving only the image.
				if(!font.equalsIgnoreCase("99"))
					flayContainer.addView(lblName); 

				if (listArray.get(itemCount).get(KEY_LABEL)
						.equalsIgnoreCase("Notification")) { 
					// The badge is drawn only for a count other than "0" and sits at the cell's
					// bottom right.
					if (!notiCount.equals("0")) {
						System.out.println("noticount not zero");
						TextView noticount = new TextView(this);
						RelativeLayout.LayoutParams textparams = new RelativeLayout.LayoutParams(
								LayoutParams.WRAP_CONTENT,
								LayoutParams.WRAP_CONTENT);
						textparams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
						textparams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
						noticount.setLayoutParams(textparams);
						noticount.setGravity(Gravity.CENTER);
						noticount.setBackgroundResource(R.drawable.bredbtn);
						noticount.setText(notiCount);
						flayContainer.addView(noticount);
					}
				} else {
					if (listArray.get(itemCount).get(KEY_LABEL)
							.equalsIgnoreCase("SpecialDeals")) {
						if (!sDealCount.equals("0")) {
							TextView dealcount = new TextView(this);
							RelativeLayout.LayoutParams textparams = new RelativeLayout.LayoutParams(
									LayoutParams.WRAP_CONTENT,
									LayoutParams.WRAP_CONTENT);
							textparams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
							textparams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
							dealcount.setLayoutParams(textparams);
							dealcount.setGravity(Gravity.CENTER);
							dealcount
									.setBackgroundResource(R.drawable.bredbtn);
							dealcount.setText(sDealCount);
							flayContainer.addView(dealcount);

						}
					}
				}

				// itemCount moves forward once per cell, keeping tags and listArray positions in
				// step.
				itemCount++;
				tableRow.addView(flayContainer, coltLayWrap);
			} else {
				// two square cells side by side
				TextView lblName = new TextView(this);
				RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				param.addRule(RelativeLayout.CENTER_HORIZONTAL);
				lblName.setLayoutParams(param);
				flayContainer = new RelativeLayout(this);

				// get text
				lblName.setText(listArray.get(itemCount).get(KEY_NAME));
				lblName.setTextColor(Color.parseColor(templateData.get(0).get(2))); 
				lblName.setTypeface(getTypeFace(font)); 
				lblName.setTextSize(fontSize); 



				// get image
				String imgName = listArray.get(itemCount).get(KEY_IMG);
				String imgLoc = CommonUtilities.getImagePath(imgName);
				imgSp = new ImageView(this);
				imgSp.setLayoutParams(new RelativeLayout.LayoutParams(
						LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
				// The left square cell gets a black backing and the right one gray, visible
				// wherever the image leaves space.
				imgSp.setBackgroundColor(Color.BLACK);
				imgSp.setScaleType(ImageView.ScaleType.FIT_XY);
				imgSp.setImageDrawable(Drawable.createFromPath(imgLoc));
				imgSp.setTag((Object) itemCount);
				imgSp.setOnClickListener(new ClickListener());
				flayContainer.addView(imgSp); 

				if(!font.equalsIgnoreCase("99"))
					flayContainer.addView(lblName); 
				if (listArray.get(itemCount).get(KEY_LABEL)
						.equalsIgnoreCase("Notification")) {
					if (!notiCount.equals("0")) {
						TextView noticount = new TextView(this);
						RelativeLayout.LayoutParams textparams = new RelativeLayout.LayoutParams(
								LayoutParams.WRAP_CONTENT,
								LayoutParams.WRAP_CONTENT);
						textparams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
						textparams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
						noticount.setLayoutParams(textparams);
						noticount.setGravity(Gravity.CENTER);
						noticount.setBackgroundResource(R.drawable.bredbtn);
						noticount.setText(notiCount);
						flayContainer.addView(noticount);
					}
				} else {
					if (listArray.get(itemCount).get(KEY_LABEL)
							.equalsIgnoreCase("SpecialDeals")) {
						if (!sDealCount.equals("0")) {
							TextView dealcount = new TextView(this);
							RelativeLayout.LayoutParams textparams = new RelativeLayout.LayoutParams(
									LayoutParams.WRAP_CONTENT,
									LayoutParams.WRAP_CONTENT);
							textparams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
							textparams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
							dealcount.setLayoutParams(textparams);
							dealcount.setGravity(Gravity.CENTER);
							dealcount
									.setBackgroundResource(R.drawable.bredbtn);
							dealcount.setText(sDealCount);
							flayContainer.addView(dealcount);

						}
					}
				}

				itemCount++;
				tableRow.addView(flayContainer, coltLay);

				TextView lblName1 = new TextView(this);
				RelativeLayout.LayoutParams param1 = new RelativeLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				param1.addRule(RelativeLayout.CENTER_HORIZONTAL);
				lblName1.setLayoutParams(param1);
				flayContainer = new RelativeLayout(this);
				// get text
				lblName1.setText(listArray.get(itemCount).get(KEY_NAME));
				lblName1.setTextColor(Color.parseColor(templateData.get(0).get(2))); //text color
				lblName1.setTypeface(getTypeFace(font)); //font type
				lblName1.setTextSize(fontSize); //font size

				String imgName1 = listArray.get(itemCount).get(KEY_IMG);
				String imgLoc1 = CommonUtilities.getImagePath(imgName1);
				ImageView imgSp1 = new ImageView(this);
				imgSp1.setLayoutParams(new RelativeLayout.LayoutParams(
						LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
				imgSp1.setImageDrawable(Drawable.createFromPath(imgLoc1));
				imgSp1.setTag((Object) itemCount);
				imgSp1.setOnClickListener(new ClickListener());
				imgSp1.setScaleType(ImageView.ScaleType.FIT_XY);
				imgSp1.setBackgroundColor(Color.GRAY);
				flayContainer.addView(imgSp1);

				if(!font.equalsIgnoreCase("99"))
					flayContainer.addView(lblName1);

				if (listArray.get(itemCount).get(KEY_LABEL)
						.equalsIgnoreCase("Notification")) {
					if (!notiCount.equals("0")) {
						TextView noticount = new TextView(this);
						RelativeLayout.LayoutParams textparams = new RelativeLayout.LayoutParams(
								LayoutParams.WRAP_CONTENT,
								LayoutParams.WRAP_CONTENT);
						textparams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
						textparams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
						noticount.setLayoutParams(textparams);
						noticount.setGravity(Gravity.CENTER);
						noticount.setBackgroundResource(R.drawable.bredbtn);
						noticount.setText(notiCount);
						flayContainer.addView(noticount);
					}
				} else {
					if (listArray.get(itemCount).get(KEY_LABEL)
							.equalsIgnoreCase("SpecialDeals")) {
						if (!sDealCount.equals("0")) {
							TextView dealcount = new TextView(this);
							RelativeLayout.LayoutParams textparams = new RelativeLayout.LayoutParams(
									LayoutParams.WRAP_CONTENT,
									LayoutParams.WRAP_CONTENT);
							textparams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
							textparams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
							dealcount.setLayoutParams(textparams);
							dealcount.setGravity(Gravity.CENTER);
							dealcount
									.setBackgroundResource(R.drawable.bredbtn);
							dealcount.setText(sDealCount);
							flayContainer.addView(dealcount);

						}
					}
				}

				itemCount++;
				tableRow.addView(flayContainer, coltLay);

			}
			// Add row to TableLayout.
			tbl.addView(tableRow);
		}
	}
	
	 /**
	  * Picks a bundled typeface from the last two digits of the font code: 1604 gives case 4.
	  * Codes ending in 00 or above 12, such as 99, keep Typeface.DEFAULT; a code that is not a
	  * number makes parseInt throw.
	  */
	 private Typeface getTypeFace( String font){
			int fontVal = Integer.parseInt(font)%100;
			Typeface fontCustom= Typeface.DEFAULT;
			switch (fontVal) {
				case 1:
					 fontCustom = Typeface.createFromAsset(getAssets(), "fonts/times.ttf");
					break;
				case 2:
					fontCustom = Typeface.createFromAsset(getAssets(), "fonts/Tunga.ttf");
					break;
				case 3:
					fontCustom = Typeface.createFromAsset(getAssets(), "fonts/UTSAAH.ttf");
					break;
				case 4:
					fontCustom = Typeface.createFromAsset(getAssets(), "fonts/Verdana.ttf");
					break;
				case 5:
					fontCustom = Typeface.createFromAsset(getAssets(), "fonts/VRINDA.ttf");
					break;
				case 6:
					fontCustom = Typeface.createFromAsset(getAssets(), "fonts/KozGoPro.ttf");
					break;
				case 7:
					fontCustom = Typeface.createFromAsset(getAssets(), "fonts/Meiryo.ttf");
					break;
				case 8:
					fontCustom = Typeface.createFromAsset(getAssets(), "fonts/MSPGOTHIC.TTF");
					break;
				case 9:
					fontCustom = Typeface.createFromAsset(getAssets(), "fonts/ROD.ttf");
					break;
				case 10:
					fontCustom = Typeface.createFromAsset(getAssets(), "fonts/SEGOEPRINT.ttf");
					break;
				case 11:
					fontCustom = Typeface.createFromAsset(getAssets(), "fonts/RAVIE.TTF");
					break;
				case 12:
					fontCustom = Typeface.createFromAsset(getAssets(), "fonts/Raavi.ttf");
					break;
				default:
				
					break;
				}
			
			
				return fontCustom;
	}

	/**
	 * Handles taps on the table cells built by buildTable, using the index stored in each cell's
	 * tag.
	 */
	private class ClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			Integer index = (Integer) v.getTag();
			int pos = index;
			HashMap<String, String> item = new HashMap<String, String>();
			item = listArray.get(pos);
			// On tablets the dashboard finishes after starting the target; on phones it stays in
			// the back stack.
			if (isTab) {
				intent = new Intent();

				// The website item opens webURL with ACTION_VIEW rather than an activity inside
				// the app.
				if (item.get(KEY_LABEL).equalsIgnoreCase("WebURL")) {
					Uri uri = Uri.parse(webURL);
					startActivity(new Intent(Intent.ACTION_VIEW, uri));
				} else {

					if (item.get(KEY_LABEL).equalsIgnoreCase("Notification") ||item.get(KEY_LABEL).equalsIgnoreCase("SpecialDeals")) {

						// Notification and deal screens get a "GCM" extra set to "Dashboard" along
						// with the label.
						intent.putExtra("GCM", "Dashboard");
						intent.putExtra("label", item.get(KEY_NAME));
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
						 intent.setClassName(packegename, item.get(KEY_CLASS));
						startActivity(intent);
						finish();

					} else {

						intent.setClassName(packegename, item.get(KEY_CLASS));
						intent.putExtra("label", item.get(KEY_NAME));
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
						startActivity(intent);
						finish();

					}
					
					

				}
			} else {
				if (item.get(KEY_LABEL).equalsIgnoreCase("WebURL")) {

					Uri uri = Uri.parse(webURL);
					startActivity(new Intent(Intent.ACTION_VIEW, uri));
				} else {

					if (item.get(KEY_LABEL).equalsIgnoreCase("Notification") ||item.get(KEY_LABEL).equalsIgnoreCase("SpecialDeals")) {

						Intent intent = new Intent();
						intent.putExtra("GCM", "Dashboard");
						intent.putExtra("label", item.get(KEY_NAME));

						intent.setClassName(packegename, item.get(KEY_CLASS));
						startActivity(intent);

					}else{
						Intent intent = new Intent();
						intent.setClassName(packegename, item.get(KEY_CLASS));
						intent.putExtra("label", item.get(KEY_NAME));

						startActivity(intent);
					}
					
					

				}
			}


		}

	}

	/**
	 * Runs the three network syncs off the UI thread behind a spinner, then refreshes the unread
	 * counts and menu items and lets onPostExecute show the menu in the layout the template
	 * chooses.
	 */
	class AsyncParseData extends AsyncTask<String, String, String> {

	    Activity context;
	    /**
	     * Created with the activity when the task object is built, so it must be constructed on
	     * the UI thread.
	     */
	    ProgressDialog mProgressDialog = new ProgressDialog(Dashboard.this);

	    public AsyncParseData(Activity context) {
	        this.context = context;
	    }

	    @Override
	    protected void onPreExecute() {
	        super.onPreExecute();

	        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
	        mProgressDialog.setMessage(getResources().getString(R.string.wait));
	        mProgressDialog.setCanceledOnTouchOutside(false);
	        mProgressDialog.show();

	    }

	    @Override
	    protected String doInBackground(String... args) {

	    	// The three requests run one after another; each method catches its own errors, so one
	    	// failure does not stop the others.
	    	parseInfo(parsingArray, info_hit_date);
			parseNotification(parsingArray, noti_hit_date);
			parseSpecialDeals(parsingArray, deal_hit_date);
	    	
	    	try {
	    		// The reads below share one try block, so a failure in any of them skips the later
	    		// counts and the menu rebuild.
	    		dbAdapter.createDataBase();
				dbAdapter.openDataBase();
		        
		        SimpleDateFormat sdfr = new SimpleDateFormat("yyyy-MM-dd");
				  String todayDate = sdfr.format(new Date());

				store_data = dbAdapter
						.selectRecordsFromDBList(
								"select website from storeInformation", null); 
				
				// If storeInformation is empty, get(0) throws here, and the counts and menu items
				// keep their earlier values.
				webURL=store_data.get(0).get(0);


				// Counts notifications with no matching ReadNotification row, that is, those not
				// yet marked read.
				noti_data = dbAdapter
						.selectRecordsFromDBList(
								"SELECT count(*) FROM notification left join ReadNotification on notification.nId=ReadNotification.p_id where p_id is null" , null); 

				if (!noti_data.get(0).get(0).equalsIgnoreCase("0")||!noti_data.get(0).get(0).equalsIgnoreCase("null")) {
					
					notiCount=noti_data.get(0).get(0);
				} 
			
				
				
				
				// Counts deals with no matching ReadDeal row in the same way.
				sDeal_data = dbAdapter
						.selectRecordsFromDBList(
								"SELECT count(*) FROM special_deal left join ReadDeal on special_deal.sId=ReadDeal.p_id" +
								" where p_id is null" ,null); 

				if (!sDeal_data.get(0).get(0).equalsIgnoreCase("0")||!sDeal_data.get(0).get(0).equalsIgnoreCase("null")) {
					sDealCount=sDeal_data.get(0).get(0);
				}


				
				dbAdapter.close();

				
                // Empties the current shared list in place before loadList assigns a new one.
                listArray.clear();
				
				listArray = loadList(notiCount,webURL,tab_data);

			} catch (Exception exc) {
				System.out.println("Exception in Selection--"+exc);
			}
	    	

	        return null;
	    }

	    @Override
	    protected void onPostExecute(String result) {

	    	
	        // All menu display happens only when the spinner is still showing, so if the dialog
	        // was already closed the menu is left without an adapter.
	        if (mProgressDialog.isShowing()) {

	            mProgressDialog.dismiss();
	            
	         // Template 6 hides the list and builds the table from rows, the count worked out in
	         // onCreate.
	         if(tempId.equalsIgnoreCase("6")){
	        	 list.setVisibility(View.GONE);
	        	 tbl.setVisibility(View.VISIBLE);
					
					 buildTable(rows);
					
				}else{
					// DashboardAdapter gets the refreshed items and templateInfo index 1; template
					// 5 puts it on the grid, every other non-table template on the list.
					list.setAdapter(null);
		            adapter = new DashboardAdapter(Dashboard.this,listArray,templateInfo.get(1));		            
		            if(tempId.equalsIgnoreCase("5")){
		            	grid.setAdapter(adapter);
		            }else{
		            	list.setAdapter(adapter);
		            }
		           
				}
	           
	            // Attached to the list even when the grid or table is the visible widget; it
	            // follows the same tablet, website and notification rules as ClickListener.
	            list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					 @Override
					 public void onItemClick(AdapterView<?> a, View v, int position, long id) {
						 HashMap<String, String> item = new HashMap<String, String>();
						 item = listArray.get(position);
						if (isTab) {
							intent = new Intent();
					if (item.get(KEY_LABEL).equalsIgnoreCase("WebURL")) {

								Uri uri = Uri.parse(webURL);
								startActivity(new Intent(Intent.ACTION_VIEW, uri));
						}
						else{
						
							
						if (item.get(KEY_LABEL).equalsIgnoreCase("Notification") ||item.get(KEY_LABEL).equalsIgnoreCase("SpecialDeals")) {
							
							intent.putExtra("GCM", "Dashboard");
							intent.putExtra("label", item.get(KEY_NAME));
							intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
							 intent.setClassName(packegename, item.get(KEY_CLASS));
							startActivity(intent);
							finish();
							
						}else{
							
							intent.setClassName(packegename, item.get(KEY_CLASS));
							intent.putExtra("label", item.get(KEY_NAME));
							intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
							startActivity(intent);
							finish();
							
						}
						}
								
						} else {
							
							if (item.get(KEY_LABEL).equalsIgnoreCase("WebURL")) {
							
									Uri uri = Uri.parse(webURL);
									startActivity(new Intent(Intent.ACTION_VIEW, uri));
							} else {
								if(item.get(KEY_LABEL).equalsIgnoreCase("Notification") ||item.get(KEY_LABEL).equalsIgnoreCase("SpecialDeals")){
									Intent intent = new Intent();
										intent.putExtra("GCM", "Dashboard");
										intent.putExtra("label", item.get(KEY_NAME));

										intent.setClassName(packegename, item.get(KEY_CLASS));
										startActivity(intent);
										
								}else{
									Intent intent = new Intent();
								   intent.setClassName(packegename, item.get(KEY_CLASS));
								   intent.putExtra("label", item.get(KEY_NAME));
								   
									startActivity(intent);
								}
							}
					}
						 
					 }
			});
	            
	            // The grid gets its own listener only for template 5, with the same handling as
	            // the list listener.
	            if(tempId.equalsIgnoreCase("5")){
	            	grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
	   					 @Override
	   					 public void onItemClick(AdapterView<?> a, View v, int position, long id) {
	   						 HashMap<String, String> item = new HashMap<String, String>();
	   						 item = listArray.get(position);
	   						if (isTab) {
	   							intent = new Intent();

	   							if (item.get(KEY_LABEL).equalsIgnoreCase("WebURL")) {
	   								Uri uri = Uri.parse(webURL);
	   								startActivity(new Intent(Intent.ACTION_VIEW, uri));
	   							} else {

	   								if (item.get(KEY_LABEL).equalsIgnoreCase("Notification") ||item.get(KEY_LABEL).equalsIgnoreCase("SpecialDeals")) {

	   									intent.putExtra("GCM", "Dashboard");
	   									intent.putExtra("label", item.get(KEY_NAME));
	   									intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	   									intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
	   									 intent.setClassName(packegename, item.get(KEY_CLASS));
	   									startActivity(intent);
	   									finish();

	   								} else {

	   									intent.setClassName(packegename, item.get(KEY_CLASS));
	   									intent.putExtra("label", item.get(KEY_NAME));
	   									intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	   									intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
	   									startActivity(intent);
	   									finish();

	   								}
	   								
	   								

	   							}
	   						} else {
	   							if (item.get(KEY_LABEL).equalsIgnoreCase("WebURL")) {

	   								Uri uri = Uri.parse(webURL);
	   								startActivity(new Intent(Intent.ACTION_VIEW, uri));
	   							} else {

	   								if (item.get(KEY_LABEL).equalsIgnoreCase("Notification") ||item.get(KEY_LABEL).equalsIgnoreCase("SpecialDeals")) {

	   									Intent intent = new Intent();
	   									intent.putExtra("GCM", "Dashboard");
	   									intent.putExtra("label", item.get(KEY_NAME));

	   									intent.setClassName(packegename, item.get(KEY_CLASS));
	   									startActivity(intent);

	   								}else{
	   									Intent intent = new Intent();
	   									intent.setClassName(packegename, item.get(KEY_CLASS));
	   									intent.putExtra("label", item.get(KEY_NAME));

	   									startActivity(intent);
	   								}
	   								
	   								

	   							}
	   						}


	   						 
	   					
	   					 }
	   				});
	            }
	         
	        }

	    }
	}
	}
