/*
 * Shows a member's loyalty balance as seven summary rows and matching cards, fetched from a remote
 * XML feed and cached in local SQLite tables. onCreate styles the screen from template colors and
 * screen settings, fills the list with zero totals, and starts AsyncSocialData. Its background
 * step calls parsePoints, which posts the login fields from parsingArray, parses the reply with
 * PointsHandler, and replaces each cached table whose list is non-empty and whose status is "1".
 * It then sums each table into the total fields. onPostExecute rebuilds the rows in a fixed order
 * that the item click handler and the card clicks depend on, and a pull-to-refresh runs the whole
 * task again.
 */
package com.dordavex.johnschneider;

import android.app.Activity;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.drawerlayout.widget.DrawerLayout;

import com.bumptech.glide.Glide;
import com.dordavex.johnschneider.lochelper.GridentHeaderBg;

import java.io.IOException;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.text.DecimalFormat;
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
 * Serves as the click listener for the five history cards and as the navigation drawer callback.
 * The totals are plain instance fields: doInBackground writes them and onPostExecute reads them on
 * the main thread once the task has finished.
 */
public class MyDenimDoller extends Activity implements View.OnClickListener, NavigationDrawerFragment.NavigationDrawerCallbacks {

	ListView listView;
	/**
	 * Replaced by a new instance each time the task finishes; the instance built in onCreate only
	 * ever shows the initial zero rows.
	 */
	MyDenimDollerAdapter adapter;
	/************************** Card View *******************************************/
	private RefreshableListView mListView;
	/**
	 * lin_earn is hidden when the screen settings have no user URL, and lin_reward_scr takes the
	 * settings background color.
	 */
	LinearLayout lin_reward_scr,lin_earn,lin_transfer;

	View upper_box;
	TextView text_title;

	/**
	 * Made visible when a pull-to-refresh starts a new task and hidden again in onPostExecute.
	 */
	ImageView refersh_arrow;

	/**
	 * Five of these cards open a history list through onClick; card_available_doller and
	 * card_reward only get a background and have no listener.
	 */
	CardView card_available_doller,card_total_earn,card_total_used,card_transfer_in,card_transfer_out,
	card_referrals,card_reward;
	RelativeLayout toolbar;
	/**
	 * Copied from CommonUtilities.outletId when the activity object is created and used as outId
	 * in most cached rows; a later change to the static value does not reach this field.
	 */
	private final String oId=CommonUtilities.outletId;

	public MyApplication getApp() { return (MyApplication) getApplication(); }


	/**
	 * Writes every total into its card with the currency prefix and two decimals. For example,
	 * totalOrder 42 with pointType "$ " shows "$ 42.00". It reads fields set in doInBackground, so
	 * it is only called from onPostExecute after the sums exist.
	 */
	void updateValue(){

		available_doller_value.setText(pointType+form.format(totalAvilableDoller));
		txt_tota_earn_value.setText(pointType+form.format(totalOrder));
		txt_total_used_value.setText(pointType+form.format(totalRedeem));
		txt_transfer_in_value.setText(pointType+form.format(totalTransIn));
		txt_transfer_out_value.setText(pointType+form.format(totalTransOut));
		txt_refferal_value.setText(pointType+form.format(totalReferal));
		txt_reward_value.setText(pointType+form.format(totalRewards));


	}



	String fbUSERID;
	/**
	 * Copied from Login.tempId when the activity object is created; it picks the header layout,
	 * the drawer lock, and the default dashboard background.
	 */
	public String tempId = Login.tempId;
	/**
	 * pointType is the currency prefix chosen from templateArray index 2 in onCreate, and
	 * available is the title of the first list row.
	 */
	String my_dollars_points_hit_date, pointType, available;


	String password;


	DBAdapter dbAdapter;
	/**
	 * Raw query results, each a list of rows with each row a list of column strings. The SUM
	 * queries give one row whose first cell is the sum, or null when the table has no rows.
	 */
	public ArrayList<ArrayList<String>> select_order,select_redeem,select_referal,select_transferOut,select_transferIn,
	select_rewards,select_AmountUsed,select_AmountTransfered;
	/**
	 * Filled from the PointsHandler after each parsed reply and then written into their cache
	 * tables.
	 */
	ArrayList<OrderGetterSetter> orderList = null;
	ArrayList<ReferralGetterSetter> referralList=null;
	ArrayList<RedeemGetterSetter> redeemList=null;
	ArrayList<TransferOutGetterSetter> transOutList=null;
	ArrayList<TransferInGetterSetter> transInList=null;
	ArrayList<RewardGetterSetter> rewardList=null;
	CommonUtilities commonObj=new CommonUtilities();
	PointsHandler pointXMLHandler;
	/**
	 * Login data from CommonUtilities. By its use here, index 0 is sent as oId, index 1 as
	 * emailAddress, index 2 as password, and index 3 is stored as userId in every cached row.
	 */
	ArrayList<String> parsingArray=new ArrayList<String>();
	/**
	 * Whole-number totals summed from the cache tables; a sum that Integer.parseInt cannot read
	 * throws and ends the selection step early.
	 */
	int totalOrder=0;
	int totalRedeem=0;
	int totalReferal=0;

	int totalTransOut=0;
	int totalTransIn=0;
	/**
	 * Rewards and the available balance are floats because the rewards sum is read with
	 * Float.parseFloat.
	 */
	float totalRewards=0;

	float totalAvilableDoller=0;
	TextView label;
	TextView doller_amt;
	/**
	 * Always prints two decimals and at least one integer digit, so 0.5 becomes "0.50" and 90
	 * becomes "90.00".
	 */
	DecimalFormat form=new DecimalFormat("0.00");
	/**
	 * Backs the list adapter; each map is one row holding KEY_TITLE and KEY_AMT, while KEY_ID only
	 * holds its own name.
	 */
	ArrayList<HashMap<String, String>> myDenimDollerList = new ArrayList<HashMap<String, String>>();
	static final String KEY_ID = "KEY_ID";
	static final String KEY_TITLE = "KEY_TITLE";
	static final String KEY_AMT="KEY_AMT";
	static final String KEY_DATE="KEY_DATE";
	String labelString,labelVal;
	/**
	 * Scratch reference while the rows are built; each row gets a fresh HashMap, so the list never
	 * holds the same map twice.
	 */
	private HashMap<String,String> map;
	//check tablet or not
	boolean isTab;
	Context mContext=this;
	/**
	 * Template settings; index 2 chooses the point type ("1" points, "2" dollar, "3" euro, "4"
	 * pound).
	 */
	ArrayList<String> templateArray=new ArrayList<String>();
	/**
	 * Row 0 holds the colors used here: indices 0 and 1 for the header gradient, 2 for title text,
	 * 3 for the list background, 4 and 5 for the static title hex fields, and 9 for an optional
	 * background image.
	 */
	public ArrayList<ArrayList<String>> templateData;
	/**
	 * Static, so every instance of this activity shares and overwrites these two values from
	 * templateData on each onCreate.
	 */
	static String title_hex, title_value_hex;

	ImageView pointpurchaseurl, transfer, redeem;



	/**
	 * Builds the screen in three stages: view lookup and click wiring, template styling inside a
	 * try that logs and stops at the first exception, then the zero-valued list and the start of
	 * AsyncSocialData. Because the task starts last inside the try, any earlier exception leaves
	 * the totals unfetched and the list empty.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mydenimdoller);


		toolbar = (RelativeLayout) findViewById(R.id.toolbar);
		text_title = (TextView) findViewById(R.id.text_title);
	    // Bebas is the default title font; when TemplateHandler.appLang is "spanish" (any case)
	    // Montserrat replaces it.
	    Typeface faceRegular = Typeface.createFromAsset(getAssets(), "fonts/Bebas_Regular.ttf");
	    if (TemplateHandler.appLang.equalsIgnoreCase("spanish")) {
	    	faceRegular = Typeface.createFromAsset(getAssets(), "fonts/Montserrat_Regular.otf");
	    }
	    text_title.setTextSize(18);
	    text_title.setTypeface(faceRegular);
	    tvBack = (TextView) findViewById(R.id.tvBack);
	    // The title comes from the "label" extra when present; otherwise the layout's own text
	    // stays.
	    if(getIntent() != null && getIntent().getStringExtra("label") != null) {
	    	text_title.setText(getIntent().getStringExtra("label"));
	    }
        lin_reward_scr = (LinearLayout) findViewById(R.id.lin_reward_scr);
        lin_earn = (LinearLayout) findViewById(R.id.lin_earn);
        lin_transfer = (LinearLayout) findViewById(R.id.lin_transfer);
        lin_purchase = (LinearLayout) findViewById(R.id.lin_purchase);
        upper_box = (View) findViewById(R.id.upper_box);

		card_available_doller = (CardView) findViewById(R.id.card_available_doller);

		card_total_earn = (CardView) findViewById(R.id.card_total_earn);
		card_total_used = (CardView) findViewById(R.id.card_total_used);
		card_transfer_in = (CardView) findViewById(R.id.card_transfer_in);
		card_transfer_out = (CardView) findViewById(R.id.card_transfer_out);
		card_referrals = (CardView) findViewById(R.id.card_referrals);
		pointpurchaseurl = (ImageView) findViewById(R.id.pointpurchaseurl);

		card_total_earn.setOnClickListener(this);
		card_total_used.setOnClickListener(this);
		card_transfer_in.setOnClickListener(this);
		card_transfer_out.setOnClickListener(this);
		card_referrals.setOnClickListener(this);

		card_reward = (CardView) findViewById(R.id.card_reward);

        available_doller_value = (TextView) findViewById(R.id.available_doller_value);
		txt_tota_earn_value = (TextView) findViewById(R.id.txt_tota_earn_value);
		txt_total_used_value = (TextView) findViewById(R.id.txt_total_used_value);
		txt_transfer_in_value = (TextView) findViewById(R.id.txt_transfer_in_value);
		txt_transfer_out_value = (TextView) findViewById(R.id.txt_transfer_out_value);
		txt_refferal_value = (TextView) findViewById(R.id.txt_refferal_value);
		txt_reward_value = (TextView) findViewById(R.id.txt_reward_value);
		transfer = (ImageView) findViewById(R.id.transfer);
		redeem = (ImageView) findViewById(R.id.redeem);
		// Opens TransferDollar with no extras.
		transfer.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent read = new Intent(MyDenimDoller.this, TransferDollar.class);
                startActivity(read);
            }
        });
        // Without a user URL there is nothing for the redeem button to open, so its row is hidden.
        if (CommonUtilities.screenSetting.getUserurl().isEmpty()) {
            lin_earn.setVisibility(View.GONE);
        }
        redeem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The URL is checked again at click time and handed over through the static
                // CommonUtilities.URI before WebbrowserActivity starts.
                if (!CommonUtilities.screenSetting.getUserurl().isEmpty()) {
                    CommonUtilities.URI = Uri.parse(CommonUtilities.screenSetting.getUserurl());
                    startActivity(new Intent(MyDenimDoller.this, WebbrowserActivity.class).putExtra("label", "Redeem"));
                }

            }
        });
        // The rounded box color applies only when the settings give one; otherwise the
        // GradientDrawable keeps its default fill.
        GradientDrawable shape1 = new GradientDrawable();
        if (CommonUtilities.screenSetting.getBoxcolorhex() != null) {
            shape1.setColor(Color.parseColor(CommonUtilities.screenSetting.getBoxcolorhex()));
        }
        shape1.setCornerRadius(30);
        shape1.setStroke(0, Color.WHITE);
        card_available_doller.setBackground(shape1);

        // A single drawable instance is shared as the background of the six summary cards.
        GradientDrawable shape = new GradientDrawable();
        if (CommonUtilities.screenSetting.getBoxcolorhex() != null) {
            shape.setColor(Color.parseColor(CommonUtilities.screenSetting.getBoxcolorhex()));
        }
        shape.setCornerRadius(30);
        shape.setStroke(0, Color.WHITE);
        card_total_earn.setBackground(shape);
        card_total_used.setBackground(shape);
        card_transfer_in.setBackground(shape);
        card_transfer_out.setBackground(shape);
        card_referrals.setBackground(shape);
        card_reward.setBackground(shape);
        if (CommonUtilities.screenSetting.getTopbackgroundhex() != null) {
            upper_box.setBackgroundColor(Color.parseColor(CommonUtilities.screenSetting.getTopbackgroundhex()));
        }
		try {

			// getExtras returns null when the intent carries no extras; the NullPointerException
			// from this line then goes to the outer catch and the rest of onCreate is skipped.
			Bundle extras = getIntent().getExtras();
			labelString = extras.getString("label");			

			subheader = (RelativeLayout)findViewById(R.id.subheader);
			subheader.setVisibility(View.VISIBLE);
			mNavigationDrawerFragment = (NavigationDrawerFragment)
					getFragmentManager().findFragmentById(R.id.navigation_drawer);
			try {
				mTitle = getIntent().getStringExtra("label");
			} catch (Exception e) {
				e.printStackTrace();
			}
			// headerSettings needs mDrawerLayout and tvBack to be assigned first, which is why
			// this call comes after both lookups.
			mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
			headerSettings();
			// The drawer is usable only for template "7" when not launched from HomeScreen; in
			// every other case it is locked closed and the window goes fullscreen, matching the
			// condition headerSettings inverts.
			if (!tempId.equalsIgnoreCase("7") || (getIntent().getStringExtra("class") != null && getIntent().getStringExtra("class").equalsIgnoreCase("HomeScreen"))) {
				mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

				// Below API 16 fullscreen is set by a window flag; from 16 on it is set through
				// the decor view's system UI flag.
				if (Build.VERSION.SDK_INT < 16) {
					getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
				} else {
					View decorView = getWindow().getDecorView();
					int uiOptions = View.SYSTEM_UI_FLAG_FULLSCREEN;
					decorView.setSystemUiVisibility(uiOptions);
				}
			}
			isTab=getApp().isTablet(mContext);
			dbAdapter=DBAdapter.getDBAdapterInstance(MyDenimDoller.this);
			parsingArray =commonObj.getParsingArray(MyDenimDoller.this);
			templateArray =commonObj.getTemplateInfo(MyDenimDoller.this);

			templateData = commonObj.getTemplateColorArray(MyDenimDoller.this);
			System.out.println("template Array----"+templateData);

			// Columns 4 and 5 of template row 0 are stored in the static hex fields.
			title_hex = templateData.get(0).get(4);
			title_value_hex = templateData.get(0).get(5);

			System.out.println("Parsing Array----"+parsingArray);

			label = (TextView) findViewById(R.id.label);
			Typeface lblRegular = Typeface.createFromAsset(getAssets(), "fonts/Bebas_Regular.ttf");
			if (TemplateHandler.appLang.equalsIgnoreCase("spanish")) {
				lblRegular = Typeface.createFromAsset(getAssets(), "fonts/Montserrat_Regular.otf");
			}
			label.setTypeface(lblRegular);
			label.setTextSize(18);
			fbUSERID=commonObj.getFBUserId(MyDenimDoller.this);

			// The header gradient uses color 0 followed by color 1 twice.
			subheader.setBackgroundDrawable(new GridentHeaderBg(new int[] {Color.parseColor(templateData.get(0).get(0)),Color.parseColor(templateData.get(0).get(1)),Color.parseColor(templateData.get(0).get(1))},0).SetTransparency(10));

	    	// Title, label, and back text all take color index 2 of template row 0.
	    	text_title.setTextColor(Color.parseColor(templateData.get(0).get(2)));
			label.setTextColor(Color.parseColor(templateData.get(0).get(2)));
			tvBack.setTextColor(Color.parseColor(templateData.get(0).get(2)));
			
			
			

			// Reads the date saved by parsePoints after the previous successful fetch and passes
			// it into parsePoints when the task runs.
			my_dollars_points_hit_date=commonObj.getUrlHitDatesInfo(MyDenimDoller.this,"points_hit_date");
			System.out.println("Points Hit Date Inside MyDenikm Dollars----"+my_dollars_points_hit_date);

			/****************************Template Settings**************************************************/

			refersh_arrow = (ImageView) findViewById(R.id.refersh_arrow);

			// Chooses prefix, icon, and label strings. For example, value "2" with an available
			// total of 90.5 later shows "$ 90.50", and value "1" shows "90.50" with no prefix.
			if (templateArray.get(2).equals("1")) {
				pointType = "";
				pointpurchaseurl.setImageResource(R.drawable.ic_point);
			    available = getResources().getString(R.string.availablepoints);
			    labelVal = getResources().getString(R.string.mydenimpoints);
			} else if (templateArray.get(2).equals("2")) {

				pointType = "$ ";
				pointpurchaseurl.setImageResource(R.drawable.ic_dollar_symbol);
			    available = getResources().getString(R.string.available_doller);
			    labelVal = getResources().getString(R.string.header_denim_dollers);
			} else if (templateArray.get(2).equals("3")) {
				pointType = "€  ";
				pointpurchaseurl.setImageResource(R.drawable.ic_euro);
			    available = getString(R.string.available_euro);
			    labelVal = getString(R.string.my_denim_euro);
			} else if (templateArray.get(2).equals("4")) {
				pointType = "£  ";
				pointpurchaseurl.setImageResource(R.drawable.ic_pound_sterling);
			    available = getString(R.string.available_pound);
			    labelVal = getString(R.string.my_denim_pound);
			} else {
				// Any other value falls back to the dollar prefix and strings but keeps the
				// layout's original purchase icon.
				pointType = "$ ";
				available = getResources().getString(R.string.available_doller);
			    labelVal = getResources().getString(R.string.header_denim_dollers);
			}

			// The purchase row is hidden when no point purchase URL is configured; the same check
			// is repeated below after the list lookup.
			if (CommonUtilities.screenSetting.getPointpurchaseurl() == null || CommonUtilities.screenSetting.getPointpurchaseurl().isEmpty()) {
				lin_purchase.setVisibility(View.GONE);
			}
			// A missing label becomes an empty string so that onSectionAttached and the label view
			// never see null.
			labelString = labelString == null ? "" : labelString;
			label.setText(labelString);
			/*********************************ListView******************************************************************/
			mListView = (RefreshableListView) findViewById(R.id.mydenimdollerlist);
			// The list background uses color index 3 of template row 0.
			mListView.setBackgroundColor(Color.parseColor(templateData.get(0).get(3)));
			if (CommonUtilities.screenSetting.getPointpurchaseurl() == null || CommonUtilities.screenSetting.getPointpurchaseurl().isEmpty()) {
				LinearLayout lin_purchase = (LinearLayout) findViewById(R.id.lin_purchase);
				lin_purchase.setVisibility(View.GONE);
			}
			// The URL is checked again when clicked and opened in WebbrowserActivity with an empty
			// label through CommonUtilities.URI.
			pointpurchaseurl.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    if (CommonUtilities.screenSetting.getPointpurchaseurl() != null && !CommonUtilities.screenSetting.getPointpurchaseurl().isEmpty()) {
                        CommonUtilities.URI = Uri.parse(CommonUtilities.screenSetting.getPointpurchaseurl());
                        startActivity(new Intent(MyDenimDoller.this, WebbrowserActivity.class).putExtra("label", ""));
                    }

                }
            });
			dashboard_top_container = (LinearLayout) findViewById(R.id.dashboard_top_container);
			// Color.parseColor throws IllegalArgumentException on a null or malformed hex value,
			// which ends onCreate through the outer catch.
			lin_reward_scr
			.setBackgroundColor(Color.parseColor(CommonUtilities.screenSetting.getBackgroundhex()));
			

			// With no image in column 9, templates "1" to "4" each get a bundled background and
			// other ids get none. With an image, templates "5" and "6" use color index 3 and all
			// others tile the image.
			if (templateData.get(0).get(9) == null || templateData.get(0).get(9).equals("")) {
				if (tempId.equals("1")) {
					dashboard_top_container.setBackgroundResource(R.drawable.bgtempone);
				} else if (tempId.equals("2")) {
					dashboard_top_container.setBackgroundResource(R.drawable.bg);
				} else if (tempId.equals("3")) {
					dashboard_top_container.setBackgroundResource(R.drawable.bgtempfive);
				} else if (tempId.equals("4")) {
					dashboard_top_container.setBackgroundResource(R.drawable.bgtempfour);
				}

			} else {
				if (tempId.equals("5") || tempId.equals("6")) {
					dashboard_top_container.setBackgroundColor(Color.parseColor(templateData.get(0).get(3)));
				} else {
					String imgPath = CommonUtilities.getImagePath(templateData.get(0).get(9));

                    // The decoded image is tiled across the container background.
                    Bitmap bitmap = BitmapFactory.decodeFile(imgPath);
                    BitmapDrawable bitmapDrawable = new BitmapDrawable(bitmap);
                    bitmapDrawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                    dashboard_top_container.setBackgroundDrawable(bitmapDrawable);
				}
			}
			// Placeholder rows shown until the task finishes, in the same seven-row order that
			// onPostExecute rebuilds. The amounts are raw concatenations, so the rewards float
			// shows as "$ 0.0" while the others show "$ 0".
			map = new HashMap<String, String>();
			map.put(KEY_ID, KEY_ID);
			map.put(KEY_TITLE, available);
			map.put(KEY_AMT, pointType+"0");
			myDenimDollerList.add(map);

			map = new HashMap<String, String>();
			map.put(KEY_ID, KEY_ID);
			map.put(KEY_TITLE, getResources().getString(
					R.string.header_total_earned));
			map.put(KEY_AMT, pointType + totalOrder);
			myDenimDollerList.add(map);


			map = new HashMap<String, String>();
			map.put(KEY_ID, KEY_ID);
			map.put(KEY_TITLE, getResources().getString(
					R.string.header_total_uesd));
			map.put(KEY_AMT, pointType + totalRedeem);

			myDenimDollerList.add(map);

			map = new HashMap<String, String>();
			map.put(KEY_ID, KEY_ID);
			map.put(KEY_TITLE, getResources().getString(
					R.string.header_transfer_in));  map.put(KEY_AMT, pointType + totalTransIn);

			myDenimDollerList.add(map);

			map = new HashMap<String, String>();
			map.put(KEY_ID, KEY_ID);
			map.put(KEY_TITLE, getResources().getString(
					R.string.header_transfer_out));
			map.put(KEY_AMT, pointType + totalTransOut);

			myDenimDollerList.add(map);

			map = new HashMap<String, String>();
			map.put(KEY_ID, KEY_ID);
			map.put(KEY_TITLE, getResources().getString(
					R.string.header_referrals));
			map.put(KEY_AMT, pointType + totalReferal);
			myDenimDollerList.add(map);

			map = new HashMap<String, String>();
			map.put(KEY_ID, KEY_ID);
			map.put(KEY_TITLE, getResources().getString(
					R.string.header_rewards));
			map.put(KEY_AMT, pointType + totalRewards);
			myDenimDollerList.add(map);


			// This adapter is replaced in onPostExecute, which also attaches the click and refresh
			// listeners only then.
			adapter = new MyDenimDollerAdapter(MyDenimDoller.this, myDenimDollerList);
			mListView.setAdapter(adapter);
			// The first fetch starts here; later fetches come only from pull-to-refresh.
			new AsyncSocialData(MyDenimDoller.this).execute("");

		} catch (Exception e) {
			// Any failure above is only printed; views already set keep their state and the task
			// is not started.
			System.out.println("Exception in ChangePassword: "+e);
		}

	}
    TextView tvBack;

	/**
	 * Chooses between a drawer button, with a menu image from Prefs or the bundled drawer icon,
	 * and a text back button. The two blocks after the branch then leave back_img hidden and
	 * tvBack visible with a finish() handler.
	 */
	private void headerSettings() {
		ImageView back_img = (ImageView) findViewById(R.id.img_back_button);
        try {
            TextView tvBackTitle = (TextView) findViewById(R.id.tvBackTitle);
			// Guarded by its own try so that a missing title view or color does not stop the rest
			// of the header setup.
			tvBackTitle.setTextColor(Color.parseColor(templateData.get(0).get(2)));
            tvBackTitle.setText(getIntent().getStringExtra("backButtonLabel"));
        } catch (Exception e ) {
            e.printStackTrace();
        }

		// This is the inverse of the drawer-lock condition in onCreate, so the drawer button is
		// configured only where the drawer is unlocked.
		if (tempId.equalsIgnoreCase("7") && (getIntent().getStringExtra("class") == null || !getIntent().getStringExtra("class").equalsIgnoreCase("HomeScreen"))) {
			back_img.setVisibility(View.VISIBLE);
			tvBack.setVisibility(View.GONE);
			// An empty saved menu image URL means the bundled drawer icon is used; otherwise Glide
			// loads the saved URL into the button.
			if (Prefs.getString(MyDenimDoller.this, "MENU_IMAGE_URL", "").isEmpty()) {
				back_img.setImageDrawable(getResources().getDrawable(R.drawable.drawer));
			} else {
				Glide.with(MyDenimDoller.this)
						.load(Prefs.getString(MyDenimDoller.this, "MENU_IMAGE_URL", ""))
						.into(back_img);
			}
			back_img.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mDrawerLayout.openDrawer(Gravity.START);
				}
			});
		} else {
			back_img.setVisibility(View.GONE);
			tvBack.setVisibility(View.VISIBLE);
		}
		if (back_img != null) {
			back_img.setVisibility(View.GONE);
		}

		if (tvBack != null) {
			tvBack.setVisibility(View.VISIBLE);
			tvBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
					finish();
                }
            });
		}
	}

	/***********************************************Parse Order**********************************************************/

	private static String sqlText(Object value) {
		// Wraps any value in single quotes and doubles any embedded quote, so O'Neil becomes
		// 'O''Neil'. String.valueOf turns null into the text null before escaping.
		return DatabaseUtils.sqlEscapeString(String.valueOf(value));
	}


	/**
	 * Posts a form to the points feed, parses the XML reply, and rewrites the local cache tables
	 * from it. It runs on the task's background thread, so it touches no views. Each category
	 * table is only replaced when its own status is "1".
	 */
	public void parsePoints(ArrayList<String> list,String dates){
		System.out.println("Inside Info Special Deal Block Date"+dates);

		try {
			HttpClient httpclient = new DefaultHttpClient();

			HttpPost httppost = new HttpPost("https://loyalty-feed.example/xml.php?");		 
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);

			// A Facebook id other than "0" identifies the member by fbid; "0" falls back to email
			// and password from parsingArray.
			if (!fbUSERID.equals("0"))
			{

				nameValuePairs.add(new BasicNameValuePair("action","points"));
				// ldate is sent as "0" in both branches.
				nameValuePairs.add(new BasicNameValuePair("ldate","0"));
				nameValuePairs.add(new BasicNameValuePair("oId", list.get(0)));
				nameValuePairs.add(new BasicNameValuePair("fbid", fbUSERID));

			}
			else
			{

				nameValuePairs.add(new BasicNameValuePair("action","points"));
				nameValuePairs.add(new BasicNameValuePair("ldate","0"));
				nameValuePairs.add(new BasicNameValuePair("oId", list.get(0)));
				nameValuePairs.add(new BasicNameValuePair("emailAddress", list.get(1)));
				nameValuePairs.add(new BasicNameValuePair("password", list.get(2)));

			}
			try {
				// If encoding fails the post goes out with no body; the exception is only printed.
				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
			} catch (UnsupportedEncodingException e1) {
				e1.printStackTrace();
			}

			//Execute HTTP POST request
			try {

				ResponseHandler<String> responseHandler = new BasicResponseHandler();
				// BasicResponseHandler throws for HTTP statuses of 300 and above. That is caught
				// below as a ClientProtocolException, so no table is touched and the hit date is
				// not saved.
				String pointresponse = httpclient.execute(httppost, responseHandler);
				Log.d("Http Response:", pointresponse);
				SAXParserFactory spf = SAXParserFactory.newInstance();
				SAXParser sp = spf.newSAXParser();
				XMLReader xr = sp.getXMLReader();
				// A fresh handler per call, so the lists belong to this reply only; the status and
				// date strings, however, are read from PointsHandler's static fields.
				pointXMLHandler = new PointsHandler();
				xr.setContentHandler(pointXMLHandler);		        
				InputSource is = new InputSource(new StringReader(
						pointresponse));

				xr.parse(is);

				orderList=this.pointXMLHandler.getOrderList();
				String order_status_info=PointsHandler.orderUpdateStatus;
				String orderDateTime=PointsHandler.orderDateTime;

				System.out.println("Order List Size in MyDenimDoller-"+orderList.size());
				//for denim redeem

				redeemList=pointXMLHandler.getRedeemList();
				String redeemUpdateStatus=PointsHandler.redeemUpdateStatus;
				String redeemDataTime=PointsHandler.redeemDataTime;			

				//for denim referal friend

				referralList=this.pointXMLHandler.getReferralList();
				String refrralUpdateStatus=PointsHandler.referralUpdateStatus;
				String referalDataTime=PointsHandler.referralDateTime;		

				//for transfer out

				transOutList=this.pointXMLHandler.getTransferOutList();
				String transOutStatus=PointsHandler.transOutUpdateStatus;
				String transOutdate=PointsHandler.transOutDateTime;

				//for transfer in

				transInList=this.pointXMLHandler.getTransferInList();
				String transInstatus=PointsHandler.transInUpdateStatus;
				String transIndate=PointsHandler.transInUpdateStatus;

				//for rewards

				rewardList=this.pointXMLHandler.getRewardList();
				String rewardStatus=PointsHandler.rewardUpdateStatus;
				String rewardDate=PointsHandler.rewardDataTime;			

				// Every database use here and in doInBackground follows the same createDataBase,
				// openDataBase, and close order.
				dbAdapter.createDataBase();
				dbAdapter.openDataBase();
				/*****************************Order Insertion Query*************************************/			
				if(orderList!=null && orderList.size()!=0 && order_status_info.equalsIgnoreCase("1"))
				{				
					//To clear previous data in the table.
					String del_order="delete from dnm_members_orders";
					// Old rows are deleted only when the feed sent a non-empty order list with
					// status "1"; otherwise the cached rows stay and keep contributing to the
					// totals. selectRecordsFromDBList is used for deletes and inserts as well as
					// selects.
					dbAdapter.selectRecordsFromDBList(del_order,null);
					for (OrderGetterSetter orderGetterSetter: orderList) 
					{

						try {
							// Values follow the column list: invoice, order id, price, points,
							// userId from parsingArray index 3, outId from oId, and date.
							String order_Insert_Query="insert into dnm_members_orders(orderInvoiceNo,orderId,orderPrice,orderPoints,userId,outId,orderDate) values ("+sqlText(orderGetterSetter.getInvoiceNo())+","+sqlText(orderGetterSetter.getOrder())+","+sqlText(orderGetterSetter.getAmount())+","+sqlText(orderGetterSetter.getPoints())+","+sqlText(parsingArray.get(3))+","+sqlText(oId)+","+sqlText(orderGetterSetter.getDate())+")";
							dbAdapter.selectRecordsFromDBList(order_Insert_Query,null);
						} catch (Exception e) {
							System.out.println("Exception In Order Insertion-"+e);
						}

					}
				}

				/***************************Redeem Insertion Query ****************************************/
				if(redeemList!=null && redeemList.size()!=0 && redeemUpdateStatus.equalsIgnoreCase("1"))
				{				
					//To clear previous data in the table.
					String del_order="delete from dnm_redeem";
					dbAdapter.selectRecordsFromDBList(del_order,null);
					for (RedeemGetterSetter redeemGetter: redeemList) 
					{
						try 
						{
							// Redeem rows store orderId as the literal '0'.
							String redeem_Insert_Query="insert into dnm_redeem(reInvoiceNo,reId,rePoints,orderId,outId,userId,reDate) values ("+sqlText(redeemGetter.getInvoiceNo())+","+sqlText(redeemGetter.getreId())+","+sqlText(redeemGetter.getrePoints())+",'0',"+sqlText(oId)+","+sqlText(parsingArray.get(3))+","+sqlText(redeemGetter.getreCdate())+")";
							dbAdapter.selectRecordsFromDBList(redeem_Insert_Query,null);
						} catch (Exception e) {
							System.out.println("Exception In Redeem Insertion-"+e);
						}

					}
				}

				/****************************Denim Referal Friend Insertion Query*****************************/

				if(referralList!=null && referralList.size()!=0 && refrralUpdateStatus.equalsIgnoreCase("1"))
				{				
					//To clear previous data in the table.
					String del_order="delete from denim_referal_frnd";
					dbAdapter.selectRecordsFromDBList(del_order,null);
					for (ReferralGetterSetter refrralGetter: referralList) 
					{
						try {
							// Referral rows take outId from the feed item rather than from oId.
							String ref_Insert_Query="insert into denim_referal_frnd(refFrndName,refId,refFrndEid,userId,outId,refPoint,refDate) values ("+sqlText(refrralGetter.getrefFrnd())+","+sqlText(refrralGetter.getrefId())+","+sqlText(refrralGetter.getrefFrndEid())+","+sqlText(parsingArray.get(3))+","+sqlText(refrralGetter.getoutId())+","+sqlText(refrralGetter.getPoints())+","+sqlText(refrralGetter.getrefDate())+")";
							dbAdapter.selectRecordsFromDBList(ref_Insert_Query,null);
						} catch (Exception e) {
							System.out.println("Exception In Denim Referal Friend Insertion-"+e);
						}

					}
				}

				/*****************************Trasnfer Out Insertion Query**********************************/

				//To clear previous data in the table, once for the transfers out and in.
				if("1".equalsIgnoreCase(transOutStatus) || "1".equalsIgnoreCase(transInstatus))
				{
					// Outgoing and incoming transfers share one table, so it is cleared once here;
					// clearing inside each block would wipe the rows the other block had just
					// written.
					dbAdapter.selectRecordsFromDBList("delete from dnm_transfer",null);
				}
				if(transOutList!=null && transOutList.size()!=0 && transOutStatus.equalsIgnoreCase("1"))
				{				
					for (TransferOutGetterSetter danithOut: transOutList) 
					{
						try {
							System.out.println("Transfer Out Id-"+danithOut.gettransId());
							// Outgoing rows put the feed's transFrm value into transTo and leave
							// transFrm empty. The non-empty transTo is what the transfer-out SUM
							// in doInBackground filters on.
							String transferOut_Insert_Query="insert into dnm_transfer(userId,transId,transTo,transFrm,transPoints,outId,transStatus,transDate) values ("+sqlText(parsingArray.get(3))+","+sqlText(danithOut.gettransId())+","+sqlText(danithOut.gettransFrm())+",'',"+sqlText(danithOut.gettransPoints())+","+sqlText(oId)+",'0',"+sqlText(danithOut.gettransDate())+")";
							System.out.println("Trasfer Out Query---"+transferOut_Insert_Query);
							dbAdapter.selectRecordsFromDBList(transferOut_Insert_Query,null);
						} catch (Exception e) {
							System.out.println("Exception In Denim Transfer Out  Insertion-"+e);
						}

					} 
				}

				/*****************************Trasnfer In Insertion Query**********************************/

				if(transInList!=null && transInList.size()!=0 && transInstatus.equalsIgnoreCase("1"))
				{				

					for (TransferInGetterSetter danithIn: transInList) 
					{
						try {
							System.out.println("Transfer In Id-"+danithIn.gettransId());
							// Incoming rows leave transTo empty and put the feed's transTo value
							// into transFrm, so only the transfer-in SUM counts them.
							String transferIn_Insert_Query="insert into dnm_transfer(userId,transId,transTo,transFrm,transPoints,outId,transStatus,transDate) values ("+sqlText(parsingArray.get(3))+","+sqlText(danithIn.gettransId())+",'',"+sqlText(danithIn.gettransTo())+","+sqlText(danithIn.gettransPoints())+","+sqlText(oId)+",'0',"+sqlText(danithIn.gettransDate())+")";
							System.out.println("Transfer In Query---"+transferIn_Insert_Query);				
							dbAdapter.selectRecordsFromDBList(transferIn_Insert_Query,null);
						} catch (Exception e) {	System.out.println("Exception In Denim Transfer In Insertion-"+e);	}

					}
				}

				/*****************************Rewards Insertion Query**********************************/

				if(rewardList != null && rewardList.size() != 0 && rewardStatus.equalsIgnoreCase("1")) {
					//To clear previous data in the table.
					String del_order = "delete from dnm_rewards";
					dbAdapter.selectRecordsFromDBList(del_order, null);
					for (RewardGetterSetter rewardGetterSetter : rewardList) {
						try {
							System.out.println("reward Id-" + rewardGetterSetter.getEarnedId());
							// Rewards rows store outId as the literal '7' rather than oId.
							String rewardquery = "insert into dnm_rewards(userId,earnedId,earnedPoints,outId,earnedCdate,actionname) values ("
									+ sqlText(parsingArray.get(3)) + "," + sqlText(rewardGetterSetter.getEarnedId()) + ","
									+ sqlText(rewardGetterSetter.getEarnedPoints()) + ",'7',"
									+ sqlText(rewardGetterSetter.getEarnedCdate()) + ","
									+ sqlText(rewardGetterSetter.getActionname()) + ")";
							System.out.println("Rewards Query---" + rewardquery);
							dbAdapter.selectRecordsFromDBList(rewardquery, null);
						} catch (Exception e) {
							System.out.println("Exception In Denim Reward Insertion-" + e);
						}
					}
				}
				// Only reached when no exception escaped above; the per-row catches keep single
				// bad rows from skipping it.
				dbAdapter.close();

				System.out.println("Point Hit Date Saved----"+orderDateTime);
				// The order date from this reply becomes the stored points hit date that onCreate
				// reads next time.
				commonObj.saveUrlHitDatesInfo(MyDenimDoller.this,"points_hit_date",orderDateTime);

			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} 
		} catch (Exception e) {		
			Log.e("log_tag", "Error in http connection "+e.toString());
		}
	}


	/**
	 * Each card opens the same history screen as the list row at the same position. The amount is
	 * sent as the bare total, and pointType is sent separately.
	 */
	@Override
	public void onClick(View v) {

		if (v.getId() == R.id.card_total_earn) {
			openListScreen("Total Earned", "" + totalOrder, 1);
		} else if (v.getId() == R.id.card_total_used) {
			openListScreen("Total used", "" + totalRedeem, 2);
		} else if (v.getId() == R.id.card_transfer_in) {

			openListScreen("Total transfer in", "" + totalTransIn, 3);

		} else if (v.getId() == R.id.card_transfer_out) {
			openListScreen("Total transfer out", "" + totalTransOut, 4);
		} else if (v.getId() == R.id.card_referrals) {
			openListScreen("Total referrals", "" + totalReferal, 5);
		}

	}

	/******************
	 * Template Section
	 **********************/


	TextView txt_tota_earn_value, txt_total_used_value, txt_transfer_in_value, txt_transfer_out_value,
	txt_refferal_value, txt_reward_value, available_doller_value;
	private NavigationDrawerFragment mNavigationDrawerFragment;	
	LinearLayout dashboard_top_container;	
	DrawerLayout mDrawerLayout;
	private CharSequence mTitle;	
	RelativeLayout subheader;
	LinearLayout lin_purchase;





	/**
	 * Replaces the container with a placeholder fragment numbered from 1.
	 */
	@Override
	public void onNavigationDrawerItemSelected(int position) {

		getFragmentManager().beginTransaction()
		.replace(R.id.container, PlaceholderFragment.newInstance(position + 1))
		.commit();
	}

	/**
	 * The section number is not used; the title is always the label followed by padding spaces.
	 */
	public void onSectionAttached(int number) {
		mTitle = labelString + "      ";
	}

	/**
	 * Empty fragment used only for drawer selections; it inflates fragment_main and reports back
	 * to the activity when attached.
	 */
	public static class PlaceholderFragment extends Fragment {

		private static final String ARG_SECTION_NUMBER = "section_number";

		/**
		 * The section number travels in the arguments bundle so onAttach can read it back.
		 */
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
			View rootView = inflater.inflate(R.layout.fragment_main, container,
					false);
			return rootView;
		}

		/**
		 * Casts the host to MyDenimDoller, so this fragment can only be attached to this activity.
		 */
		@Override
		public void onAttach(Activity activity) {
			super.onAttach(activity);
			((MyDenimDoller) activity).onSectionAttached(getArguments().getInt(
					ARG_SECTION_NUMBER));
		}
	}

	/**
	 * With the drawer closed the action bar title is centered and true is returned. A null drawer
	 * fragment throws inside the try and falls through to the default handling.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		try {
			if (!mNavigationDrawerFragment.isDrawerOpen()) {
				restoreActionBar();
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return super.onCreateOptionsMenu(menu);
	}

	/**
	 * Finds the platform action bar title view by name and stretches it to the full screen width,
	 * centered. Below API 11, or when no such view exists, titleId stays 0 and nothing changes.
	 */
	public void restoreActionBar() {

		try {

			int titleId = 0;
			if (Build.VERSION.SDK_INT >= 11) {

				titleId = getResources().getIdentifier("action_bar_title",
						"id", "android");
			}
			if (titleId > 0) {

				TextView tv = (TextView) findViewById(titleId);
				DisplayMetrics metrics = getResources().getDisplayMetrics();
				LinearLayout.LayoutParams textViewParams = (LinearLayout.LayoutParams) tv
				.getLayoutParams();
				textViewParams.gravity = Gravity.CENTER_HORIZONTAL;
				// Only works when the title's parent is a LinearLayout; any other params type
				// throws ClassCastException, which the catch prints.
				textViewParams.width = metrics.widthPixels;

				tv.setLayoutParams(textViewParams);
				tv.setGravity(Gravity.CENTER);

			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/******************************************
	 * Async task 
	 *******************************************************/
	class AsyncSocialData extends AsyncTask<String, String, String> 
	{
		/**
		 * Built together with the task object; every refresh creates a new task and so a new
		 * dialog.
		 */
		ProgressDialog mProgressDialog=new ProgressDialog(MyDenimDoller.this);
		String registerResponse;
		/**
		 * Kept for the task's lifetime; the methods here use the outer activity directly.
		 */
		private final Activity context;
		String alertMess = "";

		public AsyncSocialData(Activity context) 
		{
			this.context = context;

		}

		/**
		 * Shows a spinner that an outside touch cannot dismiss, on the main thread before
		 * doInBackground starts.
		 */
		@Override
		protected void onPreExecute() 
		{				
			super.onPreExecute();
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setMessage(getResources().getString(R.string.wait));
			mProgressDialog.setCanceledOnTouchOutside(false);
			mProgressDialog.show();
		}

		@Override
		protected String doInBackground(String... params) 
		{
			System.out.println("Inside Denim Dollers Dobackground");
			// Refreshes the cache from the network first, so the sums below include the newest
			// reply when it succeeded.
			parsePoints(parsingArray,my_dollars_points_hit_date);	

			//Code To Select Amount From Respective Table.
			try {
				dbAdapter.createDataBase();
				dbAdapter.openDataBase();

				/*******************Order Selection Query *********************************/
				String select_Query="SELECT SUM(orderPoints) from dnm_members_orders";
				// SUM over an empty table still returns one row whose cell is null, which the
				// branches below map to 0.
				select_order= dbAdapter.selectRecordsFromDBList(select_Query,null);
				String totalOrd=select_order.get(0).get(0);
				System.out.println("Select Sum Of Order-----"+select_order);
				if(select_order.size()==0)
				{
					totalOrder=0;					
				}
				else if(totalOrd == null || totalOrd.trim().equals(""))
				{
					totalOrder=0;
				}
				else
				{
					// For example, a sum of "150" becomes 150. A decimal sum such as "12.5" makes
					// parseInt throw, and the catch below then skips the remaining sums.
					totalOrder= Integer.parseInt(totalOrd);
				}
				System.out.println("Total Order---"+totalOrder);

				/********************Redeem Selection Query***************************************/
				String select_redeem_Query="SELECT SUM(rePoints) from dnm_redeem";
				select_redeem= dbAdapter.selectRecordsFromDBList(select_redeem_Query,null);
				String totalRedeemVal=select_redeem.get(0).get(0);
				System.out.println("Select Redeem Sum----"+select_redeem);
				if(select_redeem.size()==0)
				{
					totalRedeem=0;					
				}
				else if(totalRedeemVal == null || totalRedeemVal.trim().equals(""))
				{
					totalRedeem=0;
				}
				else
				{
					totalRedeem= Integer.parseInt(totalRedeemVal);
				}
				System.out.println("Total Redeem---"+totalRedeem);

				/********************Referal Friend Selection Query**************************/
				String select_Referal_Query="SELECT SUM(refPoint) from denim_referal_frnd";
				select_referal= dbAdapter.selectRecordsFromDBList(select_Referal_Query,null);
				String totalReferalVal=select_referal.get(0).get(0);
				System.out.println("Select Sum Of Referal----"+select_referal);
				if(select_referal.size()==0)
				{
					totalReferal=0;					
				}
				else if(totalReferalVal == null || totalReferalVal.trim().equals(""))
				{
					totalReferal=0;
				}
				else
				{
					totalReferal= Integer.parseInt(totalReferalVal);
				}
				System.out.println("Total Referal---"+totalReferal);

				/********************Transfer Out Selection Query**************************/
				String transfer_Out_Query="SELECT SUM(transPoints) from dnm_transfer where transTo !=''";
				// Only outgoing rows have a non-empty transTo, because parsePoints leaves it empty
				// for incoming rows.
				select_transferOut= dbAdapter.selectRecordsFromDBList(transfer_Out_Query,null);
				String totalTransOutVal=select_transferOut.get(0).get(0);
				System.out.println("Select sum Of Trans Out----"+select_transferOut);
				if(select_transferOut.size()==0)
				{
					totalTransOut=0;					
				}
				else if(totalTransOutVal == null || totalTransOutVal.trim().equals(""))
				{
					totalTransOut=0;
				}
				else
				{
					totalTransOut= Integer.parseInt(totalTransOutVal);
				}
				System.out.println("Total Trans Out---"+totalTransOut);

				/********************Transfer In Selection Query**************************/
				String transfer_In_Query="SELECT SUM(transPoints) from dnm_transfer where transFrm !=''";
				// Only incoming rows have a non-empty transFrm.
				select_transferIn= dbAdapter.selectRecordsFromDBList(transfer_In_Query,null);
				String totalTransInVal=select_transferIn.get(0).get(0);
				System.out.println("Select Sum Of Trans Out----"+select_transferIn);
				if(select_transferIn.size()==0){
					totalTransIn=0;
				} else if(totalTransInVal == null || totalTransInVal.trim().equals("")) {
					totalTransIn=0;
				} else {
					totalTransIn= Integer.parseInt(totalTransInVal);
				}
				System.out.println("Total Trans In---"+totalTransIn);

				/********************Reward Selection Query***************************************/
				String select_Rewards_Query="SELECT SUM(earnedPoints) from dnm_rewards";
				select_rewards= dbAdapter.selectRecordsFromDBList(select_Rewards_Query,null);
				String totalRewardsVal=select_rewards.get(0).get(0);
				System.out.println("Select Sum Of Referal----"+select_rewards);
				if(select_rewards.size()==0) {
					totalRewards=0;
				} else if(totalRewardsVal == null || totalRewardsVal.trim().equals("")) {
					totalRewards=0;
				} else {
					// Rewards are parsed as a float, so fractional reward sums are kept.
					totalRewards= Float.parseFloat(totalRewardsVal);
				}
				System.out.println("Total Rewards---"+totalRewards);

				/**********************Total Available Points********************/

				totalAvilableDoller = (totalOrder+totalReferal+totalTransIn+totalRewards)-(totalRedeem+totalTransOut);
				System.out.println("Total Available points-----"+totalAvilableDoller);

				/**********************Query To Select Amount Used**************************/
				String select_amount_used= "select strftime('%d-%m-%Y', reDate) ,reInvoiceNo,rePoints from dnm_redeem where userId="+sqlText(parsingArray.get(3))+" order by reDate desc limit 1";
				// strftime turns reDate into day-month-year, and the query keeps only this user's
				// latest redeem row.
				select_AmountUsed = dbAdapter.selectRecordsFromDBList(select_amount_used,null);
				System.out.println("Amount Used--------"+select_AmountUsed.size());

				/**********************Query To Select Amount Transfered**************************/
				String select_amount_transfer="select strftime('%d-%m-%Y', transDate),transTo,transPoints from dnm_transfer where userId="+sqlText(parsingArray.get(3))+" and transStatus=0 order by transDate desc limit 1";
				// Only transfer rows with transStatus 0 for this user are considered, newest
				// first, limited to one.
				select_AmountTransfered = dbAdapter.selectRecordsFromDBList(select_amount_transfer,null);
				System.out.println("Amount Transfered-----"+select_AmountTransfered.size());

				dbAdapter.close();
			} catch (Exception e) {
				// Any exception stops the remaining sums and skips close; fields not yet reached
				// keep their previous values, which onPostExecute still displays.
				System.out.println("Exception In Select Query"+e);
			}

			// The result is not used; onPostExecute reads the fields instead.
			return null;
		}			

		/**
		 * Runs on the main thread after doInBackground, so it is the point where the totals are
		 * safe to show.
		 */
		@Override
		protected void onPostExecute(String msg)

		{

			// The dialog is dismissed if it is still showing; the list is rebuilt either way so the
			// fetched totals are always displayed.
			if (mProgressDialog.isShowing()) {
				mProgressDialog.dismiss();
			}
			{
				// Ends the pull-to-refresh animation whether the task came from onCreate or from a
				// refresh.
				mListView.completeRefreshing();
				refersh_arrow.setVisibility(View.GONE);
				// The rows are cleared and rebuilt from scratch, so repeated refreshes never add
				// duplicate rows.
				myDenimDollerList.clear();
				mListView.invalidate();
				adapter.notifyDataSetChanged();
				map = new HashMap<String, String>();
				map.put(KEY_ID, KEY_ID);
				map.put(KEY_TITLE, available);
				// Only the available row and the rewards row go through form. For example,
				// totalOrder 42 shows "$ 42" in the list but "$ 42.00" on its card.
				map.put(KEY_AMT, pointType+form.format(totalAvilableDoller));
				myDenimDollerList.add(map);

				map = new HashMap<String, String>();
				map.put(KEY_ID, KEY_ID);
				map.put(KEY_TITLE, getResources().getString(
						R.string.header_total_earned));
				map.put(KEY_AMT, pointType + totalOrder);
				myDenimDollerList.add(map);


				map = new HashMap<String, String>();
				map.put(KEY_ID, KEY_ID);
				map.put(KEY_TITLE, getResources().getString(
						R.string.header_total_uesd));
				map.put(KEY_AMT, pointType + totalRedeem);

				myDenimDollerList.add(map);

				map = new HashMap<String, String>();
				map.put(KEY_ID, KEY_ID);
				map.put(KEY_TITLE, getResources().getString(
						R.string.header_transfer_in));  map.put(KEY_AMT, pointType + totalTransIn);

				myDenimDollerList.add(map);

				map = new HashMap<String, String>();
				map.put(KEY_ID, KEY_ID);
				map.put(KEY_TITLE, getResources().getString(
						R.string.header_transfer_out));
				map.put(KEY_AMT, pointType + totalTransOut);

				myDenimDollerList.add(map);

				map = new HashMap<String, String>();
				map.put(KEY_ID, KEY_ID);
				map.put(KEY_TITLE, getResources().getString(
						R.string.header_referrals));
				map.put(KEY_AMT, pointType + totalReferal);
				myDenimDollerList.add(map);

				map = new HashMap<String, String>();
				map.put(KEY_ID, KEY_ID);
				map.put(KEY_TITLE, getResources().getString(
						R.string.header_rewards));
				map.put(KEY_AMT, pointType + form.format(totalRewards));
				myDenimDollerList.add(map);
				// A new adapter is set rather than the old one being reused, so the list rebinds
				// to the rebuilt rows.
				adapter = new MyDenimDollerAdapter(MyDenimDoller.this, myDenimDollerList);
				// Adding items to ListView

				mListView.setAdapter(adapter);
				// Positions 1 to 5 match the card positions used by onClick. Here, though, the
				// amount extra is the displayed string with its prefix.
				mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> adapterView, View v,
							int position, long id) {

						// The available total and the rewards rows open no history
						if (position == 0 || position == 6) {

						} else {
							Intent denim = new Intent(MyDenimDoller.this,
									SectionListExampleActivity.class);
							HashMap<String, String> map = new HashMap<String, String>();
							map = myDenimDollerList.get(position);
							System.out.println("Item At Position---"
									+ position);
							denim.putExtra("title_text",
									map.get(KEY_TITLE));

							// The position extra lets SectionListExampleActivity pick the matching
							// category.
							denim.putExtra("doller_text", map.get(KEY_AMT));
							denim.putExtra("position", position);
							denim.putExtra("pointType", pointType);
							startActivity(denim);

						}
					}
				});
				// Each pull starts a new task, which runs the network fetch and the sums again.
				mListView.setOnRefreshListener(new RefreshableListView.OnRefreshListener() {

					@Override
					public void onRefresh(RefreshableListView listView) {
						refersh_arrow.setVisibility(View.VISIBLE);
						new AsyncSocialData(MyDenimDoller.this).execute("");
					}
				});
				// Copies the same totals into the cards after the list has been rebuilt.
				updateValue();
			}

		}

	}

	/**
	 * Finishes the activity, the same as the tvBack handler.
	 */
	public void onClickBack(View v) {
		finish();
	}

	/**
	 * Opens the history screen for one category. position uses the list numbering, where 1 is
	 * earned, 2 used, 3 transfer in, 4 transfer out and 5 referrals.
	 */
	void openListScreen(String title,String amt,int position){

		Intent denim = new Intent(MyDenimDoller.this, SectionListExampleActivity.class);
		HashMap<String, String> map = new HashMap<String, String>();
		denim.putExtra("title_text", title);
		denim.putExtra("doller_text", amt);
		denim.putExtra("position",position);
		denim.putExtra("pointType",pointType);

		startActivity(denim);
	}


}
