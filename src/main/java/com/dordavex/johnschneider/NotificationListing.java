/*
 * Shows one merged, date-sorted list of server notifications and special deals, which are cached
 * in the local database. onCreate styles the screen from the outlet template and starts a chain of
 * background tasks. AsyncData fetches notification XML, upserts it and reloads the unhidden rows;
 * its onPostExecute starts AsyncSocialData, which does the same for unexpired deals and then
 * rebuilds the adapter. Both stages append rows to the static notiListArrayGlobal, which the
 * adapter, clicks and deletes all index by position. Deleting a notification drops its row and
 * records its nId in DeleteNotification, and every reload query then filters it out.
 */
package com.dordavex.johnschneider;

import android.app.Activity;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dordavex.johnschneider.NavigationDrawerFragment.NavigationDrawerCallbacks;
import com.dordavex.johnschneider.firebase.GCMIntentService;
import com.dordavex.johnschneider.helper.CommonUtils;
import com.dordavex.johnschneider.lochelper.GridentHeaderBg;

import java.io.IOException;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * The screen is an Activity and also receives navigation drawer callbacks through
 * onNavigationDrawerItemSelected.
 */
public class NotificationListing extends Activity implements OnClickListener,
		NavigationDrawerCallbacks {
	/**
	 * Static, so they are shared by every instance of this screen; onCreate fills title_hex1 and
	 * title_value_hex1 from template row 0, indices 4 and 5, and title_hex from index 4.
	 */
	static String title_hex, title_hex1, title_value_hex, title_value_hex1;
	boolean isTab;
	Context mContext;
	RelativeLayout subheader, toolbar;
	LinearLayout dashboard_top_container;
	TextView text_title, label, tvBack;
	ImageView refersh_arrow;
	DBAdapter dbAdapter;
	/**
	 * Read from the first row of dnm_outlet_template in onCreate. It chooses the drawer lock, the
	 * header icon and the fallback background drawable.
	 */
	public String tempId;
	String fbUSERID;
	/**
	 * Raw query results: noti_data rows hold shortDescription, startDate, readStatus, nId,
	 * description, endDate, notificationName and del_id, in that column order; special_data rows
	 * hold readStatus, sId, sName, sShortDescription and sEndDate.
	 */
	public ArrayList<ArrayList<String>> noti_data, special_data;
	/**
	 * Static positions 0..n-1, one for each deal row that loadListImage builds; it is cleared at
	 * the start of each deal load.
	 */
	public static ArrayList<Integer> imgList = new ArrayList<Integer>();
	/**
	 * Captured once in onCreate. Every relative time computed by loadList is measured against this
	 * moment, pull-to-refresh runs included.
	 */
	String currentDateandTime;
	private RefreshableListView mListView;
	ListView list;
	NotificationAdapter adapter;
	public ArrayList<ArrayList<String>> del_noti_count;
	DealHandler dealXMLHandler;
	/**
	 * Row index used by the swipe delete button, taken as the swiped child index minus one.
	 */
	int delId;
	ArrayList<DealGetterSetter> dealList = null;
	private ArrayList<ArrayList<String>> temp_data;
	CommonUtilities commonObj = new CommonUtilities();

	/**
	 * Request values built by CommonUtilities: index 0 is sent as oId, and indices 1 and 2 are
	 * sent as emailAddress and password when fbUSERID is "0".
	 */
	ArrayList<String> parsingArray = new ArrayList<String>();
	/**
	 * nId and nDesc run parallel to the notification rows in load order. "Clear all" deletes every
	 * id in nId when nothing is selected.
	 */
	ArrayList<String> nId = new ArrayList<String>();
	ArrayList<String> nDesc = new ArrayList<String>();
	ArrayList<NotificationGetterSetter> notiList = null;
	NotificationHandler notiXMLHandler;
	String nid;
	private HashMap<String, String> map;

	public MyApplication getApp() {
		return (MyApplication) getApplication();
	}

	String notiArrivalTime, result;
	GestureDetector gestureDetector;
	/**
	 * Static, so it outlives a single instance: AsyncData clears it in onPreExecute, then loadList
	 * and loadListImage append to it. A row's position here is the adapter position that clicks
	 * and deletes resolve.
	 */
	public static ArrayList<HashMap<String, String>> notiListArrayGlobal = new ArrayList<HashMap<String, String>>();
	ArrayList<HashMap<String, String>> notiListArray = new ArrayList<HashMap<String, String>>();
	ArrayList<HashMap<String, String>> specialListArray = new ArrayList<HashMap<String, String>>();
	/**
	 * KEY_TYPE marks the row kind, "1" for a notification and "2" for a deal. For notification
	 * rows KEY_ID holds startDate; for deal rows it holds sId.
	 */
	static final String KEY_TYPE = "status";
	static final String KEY_ID = "KEY_ID";
	static final String KEY_NAME = "KEY_NAME";
	static final String KEY_READ_STATUS = "KEY_READ_STATUS";
	static final String KEY_NOTI_TIME = "KEY_NOTI_TIME";
	static final String KEY_TITLE = "KEY_TITLE";
	static final String KEY_EXP_DATE = "KEY_EXP_DATE";
	static final String KEY_STATUS = "KEY_STATUS";
	// a notification row's nId, so a row finds its notification whatever its position
	static final String KEY_NID = "KEY_NID";
	private ImageView img_notification_scr_bg;
	// endpoint for the notification and deal XML feeds
	String url = "https://appserver.example/xml.php?";
	String pushNId, fromClass, labelString;
	private Button btn_home;

	public ArrayList<ArrayList<String>> count_noti, count_deal;

	private Button btn_clearall;
	/**
	 * Deal image name to image URL, kept in insertion order. parseSpecialDeals only adds an entry
	 * when both values are non-empty.
	 */
	Map<String, String> imageURLMap = new LinkedHashMap<String, String>();
	/**
	 * Last server update stamps, read once in onCreate and sent as ldate so the server can send
	 * only newer items.
	 */
	String deal_hit_date, noti_hit_date;
	public ArrayList<ArrayList<String>> templateData;
	static final String KEY_DESC = "KEY_DESC";
	private NavigationDrawerFragment mNavigationDrawerFragment;
	private CharSequence mTitle;
	private LinearLayout liner_scr_container;
	public String classString="";


	/**
	 * Copied from CommonUtilities.outletId when the object is constructed; it is written into the
	 * outId column of both inserted notifications and inserted deals.
	 */
	private final String oId = CommonUtilities.outletId;

	/**
	 * Header image URL built from the outlet id when the object is constructed; onCreate hands it
	 * to Glide for img_notification_scr_bg.
	 */
	private final String bg_url = "https://appserver.example/bg/" + CommonUtilities.outletId + "_notificationheader.jpg";
	DrawerLayout mDrawerLayout;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		System.out.println("test alex NotificationListing onCreate");

		setContentView(R.layout.notification);
		// Stops GCMIntentService when CommonUtils reports it running while this screen opens.
		if (CommonUtils.isMyServiceRunning(GCMIntentService.class, this)) {
			stopService(new Intent(NotificationListing.this,
					GCMIntentService.class));
		}
		text_title = (TextView) findViewById(R.id.text_title);
		Typeface font = Typeface.createFromAsset(getAssets(),
				"fonts/Bebas_Regular.ttf");
		// Any case of "spanish" in TemplateHandler.appLang switches the title and label to the
		// other font asset; all other languages keep the first one.
		if (TemplateHandler.appLang.equalsIgnoreCase("spanish")) {
			font = Typeface.createFromAsset(getAssets(),
					"fonts/Montserrat_Regular.otf");
		}

		text_title.setTypeface(font);
		text_title.setTextSize(18);
		tvBack = (TextView) findViewById(R.id.tvBack);

		label = (TextView) findViewById(R.id.label);
		label.setTypeface(font);
		subheader = (RelativeLayout) findViewById(R.id.subheader);

		toolbar = (RelativeLayout) findViewById(R.id.toolbar);
		refersh_arrow = (ImageView) findViewById(R.id.refersh_arrow);
		img_notification_scr_bg = (ImageView) findViewById(R.id.img_notification_scr_bg);
		btn_home = (Button) findViewById(R.id.btn_home);
		btn_clearall = (Button) findViewById(R.id.btn_clearall);
		liner_scr_container = (LinearLayout) findViewById(R.id.liner_scr_container);

		// Home finishes this screen. Only when HomeScreen.context is set does it also finish that
		// screen and start a new HomeScreen, so otherwise the user lands on whatever is below in
		// the back stack.
		btn_home.setOnClickListener(v -> {
            finish();
			if(HomeScreen.context!=null){
				HomeScreen.context.finish();
				Intent intent = new Intent(NotificationListing.this, HomeScreen.class);
				startActivity(intent);
			}

		});

		// Runs the delete task, which clears either the adapter's selected rows or every loaded
		// notification.
		btn_clearall.setOnClickListener(v -> {
			new AsyncDataFromTable(NotificationListing.this).execute();
		});


		try {
			// DiskCacheStrategy.ALL lets Glide cache both the downloaded image and its resized
			// result on disk. Any exception from setting up the load is printed and the screen
			// carries on without a header image.
			Glide.with(NotificationListing.this)
					.load(bg_url)
					.diskCacheStrategy(
							DiskCacheStrategy.ALL)
					.into(img_notification_scr_bg);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Everything from here to the end of onCreate shares one try block, so the first exception
		// (an empty template table, a bad colour string) skips all later setup, the data load
		// included.
		try {
			Bundle b = getIntent().getExtras();
			if (b != null) {
				Set<String> keys = b.keySet();
				for (String s : keys) {
					System.out.println("test alex NotificationListing key " + s);
				}
				// Extras from the launching intent: "GCM" decides the back-key path, "class"
				// decides the drawer lock and header icon, and "id" is the notification id passed
				// to AsyncJob.
				fromClass = b.getString("GCM");
				labelString = b.getString("label");
				classString = b.getString("class");
				nid = b.getString("id");
				System.out.println("test alex NotificationListing fromClass " + fromClass);
				System.out.println("test alex NotificationListing labelString " + labelString);
				System.out.println("test alex NotificationListing classString " + classString);
				System.out.println("test alex NotificationListing nid " + nid);
			}
			mNavigationDrawerFragment = (NavigationDrawerFragment) getFragmentManager().findFragmentById(R.id.navigation_drawer);


			try {
				mTitle = getIntent().getStringExtra("label");
				text_title.setText(mTitle);
			} catch (Exception e) {
				e.printStackTrace();
			}
			mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

			// createDataBase and openDataBase come before every query in this class, and close
			// follows the batch; here the same open connection serves both the template read and
			// headerSettings.
			dbAdapter = DBAdapter.getDBAdapterInstance(this);
			dbAdapter.createDataBase();
			dbAdapter.openDataBase();

			temp_data = dbAdapter.selectRecordsFromDBList(
					"select tempId from dnm_outlet_template", null);
			// The first column of the first row is used; with no rows get(0) throws and the outer
			// catch ends setup.
			tempId = temp_data.get(0).get(0);
			// headerSettings is called after tempId is set because its branch reads it; it reads
			// templateData, which is only filled further down.
			headerSettings();
			dbAdapter.close();

			// the drawer is only usable on template 7 when not opened from the home screen
			if (!tempId.equalsIgnoreCase("7") || (classString != null && classString.equalsIgnoreCase("HomeScreen"))) {
				mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
				// Before API 16 fullscreen is set through a window flag; from 16 on it goes
				// through SYSTEM_UI_FLAG_FULLSCREEN on the decor view.
				if (Build.VERSION.SDK_INT < 16) {
					getWindow().setFlags(
							WindowManager.LayoutParams.FLAG_FULLSCREEN,
							WindowManager.LayoutParams.FLAG_FULLSCREEN);
				} else {
					View decorView = getWindow().getDecorView();
					int uiOptions = View.SYSTEM_UI_FLAG_FULLSCREEN;
					decorView.setSystemUiVisibility(uiOptions);
				}
			}

			// Template colours come from row 0: indices 0 and 1 feed the header gradient, 2 is the
			// text colour, 3 is the container background, and 9 chooses between a solid colour and
			// a drawable.
			templateData = commonObj.getTemplateColorArray(this);


			int color1, color2, color3;
			// Color.parseColor throws IllegalArgumentException on a malformed string, which lands
			// in the outer catch and stops the rest of setup.
			color1 = Color.parseColor(templateData.get(0).get(0));
			color2 = Color.parseColor(templateData.get(0).get(1));
			color3 = Color.parseColor(templateData.get(0).get(1));
			GridentHeaderBg gradientDrawable = new GridentHeaderBg(new int[]{color1, color2, color3}, 0);
			int transparency = 10;
			toolbar.setBackgroundDrawable(gradientDrawable.SetTransparency(transparency));
			title_hex1 = templateData.get(0).get(4);
			title_value_hex1 = templateData.get(0).get(5);
			text_title.setTextColor(Color.parseColor(templateData.get(0).get(2)));
			tvBack.setTextColor(Color.parseColor(templateData.get(0).get(2)));

			// Uses the 24-hour "HH" pattern. getNotiTime parses with the same pattern, so the
			// values it compares are consistent with each other.
			SimpleDateFormat dateFormat = new SimpleDateFormat(
					"yyyy-MM-dd HH:mm:ss");
			Date date = new Date();
			currentDateandTime = dateFormat.format(date);

			// isTablet also governs the back key: onKeyDown swallows back on tablets.
			isTab = getApp().isTablet(mContext);
			label = (TextView) findViewById(R.id.label);
			label.setTypeface(font);

			// fbUSERID chooses the credential set each request sends; the value "0" switches to
			// emailAddress and password.
			fbUSERID = commonObj.getFBUserId(this);
			subheader.setBackgroundDrawable(new GridentHeaderBg(new int[]{color1, color2, color3}, 0).SetTransparency(transparency));
			label.setTextColor(Color.parseColor(templateData.get(0).get(2)));
			parsingArray = commonObj.getParsingArray(this);
			// Saved by the parse methods after each successful response and read again on the next
			// onCreate.
			noti_hit_date = commonObj.getUrlHitDatesInfo(this,
					"noti_hit_date");
			deal_hit_date = commonObj.getUrlHitDatesInfo(this,
					"deal_hit_date");

			label.setText(R.string.header_my_notifications);
			// A "label" extra replaces the default header string; with no extra the resource text
			// stays.
			mTitle = getIntent().getStringExtra("label");
			if (mTitle != null) {
				label.setText(mTitle);
			}

			mListView = (RefreshableListView) findViewById(R.id.notilistview);

			RelativeLayout container = (RelativeLayout) findViewById(R.id.container);
			container.setBackgroundColor(Color.parseColor(templateData.get(0)
					.get(3)));

			dashboard_top_container = (LinearLayout) findViewById(R.id.dashboard_top_container);

			// A non-empty index 9 gives a solid colour from index 3. Otherwise tempId "1" to "4"
			// each pick a bundled drawable, and any other tempId keeps the layout's own
			// background.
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
					dashboard_top_container
							.setBackgroundResource(R.drawable.bg);
				} else if (tempId.equals("3")) {
					dashboard_top_container
							.setBackgroundResource(R.drawable.bgtempfive);
				} else if (tempId.equals("4")) {
					dashboard_top_container
							.setBackgroundResource(R.drawable.bgtempfour);
				}
			}
			title_hex = templateData.get(0).get(4);

			// Starts the notification stage; that task's onPostExecute chains to the deal stage,
			// so both loads always run in this order.
			new AsyncData(NotificationListing.this).execute("Parse Notification");

			// AsyncJob only runs for an id that is non-null, non-empty and not the text "null".
			if (nid != null && ! nid.isEmpty() && ! nid.equalsIgnoreCase("null"))
				new AsyncJob().execute("");
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * The drawer icon is shown only for tempId "7" when the "class" extra is missing or differs
	 * from "HomeScreen"; in that case the icon comes from the MENU_IMAGE_URL preference, or the
	 * bundled drawer drawable when that is empty, and tapping it opens the drawer from the start
	 * edge. tvBack always finishes the screen.
	 */
	private void headerSettings() {
		subheader.setVisibility(View.GONE);
		toolbar.setVisibility(View.VISIBLE);

		ImageView commonDrawerIcon = (ImageView) findViewById(R.id.img_back_button);
		// The back title text and colour are optional; a missing view or template data is printed
		// and ignored.
		try {
			TextView txtBackButton=(TextView)findViewById(R.id.tvBackTitle);
			txtBackButton.setTextColor(Color.parseColor(templateData.get(0).get(2)));
			txtBackButton.setText(  getIntent().getStringExtra("backButtonLabel"));
		}catch(Exception e){
			e.printStackTrace();
		}

		if (tempId.equalsIgnoreCase("7") && (getIntent().getStringExtra("class")==null
				|| !getIntent().getStringExtra("class").equalsIgnoreCase("HomeScreen"))) {
			commonDrawerIcon.setVisibility(View.VISIBLE);
			tvBack.setVisibility(View.GONE);
			if(Prefs.getString(this,"MENU_IMAGE_URL","").isEmpty()){
				commonDrawerIcon.setImageDrawable(getResources().getDrawable(R.drawable.drawer));
			}else{
				Glide.with(this)
						.load(Prefs.getString(this,"MENU_IMAGE_URL",""))
						.into( commonDrawerIcon );
			}

			commonDrawerIcon.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					mDrawerLayout.openDrawer(Gravity.START);
				}
			});

		} else {

			commonDrawerIcon.setVisibility(View.GONE);
			tvBack.setVisibility(View.VISIBLE);
		}


		if (commonDrawerIcon != null) {
			commonDrawerIcon.setVisibility(View.GONE);
		}



		if (tvBack != null) {

			tvBack.setVisibility(View.VISIBLE);

			tvBack.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					finish();
				}
			});
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onClick(View v) {

	}

	/**
	 * pos is a child index of the list view, and a child exists only for a row currently laid out.
	 * It returns false when there is no such child. A left swipe on a row whose delete button is
	 * hidden shows the button and hides the arrow; a right swipe on a row with a visible button
	 * reverses that.
	 */
	private boolean showDeleteButton(int pos, String swipeDirection) {
		View v = mListView.getChildAt(pos);
		delId = pos - 1;
		if (v != null) {
		     /* pos - 1 : to skip the list header */
			System.out.println("Chile Not Null");
			final Button dele = (Button) v.findViewById(R.id.delete);
			final ImageView next = (ImageView) v.findViewById(R.id.next);

			if (swipeDirection.equalsIgnoreCase("Right Swipe")
					&& dele != null
					&& dele.getVisibility() == View.VISIBLE) {
				dele.setVisibility(View.GONE);
				next.setVisibility(View.VISIBLE);
			}

			if (swipeDirection.equalsIgnoreCase("Left Swipe")) {
				System.out.println("Inside Left Swipe");
				if (dele != null
						&& dele.getVisibility() == View.GONE) {
					System.out.println("Delete Visibility Gone");
					dele.setVisibility(View.VISIBLE);
					dele.setText("Delete");
					next.setVisibility(View.GONE);
					// The click removes the row's notification, records its nId in
					// DeleteNotification at most once thanks to the count check, then reloads the
					// remaining rows ordered by nId and sets a fresh adapter over
					// notiListArrayGlobal.
					dele.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {

							try {
								System.out.println("Notification Array On Show Del Button click---" + delId);
								System.out.println("Notification Array On Show Del Button click Position---" + notiListArrayGlobal.get(delId).get(KEY_NID));
								System.out.println("Inside List Delete Method--");
								dbAdapter.createDataBase();
								dbAdapter.openDataBase();
								// The row is resolved through delId into the shared list, and its
								// KEY_NID gives the id to delete.
								String delete_record_query = "delete from  notification where nId='" + escapeSql(notiListArrayGlobal.get(delId).get(KEY_NID)) + "'";
								System.out.println("Delete  from Notification Table-" + delete_record_query);
								dbAdapter.selectRecordsFromDBList(delete_record_query, null);

								String isAlreadyDeleted_query = "SELECT count(*) FROM DeleteNotification where del_id='" + escapeSql(notiListArrayGlobal.get(delId).get(KEY_NID)) + "'";
								System.out.println("Select  from DeleteNotification Table-" + isAlreadyDeleted_query);
								del_noti_count = dbAdapter.selectRecordsFromDBList(isAlreadyDeleted_query, null);
								System.out.println("Count from DeleteNotification table---" + del_noti_count.get(0).get(0));

								if (del_noti_count.get(0).get(0).equalsIgnoreCase("0")) {
									String delete_notification = "insert into DeleteNotification (del_id) values ('" + escapeSql(notiListArrayGlobal.get(delId).get(KEY_NID)) + "')";
									System.out.println("Insert  into  DeleteNotification Table-" + delete_notification);
									dbAdapter.selectRecordsFromDBList(delete_notification, null);
								}

								// nId and the list data are rebuilt from the DB.
								nId.clear();
								nDesc.clear();
								noti_data.clear();
								notiListArray.clear();
								noti_data = dbAdapter.selectRecordsFromDBList(
										"select notification.shortDescription,notification.startDate,case when ReadNotification.p_id is null then  0 else  1 end as readStatus,notification.nId,notification.description,notification.endDate,notification.notificationName,DeleteNotification.del_id from notification  left join ReadNotification on notification.nId=ReadNotification.p_id"
												+ " left join DeleteNotification on notification.nId=DeleteNotification.del_id where DeleteNotification.del_id is null order by notification.nId desc",
										null);
								dbAdapter.close();
								System.out.println("N Data On Del==" + noti_data);

								notiListArray = loadList(noti_data);
								mListView.setAdapter(null);

								adapter.notifyDataSetChanged();

								adapter = new NotificationAdapter(NotificationListing.this,notiListArrayGlobal);

								mListView.setAdapter(adapter);

							} catch (Exception e) {
								System.out.println("Exception in List Deletion--" + e);
							}
						}
					});
				}
			} else {
				System.out.println("Inside Right swipe");
			}
			return true;
		} else {
			return false;
		}
	}

	// doubles single quotes so a value can sit inside an SQL string literal
	private static String escapeSql(String value) {
		// Doubles each single quote, so it's becomes it''s and the quote stays inside the literal;
		// null comes back as null.
		return value == null ? null : value.replace("'", "''");
	}

	// request parameters for logging, with the password hidden
	private static String withoutPassword(List<NameValuePair> pairs) {
		// A copy is built so the pairs that are really posted keep the real password; only the
		// logged string shows four asterisks.
		List<NameValuePair> masked = new ArrayList<NameValuePair>();
		for (NameValuePair pair : pairs) {
			masked.add("password".equals(pair.getName()) ? new BasicNameValuePair(pair.getName(), "****") : pair);
		}
		return masked.toString();
	}

	// keeps the SAX reader from resolving external entities in server responses
	private static void disableExternalEntities(XMLReader reader) {
		// If the parser rejects either feature, the exception is printed and parsing still goes
		// ahead.
		try {
			reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		} catch (SAXException e) {
			e.printStackTrace();
		}
	}


	/**
	 * Called from AsyncData.doInBackground on a worker thread. It posts the request, parses the
	 * XML reply with NotificationHandler and, when the reply's status is "1" and it has items,
	 * replaces each item's notification row. Network and parse errors are printed and the local
	 * table stays unchanged.
	 */
	public void parseNotification(ArrayList<String> parse_array, String urldate) {
		String query = "0";
		System.out.println("Inside Info Notification Block Date" + urldate);
		ArrayList<NotificationGetterSetter> getterAndSetter;
		try {
			HttpClient client = new DefaultHttpClient();
			HttpPost post = new HttpPost(url);
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
			// When fbUSERID is not "0" the request identifies by fbid; when it is "0" it sends
			// emailAddress and password from parsingArray instead. With IS_GROUP_OF_APP_REQUIRED
			// set, ldate is "0" instead of the saved hit date.
			if (!fbUSERID.equals("0")) {
				nameValuePairs.add(new BasicNameValuePair("action",
						"notification"));
				nameValuePairs
						.add(new BasicNameValuePair(
								"ldate",
								Prefs.getBoolean(this, "IS_GROUP_OF_APP_REQUIRED",false) ? query : urldate));
				nameValuePairs.add(new BasicNameValuePair("oId", parse_array.get(0)));
				nameValuePairs.add(new BasicNameValuePair("fbid", fbUSERID));
			} else {
				nameValuePairs.add(new BasicNameValuePair("action",
						"notification"));
				nameValuePairs
						.add(new BasicNameValuePair(
								"ldate",
								Prefs.getBoolean(this, "IS_GROUP_OF_APP_REQUIRED",false) ? query : urldate));
				nameValuePairs.add(new BasicNameValuePair("oId", parse_array.get(0)));
				nameValuePairs.add(new BasicNameValuePair("emailAddress", parse_array.get(1)));
				nameValuePairs.add(new BasicNameValuePair("password", parse_array.get(2)));
			}
			try {
				Log.d("urlVal", "urlVal" + url + withoutPassword(nameValuePairs));
				post.setEntity(new UrlEncodedFormEntity(nameValuePairs));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			try {
				// BasicResponseHandler returns the body as a string and throws for a status of 300
				// or above, which the IOException catch below prints.
				String res = client.execute(post, new BasicResponseHandler());
				Log.d("Http Response:", res);
				SAXParserFactory spf = SAXParserFactory.newInstance();
				SAXParser sp = spf.newSAXParser();
				XMLReader xr = sp.getXMLReader();
				disableExternalEntities(xr);
				// handler that collects the notification items
				notiXMLHandler = new NotificationHandler();
				xr.setContentHandler(notiXMLHandler);
				InputSource inputSource = new InputSource(new StringReader(res));
				xr.parse(inputSource);
				notiList = notiXMLHandler.getItemsList();
				// The status and update date are read from static fields of NotificationHandler
				// after the parse. The date is saved as the next ldate even when the status is not
				// "1".
				String status = NotificationHandler.notiUpdateStatus;
				String notificationDate = NotificationHandler.notiUpdatedDate;
				System.out.println("Notification Update Status-" + status);
				commonObj.saveUrlHitDatesInfo(this, "noti_hit_date", notificationDate);
				if (notiList != null && notiList.size() != 0) {
					if (status.equalsIgnoreCase("1")) {
						getterAndSetter = notiList;
						for (NotificationGetterSetter GetterAndSetterValue : getterAndSetter) {
							try {
								System.out.println("Inside Notification Insert Block" + GetterAndSetterValue);
								dbAdapter.createDataBase();
								dbAdapter.openDataBase();
								// Deleting by nId before inserting makes each arrival replace any
								// earlier row with the same nId, instead of adding a duplicate.
								String insertQuery = "delete from notification where nId='" + escapeSql(GetterAndSetterValue.getNotId()) + "'";
								dbAdapter.selectRecordsFromDBList(insertQuery, null);
								insertQuery = "insert into notification (status,nId,outId,notificationName,shortDescription,description,startDate,dimage,endDate) values ('"
										+ escapeSql(GetterAndSetterValue.getNotificationstatus())
										+ "','"
										+ escapeSql(GetterAndSetterValue.getNotId())
										+ "','"
										+ oId
										+ "','"
										+ escapeSql(GetterAndSetterValue.getNotName())
										+ "','"
										+ escapeSql(GetterAndSetterValue
										.getShortDescription())
										+ "','"
										+ escapeSql(GetterAndSetterValue.getDescription())
										+ "','"
										+ escapeSql(GetterAndSetterValue.getStartDate())
										+ "','"
										+ escapeSql(GetterAndSetterValue.getDimage())
										+ "','" + escapeSql(GetterAndSetterValue.getExpireDate()) + "')";
								System.out.println("Notification Insert Query-" + insertQuery);
								dbAdapter.selectRecordsFromDBList(insertQuery, null);
								dbAdapter.close();
								// When the launch intent carries "from" and its "id" matches this
								// item, the item's description screen opens at once. The break
								// ends the loop, so items after it in this reply are not stored on
								// this run.
								if (getIntent().getExtras() != null
										&& getIntent().getExtras().getString("from") != null
										&& getIntent().getExtras().getString("id").equalsIgnoreCase(GetterAndSetterValue.getNotId())) {
									Intent intent_pushNotificationText = new Intent(
											NotificationListing.this,
											NotificationDescription.class);
									intent_pushNotificationText.putExtra("nId",
											getIntent().getExtras()
													.getString("id"));
									startActivity(intent_pushNotificationText);
									break;
								}
							} catch (Exception e) {
								System.out.println("Exception In Info Insertion-" + e);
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
	 * Appends one map per row to both notiListArray and the shared global list, and appends the
	 * row's nId and description to the parallel lists. Callers clear notiListArray, nId and nDesc
	 * first; this method clears nothing itself.
	 */
	public ArrayList<HashMap<String, String>> loadList(ArrayList<ArrayList<String>> noti_data1) {
		String arrivalTime;
		for (int k = 0; k < noti_data1.size(); k++) {
			// Column 1 is startDate; getNotiTime turns it into the relative label shown on the
			// row.
			arrivalTime = getNotiTime(noti_data1.get(k).get(1), currentDateandTime);
			map = new HashMap<String, String>();
			map.put(KEY_ID, noti_data1.get(k).get(1));
			map.put(KEY_NAME, noti_data1.get(k).get(0));
			map.put(KEY_READ_STATUS, noti_data1.get(k).get(2));
			map.put(KEY_NOTI_TIME, arrivalTime);
			map.put(KEY_TYPE, "1");
			map.put(KEY_NID, noti_data1.get(k).get(3));
			notiListArray.add(map);
			notiListArrayGlobal.add(map);
			nId.add(noti_data1.get(k).get(3));
			nDesc.add(noti_data1.get(k).get(4));
		}

		if (CommonUtilities.outletId.equalsIgnoreCase("6221")) {
			if (notiListArray.size() <= 0) {
				mListView.setBackgroundColor(getResources().getColor(R.color.white));
			}
		}

		mListView.setBackgroundColor(getResources().getColor(R.color.white));
		return notiListArray;
	}

	/**
	 * Marks a notification as read: a ReadNotification row is inserted only when a count shows
	 * none for this id, so repeated calls leave exactly one. The reload query's left join turns
	 * that row into readStatus 1.
	 */
	public void readNotification(String nId) {
		try {
			System.out.println("test robin NotificationListing readNotification " + nId);


			dbAdapter = DBAdapter.getDBAdapterInstance(this);
			dbAdapter.createDataBase();
			dbAdapter.openDataBase();

			String isAlreadyRead_query = "SELECT count(*) FROM ReadNotification where p_id='" + escapeSql(nId) + "'";
			count_noti = dbAdapter
					.selectRecordsFromDBList(isAlreadyRead_query, null);
			System.out.println("test robin NotificationListing readNotification Count Val " + count_noti.get(0).get(0));
			if (count_noti.get(0).get(0).equalsIgnoreCase("0")) {
				String notification_id = "insert into ReadNotification (p_id) values ('" + escapeSql(nId) + "')";
				dbAdapter.selectRecordsFromDBList(notification_id, null);
			}

			dbAdapter.close();
		} catch (Exception e) {
			System.out.println("test robin NotificationListing readNotification error " + e.getMessage());
		}
	}

	@Override
	public void onRestart() {
		super.onRestart();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is always consumed here. On a tablet it does nothing. When the screen came from a
		// "GCM" launch it opens HomeScreen and finishes; otherwise it falls back to onBackPressed.
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			if (isTab) {
				System.out.println("Dnt Go Back from Settings");
			} else {
				if (fromClass!=null && fromClass.equalsIgnoreCase("GCM")) {
					Intent intent = new Intent(NotificationListing.this, HomeScreen.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
					startActivity(intent);
					finish();
				} else {
					onBackPressed();
				}

			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Both strings must match yyyy-MM-dd HH:mm:ss. The gap is split into days, hours, minutes and
	 * seconds: 90061000 ms is 1 day, 1 hour, 1 minute and 1 second.
	 */
	public String getNotiTime(String dateStart, String currentDateandTime) {
		System.out.println("Date Start----" + dateStart);
		System.out.println("Date End----" + currentDateandTime);
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

		Date d1 = null;
		Date d2 = null;
		try {
			d1 = format.parse(dateStart);
			d2 = format.parse(currentDateandTime);

			// in milliseconds
			long diff = d2.getTime() - d1.getTime();

			long diffSeconds = diff / 1000 % 60;
			long diffMinutes = diff / (60 * 1000) % 60;
			long diffHours = diff / (60 * 60 * 1000) % 24;
			long diffDays = diff / (24 * 60 * 60 * 1000);
			System.out.print(diffDays + " days, ");
			System.out.print(diffHours + " hours, ");
			System.out.print(diffMinutes + " minutes, ");
			System.out.print(diffSeconds + " seconds.");
			// Under one whole day, which includes a startDate later than now, gives the start's
			// clock time. Exactly 1 day gives "Yesterday", 2 to 6 days the weekday name, and 7 or
			// more the month name. If parsing fails, the field keeps and returns the previous
			// call's label, or null on the first call.
			if (diffDays < 1) {
				Date today = format.parse(dateStart);
				SimpleDateFormat output = new SimpleDateFormat("HH:mm:ss");
				notiArrivalTime = output.format(today);
			} else if (diffDays == 1) {
				notiArrivalTime = "Yesterday";
			} else if (diffDays < 7) {
				Date today = format.parse(dateStart);
				SimpleDateFormat output = new SimpleDateFormat("EEEE");
				notiArrivalTime = output.format(today);
			} else {
				Date today = format.parse(dateStart);
				SimpleDateFormat output = new SimpleDateFormat("MMMM");
				notiArrivalTime = output.format(today);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return notiArrivalTime;
	}

	/**
	 * The drawer's zero-based position becomes a one-based section number for PlaceholderFragment,
	 * which replaces the container contents.
	 */
	@Override
	public void onNavigationDrawerItemSelected(int position) {
		// update the main content by replacing fragments
		getFragmentManager().beginTransaction()
				.replace(R.id.container, PlaceholderFragment.newInstance(position + 1))
				.commit();
	}

	/**
	 * Called from PlaceholderFragment.onAttach. The section number is ignored and the title
	 * becomes the "label" extra.
	 */
	public void onSectionAttached(int number) {
		mTitle=labelString;
	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// When the drawer is closed, the action bar title is re-centred and true is returned
		// without calling the superclass.
		if (!mNavigationDrawerFragment.isDrawerOpen()) {

			// Only show items in the action bar relevant to this screen
			// if the drawer is not showing. Otherwise, let the drawer
			// decide what to show in the action bar.
			restoreActionBar();
			return true;
		}
		return super.onCreateOptionsMenu(menu);
	}



	/**
	 * getIdentifier returns 0 when the platform has no action_bar_title id, and below Honeycomb 0
	 * is used directly; only a positive id leads to the title being stretched to the screen width
	 * and centred.
	 */
	public void restoreActionBar() {
		try {
			final int ActionBarTitleId;

			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				ActionBarTitleId = this.getResources().getIdentifier(
						"action_bar_title", "id", "android");
			} else {
				ActionBarTitleId = 0;
			}
			if (ActionBarTitleId > 0) {
				TextView title = (TextView) findViewById( ActionBarTitleId);
				DisplayMetrics metrics = getResources().getDisplayMetrics();
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				params.gravity = Gravity.CENTER_HORIZONTAL;
				params.width = metrics.widthPixels;
				title.setLayoutParams(params);
				title.setGravity(Gravity.CENTER);
			}
		}
		catch (Exception e){
			e.printStackTrace();
		}
	}


	/**
	 * Empty content fragment keyed by section number; attaching it updates the host activity's
	 * title.
	 */
	public static class PlaceholderFragment extends Fragment {
		private static final String ARG_SECTION_NUMBER = "section_number";


		public static PlaceholderFragment newInstance(int sectionNumber) {
			PlaceholderFragment fragment = new PlaceholderFragment();
			Bundle args = new Bundle();
			args.putInt(ARG_SECTION_NUMBER, sectionNumber);
			fragment.setArguments(args);
			return fragment;
		}

		public PlaceholderFragment() {
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
								 Bundle savedInstanceState) {
			View rootView = inflater.inflate(R.layout.fragment_main, container, false);
			return rootView;
		}

		@Override
		public void onAttach(Activity activity) {
			super.onAttach(activity);
			((NotificationListing) activity).onSectionAttached(
					getArguments().getInt(ARG_SECTION_NUMBER));
		}
	}
	
 	
						

	/**
	 * First stage of a load. onPreExecute runs on the UI thread, before doInBackground starts.
	 */
	class AsyncData extends AsyncTask<String, String, String> {

		ProgressDialog mProgressDialog = new ProgressDialog(NotificationListing.this);
		Activity context;

		public AsyncData(Activity _context) {
			context = _context;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			System.out.println("test robin NotificationListing AsyncData onPreExecute ");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setMessage(getResources().getString(R.string.wait));
			mProgressDialog.show();
			// Clearing on the UI thread before doInBackground lets each refresh start from an
			// empty merged list. The list view is detached while the shared list is refilled.
			mListView.setAdapter(null);
			notiListArrayGlobal.clear();

		}

		@Override
		protected String doInBackground(String... params) {
			System.out.println("test robin NotificationListing AsyncData doInBackground... "+parsingArray+"noti hit "+noti_hit_date);
			parseNotification(parsingArray, noti_hit_date);

			try {
				dbAdapter = DBAdapter.getDBAdapterInstance(NotificationListing.this);
				dbAdapter.createDataBase();
				dbAdapter.openDataBase();
				notiListArray.clear();
				nId.clear();
				nDesc.clear();
				noti_data = dbAdapter.selectRecordsFromDBList("select notification.shortDescription,notification.startDate,case when ReadNotification.p_id is null then  0 else  1 end as readStatus,notification.nId,notification.description,notification.endDate,notification.notificationName,DeleteNotification.del_id from notification  left join ReadNotification on notification.nId=ReadNotification.p_id"
						+ " left join DeleteNotification on notification.nId=DeleteNotification.del_id where DeleteNotification.del_id is null order by notification.startDate desc", null);
				dbAdapter.close();
				System.out.println("test robin NotificationListing AsyncData doInBackground local db " + noti_data);
				notiListArray = loadList(noti_data);

			} catch (Exception e) {
				System.out.println("test robin NotificationListing AsyncData doInBackground error "+e.getMessage());
			}
			return null;

		}

		@Override
		protected void onPostExecute(String result) {
			System.out.println("test robin NotificationListing AsyncData onPostExecute  ");
			if (mProgressDialog.isShowing()) {
				mProgressDialog.dismiss();
			}
			// The deal stage starts even if the dialog was already dismissed, so deals are
			// loaded and the adapter is rebuilt either way.
			new AsyncSocialData(NotificationListing.this).execute("");
		}
	}
	/**
	 * Hands the launch intent's notification id to CommonUtilities.autopilot off the UI thread;
	 * nothing is done with the result.
	 */
	public class AsyncJob extends AsyncTask<String, String, String> {

		@Override
		protected String doInBackground(String... params) {
			CommonUtilities.autopilot(nid);
			return null;
		}

	}

	/**
	 * Builds deal rows (KEY_TYPE "2") and appends them to specialListArray and the shared global
	 * list. A row that throws, for example when commonObj.getDate fails, is skipped without taking
	 * a position, so three deals with one failure give imgList positions 0 and 1.
	 */
	public ArrayList<HashMap<String, String>> loadListImage(
			ArrayList<ArrayList<String>> special_data1) {
		imgList.clear();

		int pos = 0;

		for (int j = 0; j < special_data1.size(); j++) {

			try {
				String expireDate = commonObj.getDate(special_data1.get(j).get(4));

				map = new HashMap<String, String>();
				map.put(KEY_ID, special_data1.get(j).get(1));
				map.put(KEY_TITLE, special_data1.get(j).get(2));
				map.put(KEY_DESC, special_data1.get(j).get(3));
				map.put(KEY_EXP_DATE, expireDate);
				map.put(KEY_STATUS, special_data1.get(j).get(0));
				map.put(KEY_TYPE, "2");
				specialListArray.add(map);
				notiListArrayGlobal.add(map);
				imgList.add(pos);
				pos += 1;
			} catch (Exception e) {
				System.out.println("Exception in Deal Load List--" + e);
			}
		}
		System.out.println("starrrrrrrrrrr " + notiListArrayGlobal.size());
		return specialListArray;
	}

	/**
	 * Same request shape as parseNotification with action "deal", except that oId is always the
	 * fixed value "174" rather than parsingArray's first entry. It runs on AsyncSocialData's
	 * worker thread.
	 */
	public void parseSpecialDeals(ArrayList<String> parse_array,
			String hitDate) {

		System.out.println("Inside Info Special Deal Block Date" + hitDate);
		try {
			// http post

			HttpClient client = new DefaultHttpClient(); // create the client
			// to send the
			// request
			// create the post request
			HttpPost post = new HttpPost(url);
			// adding the login creds
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
			if (!fbUSERID.equals("0")) {
				nameValuePairs.add(new BasicNameValuePair("action", "deal"));
				nameValuePairs
						.add(new BasicNameValuePair(
								"ldate",
								Prefs.getBoolean(this,
										"IS_GROUP_OF_APP_REQUIRED",false) ? "0" : hitDate));
				nameValuePairs
						.add(new BasicNameValuePair("oId", "174"));
				nameValuePairs.add(new BasicNameValuePair("fbid", fbUSERID));
			} else {
				nameValuePairs.add(new BasicNameValuePair("action", "deal"));
				nameValuePairs
						.add(new BasicNameValuePair(
								"ldate",
								Prefs.getBoolean(this,
										"IS_GROUP_OF_APP_REQUIRED", false) ? "0" : hitDate));

				nameValuePairs
						.add(new BasicNameValuePair("oId", "174"));
				nameValuePairs.add(new BasicNameValuePair("emailAddress",
						parse_array.get(1)));
				nameValuePairs.add(new BasicNameValuePair("password",
						parse_array.get(2)));
			}
			System.out.println("Post Deal Data----" + withoutPassword(nameValuePairs));
			try {
				Log.d("urlVal", "urlVal" + url + withoutPassword(nameValuePairs));
				post.setEntity(new UrlEncodedFormEntity(nameValuePairs));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			try {
				String res = client.execute(post, new BasicResponseHandler());

				Log.d("Http Response:", "Http Response:" + res);
				SAXParserFactory spf = SAXParserFactory.newInstance();
				SAXParser sp = spf.newSAXParser();
				XMLReader xr = sp.getXMLReader();
				disableExternalEntities(xr);
				dealXMLHandler = new DealHandler();
				xr.setContentHandler(dealXMLHandler);
				InputSource inputSource = new InputSource(new StringReader(res));
				xr.parse(inputSource);
				dealList = dealXMLHandler.getItemsList();
				String dealstatus = DealHandler.dealUpdateStatus;
				String dealDate = DealHandler.dealUpdateDateTime;
				System.out.println("Deal Update Status-" + dealstatus);
				System.out.println("Deal Update Time-" + dealDate);
				System.out.println("Deal Size" + dealList.size());
				commonObj.saveUrlHitDatesInfo(this,
						"deal_hit_date", dealDate);
				if (dealList != null && dealList.size() != 0) {
					// Writes happen only when the reply status is "1" and the list is non-empty,
					// all over one open connection that is closed after the loop.
					if (dealstatus.equalsIgnoreCase("1")) {
						dbAdapter.createDataBase();
						dbAdapter.openDataBase();
						for (DealGetterSetter GetterAndSetterValue : dealList) {

							try {
								System.out
										.println("---Inside Deal Insert Block Deal Id---"
												+ GetterAndSetterValue
												.getDealId());

								// A deal whose own status is "1" is only removed from
								// special_deal. Any other status removes it and inserts the new
								// version, so the sId stays unique.
								if (GetterAndSetterValue.getDealstatus()
										.equalsIgnoreCase("1")) {
									System.out.println("---Inside If----");
									String delete_deal_query = "delete from special_deal where sId='"
											+ escapeSql(GetterAndSetterValue.getDealId()) + "'";
									dbAdapter.selectRecordsFromDBList(
											delete_deal_query, null);
								} else {
									String delete_deal_query = "delete from special_deal where sId='"
											+ escapeSql(GetterAndSetterValue.getDealId()) + "'";
									dbAdapter.selectRecordsFromDBList(
											delete_deal_query, null);
									// imageUrl and imageName come first in the column list, so the
									// values follow the same order; sEndDate is what the read
									// query compares against today.
									final String insert_deal_query = "insert into special_deal (imageUrl,imageName,sId,sName,sShortDescription,sDescription,sStartDate,sEndDate,outId) values('"
											+ escapeSql(GetterAndSetterValue
											.getDealImageUrl())
											+ "','"
											+ escapeSql(GetterAndSetterValue
											.getDealImageName())
											+ "','"
											+ escapeSql(GetterAndSetterValue.getDealId())
											+ "','"
											+ escapeSql(GetterAndSetterValue.getName())
											+ "','"
											+ escapeSql(GetterAndSetterValue
											.getShortDescription())
											+ "','"
											+ escapeSql(GetterAndSetterValue
											.getDescription())
											+ "','"
											+ escapeSql(GetterAndSetterValue
											.getStartDate())
											+ "','"
											+ escapeSql(GetterAndSetterValue
											.getExpireDate())
											+ "','"
											+ oId
											+ "')";
									System.out.println("Deal Insert Query---"
											+ insert_deal_query);
									dbAdapter.selectRecordsFromDBList(
											insert_deal_query, null);

									if (!GetterAndSetterValue.getDealImageName()
											.equalsIgnoreCase("")
											&& !GetterAndSetterValue.getDealImageUrl().equalsIgnoreCase("")) {
										imageURLMap.put(GetterAndSetterValue.getDealImageName(),
												GetterAndSetterValue
														.getDealImageUrl());
									}

								}
							} catch (Exception e) {
								System.out
										.println("Exception In Deal Insertion-"
												+ e);
							}
						}
						dbAdapter.close();

					}
				} else {
					System.out.println("Special Deals has no updates");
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
	 * Second stage, started only by AsyncData.onPostExecute. It loads deals and then rebuilds the
	 * list from everything both stages appended.
	 */
	class AsyncSocialData extends AsyncTask<String, String, String> {

		ProgressDialog mProgressDialog = new ProgressDialog(NotificationListing.this);
		private final Activity context;
		String alertMess = "", registerResponse;

		public AsyncSocialData(Activity _context) {
			System.out.println("test robin NotificationListing AsyncSocialData  ");
			context = _context;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			System.out.println("test robin NotificationListing AsyncSocialData onPreExecute ");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setMessage(getResources().getString(R.string.wait));
			mProgressDialog.show();
		}

		@Override
		protected String doInBackground(String... params) {
			System.out.println("test robin NotificationListing AsyncSocialData doInBackground ");
			parseSpecialDeals(parsingArray, deal_hit_date);
			try {
				// Today as yyyy-MM-dd; sEndDate is compared with it as text, and deals are kept
				// while sEndDate is on or after it. Rows are ordered by sStartDate.
				String currentDateTime = new SimpleDateFormat("yyyy-MM-dd")
						.format(new Date()); // Find todays date
				dbAdapter.createDataBase();
				dbAdapter.openDataBase();
				specialListArray.clear();
				String query_for_fetching_data = "select case when ReadDeal.p_id is null then  0 else  1 end as readStatus,sId,sName,sShortDescription,sEndDate from special_deal"
						+ " left join ReadDeal on special_deal.sId=ReadDeal.p_id  where sEndDate >= '"
						+ currentDateTime + "' order by sStartDate";
				special_data = dbAdapter.selectRecordsFromDBList(
						query_for_fetching_data, null);
				dbAdapter.close();
				specialListArray = loadListImage(special_data);
			} catch (Exception e) {
				System.out.println("Exception in Selection" + e);
			}
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			System.out.println("test robin NotificationListing AsyncSocialData onPostExecute ");
			// The dialog is dismissed if it is still showing; the list is rebuilt either way.
			if (mProgressDialog.isShowing()) {
				mProgressDialog.dismiss();
			}
			{
				refersh_arrow.setVisibility(View.GONE);
				// Ends the pull-to-refresh animation before the list is sorted and reattached.
				mListView.completeRefreshing();

				// The sort runs after both stages have appended, so notifications and deals
				// interleave by their KEY_ID value.
				Collections.sort(notiListArrayGlobal, new SortNotificationList());

				Log.e("notiListArrayGlobal=",""+notiListArrayGlobal.size());
				adapter = new NotificationAdapter(NotificationListing.this,notiListArrayGlobal);
				mListView.setAdapter(adapter);

				Intent transparentIntent = new Intent(NotificationListing.this,TransparentActivity.class);
				startActivity(transparentIntent);
				// The click path is chosen by KEY_TYPE at the tapped position. Notification rows
				// are marked read and open by KEY_NID; deal rows are marked read and open by
				// KEY_ID, which holds sId.
				mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position1, long id) {
						Log.e("notification","click Notification ");
						// A notification row carries its own nId, as row positions need not follow nId.
						if (notiListArrayGlobal.get(position1).get(KEY_TYPE).equalsIgnoreCase("1")) {

							readNotification(notiListArrayGlobal.get(position1).get(KEY_NID));

							Intent intent = new Intent(NotificationListing.this, NotificationDescription.class);

							intent.putExtra("nId", notiListArrayGlobal.get(position1).get(KEY_NID));

							Log.d("notificationid","************"+notiListArrayGlobal.get(position1).get(KEY_NID));
							startActivity(intent);

						}

						else if (notiListArrayGlobal.get(position1).get(KEY_TYPE).equalsIgnoreCase("2")) {
							try {

								Log.d("clickkkk","onItemClick************* "+ notiListArrayGlobal.get(position1).get(KEY_ID));
								readDeal(notiListArrayGlobal.get(position1).get(KEY_ID));

								Intent intent = new Intent(NotificationListing.this,
										SpecialDealDescription.class);
								intent.putExtra("sId",
										notiListArrayGlobal.get(position1).get(
												KEY_ID));
								startActivity(intent);
							} catch (Exception e) {
								System.out
										.println("Exception in Opening Del class---"
												+ e);
							}
						}
					}
				});


				// A pull restarts the whole chain; AsyncData clears the global list first, so the
				// refresh does not duplicate rows.
				mListView.setOnRefreshListener(new RefreshableListView.OnRefreshListener() {

					@Override
					public void onRefresh(RefreshableListView listView) {

						refersh_arrow.setVisibility(View.VISIBLE);
						new AsyncData(NotificationListing.this).execute("Parse Notification");
					}

				});
				System.out.println("test robin NotificationListing AsyncSocialData onPostExecute ");
				Intent intent = getIntent();
				String gcmString = getIntent().getStringExtra("GCM");
				String type = getIntent().getStringExtra("type");
				System.out.println("test robin NotificationListing AsyncSocialData onPostExecute gcmString "+gcmString);
				// After a "GCM" launch the notification named by the "id" extra is marked read;
				// its description screen opens unless the "type" extra is "deal".
				if (gcmString != null && gcmString.equalsIgnoreCase("GCM")) {
					String nId = intent.getStringExtra("id");
					System.out.println("test robin NotificationListing AsyncSocialData onPostExecute nId "+nId);
					readNotification(nId);
					if(type!=null && type.equalsIgnoreCase("deal")){

					}else{
						Intent intent_main_view = new Intent(
								NotificationListing.this,
								NotificationDescription.class);
						intent_main_view.putExtra("nId", nId);
						startActivity(intent_main_view);
					}


				}
			}

		}
	}

	/**
	 * Orders rows newest first by KEY_ID read as yyyy-MM-dd HH:mm:ss. When either value fails to
	 * parse, the pair compares as equal (0).
	 */
	class SortNotificationList implements Comparator<HashMap<String, String>> {
		@Override
		public int compare(HashMap<String, String> lhs, HashMap<String, String> rhs) {

			try {
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				Date lhsD,rhsD;
				lhsD= sdf.parse((lhs.get(KEY_ID)));
				rhsD= sdf.parse((rhs.get(KEY_ID)));
				// descending order
				return rhsD.compareTo(lhsD);
			} catch (ParseException e) {
				e.printStackTrace();
			}

			return 0;
		}
	}


	/**
	 * Deal counterpart of readNotification: it inserts into ReadDeal only when no row exists for
	 * dId, so the read mark is written once.
	 */
	public void readDeal(String dId) {
		try {
			System.out.println("Inside Read Deal Status---" + dId);
			dbAdapter = DBAdapter.getDBAdapterInstance(this);
			dbAdapter.createDataBase();
			dbAdapter.openDataBase();

			String isAlreadyRead_query = "SELECT count(*) FROM ReadDeal where p_id='"
					+ escapeSql(dId) + "'";
			count_deal = dbAdapter.selectRecordsFromDBList(
					isAlreadyRead_query, null);
			System.out.println("Read Deal Count Val -----"
					+ count_deal.get(0).get(0));
			if (count_deal.get(0).get(0).equalsIgnoreCase("0")) {
				String deal_id = "insert into ReadDeal (p_id) values ('" + escapeSql(dId)
						+ "')";
				dbAdapter.selectRecordsFromDBList(deal_id, null);
			}
			dbAdapter.close();

		} catch (Exception e) {
			System.out.println("Exception in Select Deal Query--" + e);
		}
	}

	/**
	 * Does the same as the list's item click for a given position: it marks the row read and opens
	 * the notification or deal description according to KEY_TYPE.
	 */
	public void displayNotificationDiscription(int position) {
		if (notiListArrayGlobal.get(position).get(KEY_TYPE).equalsIgnoreCase("1")) {
			readNotification(notiListArrayGlobal.get(position).get(KEY_NID));

			Intent intent = new Intent(NotificationListing.this, NotificationDescription.class);
			intent.putExtra("nId", notiListArrayGlobal.get(position).get(KEY_NID));
			Log.d("notificationid","************"+notiListArrayGlobal.get(position).get(KEY_NID));
			startActivity(intent);

		}

		else if (notiListArrayGlobal.get(position).get(KEY_TYPE).equalsIgnoreCase("2")) {
			try {
				Log.d("clickkkk","onItemClick************* "+ notiListArrayGlobal.get(position).get(KEY_ID));
				readDeal(notiListArrayGlobal.get(position).get(KEY_ID));
				Intent intent = new Intent(NotificationListing.this,SpecialDealDescription.class);
				intent.putExtra("sId",notiListArrayGlobal.get(position).get(KEY_ID));
				startActivity(intent);
			} catch (Exception e) {
				System.out.println("Exception in Opening Del class---"
						+ e);
			}
		}
	}

	/**
	 * Soft-deletes notifications. doInBackground writes the DeleteNotification rows; onPostExecute
	 * reloads, then finishes and restarts this screen so the normal load chain rebuilds the list.
	 */
	class AsyncDataFromTable extends AsyncTask<String, String, String> {

		ProgressDialog mProgressDialog = new ProgressDialog(NotificationListing.this);
		private final Activity context;

		public AsyncDataFromTable(Activity _context) {
			System.out.println("test robin NotificationListing AsyncSocialData  ");
			context = _context;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			System.out.println("test robin NotificationListing AsyncSocialData onPreExecute ");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setMessage(getResources().getString(R.string.wait));
			mProgressDialog.show();

		}

		@Override
		protected String doInBackground(String... params) {

			// The connection opened here stays open through doInBackground and is closed in
			// onPostExecute after the reload query.
			try {
				dbAdapter.createDataBase();
				dbAdapter.openDataBase();
			}catch (Exception e){
				e.printStackTrace();
			}
			String delete_record_query = "";
			String isAlreadyDeleted_query = "";
			String delete_notification = "";
			// With selected rows in the adapter only those are removed; with none, every id in nId
			// from the last load is removed.
			if(adapter != null && adapter.selectedNotification.size()>0) {
				for(int i = 0; i< adapter.selectedNotification.size();i++) {



					try {
						// Selected positions are adapter rows; each row carries its nId.
						int selectedPosition= adapter.selectedNotification.get(i);

						delete_record_query = "delete from  notification where nId='" + escapeSql(notiListArrayGlobal.get(selectedPosition).get(KEY_NID)) + "'";
						System.out.println("Delete  from Notification Table-" + delete_record_query);
						dbAdapter.selectRecordsFromDBList(delete_record_query, null);
						isAlreadyDeleted_query = "SELECT count(*) FROM DeleteNotification where del_id='" + escapeSql(notiListArrayGlobal.get(selectedPosition).get(KEY_NID)) + "'";
						System.out.println("Select  from DeleteNotification Table-" + isAlreadyDeleted_query);
						del_noti_count = dbAdapter.selectRecordsFromDBList(isAlreadyDeleted_query, null);
						System.out.println("Count from DeleteNotification table---" + del_noti_count.get(0).get(0));

						if (del_noti_count.get(0).get(0).equalsIgnoreCase("0")) {
							delete_notification = "insert into DeleteNotification (del_id) values ('" + escapeSql(notiListArrayGlobal.get(selectedPosition).get(KEY_NID)) + "')";
							System.out.println("Insert  into  DeleteNotification Table-" + delete_notification);
							dbAdapter.selectRecordsFromDBList(delete_notification, null);
						}
					} catch (Exception e) {
						System.out.println("Exception in List Deletion--" + e);
					}
				}

			}else{

				for(int i = 0; i< nId.size();i++) {


					try {
						delete_record_query = "delete from  notification where nId='" + escapeSql(nId.get(i)) + "'";
						System.out.println("Delete  from Notification Table-" + delete_record_query);
						dbAdapter.selectRecordsFromDBList(delete_record_query, null);
						isAlreadyDeleted_query = "SELECT count(*) FROM DeleteNotification where del_id='" + escapeSql(nId.get(i)) + "'";
						System.out.println("Select  from DeleteNotification Table-" + isAlreadyDeleted_query);
						del_noti_count = dbAdapter.selectRecordsFromDBList(isAlreadyDeleted_query, null);
						System.out.println("Count from DeleteNotification table---" + del_noti_count.get(0).get(0));

						if (del_noti_count.get(0).get(0).equalsIgnoreCase("0")) {
							delete_notification = "insert into DeleteNotification (del_id) values ('" + escapeSql(nId.get(i)) + "')";
							System.out.println("Insert  into  DeleteNotification Table-" + delete_notification);
							dbAdapter.selectRecordsFromDBList(delete_notification, null);
						}
					} catch (Exception e) {
						e.printStackTrace();
						System.out.println("Exception in List Deletion--" + e);
					}
				}
			}

			return null;

		}

		@Override
		protected void onPostExecute(String result) {
			System.out.println("test robin NotificationListing AsyncSocialData onPostExecute ");
			try {
				if (mProgressDialog.isShowing()) {
					mProgressDialog.dismiss();
				}
					// Reloaded rows are ordered by nId, newest first; the activity restart that
					// follows runs the full load again.
					nId.clear();
					nDesc.clear();
					noti_data.clear();
					notiListArray.clear();
					noti_data = dbAdapter.selectRecordsFromDBList("select notification.shortDescription,notification.startDate,case when ReadNotification.p_id is null then  0 else  1 end as readStatus,notification.nId,notification.description,notification.endDate,notification.notificationName,DeleteNotification.del_id from notification  left join ReadNotification on notification.nId=ReadNotification.p_id"
							+ " left join DeleteNotification on notification.nId=DeleteNotification.del_id where DeleteNotification.del_id is null order by notification.nId desc",
							null);
					dbAdapter.close();
					System.out.println("N Data On Del==" + noti_data);
					notiListArray = loadList(noti_data);
					mListView.setAdapter(null);
					adapter.notifyDataSetChanged();
					adapter = new NotificationAdapter(NotificationListing.this,notiListArrayGlobal);
					mListView.setAdapter(adapter);
					// Finishing and starting a new instance makes onCreate run again, and its
					// AsyncData clears the static list before any rows are appended.
					finish();
					Intent intent = new Intent(NotificationListing.this, NotificationListing.class);
					startActivity(intent);

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * true shows the "clear selected" label on the clear button; false shows the "clear all"
	 * label.
	 */
	void setTextClearNotificationBtn(boolean f) {
		if (f) {
			btn_clearall.setText(R.string.clear_selected);

		} else {
			btn_clearall.setText(R.string.clear_all);
		}
	}

}
