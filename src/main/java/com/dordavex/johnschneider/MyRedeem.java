/*
 * Shows a member's loyalty balance as three list rows (available, last used, last transfer) and
 * lets the member start a redemption. On creation the screen styles itself from template colour
 * and currency settings, fills the rows with zeros, then runs AsyncSocialData. That task calls
 * parsePoints to fetch the points XML, refreshes the cached order, redeem, referral, transfer and
 * reward tables in the local database, and sums those tables into the balance that onPostExecute
 * displays. Pull-to-refresh reruns the same task. The redeem button opens a password dialog;
 * AsyncRedeeData posts the input through postRedeemData and opens ReedemForm with the numeric id
 * the server returns. Background work and the UI thread share the activity's fields, so totals and
 * query rows written in doInBackground are what onPostExecute and the row click handler read.
 */
package com.dordavex.johnschneider;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;

import com.bumptech.glide.Glide;
import com.dordavex.johnschneider.lochelper.GridentHeaderBg;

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
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

/**
 * Also acts as the drawer callback target: onNavigationDrawerItemSelected swaps the container
 * fragment, and PlaceholderFragment reports back through onSectionAttached.
 */
public class MyRedeem extends Activity implements View.OnClickListener,NavigationDrawerFragment.NavigationDrawerCallbacks {
	/**
	 * Static handle to the instance most recently created, assigned in onCreate.
	 */
	public static MyRedeem myRedeemContext;
	ListView listView;
    /**
     * Pull-to-refresh list holding the three balance rows; its click and refresh listeners are
     * attached only after the first load finishes in onPostExecute.
     */
    private RefreshableListView mListView;
	MyRedeemAdapter adapter;
    private NavigationDrawerFragment mNavigationDrawerFragment;

    /**
     * Used to store the last screen title.
     */
    private CharSequence mTitle;
	TextView text_title,doller_amt,label;
	Button right_btn;
	/**
	 * Entries 4 and 5 of the first template colour row, stored statically in onCreate.
	 */
	static String title_hex, title_value_hex;
    
	/**
	 * Last sync time read under the points_hit_date key; parsePoints saves a new value after a
	 * sync that completes without throwing.
	 */
	String points_hit_date;
	//---------------DB variables------------------------
	DBAdapter dbAdapter;
	/**
	 * Results of the SUM and latest-row queries run in AsyncSocialData; select_AmountUsed and
	 * select_AmountTransfered are read again by the row click handler to build the detail extras.
	 */
	public ArrayList<ArrayList<String>> select_order,select_rewards,select_redeem,select_referal,select_transferOut,select_transferIn,select_AmountUsed,select_AmountTransfered; 
	
	public ArrayList<ArrayList<String>> templateData;
	static final String KEY_ID="KEY_ID";
	static final String KEY_TITLE="KEY_TITLE";
	static final String KEY_AMT="KEY_AMT";
	static final String KEY_DATE="KEY_DATE";
	private HashMap<String, String> map;
	ArrayList<OrderGetterSetter> orderList=null;
	ArrayList<ReferralGetterSetter> referralList=null;
	ArrayList<RedeemGetterSetter> redeemList=null;
	ArrayList<TransferOutGetterSetter> transOutList=null;
	ArrayList<TransferInGetterSetter> transInList=null;
	CommonUtilities commonObj=new CommonUtilities();
	/**
	 * Account values from CommonUtilities: entry 0 is posted as oId, 1 as emailAddress, 2 as
	 * password, and 3 is bound as userId in local queries and inserts.
	 */
	ArrayList<String> parsingArray=new ArrayList<String>();
	PointsHandler pointXMLHandler;
	ArrayList<RewardGetterSetter> rewardList=null;
	/**
	 * Only the reward sum is fractional, so the available balance that combines it with the
	 * integer totals is kept as a float.
	 */
	float totalRewards=(float) 0.0;
	float totalAvilableDoller=(float) 0.0;
	int totalOrder=0,totalRedeem=0,totalReferal=0,totalTransOut=0,totalTransIn=0;
	boolean isTab;
	AlertDialogManager alert = new AlertDialogManager();
	/**
	 * Detail values handed to RedeemDetail; each row click appends three entries and onPause
	 * empties the list.
	 */
	ArrayList<String> redeemDetail= new ArrayList<String>();
	String fbUSERID;
	ImageView refersh_arrow;
	/**
	 * Backing rows for MyRedeemAdapter, always built in the order available, used, transfer, which
	 * the click handler relies on by index.
	 */
	ArrayList<HashMap<String, String>> myDenimDollerList = new ArrayList<HashMap<String,String>>();
	/**
	 * Row titles and amount prefix, chosen in onCreate from the template currency setting.
	 */
	String available,used,transfer,pointType;
	String transferAmtVal,transAmt,usedAmtVal,usedAmt,labelString="Rewards";
	ArrayList<String> templateArray=new ArrayList<String>();
	/**
	 * Read from Login when the activity object is built; the value 7 selects the drawer header
	 * instead of a plain back header.
	 */
	public String tempId = Login.tempId;
	
	private TextView tvBack;
	DrawerLayout mDrawerLayout;
RelativeLayout  subheader;
	/**
	 * Outlet id stored with inserted order, redeem and transfer rows.
	 */
	private final String oId = CommonUtilities.outletId ;

	
	/**
	 * Steps run in a fixed order: views, template data and the placeholder rows are set up first,
	 * because the balance task started at the end uses the list, adapter, row titles and refresh
	 * arrow in its onPostExecute.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myredeem);

		Bundle extras = getIntent().getExtras();
		if(extras != null)
		{
			// Bundle.getString yields null when extras exist but carry no label, and that null
			// then becomes the header text.
			labelString = extras.getString("label");
		}
		
		myRedeemContext=MyRedeem.this;


		// When opened from the drawer there is no back image; otherwise tapping the image closes
		// the screen.
		if(getIntent() != null && getIntent().getStringExtra("from") != null && getIntent().getStringExtra("from").equals("NavigationDrawerFragment"))
		{
			findViewById(R.id.img_back_button).setVisibility(View.GONE);
		}
		else{
			findViewById(R.id.img_back_button).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					finish();
				}
			});

		}

		try {

			label = (TextView) findViewById(R.id.label);
			tvBack = (TextView) findViewById(R.id.tvBack);
			subheader	= (RelativeLayout) findViewById(R.id.subheader);
			label.setVisibility(View.GONE);
			
			mNavigationDrawerFragment = (NavigationDrawerFragment)
	                getFragmentManager().findFragmentById(R.id.navigation_drawer);
			
			
			try{
				mTitle = getIntent().getStringExtra("label");
			}catch(Exception e)
			{
				e.printStackTrace();;
			}
	       
	        
	        // Set up the drawer.
	        
	        
	        mDrawerLayout = (DrawerLayout)findViewById(R.id.drawer_layout);

			// Unless tempId is 7 and the caller is not HomeScreen, the drawer is locked shut and
			// the screen goes fullscreen. headerSettings tests the exact negation of this
			// condition to decide when to show the menu icon.
			if(!tempId.equalsIgnoreCase("7") ||  (getIntent().getStringExtra("class")!=null && getIntent().getStringExtra("class").equalsIgnoreCase("HomeScreen")) ){
				mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
				label.setVisibility(View.VISIBLE);
				// Below API 16 the window flag is used; newer versions hide the status bar through
				// the decor view's system UI flags.
				if (android.os.Build.VERSION.SDK_INT < 16) {
					getWindow().setFlags(
							WindowManager.LayoutParams.FLAG_FULLSCREEN,
							WindowManager.LayoutParams.FLAG_FULLSCREEN);

				} else {
					final View decorView = getWindow().getDecorView();
					int uiOptions = View.SYSTEM_UI_FLAG_FULLSCREEN;
					decorView.setSystemUiVisibility(uiOptions);
				}
			}
		} catch (Exception e) {
			System.out.println("Exception in ChangePassword" + e);
		}

		isTab=getApp().isTablet(this);
		
        System.out.println("Devive Info ---"+isTab);
		// The shared database adapter is created and opened before each use by the task and by
		// parsePoints, and closed after it.
		dbAdapter=DBAdapter.getDBAdapterInstance(this);
		parsingArray=commonObj.getParsingArray(MyRedeem.this);
		templateArray=commonObj.getTemplateInfo(MyRedeem.this);
		templateData=commonObj.getTemplateColorArray(MyRedeem.this);
		// Only the first template colour row is used: entries 0 and 1 form the header gradient, 2
		// colours the header text, 3 the list background, and 4 and 5 go to the static fields.
		title_hex=templateData.get(0).get(4);
		title_value_hex=templateData.get(0).get(5);
		fbUSERID=commonObj.getFBUserId(MyRedeem.this);
		
		
		// Color.parseColor throws on unparseable text, and these calls sit outside the try above,
		// so the template colours must be valid colour strings.
		subheader.setBackgroundDrawable(new GridentHeaderBg(new int[] {
				Color.parseColor(templateData.get(0).get(0)),
				Color.parseColor(templateData.get(0).get(1)),
				Color.parseColor(templateData.get(0).get(1))}, 0).SetTransparency(10));

		label.setTextColor(Color.parseColor(templateData.get(0).get(2)));
		tvBack.setTextColor(Color.parseColor(templateData.get(0).get(2)));
		
		points_hit_date=commonObj.getUrlHitDatesInfo(MyRedeem.this, "points_hit_date");
		label.setText(labelString);
		refersh_arrow=(ImageView)findViewById(R.id.refersh_arrow);
		mListView = (RefreshableListView)findViewById(R.id.mydenimdollerlist);
		mListView.setBackgroundColor(Color.parseColor(templateData.get(0).get(3)));
		
		right_btn=(Button)findViewById(R.id.right_btn);
		right_btn.setVisibility(View.VISIBLE);
		right_btn.setBackgroundResource(R.drawable.reedembtn_backgrnd);
		right_btn.setText(getResources().getString(R.string.redeem));
		right_btn.setTextSize(15);
		right_btn.setOnClickListener(this);

		//------------Header Text----------------
		
		if(templateArray.get(2).equals("1"))
		{
			// Entry 2 of the template info picks the unit: 1 shows plain points, 2 dollars, 3 the
			// euro sign, 4 the pound sign, and any other value falls back to the dollar setup.
			pointType="";
			available=getResources().getString(R.string.availablepoints);
			used="Points Used";
			transfer="Point Transfer";
		}
		else if(templateArray.get(2).equals("2"))
		{
			pointType="$ ";
			available=getResources().getString(R.string.available_doller);
			used="Amount used";
			transfer="Amount Transfer";
		}
		else if(templateArray.get(2).equals("3"))
		{
			pointType="\u20AC  ";
			available=getString(R.string.available_euro);
			used="Amount used";
			transfer="Amount Transfer";
		}
		else if(templateArray.get(2).equals("4"))
		{
			pointType="\u00A3  ";
			available=getString(R.string.available_pound);
			used="Amount used";
			transfer="Amount Transfer";
		}
		else
		{
			pointType="$ ";
			available=getResources().getString(R.string.available_doller);
			used="Amount used";
			transfer="Amount Transfer";
		}
   	 
   	// Three zero rows are shown until the first sync completes, so the list is not empty while
   	// loading; their order matches the indexes used by the click handler.
   	map = new HashMap<String, String>();
	map.put(KEY_ID, KEY_ID);
	map.put(KEY_TITLE, available);
	map.put(KEY_AMT, pointType+"0");
	map.put(KEY_DATE, "");
	myDenimDollerList.add(map);
	//----------
	map = new HashMap<String, String>();
	map.put(KEY_ID, KEY_ID);
	map.put(KEY_TITLE, used);
	map.put(KEY_AMT, pointType+"0");
	map.put(KEY_DATE, "");
	myDenimDollerList.add(map);
	//------------
	map = new HashMap<String, String>();
	map.put(KEY_ID, KEY_ID);
	map.put(KEY_TITLE, transfer);
	map.put(KEY_AMT, pointType+"0");
	map.put(KEY_DATE, "");
	myDenimDollerList.add(map);
	// parsingArray entry 2 is passed to the adapter; the same entry is later sent as the type
	// extra to RedeemDetail.
	adapter = new MyRedeemAdapter(this,myDenimDollerList,parsingArray.get(2));
	mListView.setAdapter(adapter);
	
	// The header is configured before the balance task starts on the next line.
	headerSettings();
	//-----------------------------
	new AsyncSocialData(MyRedeem.this).execute("");
}

	/**
	 * Sets up the sub header: back title text and colour, menu icon or back text, and their click
	 * actions.
	 */
	private void headerSettings() {
		subheader.setVisibility(View.VISIBLE);
		ImageView imgMenu = (ImageView)findViewById(R.id.img_back_button);
		try{
		// The back title comes from the backButtonLabel extra; any failure here is printed and
		// leaves the title as laid out.
		TextView tvTitle = (TextView)findViewById(R.id.tvBackTitle);
		tvTitle.setTextColor(Color.parseColor(templateData.get(0).get(2)));
		tvTitle.setText(getIntent().getStringExtra("backButtonLabel"));}
		catch (Exception e){
			e.printStackTrace();
		}
		// Same condition as the drawer-enabled case in onCreate: tempId 7 and a caller other than
		// HomeScreen.
		if(tempId.equalsIgnoreCase("7") && (getIntent().getStringExtra("class") == null || !getIntent().getStringExtra("class").equalsIgnoreCase("HomeScreen")))
		{
			imgMenu.setVisibility(View.VISIBLE);
			tvBack.setVisibility(View.GONE);
			// An empty MENU_IMAGE_URL preference falls back to the bundled drawer icon; otherwise
			// Glide loads the image from that address.
			if(Prefs.getString(MyRedeem.this, "MENU_IMAGE_URL", "").isEmpty()){
				imgMenu.setImageDrawable(getResources().getDrawable(R.drawable.drawer));
			}else{
				Glide.with(MyRedeem.this).load(Prefs.getString(MyRedeem.this, "MENU_IMAGE_URL", "")).into(imgMenu);
			}
			imgMenu.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					mDrawerLayout.openDrawer(Gravity.START);
				}
			});


		}else {
			imgMenu.setVisibility(View.GONE);
			tvBack.setVisibility(View.VISIBLE);
		}

		// These lines run after the branch above, so whichever branch ran, the screen ends with
		// the menu image hidden and tvBack shown and wired to finish.
		if (imgMenu != null) {
			imgMenu.setVisibility(View.GONE);
		}
		if (tvBack != null) {
			tvBack.setVisibility(View.VISIBLE);
		}
		if (tvBack != null) {
			tvBack.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					finish();
				}
			});
		}
	}

	// -------------------------------------
	// Points Asynctask Class
	// -------------------------------------
	
	class AsyncSocialData extends AsyncTask<String, String, String> {
		/**
		 * Spinner owned by the activity; shown in onPreExecute and dismissed in onPostExecute.
		 */
		ProgressDialog mProgressDialog;
		String registerResponse;
		String alertMess="";
		private final Activity context;
		public AsyncSocialData(Activity _context) {
			context = _context;
			mProgressDialog = new ProgressDialog(MyRedeem.this);
		}
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setMessage(getResources().getString(R.string.wait));
			mProgressDialog.show();
		}
		@Override
		protected String doInBackground(String... aurl) {
			String statusString="";
			System.out.println("Inside Special Deals Dobackground");
			//--------------URL parse-----------
			parsePoints(parsingArray,points_hit_date);
			//----------Select Query--------------------
			try {
			// Each query sums one column across its whole table; SQLite's SUM over no rows gives a
			// single null value, which the checks below turn into 0.
			dbAdapter.createDataBase();
			dbAdapter.openDataBase();
			statusString = "SELECT SUM(orderPoints) from dnm_members_orders";
			select_order=dbAdapter.selectRecordsFromDBList(statusString, null);
			//--------------------------
			String orded_Value =select_order.get(0).get(0);
			if (select_order.size() == 0) {
				totalOrder=0;
			} else {
				if(orded_Value!=null && !orded_Value.trim().equals("")){
				// A sum that is not an integer string makes parseInt throw, which jumps to the
				// catch and leaves this and the later totals at their previous values.
				totalOrder = Integer.parseInt(orded_Value);
				}else{
					totalOrder=0;
				}

			}
			//-----------------------------------------
			statusString = "SELECT SUM(rePoints) from dnm_redeem";
			select_redeem=dbAdapter.selectRecordsFromDBList(statusString, null);
			//--------------------------
			String redeemValue =select_redeem.get(0).get(0);
			if (select_redeem.size() == 0) {
				totalRedeem=0;
			} else {
				if(redeemValue!=null && !redeemValue.trim().equals("")){
				totalRedeem = Integer.parseInt(redeemValue);
				}else{
					totalRedeem=0;
				}
			}
			//-----------------------------------------
			statusString = "SELECT SUM(refPoint) from denim_referal_frnd";
			select_referal=dbAdapter.selectRecordsFromDBList(statusString, null);
			//--------------------------
			String refValue =select_referal.get(0).get(0);
			if (select_referal.size() == 0) {
				totalReferal=0;
			} else {
				if(refValue!=null && !refValue.trim().equals("")){
				totalReferal = Integer.parseInt(refValue);
				}else{
					totalReferal=0;
				}

			}
			//-----------------------------------------
			statusString = "SELECT SUM(transPoints) from dnm_transfer where transTo !=''";
			// Outgoing transfers are the rows with transTo set and incoming ones the rows with
			// transFrm set, matching how parsePoints fills one column and leaves the other empty.
			select_transferOut=dbAdapter.selectRecordsFromDBList(statusString, null);
			//--------------------------
			String transOutValue = select_transferOut.get(0).get(0);
			if (select_transferOut.size() == 0) {
				totalTransOut=0;
			} else {
				if(transOutValue!=null && !transOutValue.trim().equals("")){
				totalTransOut = Integer.parseInt(transOutValue);
				}else{
					totalTransOut=0;
				}
			}
			//-----------------------------------------
			statusString = "SELECT SUM(transPoints) from dnm_transfer where transFrm !=''";
			select_transferIn=dbAdapter.selectRecordsFromDBList(statusString, null);
			//--------------------------
			String transInValue =select_transferIn.get(0).get(0);
			if (select_transferIn.size() == 0) {
				totalTransIn=0;
			} else {
				if(transInValue!=null && !transInValue.trim().equals("")){
				totalTransIn = Integer.parseInt(transInValue);
				}else{
					totalTransIn=0;
				}
			}
			
			//-----------------------------------------
			statusString = "SELECT SUM(earnedPoints) from dnm_rewards";
			select_rewards=dbAdapter.selectRecordsFromDBList(statusString, null);
			//--------------------------
			String rewardsValue =select_rewards.get(0).get(0);
			if (select_rewards.size() == 0) {
				totalRewards=(float) 0.0;
			} else {
				if(rewardsValue!=null && !rewardsValue.trim().equals("")){
				totalRewards = Float.parseFloat(rewardsValue);
				}else{
					totalRewards=(float) 0.0;
				}

			}
			
			// Balance is orders plus referrals plus incoming transfers plus rewards, minus
			// redeemed and outgoing points; for example 120 + 10 + 5 + 2.5 = 137.5, then 137.5 -
			// (40 + 15) = 82.5.
			totalAvilableDoller=(totalOrder+totalReferal+totalTransIn+totalRewards);
			totalAvilableDoller=totalAvilableDoller-(totalRedeem+totalTransOut);
			//------------------Amount Used and Transfered Records-----------------------------
			statusString="select strftime('%Y-%m-%d', reDate) ,reInvoiceNo,rePoints from dnm_redeem where userId=? order by reId desc limit 1";
		    // Only the latest redeem for this user (highest reId) and the latest pending transfer
		    // (transStatus 0, newest transDate) are fetched; each row holds the year-month-day
		    // date, the invoice number or recipient, and the points.
		    select_AmountUsed=dbAdapter.selectRecordsFromDBList(statusString, new String[] { String.valueOf(parsingArray.get(3)) });
		    statusString="select strftime('%Y-%m-%d', transDate),transTo,transPoints from dnm_transfer where userId=? and transStatus=0 order by transDate desc limit 1"; 
		    select_AmountTransfered=dbAdapter.selectRecordsFromDBList(statusString, new String[] { String.valueOf(parsingArray.get(3)) });
		    
		    
			// No row, or a blank points value, shows 0.
			if(select_AmountUsed.size()==0)
			{
				usedAmt="0";
			}
			else
			{
				usedAmtVal=select_AmountUsed.get(0).get(2);
				if(usedAmtVal != null && !(usedAmtVal.trim().equals(""))){
					usedAmt=usedAmtVal;
					}
				else
				{
					usedAmt="0";
				}
			}
			
			if(select_AmountTransfered.size()==0)
			{
				transAmt="0";
			}
			else
			{
				transferAmtVal=select_AmountTransfered.get(0).get(2);
				if(transferAmtVal != null && !(transferAmtVal.trim().equals(""))){
					transAmt=transferAmtVal;
					}
				else
				{
					transAmt="0";
				}
			}
			
			// Closed only when every query succeeded; an exception skips straight past this line.
			dbAdapter.close();
			} catch (Exception e) {
				System.out.println("Exception In Select Query" + e);
			}
		
			
			// Results travel through the activity fields, so the returned value is not used.
			return null;
		}
		@Override
		protected void onPostExecute(String result) {
			// The spinner is dismissed if it is still showing; the list is rebuilt either way so
			// the fetched totals are always displayed.
			if (mProgressDialog.isShowing()) {
				mProgressDialog.dismiss();
			}
			{
				// Hides the pull indicator and ends the list's refreshing state whether this run
				// came from onCreate or from a pull.
				refersh_arrow.setVisibility(View.GONE);
				mListView.completeRefreshing();
				// The list is emptied and the old adapter notified before the three rows are
				// rebuilt from the new totals.
				myDenimDollerList.clear();
				mListView.invalidate();
				adapter.notifyDataSetChanged();
				map = new HashMap<String, String>();
				map.put(KEY_ID, KEY_ID);
				map.put(KEY_TITLE, available);
				// Float concatenation prints a decimal part: with the prefix "$ ", 82.5 shows as
				// "$ 82.5" and 100 as "$ 100.0".
				map.put(KEY_AMT, pointType+totalAvilableDoller);
				map.put(KEY_DATE, "");
				myDenimDollerList.add(map);
				//----------
				map = new HashMap<String, String>();
				map.put(KEY_ID, KEY_ID);
				map.put(KEY_TITLE, used);
				map.put(KEY_AMT, pointType+usedAmt);
				map.put(KEY_DATE, "");
				myDenimDollerList.add(map);
				//------------
				map = new HashMap<String, String>();
				map.put(KEY_ID, KEY_ID);
				map.put(KEY_TITLE, transfer);
				map.put(KEY_AMT, pointType+transAmt);
				map.put(KEY_DATE, "");
				myDenimDollerList.add(map);
				// A new adapter is created over the rebuilt list on every run.
				adapter = new MyRedeemAdapter(MyRedeem.this,myDenimDollerList,parsingArray.get(2));
				mListView.setAdapter(adapter);
				
				mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> arg0, View v, int index,
							long arg3) {
						System.out.println("going to click.........");
						Intent intent= new Intent(MyRedeem.this,RedeemDetail.class);
						String cond = "";
						// Row 0 (available) has no detail screen; the index != 0 test below skips
						// startActivity for it.
						if(index == 0)
						{
							
						}
						else if(index == 1)
						{
							// Row 1 sends the latest redeem's date, invoice and points; with no
							// redeem yet, three "0" entries are sent.
							if(select_AmountUsed.size() != 0)
							{
								// getDate is applied to the year-month-day text produced by the
								// query.
								redeemDetail.add(commonObj.getDate(select_AmountUsed.get(0).get(0)));
								redeemDetail.add(select_AmountUsed.get(0).get(1));
								redeemDetail.add(select_AmountUsed.get(0).get(2));
							}else{
								redeemDetail.add("0");
								redeemDetail.add("0");
								redeemDetail.add("0");
							}
							cond = available;
						}
						else if(index == 2)
						{
							// Row 2 sends the latest pending transfer's date, recipient and
							// points, or three "0" entries when there is none.
							if(select_AmountTransfered.size() != 0)
							{
								redeemDetail.add(commonObj.getDate(select_AmountTransfered.get(0).get(0)));
								redeemDetail.add(select_AmountTransfered.get(0).get(1));
								redeemDetail.add(select_AmountTransfered.get(0).get(2));
							}else{
								redeemDetail.add("0");
								redeemDetail.add("0");
								redeemDetail.add("0");
							}
							cond = transfer;
						}
						
						if(index != 0){
							intent.putExtra("redeemDetails", redeemDetail);
							intent.putExtra("cond", cond);
							intent.putExtra("type",parsingArray.get(2));
							startActivity(intent);
						}
					}
				});
				
				
				mListView.setOnRefreshListener(new RefreshableListView.OnRefreshListener() {
					
					@Override
					public void onRefresh(RefreshableListView arg0) {
						// Each pull starts a new task instance, since an AsyncTask can execute
						// only once; the arrow stays visible until that task's onPostExecute hides
						// it.
						refersh_arrow.setVisibility(View.VISIBLE);
						new AsyncSocialData(MyRedeem.this).execute("");
					}
				});
				
			}
			}
		}

	/**
	 * Runs on the background thread. For each section whose parsed list is non-empty and whose
	 * update status is 1, it deletes the local table and inserts the server's rows. A section with
	 * any other status, or no rows, keeps its cached data.
	 */
	public void parsePoints(ArrayList<String> parsingArray, String points_hit_date2)
	{
		System.out.println("Inside Info Special Deal Block Date"+points_hit_date2);
		try {
			HttpClient httpclient = new DefaultHttpClient();
			HttpPost httppost = new HttpPost("https://loyalty-server.example/xml.php?");
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(5);
			// An fbUSERID other than "0" identifies the member by fbid; "0" falls back to the
			// stored email and password.
			if (!fbUSERID.equals("0")) {
				nameValuePairs.add(new BasicNameValuePair("action", "points"));				
				nameValuePairs.add(new BasicNameValuePair("oId", parsingArray.get(0)));
				nameValuePairs.add(new BasicNameValuePair("fbid", fbUSERID));
			}
			else
			{
				nameValuePairs.add(new BasicNameValuePair("action", "points"));
				nameValuePairs.add(new BasicNameValuePair("oId", parsingArray.get(0)));
				nameValuePairs.add(new BasicNameValuePair("emailAddress",parsingArray.get(1)));
				nameValuePairs.add(new BasicNameValuePair("password",parsingArray.get(2)));
			}
			try {
				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			try {
				// Execute HTTP Post Request
				ResponseHandler<String> responseHandler = new BasicResponseHandler();
				// BasicResponseHandler returns the body for 2xx replies and throws for other
				// statuses; that exception lands in the catches below and skips the whole sync,
				// including the saved time.
				String responses = httpclient.execute(httppost, responseHandler);
				Log.d("Http Response:", responses);
				SAXParser parser;
				XMLReader reader;
				parser = SAXParserFactory.newInstance().newSAXParser();
				reader = parser.getXMLReader();
				// Do not resolve external entities from the server response
				try {
					reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
					reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				} catch (Exception e) {
					e.printStackTrace();
				}
				pointXMLHandler = new PointsHandler();
				reader.setContentHandler(pointXMLHandler);
				reader.parse(new InputSource(new StringReader(responses)));
				// The handler exposes one list plus an update status and a time for each section.
				orderList = pointXMLHandler.getOrderList();
				String orderUpdate_status = pointXMLHandler.orderUpdateStatus;
				String orderUpdate_dateTime = pointXMLHandler.orderDateTime;
				//---------------Redeem---------------------------
				redeemList = pointXMLHandler.getRedeemList();
				String redeemUpdate_status = pointXMLHandler.redeemUpdateStatus;
				String redeemUpdate_dateTime = pointXMLHandler.redeemDataTime;
				//-------------Refferal--------------------------
				referralList = pointXMLHandler.getReferralList();
				String refUpdate_status = pointXMLHandler.referralUpdateStatus;
				String refUpdate_dateTime = pointXMLHandler.referralDateTime;
				//-----------Transfer Out--------------------------
				transOutList = pointXMLHandler.getTransferOutList();
				String transOutUpdate_status = pointXMLHandler.transOutUpdateStatus;
				String transOutUpdate_dateTime = pointXMLHandler.transOutDateTime;
				//-----------Transfer In-----------------------
				transInList = pointXMLHandler.getTransferInList();
				String transInUpdate_status = pointXMLHandler.transInUpdateStatus;
				String transInUpdate_dateTime = pointXMLHandler.transInUpdateStatus;
				//---------------Rewards---------------------------
				rewardList = pointXMLHandler.getRewardList();
				String rewardUpdate_status = pointXMLHandler.rewardUpdateStatus;
				String rewardUpdate_dateTime = pointXMLHandler.rewardDataTime;
				//-------------------------------------------------
				dbAdapter.createDataBase();
				dbAdapter.openDataBase();
				//--------------Orders Insertion----------------------			
				if(orderList!= null && orderList.size() != 0)
				{
					// Status 1 means replace: the table is emptied first, so an insert that fails
					// inside the loop is printed and that row is left out while the rest still go
					// in.
					if(orderUpdate_status.equalsIgnoreCase("1"))
					{
					dbAdapter.selectRecordsFromDBList("delete from dnm_members_orders", null);
					 for (OrderGetterSetter getnrSetr : orderList) {
					 try
					 {
						 String orderQueryInsertion= "insert into dnm_members_orders(orderInvoiceNo,orderId,orderPrice,orderPoints,userId,outId,orderDate) values (?,?,?,?,?,?,?)";
						 // Inserts go through selectRecordsFromDBList with bound arguments;
						 // parsingArray entry 3 supplies userId and oId the outlet.
						 dbAdapter.selectRecordsFromDBList(orderQueryInsertion, new String[] {
								 String.valueOf(getnrSetr.getInvoiceNo()), String.valueOf(getnrSetr.getOrder()),
								 String.valueOf(getnrSetr.getAmount()), String.valueOf(getnrSetr.getPoints()),
								 String.valueOf(parsingArray.get(3)), String.valueOf(oId), String.valueOf(getnrSetr.getDate()) });
					 }catch(Exception e)
					 {
						 System.out.println("Exception In Deal Insertion-"+e);
					 }
					 }
					}
				}
				//--------------Redeem Insertion----------------------------
				if(redeemList!= null && redeemList.size() != 0)
				{
					if(redeemUpdate_status.equalsIgnoreCase("1"))
					{
					dbAdapter.selectRecordsFromDBList("delete from dnm_redeem", null);
					   for (RedeemGetterSetter getnrSetr : redeemList) {
						try
						{
					   // orderId is stored as the literal '0' for every redeem row.
					   String redeemQueryInsertion="insert into dnm_redeem(reInvoiceNo,reId,rePoints,orderId,outId,userId,reDate) values (?,?,?,'0',?,?,?)";
					   dbAdapter.selectRecordsFromDBList(redeemQueryInsertion, new String[] {
							   String.valueOf(getnrSetr.getInvoiceNo()), String.valueOf(getnrSetr.getreId()),
							   String.valueOf(getnrSetr.getrePoints()), String.valueOf(this.oId),
							   String.valueOf(parsingArray.get(3)), String.valueOf(getnrSetr.getreCdate()) });
						}catch(Exception e)
						 {
							 System.out.println("Exception In Deal Insertion-"+e);
						 }
					   }
					}
				}
				//--------------Referal Insertion----------------------------
				if(referralList!= null && referralList.size() != 0)
				{
					if(refUpdate_status.equalsIgnoreCase("1"))
					{
						dbAdapter.selectRecordsFromDBList("delete from denim_referal_frnd", null);
						for (ReferralGetterSetter getnrSetr : referralList) {
							 try
							 {
								 String refQueryInsertion= "insert into denim_referal_frnd(refFrndName,refId,refFrndEid,userId,outId,refPoint,refDate) values (?,?,?,?,?,?,?)";
								 dbAdapter.selectRecordsFromDBList(refQueryInsertion, new String[] {
										 String.valueOf(getnrSetr.getrefFrnd()), String.valueOf(getnrSetr.getrefId()),
										 String.valueOf(getnrSetr.getrefFrndEid()), String.valueOf(parsingArray.get(3)),
										 String.valueOf(getnrSetr.getoutId()), String.valueOf(getnrSetr.getPoints()),
										 String.valueOf(getnrSetr.getrefDate()) });
							 }catch(Exception e)
							 {
								 System.out.println("Exception In Deal Insertion-"+e);
							 }
							 }
					}
				}
				//-----------Transfer Out Insertion--------------------------------------
				if(transOutList!= null && transOutList.size() != 0)
				{
					if(transOutUpdate_status.equalsIgnoreCase("1"))
					{
						// The outgoing block clears the whole dnm_transfer table before inserting
						// its own rows. The incoming block that follows clears only incoming rows.
						dbAdapter.selectRecordsFromDBList("delete from dnm_transfer", null);
					   for (TransferOutGetterSetter getnrSetr : transOutList) {
						try
						{
					   // Outgoing rows get an empty transFrm and transStatus '0', which is what
					   // the transTo != '' sum and the pending-transfer query select.
					   String transferQueryInsertion="insert into dnm_transfer(userId,transId,transTo,transFrm,transPoints,outId,transStatus,transDate) values (?,?,?,'',?,?,'0',?)";
					   dbAdapter.selectRecordsFromDBList(transferQueryInsertion, new String[] {
							   String.valueOf(parsingArray.get(3)), String.valueOf(getnrSetr.gettransId()),
							   String.valueOf(getnrSetr.gettransFrm()), String.valueOf(getnrSetr.gettransPoints()),
							   String.valueOf(this.oId), String.valueOf(getnrSetr.gettransDate()) });
						}catch(Exception e)
						 {
							 System.out.println("Exception Out Deal Insertion-"+e);
						 }
					   }
					}
				}
				//-----------Transfer In Insertion--------------------------------------
				if(transInList!= null && transInList.size() != 0)
				{
					// This block must stay after the outgoing one. The outgoing delete empties the
					// whole table, while the delete below removes only rows with transFrm set, so
					// the other order would wipe freshly inserted incoming rows.
					if(transInUpdate_status.equalsIgnoreCase("1"))
					{
						dbAdapter.selectRecordsFromDBList("delete from dnm_transfer where transFrm !=''", null);
					   for (TransferInGetterSetter getnrSetr : transInList) {
						try
						{
					   // Incoming rows get an empty transTo, so only the transFrm != '' sum counts
					   // them.
					   String transferQueryInsertion="insert into dnm_transfer(userId,transId,transTo,transFrm,transPoints,outId,transStatus,transDate) values (?,?,'',?,?,?,'0',?)";
					   dbAdapter.selectRecordsFromDBList(transferQueryInsertion, new String[] {
							   String.valueOf(parsingArray.get(3)), String.valueOf(getnrSetr.gettransId()),
							   String.valueOf(getnrSetr.gettransTo()), String.valueOf(getnrSetr.gettransPoints()),
							   String.valueOf(this.oId), String.valueOf(getnrSetr.gettransDate()) });
						}catch(Exception e)
						 {
							 System.out.println("Exception In Deal Insertion-"+e);
						 }
					   }
					}
				}
				//--------------Rewards Insertion----------------------------
				if(rewardList!= null && rewardList.size() != 0)
				{
					if(rewardUpdate_status.equalsIgnoreCase("1"))
					{
					dbAdapter.selectRecordsFromDBList("delete from dnm_rewards", null);
					   for (RewardGetterSetter getnrSetr : rewardList) {
						try
						{
							System.out.println("reward Id-"+getnrSetr.getEarnedId());
					   String rewardQueryInsertion="insert into dnm_rewards(userId,earnedId,earnedPoints,outId,earnedCdate,actionname) values (?,?,?,'7',?,?)";
					   System.out.println("Rewards Query---"+rewardQueryInsertion);
					   dbAdapter.selectRecordsFromDBList(rewardQueryInsertion, new String[] {
							   String.valueOf(parsingArray.get(3)), String.valueOf(getnrSetr.getEarnedId()),
							   String.valueOf(getnrSetr.getEarnedPoints()), String.valueOf(getnrSetr.getEarnedCdate()),
							   String.valueOf(getnrSetr.getActionname()) });
						}catch(Exception e)
						{
								System.out.println("Exception In Denim Reward Insertion-"+e);
						}
				}
					}
					}
				
				//----------------------------------------------------------------------------------
				dbAdapter.close();
				// Saved only when the sync ran without throwing, using the orders section's time.
				commonObj.saveUrlHitDatesInfo(MyRedeem.this, "points_hit_date", orderUpdate_dateTime);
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
	 * Only the redeem button is routed through this listener.
	 */
	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.right_btn:
			showRedeemDialog();
		}
		
	}
	/**
	 * Set by the dialog's OK handler and read by the redeem task; redeemResponse is written on the
	 * background thread and read in onPostExecute.
	 */
	String password,reCode,redeemResponse;
	/**
	 * Builds the password dialog in code; when the IS_GROUP_OF_APP_REQUIRED preference is set, a
	 * second masked field for the redeem code is added and the title changes.
	 */
	void showRedeemDialog() {

		AlertDialog.Builder alert = new AlertDialog.Builder(this);

		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT));

		final EditText input = new EditText(this);
		input.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
		input.setTransformationMethod(PasswordTransformationMethod.getInstance());
		input.setHint("Password");
		layout.addView(input);
		alert.setTitle(getResources().getString(R.string.pleaseenterpwd));
		// Created even when it is not added to the layout, so in that case its text stays empty
		// and reCode is "".
		final EditText redeemCode = new EditText(this);
		if (Prefs.getBoolean(this, "IS_GROUP_OF_APP_REQUIRED", false)) {
			redeemCode.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
			redeemCode.setTransformationMethod(PasswordTransformationMethod.getInstance());
			redeemCode.setHint("Redeem Code");
			layout.addView(redeemCode);
			alert.setTitle("Please enter pass / Redeem code");
		}


		alert.setPositiveButton(getResources().getString(R.string.com_facebook_dialogloginactivity_ok_button), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {

				// OK checks the input: an empty password shows an alert, and with the group flag
				// an empty code shows a toast; otherwise AsyncRedeeData posts the request.
				dialog.cancel();

				password=input.getText().toString();
				reCode = redeemCode.getText().toString();
				if(password.length() != 0)
				{
					if (Prefs.getBoolean(MyRedeem.this, "IS_GROUP_OF_APP_REQUIRED", false)) {
						if (!reCode.isEmpty()) {
							new AsyncRedeeData(MyRedeem.this).execute("Redeem");
						} else {

							Toast.makeText(MyRedeem.this, "please enter redeem code", Toast.LENGTH_SHORT).show();
						}

					} else {
						new AsyncRedeeData(MyRedeem.this).execute("Redeem");
					}
				}
				else
				{
					AlertDialogManager.showAlertDialog(MyRedeem.this, "", "Please enter password", false);
				}
			}
		});

		alert.setNegativeButton(getResources().getString(R.string.com_facebook_loginview_cancel_action), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				// Canceled.

				dialog.cancel();
			}
		});
		alert.setView(layout);
		AlertDialog alertDialog = alert.create();
		alertDialog.show();
	}
	// --------------------------------------------------
	// Background AsyncTask to post the redeem request
	// --------------------------------------------------
	class AsyncRedeeData extends AsyncTask<String, String, String> {
		/**
		 * Created together with the task object and tied to the activity.
		 */
		ProgressDialog mProgressDialog = new ProgressDialog(MyRedeem.this);
		

		private final Activity context;
		public AsyncRedeeData(Activity _context) {
			context= _context;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setMessage(getResources().getString(R.string.wait));
			mProgressDialog.show();
		}

		@Override
		protected String doInBackground(String... aurl) {
			System.out.println("Inside Do Background");
			// Passes the password typed in the dialog; postRedeemData reads the redeem code from
			// the reCode field.
			postRedeemData(parsingArray,password);
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			// All reply handling sits inside this check, so if the spinner is no longer showing,
			// nothing is reported or opened.
			if (mProgressDialog.isShowing()) {
				mProgressDialog.dismiss();
				
				// The server replies with the word "invalid" for a wrong password. Any other reply
				// is parsed as an integer id and handed to ReedemForm; a non-numeric reply is
				// shown as a message instead.
				if(redeemResponse == null)
				{
					alert.showAlertDialog(MyRedeem.this, "", "Unable to reach the server. Please try again.", false);
				}
				else if(redeemResponse.equalsIgnoreCase("invalid"))
				{
					alert.showAlertDialog(MyRedeem.this, "", "Password is not correct", false);
				}
				else
				{
					try {
						Intent intent= new Intent(MyRedeem.this, ReedemForm.class);
						// A reply of "42", for example, starts ReedemForm with redeemoid 42.
						intent.putExtra("redeemoid", Integer.parseInt(redeemResponse));
						startActivity(intent);
					} catch (NumberFormatException e) {
						alert.showAlertDialog(MyRedeem.this, "", redeemResponse, false);
					}
				}
			}

		}
	}
	
	/**
	 * This posts the redeem request. The server reply is stored in redeemResponse for
	 * onPostExecute. Network errors are only logged, which leaves redeemResponse null.
	 */
	protected void postRedeemData(ArrayList<String> parsingArray2,String pass) {
		System.out.println("Inside Redeem Post");
		// Reset first so a failed request is not mistaken for the previous reply.
		redeemResponse = null;
		try {
			DefaultHttpClient httpClient;
			HttpPost httpPost;
			
			httpClient = new DefaultHttpClient();
			httpPost = new HttpPost("https://loyalty-server.example/xml.php?");
			
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
			nameValuePairs.add(new BasicNameValuePair("action", "redeem"));
			nameValuePairs.add(new BasicNameValuePair("oId", parsingArray2.get(0)));
			nameValuePairs.add(new BasicNameValuePair("emailAddress",parsingArray2.get(1)));
			// The stored account password is sent alongside rePwd, which carries the password
			// typed in the dialog.
			nameValuePairs.add(new BasicNameValuePair("password",parsingArray2.get(2)));
			nameValuePairs.add(new BasicNameValuePair("rePwd",pass));
			// The code is added only while the group flag is set, the same test that shows its
			// field in the dialog.
			if (Prefs.getBoolean(this, "IS_GROUP_OF_APP_REQUIRED", false)) {
				nameValuePairs.add(new BasicNameValuePair("redeemcode",reCode));
			}
			try {
				httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
			} catch (UnsupportedEncodingException ue) {
				System.out.println("Unsupporyed Exception" + ue);
				ue.printStackTrace();
			}
			try {
				ResponseHandler<String> responseHandler = new BasicResponseHandler();
				// Non-2xx replies make BasicResponseHandler throw HttpResponseException, a
				// ClientProtocolException, which leaves redeemResponse null so the user sees the
				// server alert.
				redeemResponse = httpClient.execute(httpPost, responseHandler);
				System.out.println("Redeem Response----"+redeemResponse);
			} catch (ClientProtocolException cpe) {
				System.out.println("ClientProtocolException" + cpe);
				cpe.printStackTrace();
			} catch (IOException ioe) {
				System.out.println("IOException" + ioe);
				ioe.printStackTrace();
			}
				
		} catch (Exception e) {
			System.out.println("Exception in Posting Login data" + e);
		}

	}
	@Override
	public void onPause()
	{
		 super.onPause();
		 // Each row click appends three entries, and starting RedeemDetail pauses this screen, so
		 // clearing here keeps the next click from stacking onto the old values.
		 redeemDetail.clear(); 
		
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back always goes through onBackPressed and returns true, so default key handling does
		// not run; other keys reach the superclass.
		if ((keyCode == KeyEvent.KEYCODE_BACK)) {
			if(isTab)
			{
			System.out.println("Dnt Go Back from Settings");
			onBackPressed();
			}
			else
			{
			
				onBackPressed();
			}
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}
	
	
	 public MyApplication getApp()
		{
			// The cast requires the application class to be MyApplication; any other class throws
			// ClassCastException.
			return (MyApplication)this.getApplication();
		}

    @Override
    public void onNavigationDrawerItemSelected(int position) {
        // update the main content by replacing fragments
        FragmentManager fragmentManager = getFragmentManager();
        // Section numbers are position plus one; the commit runs later, and the fragment calls
        // onSectionAttached when it attaches.
        fragmentManager.beginTransaction()
                .replace(R.id.container, PlaceholderFragment.newInstance(position + 1))
                .commit();
    }

    public void onSectionAttached(int number) {
    	// The section number is ignored; the title is always the label passed in.
    	mTitle=labelString;
    }

    /**
     * Centres the platform action bar title across the full screen width. The id is looked up only
     * on API 11 and up; a missing view or a parent that is not a LinearLayout throws inside the
     * try and is only printed.
     */
    public void restoreActionBar() {
       try{
    	int titleId=0;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
        {
        	titleId = getResources().getIdentifier("action_bar_title", "id", "android");  
 
        }
       
        if(titleId > 0)  
        {  
            TextView titleTextView = (TextView) findViewById(titleId);  
            DisplayMetrics metrics = getResources().getDisplayMetrics();  
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) titleTextView.getLayoutParams();  
            params.gravity = Gravity.CENTER_HORIZONTAL;  
            params.width = metrics.widthPixels;  
            titleTextView.setLayoutParams(params);  
            titleTextView.setGravity(Gravity.CENTER);  
        }
        
       }catch(Exception e){
    	   e.printStackTrace();
       }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // While the drawer is closed, the title is restored and true is returned without calling
        // the superclass; when it is open, the default menu handling runs.
        if (!mNavigationDrawerFragment.isDrawerOpen()) {
            restoreActionBar();
            return true;
        }
        return super.onCreateOptionsMenu(menu);
    }

   

    /**
     * A placeholder fragment containing a simple view.
     */
    public static class PlaceholderFragment extends Fragment {
        /**
         * The fragment argument representing the section number for a
         * fragment.
         */
        private static final String ARG_SECTION_NUMBER = "section_number";

        /**
         * Returns a new instance of this fragment for the given section
         * number.
         */
        public static PlaceholderFragment newInstance(int sectionNumber) {
            // The section number travels in the arguments bundle, so it is kept when the fragment
            // is recreated; onAttach reads it back.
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
            // Inflated without attaching, since the fragment system adds the view to the
            // container.
            View rootView = inflater.inflate(R.layout.fragment_main, container, false);
            return rootView;
        }

        @Override
        public void onAttach(Activity activity) {
            // The cast requires the host to be MyRedeem; any other activity throws
            // ClassCastException.
            super.onAttach(activity);
            ((MyRedeem) activity).onSectionAttached(
                    getArguments().getInt(ARG_SECTION_NUMBER));
        }
    }

}
