/*
 * Shows the stored notifications as a pull-to-refresh list styled from the outlet template, and
 * keeps the local notification tables in step with a server feed. onCreate reads the template id
 * and colours from the local database and styles the views, then starts AsyncData. AsyncData posts
 * to the server, parses the XML reply with NotificationHandler, inserts the returned rows, and
 * queries every notification not marked deleted, along with its read status. onPostExecute
 * rebuilds the parallel lists nId, nDesc and notiListArray through loadList and binds a new
 * NotificationAdapter. Tapping a row marks it read and opens NotificationDescription; a left fling
 * reveals a delete button that records the deletion and reloads the list.
 */
package com.dordavex.johnschneider;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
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

import com.dordavex.johnschneider.lochelper.GridentHeaderBg;

import java.io.IOException;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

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
 * The activity hosts the drawer fragment: NavigationDrawerCallbacks delivers item selections to
 * onNavigationDrawerItemSelected, and the View.OnClickListener method at the end does nothing.
 */
public class NotificationListing1 extends Activity implements View.OnClickListener, NavigationDrawerFragment.NavigationDrawerCallbacks {
	String result;
	NotificationAdapter adapter;
	RelativeLayout toolbar;
	private RefreshableListView mListView;
	DBAdapter dbAdapter;
	TextView label;
	String labelString;
	Context mContext = this;
	TouchListener onTouchListener;
	GestureDetector gestureDetector; 
    CommonUtilities commonObj = new CommonUtilities();
	ArrayList<String> parsingArray = new ArrayList<String>();
	ListView list;
	/**
	 * nId and nDesc are filled by loadList in step with notiListArray, so index i in each refers
	 * to the same query row; row clicks and deletions index into nId by list position.
	 */
	ArrayList<String> nId=new ArrayList<String>();
	ArrayList<String> nDesc=new ArrayList<String>();
	/**
	 * Items parsed from the latest server reply; each one becomes an insert into the notification
	 * table.
	 */
	ArrayList<NotificationGetterSetter> notiList = null;
	String url = "https://notify-host.example/xml.php?";
	/**
	 * Read once when the activity is constructed, and written into the outId column of every
	 * notification row inserted by parseNotification.
	 */
	private String oId = CommonUtilities.outletId;
	NotificationHandler notiXMLHandler;
	/**
	 * Adapter rows, each a map keyed by the KEY_ constants below; loadList appends to this same
	 * list and returns it.
	 */
	ArrayList<HashMap<String, String>> notiListArray = new ArrayList<HashMap<String, String>>();
	/**
	 * Raw query rows in column order: 0 shortDescription, 1 startDate, 2 readStatus (0 or 1), 3
	 * nId, 4 description, 5 endDate, 6 notificationName, 7 del_id.
	 */
	public ArrayList<ArrayList<String>> noti_data ;
	/**
	 * loadList stores the start date (column 1) under KEY_ID and the short description under
	 * KEY_NAME.
	 */
	static final String KEY_ID = "KEY_ID";
	static final String KEY_NAME = "KEY_NAME";
	static final String KEY_READ_STATUS = "KEY_READ_STATUS";
	static final String KEY_NOTI_TIME = "KEY_NOTI_TIME";
	private HashMap<String, String> map;
	/**
	 * count_noti and del_noti_count hold single-cell count(*) results, compared as the text "0".
	 */
	public ArrayList<ArrayList<String>> count_noti;
	public ArrayList<ArrayList<String>> del_noti_count;
	String fbUSERID;
	RelativeLayout subheader;
	String pushNId;
	String fromClass;
	/**
	 * Set by showDeleteButton to the adapter position minus one; for example, position 3 gives nId
	 * index 2.
	 */
	int delId;
	ImageView refersh_arrow;
	Calendar calendar = Calendar.getInstance();
	/**
	 * When true, the back key is consumed and nothing else happens.
	 */
	boolean isTab;
	/**
	 * The saved last-hit date, sent to the server as ldate unless the IS_GROUP_OF_APP_REQUIRED
	 * preference forces "0".
	 */
	String noti_hit_date;
	String currentDateandTime;
	/**
	 * Together with tempId, decides in onCreate whether the drawer stays usable or the screen goes
	 * fullscreen.
	 */
	public String classString="";
	LinearLayout dashboard_top_container;
	/**
	 * Colour strings from the first template row: indices 0 and 1 feed the header gradient, 2 the
	 * text colour, 3 the backgrounds, 4 title_hex, and 9 a background image name.
	 */
	public ArrayList<ArrayList<String>> templateData;
	TextView text_title;
	static String title_hex, title_value_hex;
	public MyApplication getApp() {
		return (MyApplication) this.getApplication();
	}
	
	/**
	 * Taken from the "nid" extra; when it holds a real value, AsyncJob passes it to
	 * CommonUtilities.autopilot.
	 */
	String nid;
	/**
	 * Runs CommonUtilities.autopilot(nid) off the UI thread, is started only from onCreate, and
	 * returns no result.
	 */
	public class AsyncJob extends AsyncTask<String, String, String> {

		@Override
		protected String doInBackground(String... params) {
			CommonUtilities.autopilot(nid);
			return null;
		}
	}
	
	/**
	 * First column of the first row of dnm_outlet_template; selects the fullscreen mode and the
	 * background drawable.
	 */
	public String tempId;
	private ArrayList<ArrayList<String>> temp_data;
	/**
	 * Setup order matters: views and typeface, then extras, drawer and template id, before any
	 * colours are applied and the data load starts. The whole body sits in one try block, so if
	 * any step throws, for example on an index past the end of a returned list, the rest of the
	 * setup and the AsyncData launch are skipped.
	 */
	@SuppressLint({ "InlinedApi", "NewApi" }) @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTheme(android.R.style.Theme_DeviceDefault_Light);
		setContentView(R.layout.notification);
		text_title=(TextView) findViewById(R.id.text_title);
		Typeface tf = Typeface.createFromAsset(getAssets(),
                "fonts/Bebas_Regular.ttf");
		if(TemplateHandler.appLang.equalsIgnoreCase("spanish")){
			tf = Typeface.createFromAsset(getAssets(),
		                "fonts/Montserrat_Regular.otf");
		}
		text_title.setTypeface(tf);
		text_title.setTextSize(18);
		
		// A "label" extra replaces the layout's title text.
		if(getIntent()!=null && getIntent().getStringExtra("label")!=null)
		text_title.setText(getIntent().getStringExtra("label"));
		
		try
		{
			
			/* Bundle extras from the previous activity or the GCM receiver */
			Bundle extras = getIntent().getExtras();
		    // Without extras, fromClass, labelString, classString and nid all stay null.
		    if (extras != null)
		    {
		    	fromClass=extras.getString("GCM");
		    	labelString=extras.getString("label");
				classString=extras.getString("class");
				nid = extras.getString("nid");
		    }
			
		subheader = (RelativeLayout) findViewById(R.id.subheader);
		subheader.setVisibility(View.GONE);
		
		
		mNavigationDrawerFragment = (NavigationDrawerFragment) getFragmentManager().findFragmentById(R.id.navigation_drawer);
		mTitle = getTitle();
		// Set up the drawer.
		DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		mNavigationDrawerFragment.setUp(R.id.navigation_drawer,drawerLayout);
		
    	dbAdapter = DBAdapter.getDBAdapterInstance(this);
    	dbAdapter.createDataBase();
    	dbAdapter.openDataBase();
    	
    	String tempIdQuery = "select tempId from dnm_outlet_template";
    	temp_data = dbAdapter.selectRecordsFromDBList(tempIdQuery, null);
    	// Only the first row is used; the database is closed right after this one read.
    	tempId = temp_data.get(0).get(0);
    	
    	dbAdapter.close();
		
		// The drawer stays usable and the window keeps its decorations only when tempId is "7" and
		// the screen was not opened with class "HomeScreen". Example: tempId "7" with a null class
		// takes the empty branch; tempId "7" with class "HomeScreen", or any other tempId, locks
		// the drawer closed and goes fullscreen.
		if(tempId.equalsIgnoreCase("7") && ((classString == null) || (classString.equalsIgnoreCase("HomeScreen")==false)))
		{
		}
		
		else
		{
			drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
			
	    	subheader.setVisibility(View.GONE);
			// toolbar is never assigned in this class, so it is only shown when present.
			if (toolbar != null)
				toolbar.setVisibility(View.VISIBLE);
			
			// Below API 16 the window flag is used; newer versions set the fullscreen system UI
			// flag and also hide the action bar.
			if (android.os.Build.VERSION.SDK_INT < 16) {    
				
				getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
						WindowManager.LayoutParams.FLAG_FULLSCREEN);
				
			} else {
				// for higher api versions.
				
				View decorView = getWindow().getDecorView();
				
				int uiOptions = View.SYSTEM_UI_FLAG_FULLSCREEN;
				decorView.setSystemUiVisibility(uiOptions);
				getActionBar().hide();
			}
		}
		
		templateData = commonObj.getTemplateColorArray(this);
		
		// Captured once with the 24-hour "HH" pattern; getNotiTime measures every row's start date
		// against this value.
		currentDateandTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
		System.out.println("Current Date And Time In Notification Class--"+currentDateandTime);
		
		isTab = getApp().isTablet(mContext);
		
		label =(TextView) findViewById(R.id.label);
		System.out.println("Notification OnCreate Called");
		fbUSERID = commonObj.getFBUserId(NotificationListing1.this);
		// The gradient uses template colours 0, 1 and 1 again, with transparency 10.
		subheader.setBackgroundDrawable(new GridentHeaderBg(new int[]{Color.parseColor(templateData.get(0).get(0)),Color.parseColor(templateData.get(0).get(1)),Color.parseColor(templateData.get(0).get(1))},0).SetTransparency(10));
		
		label.setTextColor(Color.parseColor(templateData.get(0).get(2)));
		// parseNotification sends element 0 as oId, and elements 1 and 2 as emailAddress and
		// password when fbUSERID is "0".
		parsingArray = commonObj.getParsingArray(NotificationListing1.this);
		noti_hit_date=commonObj.getUrlHitDatesInfo(NotificationListing1.this,"noti_hit_date");
        System.out.println("Notification Hit Date--"+noti_hit_date);
        label.setText(R.string.header_my_notifications);
        if(getIntent()!=null && getIntent().getStringExtra("label")!=null)
    		label.setText(getIntent().getStringExtra("label"));
		mListView = (RefreshableListView) findViewById(R.id.notilistview);
		mListView.setBackgroundColor(Color.parseColor(templateData.get(0).get(3)));
		RelativeLayout rl = (RelativeLayout) findViewById(R.id.container);
		rl.setBackgroundColor(Color.parseColor(templateData.get(0).get(3)));
		dashboard_top_container = (LinearLayout) findViewById(R.id.dashboard_top_container);
		
		// With no image name in column 9, tempIds "1" to "4" choose a bundled drawable and any
		// other id leaves the background unchanged. With a name, tempIds "5" and "6" use colour 3;
		// the others load the image file from the path that getImagePath returns.
		if(templateData.get(0).get(9)==null || templateData.get(0).get(9).equals("")){
			if(tempId.equals("1"))
				dashboard_top_container.setBackgroundResource(R.drawable.bgtempone);
			else if(tempId.equals("2"))
				dashboard_top_container.setBackgroundResource(R.drawable.bg);
			else if(tempId.equals("3"))
				dashboard_top_container.setBackgroundResource(R.drawable.bgtempfive);
			else if(tempId.equals("4"))
				dashboard_top_container.setBackgroundResource(R.drawable.bgtempfour);
		}
		else{
			if(tempId.equals("5") || tempId.equals("6")){
				dashboard_top_container.setBackgroundColor(Color.parseColor(templateData.get(0).get(3)));
			}
			else{
				String bgImgName = CommonUtilities.getImagePath(templateData.get(0).get(9));
				// The decoded bitmap is tiled across the container.
				Drawable bgDrawable = new BitmapDrawable(BitmapFactory.decodeFile(bgImgName));
				((BitmapDrawable) bgDrawable).setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
				dashboard_top_container.setBackgroundDrawable(bgDrawable);
			}
		}
		
		title_hex = templateData.get(0).get(4);
		refersh_arrow = (ImageView) findViewById(R.id.refersh_arrow);
		
		// Network and database work run in AsyncData; the list stays unbound until its
		// onPostExecute runs.
		new AsyncData(this).execute("Parse Notification");
		
		// An absent, empty or literal "null" nid skips the job.
		if(nid!=null && !nid.isEmpty() && !nid.equalsIgnoreCase("null")){
			AsyncJob job = new AsyncJob();
			job.execute("");
		}
		}
		catch(Exception e) 
		{
			System.out.println("Exception in NotificationListing class---"+e);
			e.printStackTrace();
		}
	}// onCreate Method
	
private NavigationDrawerFragment mNavigationDrawerFragment;
	
	@SuppressLint("InlinedApi") @Override
	public void onRestart() {
		 super.onRestart();
	 }
	
	/**
	 * Used for the first load and for every pull-to-refresh. onPreExecute shows a spinner,
	 * doInBackground syncs and queries, and onPostExecute rebinds the list on the UI thread.
	 */
	class AsyncData extends AsyncTask<String, String, String> 
	{
		ProgressDialog mProgressDialog = new ProgressDialog(NotificationListing1.this);
		ArrayList<ArrayList<String>> loadedData;
		
		Activity context;

		@SuppressWarnings("unused")
		public AsyncData(Activity context) {
		    this.context = context;

		}

		@SuppressWarnings("deprecation")
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			System.out.println("onPreExecute");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setMessage(getResources().getString(R.string.wait));
			mProgressDialog.show();
		}

		@Override
		protected String doInBackground(String... params) 
		{
			System.out.println("In side doBackground Of Notification");
				// Server rows are inserted before the query below, so new notifications appear in
				// this same pass.
				parseNotification(parsingArray,noti_hit_date); 
				
				
				try
				{
					// A fresh open is needed because onCreate closed the adapter after reading
					// tempId.
					dbAdapter = DBAdapter.getDBAdapterInstance(NotificationListing1.this);
					dbAdapter.createDataBase();
					dbAdapter.openDataBase();
					// The lists are cleared and rebuilt from this result in onPostExecute on the UI
					// thread, because loadList appends to them.
					
					loadedData = dbAdapter.selectRecordsFromDBList("select notification.shortDescription,notification.startDate,case when ReadNotification.p_id is null then  0 else  1 end as readStatus,notification.nId,notification.description,notification.endDate,notification.notificationName,DeleteNotification.del_id from notification  left join ReadNotification on notification.nId=ReadNotification.p_id left join DeleteNotification on notification.nId=DeleteNotification.del_id where DeleteNotification.del_id is null order by notification.startDate desc",null );
					dbAdapter.close();
					
					System.out.println("Notification Data--"+loadedData);
				}
				
				catch(Exception e)
				{
					// On failure loadedData stays null, and onPostExecute then binds an empty
					// list.
					System.out.println("Exception in Select Notification Query--"+e);
				}
				
		
		return null;
	}

	@Override
	protected void onPostExecute(String result) {
		// The dialog is dismissed if still showing; the list is rebuilt either way.
		if (mProgressDialog.isShowing())
			mProgressDialog.dismiss();
		{
			nId.clear();
			nDesc.clear();
			notiListArray.clear();
			if (loadedData != null) {
				noti_data = loadedData;
				// loadList appends to notiListArray and returns that same list, which is why it is
				// cleared just above.
				notiListArray = loadList(noti_data);
			}
			// Hides the arrow shown by onRefresh and ends the list's refreshing state.
			refersh_arrow.setVisibility(View.GONE);
			mListView.completeRefreshing();
			System.out.println("OnPost Excecute Notification Id---"+pushNId);
			adapter = new NotificationAdapter(NotificationListing1.this, notiListArray );
			mListView.setAdapter(adapter);
			
			// These fields serve TouchListener only; the listener actually attached to the list
			// uses the local detector declared below, which shadows the field.
			gestureDetector = new GestureDetector(NotificationListing1.this,new GestureListener());
			onTouchListener = new TouchListener();
			
			// Gesture detection
			GestureDetector gestureDetector;
			gestureDetector = new GestureDetector(new GestureListener());

			View.OnTouchListener gestureListener = new View.OnTouchListener() {

				public boolean onTouch(View v, MotionEvent event) {

					return gestureDetector.onTouchEvent(event);
				}
			};
			
			// Flings on the list reach GestureListener.onFling, which may reveal or hide a row's
			// delete button.
			mListView.setOnTouchListener(gestureListener);
			
			// position is used directly as the nId index; the row is marked read first, so its
			// read status shows after the next reload.
			mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
					// Update Read Notification table in the database for
					// read notification status
					readNotification(nId.get(position));

					Intent i = new Intent(NotificationListing1.this, NotificationDescription.class);
					// sending data to new activity
					i.putExtra("nId", nId.get(position));
					startActivity(i);
				}
			});
						
			// Each pull starts a new AsyncData, with its own spinner, and its onPostExecute
			// replaces the adapter and these listeners.
			mListView.setOnRefreshListener(new RefreshableListView.OnRefreshListener() {

				@Override
				public void onRefresh(RefreshableListView mListView) {
					
					refersh_arrow.setVisibility(View.VISIBLE);
					new AsyncData(NotificationListing1.this).execute("Parse Notification");
				}
				
				
				
			});
			
			
		}
}
	
	}
	
	/**
	 * Forwards to the gestureDetector field, which stays null until the first onPostExecute runs.
	 */
	protected class TouchListener implements View.OnTouchListener {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			return gestureDetector.onTouchEvent(event);

		}
	}

	/**
	 * The thresholds compare raw MotionEvent coordinates and velocities, in pixels and pixels per
	 * second.
	 */
	public class GestureListener extends GestureDetector.SimpleOnGestureListener {
		
		private static final int SWIPE_MAX_OFF_PATH = 100;
		private static final int SWIPE_MIN_DISTANCE = 150;
		private static final int SWIPE_THRESHOLD_VELOCITY = 100;
		/**
		 * Kept because onFling can receive a null start event; the last down event stands in for
		 * it.
		 */
		private MotionEvent mLastOnDownEvent = null;
		
		@Override
		public boolean onDown(MotionEvent e) {
			mLastOnDownEvent = e;
			return super.onDown(e);
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {
			
			if (e1 == null)
				e1 = mLastOnDownEvent;
			if (e1 == null || e2 == null)
				return false;
			
			// A positive diffAbscissa means the finger moved right; diffOrdinate is positive for
			// an upward move.
			float diffAbscissa = e2.getX() - e1.getX();
			float diffOrdinate = e1.getY() - e2.getY();
			// Example: a move from x 300 to x 100 gives -200, past the 150 minimum; with 40 of
			// vertical drift, under 100, and velocityX -500, it counts as a left swipe. A mostly
			// vertical fling is consumed but does nothing.
			if (Math.abs(diffOrdinate) < SWIPE_MAX_OFF_PATH
					&& Math.abs(velocityX) >= SWIPE_THRESHOLD_VELOCITY
					&& Math.abs(diffAbscissa) >= SWIPE_MIN_DISTANCE) {
				if (diffAbscissa > 0)
				{
					//Right Swipe
					showDeleteButton(e1,"Right Swipe");
				}
				else
				{
					//Left Swipe
					showDeleteButton(e1,"Left Swipe");
				}
				return true;
			} else if (Math.abs(diffAbscissa) < SWIPE_MAX_OFF_PATH
					&& Math.abs(velocityY) >= SWIPE_THRESHOLD_VELOCITY
					&& Math.abs(diffOrdinate) >= SWIPE_MIN_DISTANCE) {
				return true;
			}
			return false;
		}
		
	}
	
	
	/**
	 * Uses the start point of the fling to find the row. When no row is under it, pointToPosition
	 * returns -1, getChildAt yields null, and the method returns false.
	 */
	private boolean showDeleteButton(MotionEvent e,String swipeVal) {
		System.out.println("Show delete button Called---"+swipeVal);
		 int position = mListView.pointToPosition((int)e.getX(), (int)e.getY());
		 System.out.println("List View Position On Del Button------"+position);
		 return showDeleteButton(position,swipeVal);
	}
	private boolean showDeleteButton(int position,String swipeVal) {
		 // getChildAt counts only the visible child views while pointToPosition returns an adapter
		 // position, so the first visible position is subtracted to find the row's view.
		 View rowView = mListView.getChildAt(position - mListView.getFirstVisiblePosition());
		 delId = position-1;
		
		System.out.println("Notification List swipe Val-----"+swipeVal);
		System.out.println("Notification List swipe Position-----"+position);
		System.out.println("Notification Array On Show Del Button---"+nId);
		if (null != rowView) {
			System.out.println("Chile Not Null");
			final Button delete = (Button) rowView.findViewById(R.id.delete);
			final ImageView rightIcon = (ImageView) rowView.findViewById(R.id.next);
			// A right swipe hides a visible delete button and brings back the row's next arrow.
			if (swipeVal.equalsIgnoreCase("Right Swipe") && delete!=null)
	        {
				if (delete.getVisibility()==View.VISIBLE) {
					delete.setVisibility(View.GONE);
					rightIcon.setVisibility(View.VISIBLE);
				}
				
	        }

			// The button is shown and bound only while hidden, so a repeated left swipe on an open
			// row changes nothing.
			if (swipeVal.equalsIgnoreCase("Left Swipe")) {
				
				System.out.println("Inside Left Swipe");
				if (delete!=null && delete.getVisibility() == View.GONE) {
					System.out.println("Delete Visibility Gone");
					delete.setVisibility(View.VISIBLE);
					delete.setText("Delete");
					rightIcon.setVisibility(View.GONE);
					// Copied so that later swipes on other rows, which overwrite delId, do not
					// change what this button deletes.
					final int rowDelId = delId;

					delete.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View arg0) {
							try
							{
								
								System.out.println("Notification Array On Show Del Button click---"+rowDelId);
								System.out.println("Notification Array On Show Del Button click Position---"+nId.get(rowDelId));
							System.out.println("Inside List Delete Method--");
							
							// Reuses whichever DBAdapter instance was last assigned and reopens it
							// for this change.
							dbAdapter.createDataBase();
							dbAdapter.openDataBase();
							
							// The row is removed from notification, and its id is recorded in
							// DeleteNotification at most once. The list query excludes recorded
							// ids, so the same nId stays hidden if the server sends it again.
							// Write statements also go through selectRecordsFromDBList.
							String delete_query="delete from  notification where nId="+sqlLiteral(nId.get(rowDelId));
							System.out.println("Delete  from Notification Table-"+delete_query);
							dbAdapter.selectRecordsFromDBList(delete_query,null);
							
							String selectQuery="SELECT count(*) FROM DeleteNotification where del_id="+sqlLiteral(nId.get(rowDelId));
							System.out.println("Select  from DeleteNotification Table-"+selectQuery);
							del_noti_count = dbAdapter.selectRecordsFromDBList(selectQuery, null);
							System.out.println("Count from DeleteNotification table---"+del_noti_count.get(0).get(0));
							if((del_noti_count.get(0).get(0)).equalsIgnoreCase("0"))
							{
							String insertQuery="insert into DeleteNotification (del_id) values ("+ sqlLiteral(nId.get(rowDelId))+")";
							System.out.println("Insert  into  DeleteNotification Table-"+insertQuery);
							dbAdapter.selectRecordsFromDBList(insertQuery,null);
							}
							// This reload orders by nId descending, while AsyncData orders by
							// startDate.
							nId.clear();
							nDesc.clear();
							noti_data.clear();
							notiListArray.clear();
							noti_data = dbAdapter.selectRecordsFromDBList("select notification.shortDescription,notification.startDate,case when ReadNotification.p_id is null then  0 else  1 end as readStatus,notification.nId,notification.description,notification.endDate,notification.notificationName,DeleteNotification.del_id from notification  left join ReadNotification on notification.nId=ReadNotification.p_id left join DeleteNotification on notification.nId=DeleteNotification.del_id where DeleteNotification.del_id is null order by notification.nId desc",null );
							dbAdapter.close();
							System.out.println("N Data On Del=="+noti_data);
							notiListArray = loadList(noti_data);
							// The old adapter is detached and a new one is built over the rebuilt
							// list.
							mListView.setAdapter(null);
							adapter.notifyDataSetChanged();
							
						  	adapter = new NotificationAdapter(NotificationListing1.this, notiListArray );
			    			mListView.setAdapter(adapter);
																			
							}
							catch(Exception e)
							{
								System.out.println("Exception in List Deletion--"+e);
							}
						}
					});
				}
			} else {
				System.out.println("Inside Right swipe");
			}
			return true;
		} 
		return false; 
			
	}
	
	/**
	 * Runs on the AsyncData worker thread. It builds a form-encoded POST, parses the XML reply
	 * with SAX into notiList, saves the reply's date as the next ldate, then inserts each item.
	 * Every exception is caught and only printed, so the caller always goes on to its query.
	 */
	public void parseNotification(ArrayList<String> parsingArray, String lastDate)
	{
		try
		{
		HttpClient client = new DefaultHttpClient();
    	HttpPost httppost = new HttpPost("https://notify-host.example/xml.php?");
    	List<NameValuePair> urlParameters = new ArrayList<NameValuePair>(2);
    	// When fbUSERID is "0", emailAddress and password are sent instead of fbid.
    	if(!fbUSERID.equals("0"))
    	{
	    	urlParameters.add(new BasicNameValuePair("action","notification"));
	    	urlParameters.add(new BasicNameValuePair("ldate",(Prefs.getBoolean(NotificationListing1.this,"IS_GROUP_OF_APP_REQUIRED",false)) ? "0" : lastDate));
	    	urlParameters.add(new BasicNameValuePair("oId", parsingArray.get(0)));
	    	urlParameters.add(new BasicNameValuePair("fbid", fbUSERID));
    	}
    	else
    	{
    		urlParameters.add(new BasicNameValuePair("action","notification"));
    		urlParameters.add(new BasicNameValuePair("ldate",(Prefs.getBoolean(NotificationListing1.this,"IS_GROUP_OF_APP_REQUIRED",false)) ? "0" : lastDate));
	    	urlParameters.add(new BasicNameValuePair("oId", parsingArray.get(0)));
	    	urlParameters.add(new BasicNameValuePair("emailAddress", parsingArray.get(1)));
	    	urlParameters.add(new BasicNameValuePair("password", parsingArray.get(2)));
    	}
    	try {
    		Log.d("urlVal", "urlValhttps://notify-host.example/xml.php?");
    		// If encoding fails, the post is sent without a body.
    		httppost.setEntity(new UrlEncodedFormEntity(urlParameters));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

    	// Execute HTTP Post Request
    	try {
    		
    		// BasicResponseHandler returns the body as a string and throws a
    		// ClientProtocolException subtype for status codes of 300 and above, skipping the
    		// parse and the inserts.
    		String result = client.execute(httppost, new BasicResponseHandler());
    		Log.d("Http Response:", result);
    		SAXParserFactory saxPF=SAXParserFactory.newInstance();
  			SAXParser saxP=saxPF.newSAXParser(); 
  			XMLReader xmlR=saxP.getXMLReader();
  			// Do not resolve external entities from the server response
  			try {
  				xmlR.setFeature("http://xml.org/sax/features/external-general-entities", false);
  				xmlR.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
  			} catch (SAXException e) {
  				e.printStackTrace();
  			}
  			
  			notiXMLHandler= new NotificationHandler();
  			
  			xmlR.setContentHandler(notiXMLHandler);
  			InputSource inStream=new InputSource(new StringReader(result));
  			
  			xmlR.parse(inStream);
  			
  			notiList=notiXMLHandler.getItemsList();
  			
  			// The handler exposes status and date through static fields, read right after the
  			// parse finishes.
  			String status=NotificationHandler.notiUpdateStatus;
  			String notiUpdatedDate = NotificationHandler.notiUpdatedDate;
  			// Save last notification hit date info
				commonObj.saveUrlHitDatesInfo(NotificationListing1.this, "noti_hit_date", notiUpdatedDate);
  			
  	// The hit date above is saved whatever the status; rows are inserted only when the status is
  	// "1" and at least one item was parsed.
  	if(notiList!=null&&notiList.size()!=0&&status.equalsIgnoreCase("1"))
  	{
			for(NotificationGetterSetter ngs:notiList)
			{	
				try
				{
				
				dbAdapter.createDataBase();
		    	dbAdapter.openDataBase();
		        // Each insert opens and closes the database on its own, so a failing row is
		        // printed and the loop continues with the next one.
		        String insertQuery="insert into notification (status,nId,outId,notificationName,shortDescription,description,startDate,endDate) values ("+sqlLiteral(ngs.getNotificationstatus())+","+sqlLiteral(ngs.getNotId())+","+sqlLiteral(oId)+","+sqlLiteral(ngs.getNotName())+","+sqlLiteral(ngs.getShortDescription())+","+sqlLiteral(ngs.getDescription())+","+sqlLiteral(ngs.getStartDate())+","+sqlLiteral(ngs.getExpireDate())+")";
		        dbAdapter.selectRecordsFromDBList(insertQuery, null);
		    	dbAdapter.close();
				}
				catch(Exception e)
				{
					e.printStackTrace();
				}
			}
  	}
						
			
    	}catch (ClientProtocolException e) {
			e.printStackTrace();

		} catch (IOException e) {
			e.printStackTrace();

		}
		}	
		
		catch (Exception e) {
		e.printStackTrace();
	}

	}
	
	/**
	 * Maps each query row to an adapter map and appends its nId and description to the parallel
	 * lists. Callers must clear those lists first, or rows would duplicate. The noti_data
	 * parameter shadows the field of the same name.
	 */
	public ArrayList<HashMap<String, String>> loadList(ArrayList<ArrayList<String>> noti_data) 
	{
		
		for (int i = 0; i < noti_data.size(); i++) 
		{
			String notiStartDate=getNotiTime(noti_data.get(i).get(1),currentDateandTime);
			System.out.println("Notification Start Date---"+notiStartDate);
			map = new HashMap<String, String>();
			map.put(KEY_ID,noti_data.get(i).get(1));
			map.put(KEY_NAME,noti_data.get(i).get(0));
			map.put(KEY_READ_STATUS,noti_data.get(i).get(2));
			map.put(KEY_NOTI_TIME,notiStartDate);
			notiListArray.add(map);
			nId.add(noti_data.get(i).get(3));
			nDesc.add(noti_data.get(i).get(4));
		}
		return notiListArray;
	}
	
	/**
	 * Marks a notification as read by inserting its id into ReadNotification, but only when
	 * count(*) for it is "0", so repeated taps add no second row.
	 */
	public void readNotification(String pid)
	{
		try
		{
		dbAdapter = DBAdapter.getDBAdapterInstance(this);
		dbAdapter.createDataBase();
    	dbAdapter.openDataBase();
    	String selectQuery="SELECT count(*) FROM ReadNotification where p_id="+sqlLiteral(pid);
		count_noti = dbAdapter.selectRecordsFromDBList(selectQuery, null);
		if((count_noti.get(0).get(0)).equalsIgnoreCase("0"))
		{
		String insertQuery="insert into ReadNotification (p_id) values ("+ sqlLiteral(pid)+")";
		dbAdapter.selectRecordsFromDBList(insertQuery, null);
		}
		
    	dbAdapter.close();
		
		
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		
	}
	
	/**
	 * String.valueOf turns null into the text null before quoting. sqlEscapeString wraps the value
	 * in single quotes and doubles the quotes inside it, so O'Neil becomes 'O''Neil'.
	 */
	private static String sqlLiteral(Object value)
	{
		return DatabaseUtils.sqlEscapeString(String.valueOf(value));
	}
	
	// Device back button returns to the home screen when opened from a notification
		@Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {
			
			// On tablets back is swallowed. When opened with GCM set to "GCM", back starts
			// HomeScreen and finishes this screen; otherwise it behaves as the normal back press.
			switch (keyCode) {
			case KeyEvent.KEYCODE_BACK: 
				
				if(isTab == true)
				{
					return true;
				}
				
				if(fromClass!=null && fromClass.equalsIgnoreCase("GCM"))
				{
					Intent intent = new Intent(NotificationListing1.this,HomeScreen.class);
					intent.setFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP );
					intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
					startActivity(intent);
					finish();
					
				}
				else
				{
					onBackPressed();
				}
				return true;
			}
			
			return super.onKeyDown(keyCode, event);
		}
		
		/**
		 * Holds the last result; if parsing throws, getNotiTime returns the previous call's value,
		 * or null on the first call.
		 */
		String notiArrivalTime;
		/**
		 * Both strings must match yyyy-MM-dd HH:mm:ss. Whole days are found by integer division,
		 * so a start 30 or 47 hours ago gives 1 and "Yesterday". Under 24 hours, or a start in the
		 * future, gives the time of day. Two to six days gives the weekday name, and seven or more
		 * gives the month name.
		 */
		public String getNotiTime(String startTime,String currentTime)
			{
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				Date date1;
				try {
					date1 = sdf.parse(startTime);
				Date date2 = sdf.parse(currentTime);
				long difference = date2.getTime() - date1.getTime();
				// 24 * 60 * 60 * 1000 is 86,400,000 milliseconds, one day; the remainder is
				// dropped.
				long diffDays = difference / (24 * 60 * 60 * 1000);
				
				if (diffDays < 1)
				{
					SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
					Date date = sdf.parse(startTime);
					notiArrivalTime = formatter.format(date);
				}
				else
				{
					if(diffDays==1)
					{
						notiArrivalTime="Yesterday";
					}
					else if(diffDays<7)
					{
						
							SimpleDateFormat formatter = new SimpleDateFormat("EEEE");
							Date date = sdf.parse(startTime);
							notiArrivalTime = formatter.format(date);
					}
					else
					{
					
						SimpleDateFormat formatter = new SimpleDateFormat("MMMM");
						Date date = sdf.parse(startTime);
						notiArrivalTime = formatter.format(date);
				
					}

				}
				} catch (Exception e1) {
					e1.printStackTrace();
				}
				

				
				return notiArrivalTime;

			}
		
	
	/**
	 * Replaces the container's content with a PlaceholderFragment numbered position + 1, whose
	 * attach then sets mTitle.
	 */
	@Override
	public void onNavigationDrawerItemSelected(int position) {

        getFragmentManager()
        .beginTransaction()
        .replace(R.id.container,
                PlaceholderFragment.newInstance(position + 1))
        .commit();	
		
	}
	
	
	/**
	 * The section number is ignored; the title always becomes the "label" extra.
	 */
	public  void onSectionAttached(int number) {
		
		mTitle = labelString;
		
	}
	
	
	/**
	 * Inflates fragment_main and, on attach, calls onSectionAttached on the host, so it can only
	 * be attached to a NotificationListing1.
	 */
	public static class PlaceholderFragment extends Fragment {
	    private static final String ARG_SECTION_NUMBER = "section_number";
	    
	    public PlaceholderFragment() {
	    }

	    
	    @SuppressLint("ValidFragment") public static PlaceholderFragment newInstance(int sectionNumber) {
	        PlaceholderFragment fragment = new PlaceholderFragment();
	        Bundle args = new Bundle();
	        args.putInt(ARG_SECTION_NUMBER, sectionNumber);
	        fragment.setArguments(args);
	        return fragment;
	    }

	    @Override
	    public View onCreateView(LayoutInflater inflater, ViewGroup container,
	            Bundle savedInstanceState) {
	        View rootView = inflater.inflate(R.layout.fragment_main, container, false);
	        return rootView;
	    }

	    
	    @SuppressLint("NewApi") @Override
	    public void onAttach(Activity activity) {
	        super.onAttach(activity);
	            ((NotificationListing1) activity).onSectionAttached(getArguments().getInt(ARG_SECTION_NUMBER));
	    }
	}
	
	
	/**
	 * Starts as the activity title from onCreate, is replaced by labelString once a placeholder
	 * attaches, and is drawn by restoreActionBar.
	 */
	private CharSequence mTitle;
	
	/**
	 * The action bar is restyled only while the drawer is closed.
	 */
	@SuppressLint("InlinedApi") @Override
	public boolean onCreateOptionsMenu(Menu menu) {
		if (!mNavigationDrawerFragment.isDrawerOpen()) {
		  
		    restoreActionBar();
		    return true;
		}
		return super.onCreateOptionsMenu(menu);
	}
	
	
	/**
	 * Finds the platform action_bar_title view by its resource name; getIdentifier gives 0 when it
	 * is absent, which skips the resizing. When found, the title is stretched to the full screen
	 * width and centred. The bar then gets the template gradient, and mTitle is drawn in template
	 * colour 2.
	 */
	@SuppressLint({ "NewApi", "InlinedApi" }) public void restoreActionBar() 
    { 
		try
		{
			  
			 int actionBarTitleId = 0;
			          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			                 actionBarTitleId = getResources().getIdentifier("action_bar_title", "id", "android");
			          }
			          if (actionBarTitleId > 0) {
			                 TextView title = (TextView) findViewById(actionBarTitleId);
		                 DisplayMetrics displaymetrics = getResources().getDisplayMetrics();
		                 LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		                 params.gravity = Gravity.CENTER_HORIZONTAL;
		                 params.width = displaymetrics.widthPixels;
		                 title.setLayoutParams(params);
		                 title.setGravity(Gravity.CENTER);
			          }
		}
		
		catch(Exception e)
		{
			e.printStackTrace();
		}
		
		
      ActionBar actionBar = getActionBar();
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
		actionBar.setDisplayShowTitleEnabled(true);
		actionBar.setBackgroundDrawable(new GridentHeaderBg(new int[]{Color.parseColor(templateData.get(0).get(0)),Color.parseColor(templateData.get(0).get(1)),Color.parseColor(templateData.get(0).get(1))},0).SetTransparency(10));
			SpannableString s = new SpannableString(mTitle);
			s.setSpan(new ForegroundColorSpan(Color.parseColor(templateData.get(0).get(2))), 0,s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); 
			actionBar.setTitle(s);
           
    }

	/**
	 * Required by View.OnClickListener; the body is empty.
	 */
	@SuppressLint({ "NewApi", "InlinedApi" }) @Override
	public void onClick(View v) {
		
	}	
}
