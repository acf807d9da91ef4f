package com.dordavex.johnschneider;

import android.Manifest;
import android.app.ActionBar;
import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.EditorInfo;
import android.webkit.URLUtil;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.bumptech.glide.Glide;
import com.dravitec.supplyapply.SplashOnBoarding;
import com.dravitec.supplyapply.stuff.RootUtil;
import com.dordavex.johnschneider.adapter.HomeScreenAdapter;
import com.dordavex.johnschneider.calender.EventCalenderActivity;
import com.dordavex.johnschneider.dialogs.AlertRequestDialog;
import com.dordavex.johnschneider.lochelper.GridentHeaderBg;
import com.dordavex.johnschneider.model.HomeScreenData;
import com.dordavex.johnschneider.model.HomeScreenModel;
import com.dordavex.johnschneider.model.HomeScreenSubModel;
import com.dordavex.johnschneider.model.PunchDetailModel;
import com.dordavex.johnschneider.model.ScreenRoutingModel;
import com.dordavex.johnschneider.model.SearchModel;
import com.dordavex.johnschneider.model.Ticker;
import com.dordavex.johnschneider.model.Xtraarray;
import com.dordavex.johnschneider.multi_tab_option.ContactListActivity;
import com.dordavex.johnschneider.multi_tab_option.GalleryChoiceActivity;
import com.dordavex.johnschneider.multi_tab_option.InformationActivity;
import com.dordavex.johnschneider.multi_tab_option.SingleDynamicFormActivity;
import com.dordavex.johnschneider.multi_tab_option.StoreDetailActivity;
import com.dordavex.johnschneider.new_punch.NewPunchActivity;
import com.dordavex.johnschneider.podcast.PodAudioActivity;
import com.dordavex.johnschneider.scratchimage.ScratchImageActivity;
import com.dordavex.johnschneider.spinwheel.SpinWheelActivity;
import com.test.myaarlibrary.HomeActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import okhttp3.HttpUrl;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Activity that hosts the home list and the navigation drawer. As the callback target of
 * NavigationDrawerFragment it receives onNavigationDrawerItemSelected, which swaps a
 * PlaceholderFragment into R.id.container. The same class is started again for nested screens, and
 * the "type" intent extra tells the two apart.
 */
public class HomeScreen extends AppCompatActivity implements NavigationDrawerFragment.NavigationDrawerCallbacks {
    /**
     * Public so the drawer can be opened from ivMenu and locked closed on nested screens. It is
     * assigned inside the try block of onCreate, so it stays null if an earlier step in that block
     * throws.
     */
    public DrawerLayout mDrawerLayout;
    /**
     * Last-sync dates read from stored info in onCreate. HomeTask passes the notification and deal
     * dates to the parsers, which send them as ldate and then store the date the server returns.
     */
    public String deal_hit_date, noti_hit_date, home_hit_date;
    /**
     * Application package name. It is prefixed to class names such as ".Profile" when intents are
     * built with setClassName, so those targets resolve inside this package.
     */
    public String packegename;
    /**
     * One-column result (xtra) of homeScreenTable in taborder, filled by HomeTask. The value in
     * the first row becomes the static webURL in onPostExecute.
     */
    public ArrayList<ArrayList<String>> store_data = new ArrayList<>();
    /**
     * Result of a count query: a single row with a single text column holding the number of unread
     * deals.
     */
    public ArrayList<ArrayList<String>> sDeal_data;
    /**
     * All rows of dnm_outlet_template. Only column 2 of the first row is read, into tempId.
     */
    public ArrayList<ArrayList<String>> temp_data;
    /**
     * Template colours from CommonUtilities. Row 0 supplies columns 0 and 1 for the header
     * gradient, column 2 for the back and title text, and column 3 for the list background, all
     * parsed with Color.parseColor.
     */
    public ArrayList<ArrayList<String>> templateData = new ArrayList<>();
    /**
     * Static pointer to the most recently created instance. It is set in onCreate and set to null
     * in onDestroy, so code that reads it must allow for null.
     */
    public static HomeScreen context;
    public ListView listView;
    /**
     * A tempId equal to "4" sends Gallery taps to TemplateFour instead of PhotoGallery. notiCount
     * and sDealCount hold unread counts as text. They are written only when the count is neither
     * "0" nor "null", so otherwise they keep any earlier value.
     */
    public static String tempId, notiCount, sDealCount;
    /**
     * First xtra value of homeScreenTable, set by HomeTask.onPostExecute. Because it is static,
     * any later HomeScreen instance overwrites it.
     */
    public  static String webURL;
    /**
     * Map keys for the rows built by loadList. loadList writes the same literal strings rather
     * than these constants, so a renamed constant would no longer match those rows.
     */
    public final static String KEY_NAME = "KEY_NAME";
    public final static String KEY_LABEL = "KEY_LABEL";
    public final static String KEY_IMAGE = "KEY_IMAGE";
    public final static String KEY_CLASS = "KEY_CLASS";
    public final static String KEY_XTRA = "KEY_XTRA";
    public final static String KEY_VIDEO_ATTRIBUTE = "KEY_VIDEO_ATTRIBUTE";
    /**
     * Request code that routes the CALL_PHONE permission result to its case in
     * onRequestPermissionsResult.
     */
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 200;
    /**
     * Created only after location permission is granted, in requestForCurrentLocation.
     */
    GPSTracker gps;
    /**
     * getHomeData checks it before any home request. When offline, an alert is shown and no
     * request is sent.
     */
    ConnectionDetector cd;
    /**
     * Looked up in headerSettings, so any use before that call sees null.
     */
    ImageView ivMenu;
    private NavigationDrawerFragment mNavigationDrawerFragment;
    ArrayList<DealGetterSetter> dealList = null;
    ArrayList<NotificationGetterSetter> notiList;
    /**
     * Profile values from CommonUtilities. Indices 2 and 5 go into every home and tap-event
     * request, and index 5 is what the Ecommerce branches pass as mm_email. Loaded near the end of
     * the try block in onCreate.
     */
    ArrayList<String> user_credentials = new ArrayList<>();
    /**
     * Routing entry from the latest home response. profileRedirection reads it when CAN_REDIRECT
     * is set.
     */
    ScreenRoutingModel routingModel;
    /**
     * Search settings from the latest response. Code 1 shows the search box; cname picks local
     * filtering, a website URL template or a server search; xtra is the URL template that holds
     * {##KEYWORD##}.
     */
    SearchModel searchModel;
    DealHandler dealXMLHandler;
    NotificationHandler notiXMLHandler;
    TextView tvLabel;
    private EditText etSearch;
    /**
     * Tabs from the latest home response. The filter searches this list and the click handlers
     * index into it by position. Each response, including a server search, replaces it.
     */
    ArrayList<HomeScreenModel> modelList = new ArrayList<>();
    /**
     * Read from the static outletId when the activity object is constructed, before onCreate.
     * selectItem changes outletId before starting a nested "homescreen" screen, so that new
     * instance captures the new id. The stored notification and deal rows use this value as outId.
     */
    private final String oId = CommonUtilities.outletId;
    /**
     * Activity-level spinner, shown by getHomeData and dismissed by the home and punch callbacks.
     * HomeTask declares its own field with the same name, so the two dialogs are separate objects.
     */
    private ProgressDialog mProgressDialog;
    /**
     * Target folder for download(), under external storage with Constants.appImageDirName. This
     * class does not create the folder.
     */
    private final File direct = new File(Environment.getExternalStorageDirectory() + "/" + Constants.appImageDirName);
    /**
     * Five-column rows from homeScreenTable in taborder: 0 cName, 1 ImageName, 2 title, 3 xtra, 4
     * imageUrl. loadList indexes into exactly this layout.
     */
    private ArrayList<ArrayList<String>> home_data = new ArrayList<>();
    private final CommonUtilities commonObj = new CommonUtilities();
    /**
     * Shared adapter from getDBAdapterInstance. Each user calls createDataBase and openDataBase
     * before its queries and close afterwards; this includes the background parsers and the punch
     * callback.
     */
    private DBAdapter dbAdapter;
    /**
     * Result of a count query: one row with one text column holding the number of unread
     * notifications.
     */
    ArrayList<ArrayList<String>> noti_data;
    /**
     * Join of couponProgramme and redeemcount, read in the punch callback. Column 2 of its first
     * row becomes the count extra.
     */
    private ArrayList<ArrayList<String>> loyalty_data;
    private static final int REQUEST_CODE_LOCATION = 202;
    /**
     * Stored user id. When it equals "0", the parsers send the email address and password from
     * parsingArray instead of fbid.
     */
    private String fbUSERID;
    /**
     * Request values for the XML endpoint: index 0 is sent as oId, index 1 as emailAddress and
     * index 2 as password.
     */
    private ArrayList<String> parsingArray;
    /**
     * Starts at 0.0 and changes only when GPSTracker can supply a location. Together with
     * longitude it feeds the category request and the {##LATITUDE##} and {##LONGITUDE##} URL
     * placeholders.
     */
    double latitude;
    double longitude;
    /**
     * Number saved before a CALL_PHONE permission request, so the grant branch of
     * onRequestPermissionsResult can dial it afterwards.
     */
    String contectNo;
    /**
     * Built again on every home response. onDestroy calls releasePlayer on the latest one.
     */
    private HomeScreenAdapter newAdapter;
    /**
     * Top and bottom ticker views. setTicker makes at most one of them visible, chosen by the
     * ticker's display value.
     */
    private WebView webViewTicker, webViewTickerBottom;
    private Ticker tickerModel;

    /**
     * The cast holds only if the manifest names MyApplication as the application class; otherwise
     * it throws ClassCastException.
     */
    public MyApplication getApp() {
        return (MyApplication) getApplication();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.homescreen);
        // Published before any other setup step, so readers of the static field see this instance
        // during setup.
        context = this;
        cd = new ConnectionDetector(HomeScreen.this);
        // One try block covers the whole setup. An exception at any step skips every later step in
        // it, including the HomeTask start and the credentials load, and is only printed.
        try {
            // The drawer fragment comes from the layout. Its view is resized below before anything
            // else uses it.
            mNavigationDrawerFragment = (NavigationDrawerFragment) getFragmentManager().findFragmentById(R.id.navigation_drawer);
            //Navigation Drawer size
            DisplayMetrics displaymetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
            int height = displaymetrics.heightPixels;
            int width = displaymetrics.widthPixels;
            LayoutParams params = mNavigationDrawerFragment.getView().getLayoutParams();
            params.height = height;
            // The drawer is as tall as the screen and one third of the screen height wide. On a
            // 1080 x 1920 screen that gives 1920 by 640 pixels.
            params.width = height / 3;
            mNavigationDrawerFragment.getView().setLayoutParams(params);
            mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
            tvLabel = (TextView) findViewById(R.id.tvLabel);
            etSearch = (EditText) findViewById(R.id.etSearch);
            webViewTicker = (WebView) findViewById(R.id.webViewTicker);
            webViewTickerBottom = (WebView) findViewById(R.id.webViewTickerBottom);
            // Bebas is the default font. When TemplateHandler.appLang is Spanish, only this label
            // switches to Montserrat.
            Typeface font = Typeface.createFromAsset(getAssets(), "fonts/Bebas_Regular.ttf");
            Typeface fontR = font;
            if (TemplateHandler.appLang.equalsIgnoreCase("spanish"))
                fontR = Typeface.createFromAsset(getAssets(), "fonts/Montserrat_Regular.otf");

            tvLabel.setTypeface(fontR);
            tvLabel.setTextSize(18);
            packegename = HomeScreen.this.getPackageName();
            dbAdapter = DBAdapter.getDBAdapterInstance(this);
            try {
                // A failed createDataBase is only logged; openDataBase still runs on the next
                // line.
                dbAdapter.createDataBase();
            } catch (IOException ioe) {
                Log.e("login Exception", "" + ioe);
                ioe.printStackTrace();
            }
            dbAdapter.openDataBase();
            // Reads the outlet template before any colour or gallery decision that depends on
            // tempId.
            temp_data = dbAdapter.selectRecordsFromDBList("select * from dnm_outlet_template", null);
            // tempId comes from column 2 of the first template row. An empty table throws here,
            // and the outer catch then ends the setup.
            tempId = temp_data.get(0).get(2);
            // The database is closed right after this single read. Every later user reopens it.
            dbAdapter.close();

            // Must run before headerSettings, which parses row 0 of these colours, and before the
            // type check below, which reads column 2.
            templateData = commonObj.getTemplateColorArray(HomeScreen.this);
            // Assigns ivMenu and wires the drawer button. The nested-screen branch at the end of
            // onCreate depends on it having run.
            headerSettings();

            listView = (ListView) findViewById(R.id.homescreen_list);
            // fbUSERID and parsingArray must be set before HomeTask starts, because its background
            // parsers read both.
            fbUSERID = commonObj.getFBUserId(HomeScreen.this);
            parsingArray = commonObj.getParsingArray(HomeScreen.this);
            // Stored last-hit dates. The notification and deal dates become the ldate sent by the
            // parsers.
            home_hit_date = commonObj.getUrlHitDatesInfo(HomeScreen.this, "home_hit_date");
            noti_hit_date = commonObj.getUrlHitDatesInfo(HomeScreen.this, "noti_hit_date");
            deal_hit_date = commonObj.getUrlHitDatesInfo(HomeScreen.this, "deal_hit_date");

            // Starts the notification and deal sync on a background thread. It runs alongside the
            // home request that is started below.
            new HomeTask(HomeScreen.this).execute("homeScreen");
            // Loaded before requestForCurrentLocation below, whose home request reads indices 2
            // and 5.
            user_credentials = commonObj.getUserProfileInfo(HomeScreen.this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // null for the top-level screen; "homescreen" or "homescreencategory" when the screen was
        // started from a tab.
        String type = getIntent().getStringExtra("type");
        // Every branch here makes the same call, so the order preference does not change what
        // happens. The home list is requested only once location permission is held.
        if (type != null && (type.equals("homescreencategory") || type.equals("homescreen"))) {
            if (Prefs.getString(HomeScreen.this, "ORDER_BY_PREFERENCE", "").equalsIgnoreCase("distance")) {
                requestForCurrentLocation(true);
            } else {
                requestForCurrentLocation(true);
            }
        } else {
            requestForCurrentLocation(true);
        }
        // Nested screens hide the menu, keep the drawer locked closed, and show a back label in
        // template text colour that just finishes this activity.
        if (type != null && (type.equals("homescreencategory") || type.equals("homescreen"))) {
            ivMenu.setVisibility(View.GONE);
            mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            TextView tvBack = (TextView) findViewById(R.id.tvBack);
            tvBack.setTextColor(Color.parseColor(templateData.get(0).get(2)));
            tvBack.setVisibility(View.VISIBLE);
            tvBack.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    /**
     * Checks only fine location but requests coarse and fine together. The answer returns through
     * onRequestPermissionsResult with REQUEST_CODE_LOCATION, which calls this method again on a
     * grant. getHomeData is reached only from the granted branch, so without the permission the
     * home list is never requested.
     */
    private void requestForCurrentLocation(boolean shouldRequest) {
        if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.ACCESS_FINE_LOCATION},
                    REQUEST_CODE_LOCATION);
        } else {
            // A new GPSTracker is created on each call, once permission is held.
            gps = new GPSTracker(this);
            // Use the current location when a provider can supply it
            if (gps.canGetLocation()) {
                latitude = gps.getLatitude();
                longitude = gps.getLongitude();
            } else {
                // With no provider, the settings prompt is shown and the request still goes out
                // with the previous coordinates, which are 0.0 on first use.
                gps.showSettingsAlert();
            }
            // Called right after the location read, so the category request carries whatever
            // coordinates were obtained just now.
            getHomeData();
        }
    }

    /**
     * Shows a spinner and sends the asynchronous home request. getResultCallback later dismisses
     * the spinner and builds the list, and onFailure dismisses it too.
     */
    private void getHomeData() {
        if (cd.isConnectingToInternet()) {
            mProgressDialog = new ProgressDialog(HomeScreen.this);
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setMessage(getResources().getString(R.string.loading));
            mProgressDialog.setCanceledOnTouchOutside(false);
            mProgressDialog.show();
            Display mdisp = getWindowManager().getDefaultDisplay();
            DisplayMetrics mdispMetrics = new DisplayMetrics();
            mdisp.getMetrics(mdispMetrics);
            float density = getResources().getDisplayMetrics().density;
            int deviceWidth = mdispMetrics.widthPixels;
            // Both width ranges use the same pair of requests. A category screen sends its
            // coordinates and xtra; other screens send empty strings.
            if (mdispMetrics.widthPixels < 960) {
                // For a category screen, the request adds latitude, longitude and the xtra extra,
                // or an empty string when xtra is absent. A latitude of 12.5 is sent as the text
                // "12.5".
                if (getIntent().getStringExtra("type") != null && getIntent().getStringExtra("type").equals("homescreencategory")) {
                    RetrofitHelper.getInstance().callHomeInformation(getResultCallback, CommonUtilities.outletId, user_credentials.get(5), user_credentials.get(2), "homemultilinkandvideo", "3",
                            "" + latitude, "" + longitude, getIntent().getStringExtra("xtra") != null ? getIntent().getStringExtra("xtra") : "", "");
                } else {
                    // Top-level and "homescreen" screens send empty strings for the coordinates,
                    // the xtra and the search term.
                    RetrofitHelper.getInstance().callHomeInformation(getResultCallback, CommonUtilities.outletId, user_credentials.get(5), user_credentials.get(2), "homemultilinkandvideo", "3",
                            "", "", "", "");
                }
            } else {
                if (getIntent().getStringExtra("type") != null && getIntent().getStringExtra("type").equals("homescreencategory")) {
                    RetrofitHelper.getInstance().callHomeInformation(getResultCallback, CommonUtilities.outletId, user_credentials.get(5), user_credentials.get(2), "homemultilinkandvideo", "3",
                            "" + latitude, "" + longitude, getIntent().getStringExtra("xtra") != null ? getIntent().getStringExtra("xtra") : "", "");
                } else {
                    RetrofitHelper.getInstance().callHomeInformation(getResultCallback, CommonUtilities.outletId, user_credentials.get(5), user_credentials.get(2), "homemultilinkandvideo", "3",
                            "", "", "", "");
                }
            }
        } else {
            // When offline, only an alert appears. This class neither queues nor retries the
            // request.
            AlertDialogManager.showAlertDialog(HomeScreen.this, "Internet Connection Error", "Please connect to working Internet connection", false);
        }
    }

    /**
     * Glide loads the URL asynchronously into ivMenu, which headerSettings must already have
     * assigned.
     */
    public void setMenuImage(String imageUrl) {
        Glide.with(this).load(imageUrl).into(ivMenu);
    }

    public void setMenuImageGone() {
        ivMenu.setVisibility(View.GONE);
    }

    /**
     * Styles the header with a gradient from the template colours and a menu button that opens the
     * drawer from the start edge. It then shows either the outlet logo on the top-level screen or
     * the title text on a nested one.
     */
    private void headerSettings() {
        RelativeLayout rlHead;
        ImageView ivHome;
        rlHead = (RelativeLayout) findViewById(R.id.rlHead);
        ivHome = (ImageView) findViewById(R.id.ivHome);
        ivMenu = (ImageView) findViewById(R.id.ivMenu);
        // The gradient uses column 0 and then column 1 twice from row 0. An invalid colour string
        // makes Color.parseColor throw, and because this line is outside the method's try block,
        // the exception reaches the catch in onCreate.
        rlHead.setBackgroundDrawable(new GridentHeaderBg(new int[]{Color.parseColor(templateData.get(0).get(0)), Color.parseColor(templateData.get(0).get(1)), Color.parseColor(templateData.get(0).get(1))}, 0).SetTransparency(10));
        ivMenu.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Gravity.START opens the drawer from the leading edge, which follows the layout
                // direction.
                mDrawerLayout.openDrawer(Gravity.START);
            }
        });
        final SharedPreferences templatePref;
        try {
            // The name of the first stored logo only decides, through the existence of the local
            // file, whether the logo is shown. The image itself is loaded from the
            // outletHomeLogoUrl preference.
            final String outletHomeLogoUrl = commonObj.getOutletHomeLogoNameUrl(getApp()).get(0);
            String imagePath = CommonUtilities.getImagePath(outletHomeLogoUrl);
            final File imageFile = new File(imagePath);
            // Only the top-level screen, which has no type extra, shows the logo.
            if (getIntent().getStringExtra("type") == null) {
                if (imageFile.exists()) {
                    templatePref = this.getSharedPreferences(CommonUtilities.prefTemplate, 0);
                    Glide.with(this).load(Uri.parse(templatePref.getString("outletHomeLogoUrl", ""))).into(ivHome);
                }
            } else {
                // Nested screens replace the logo with the title extra, coloured with template
                // column 2.
                ivHome.setVisibility(View.GONE);
                tvLabel.setVisibility(View.VISIBLE);
                tvLabel.setText(getIntent().getStringExtra("title"));
                tvLabel.setTextColor(Color.parseColor(templateData.get(0).get(2)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Linear scan of modelList. A row matches when its title or description contains the text,
     * case-sensitively, so "pizza" does not match "Pizza". Every model needs a non-null title and
     * description, or contains throws.
     */
    private ArrayList<HomeScreenModel> filterHomeData(String newText) {
        ArrayList<HomeScreenModel> filterArray = new ArrayList<>();
        for (HomeScreenModel newModel : modelList) {
            if (newModel.getTitle().contains(newText) || newModel.getDesc().contains(newText)) {
                filterArray.add(newModel);
            }
        }
        return filterArray;
    }

    /**
     * Wires the search box for the mode the server chose. With "homescreen", the loaded tabs are
     * filtered as the user types. Any other cname waits for Enter or the search action, then
     * either opens a URL or asks the server.
     */
    private void searchFunctionality(final String cName) {
        System.out.println("test sam serach cName " + cName);
        if (cName.equals("homescreen")) {
            // Filtering happens in onTextChanged after each keystroke, against modelList as it
            // stands at that moment.
            etSearch.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // An empty box restores the full list instead of filtering by an empty string.
                    if (s.length() < 1) {
                        newAdapter.changeDataList(modelList);
                    } else {
                        newAdapter.changeDataList(filterHomeData(s.toString()));
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    System.out.println("test sam serach afterTextChanged " + cName);
                }
            });
        } else {
            // setOnEditorActionListener replaces any earlier listener. The branches below read the
            // current searchModel, not the one at registration time.
            etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int keyCode, KeyEvent event) {
                    System.out.println("test sam serach onEditorAction " + cName);
                    // Accepts a hardware Enter key event or the IME search action. For the IME
                    // action, the keyCode parameter carries the action id.
                    if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (keyCode == EditorInfo.IME_ACTION_SEARCH)) {
                        // Trims the text and encodes only spaces, so "red shoes" becomes
                        // "red%20shoes". Other characters pass through unchanged.
                        String searchString = etSearch.getText().toString().trim().replace(" ", "%20");
                        // After trimming, an entry of only spaces is empty, so it shows the toast
                        // instead of searching.
                        if (searchString == null || searchString.isEmpty()) {
                            Toast.makeText(HomeScreen.this, "Please enter some value in Search box.", Toast.LENGTH_SHORT).show();
                        } else {
                            // Website mode substitutes the term into the xtra template.
                            // "…?q={##KEYWORD##}" with "red%20shoes" becomes "…?q=red%20shoes",
                            // which the browser screen receives through CommonUtilities.URI.
                            if (searchModel.getCname().equalsIgnoreCase("Website")) {
                                String url = searchModel.getXtra().replace("{##KEYWORD##}", searchString);
                                Log.e("url", url);
                                Uri uri = Uri.parse(url);
                                if (uri != null) {
                                    CommonUtilities.URI = uri;
                                }
                                startActivity(new Intent(HomeScreen.this, WebbrowserActivity.class).putExtra("label", searchModel.getLabel()));
                                // The box is cleared after opening the page, so returning to this
                                // screen shows an empty search.
                                etSearch.setText("");
                            } else if (searchModel.getCname().equalsIgnoreCase("outletsearch")) {
                                RetrofitHelper.getInstance().callHomeInformation(getResultCallback, CommonUtilities.outletId, user_credentials.get(5), user_credentials.get(2),
                                        "homemultilinkandvideo", "2", "" + latitude, "" + longitude, getIntent().getStringExtra("xtra") != null ? getIntent().getStringExtra("xtra") : "", searchString);
                            }
                        }
                    }
                    // Returning false leaves the event unconsumed, so the editor's default
                    // handling still runs.
                    return false;
                }
            });
        }
    }

    /**
     * Dials at once when CALL_PHONE is held; otherwise it asks for the permission. The result
     * arrives in onRequestPermissionsResult, which dials contectNo, so callers must set contectNo
     * first, as the Contact Us branches do.
     */
    public void checkphonepermission(Context context, String phoneNumber) {
        boolean hasPermission;
        hasPermission = (ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED);
        if (!hasPermission) {

            // The cast requires the context to be an Activity.
            ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.CALL_PHONE,},
                    MY_PERMISSIONS_REQUEST_CALL_PHONE);

        } else {
            startCallService(phoneNumber);
        }

    }

    /**
     * Builds an ACTION_CALL intent for "tel:" plus the number. The permission is checked again
     * here because starting that intent without it fails.
     */
    private void startCallService(String phoneNumber) {
        Intent callIntent;
        try {
            callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber));
            if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                // If the permission was revoked in the meantime, control goes back to the
                // permission request instead of dialling.
                checkphonepermission(HomeScreen.this, phoneNumber);
                return;
            }
            startActivity(callIntent);
        } catch (Exception e) {
            // Any failure to start the call, such as no app handling ACTION_CALL, is only printed.
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);


        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_CALL_PHONE:
                // An empty result means the request was interrupted. A denial asks again at once,
                // unless the user has chosen not to be asked again.
                if (grantResults.length == 0) {
                    Toast.makeText(HomeScreen.this, "Please enable phone call permission from setting", Toast.LENGTH_SHORT).show();
                } else if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // contectNo holds the number chosen before the request; when it is null there
                    // is nothing to dial.
                    if (contectNo != null) {
                        startCallService(contectNo);
                    }
                } else if (ActivityCompat.shouldShowRequestPermissionRationale(HomeScreen.this, Manifest.permission.CALL_PHONE)) {
                    // Asks again at once after a denial, as long as the system would still show a
                    // rationale.
                    ActivityCompat.requestPermissions(HomeScreen.this, new String[]{Manifest.permission.CALL_PHONE,},
                            MY_PERMISSIONS_REQUEST_CALL_PHONE);
                } else {
                    Toast.makeText(HomeScreen.this, "Please enable phone call permission from setting", Toast.LENGTH_SHORT).show();
                }
                break;
            case REQUEST_CODE_LOCATION:
                // A grant restarts the location flow, which now reaches GPSTracker and the home
                // request. A denial or an empty result only shows a toast, and the home list stays
                // unloaded.
                if (grantResults.length >= 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    requestForCurrentLocation(true);
                } else {
                    Toast.makeText(HomeScreen.this, "unable to get location", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /*
     * Downloads a file from the given URL into the app image directory
     * */
    public void download(final String url, String name) {
        // Streams the URL into a file named name inside direct, 1024 bytes at a time. Any failure,
        // such as a missing folder or a network error, is printed and the method returns normally.
        int count;
        try {
            URL url1 = new URL(url);

            // openStream connects and blocks, so this must run off the UI thread.
            InputStream input = url1.openStream();

            // Output stream to write file
            OutputStream output = new FileOutputStream(new File(direct, name));

            byte data[] = new byte[1024];
            try {
                // read returns -1 at the end of the stream, which ends the loop. Each write uses
                // exactly the count that was read.
                while ((count = input.read(data, 0, 1024)) >= 0) {
                    // writing data to file
                    output.write(data, 0, count);
                }
            } finally {
                // The finally block closes both streams even when a read or write fails.
                output.close();
                input.close();
            }
        } catch (Exception e) {
            System.out.println("Execption in e Saving Image-" + e);
        }
    }

    // Escapes a value for use inside a single-quoted SQL string literal.
    private static String sqlEscape(Object value) {
        // Example: O'Brien becomes O''Brien. String.valueOf turns null into the four letters
        // "null", so a missing value is stored as that text.
        return String.valueOf(value).replace("'", "''");
    }

    // Turns off external entity resolution for the server XML.
    private static void disableExternalEntities(XMLReader reader) {
        // Must run before parse. A reader that rejects either feature throws; the exception is
        // printed, and parsing then proceeds with the reader's defaults.
        try {
            reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
            reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on HomeTask's background thread and blocks while it posts a form to the XML endpoint.
     * It parses the reply with NotificationHandler and, when the server reports updates, rewrites
     * rows of the notification table. Nothing is returned; results land in notiList, the stored
     * noti_hit_date and the database.
     */
    public void parseNotification(String notiHitDate) {
        String url = "https://vendorhost.example/xml.php?";
        try {

            // A new client is created for each call, and the request is sent as an url-encoded
            // POST form body.
            HttpClient cl = new DefaultHttpClient();
            HttpPost p = new HttpPost(url);
            List nv = new ArrayList(2);
            // A stored id other than "0" is sent as fbid; "0" sends the email address and password
            // from parsingArray instead.
            if (!fbUSERID.equals("0")) {
                nv.add(new BasicNameValuePair("action", "notification"));
                // With IS_GROUP_OF_APP_REQUIRED set, "0" is sent in place of the stored date.
                nv.add(new BasicNameValuePair("ldate", Prefs.getBoolean(this, "IS_GROUP_OF_APP_REQUIRED", false) ? "0" : notiHitDate));
                nv.add(new BasicNameValuePair("oId", parsingArray.get(0)));
                nv.add(new BasicNameValuePair("fbid", fbUSERID));
            } else {
                nv.add(new BasicNameValuePair("action", "notification"));
                nv.add(new BasicNameValuePair("ldate", Prefs.getBoolean(this, "IS_GROUP_OF_APP_REQUIRED", false) ? "0" : notiHitDate));
                nv.add(new BasicNameValuePair("oId", parsingArray.get(0)));
                nv.add(new BasicNameValuePair("emailAddress", parsingArray.get(1)));
                nv.add(new BasicNameValuePair("password", parsingArray.get(2)));
            }
            try {
                // An UnsupportedEncodingException here leaves the request without a body; the call
                // below still runs.
                p.setEntity(new UrlEncodedFormEntity(nv));

            } catch (UnsupportedEncodingException e1) {
                e1.printStackTrace();
            }
            try {
                ResponseHandler<String> responseHandler = new BasicResponseHandler();
                // BasicResponseHandler returns the body as text. For status codes of 300 and above
                // it throws HttpResponseException, a ClientProtocolException, which the catch
                // below prints.
                final String response = cl.execute(p, responseHandler);

                Log.d("Http Response:", response);
                SAXParser parser = SAXParserFactory.newInstance().newSAXParser();
                XMLReader reader = parser.getXMLReader();
                disableExternalEntities(reader);
                notiXMLHandler = new NotificationHandler();
                // The handler collects the items and the status and date fields while the reader
                // walks the reply.
                reader.setContentHandler(notiXMLHandler);
                reader.parse(new InputSource(new StringReader(response)));
                notiList = notiXMLHandler.getItemsList();
                String notiUpdateStatus = notiXMLHandler.notiUpdateStatus;
                String notiUpdatedDate = notiXMLHandler.notiUpdatedDate;
                // The returned date is saved before the status check, so the next sync sends it
                // even when no rows are written.
                commonObj.saveUrlHitDatesInfo(HomeScreen.this, "noti_hit_date", notiUpdatedDate);
                // Rows are written only when the list is non-empty and the handler's status is
                // "1".
                if (notiList != null && notiList.size() != 0) {
                    if (notiXMLHandler.notiUpdateStatus.equalsIgnoreCase("1")) {
                        for (NotificationGetterSetter noti : notiList) {
                            try {
                                // The database is opened and closed once per notification.
                                dbAdapter.createDataBase();
                                dbAdapter.openDataBase();
                                // Deleting by nId and then inserting replaces an existing
                                // notification instead of adding a duplicate.
                                String delNotiQuery = "delete from notification where nId='" + sqlEscape(noti.getNotId()) + "'";
                                dbAdapter.selectRecordsFromDBList(delNotiQuery, null);

                                String insNotiQuery = "insert into notification (status,nId,outId,notificationName,shortDescription,description,startDate,dimage,endDate) values " +
                                        "('" + sqlEscape(noti.getNotificationstatus()) + "','" + sqlEscape(noti.getNotId()) + "','" + sqlEscape(oId) + "','" + sqlEscape(noti.getNotName()) + "','"
                                        + sqlEscape(noti.getShortDescription()) + "','" + sqlEscape(noti.getDescription()) + "','" + sqlEscape(noti.getStartDate()) + "','" + sqlEscape(noti.getDimage()) + "','" + sqlEscape(noti.getExpireDate()) + "')";
                                dbAdapter.selectRecordsFromDBList(insNotiQuery, null);

                                dbAdapter.close();

                            } catch (Exception e) {
                                // A failing row is printed and the loop moves on, so one bad
                                // notification does not stop the rest.
                                System.out.println("Exception In Info Insertion-" + e);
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

            // Any other error, such as a null fbUSERID or a parsingArray with fewer than three
            // entries, ends the sync with a log line.
            Log.e("log_tag", "Error in http connection " + e.toString());
        }
    }

    /**
     * Same flow as parseNotification, but for deals, with DealHandler and the special_deal table.
     * HomeTask runs it right after the notification sync on the same thread.
     */
    public void parseSpecialDeals(String dealHitDate) {
        String url = "https://vendorhost.example/xml.php?";
        try {

            HttpClient cl = new DefaultHttpClient();
            HttpPost p = new HttpPost(url);
            List nv = new ArrayList(2);
            if (!fbUSERID.equals("0")) {
                nv.add(new BasicNameValuePair("action", "deal"));
                // As for notifications, IS_GROUP_OF_APP_REQUIRED sends "0" instead of the stored
                // deal date.
                nv.add(new BasicNameValuePair("ldate", Prefs.getBoolean(this, "IS_GROUP_OF_APP_REQUIRED", false) ? "0" : dealHitDate));
                nv.add(new BasicNameValuePair("oId", parsingArray.get(0)));
                nv.add(new BasicNameValuePair("fbid", fbUSERID));
            } else {
                nv.add(new BasicNameValuePair("action", "deal"));
                nv.add(new BasicNameValuePair("ldate", Prefs.getBoolean(this, "IS_GROUP_OF_APP_REQUIRED", false) ? "0" : dealHitDate));
                nv.add(new BasicNameValuePair("oId", parsingArray.get(0)));
                nv.add(new BasicNameValuePair("emailAddress", parsingArray.get(1)));
                nv.add(new BasicNameValuePair("password", parsingArray.get(2)));
            }
            try {
                p.setEntity(new UrlEncodedFormEntity(nv));

            } catch (UnsupportedEncodingException e1) {
                e1.printStackTrace();
            }
            try {
                ResponseHandler<String> responseHandler = new BasicResponseHandler();
                final String response = cl.execute(p, responseHandler);

                Log.d("Http Response:", response);
                SAXParser parser = SAXParserFactory.newInstance().newSAXParser();
                XMLReader reader = parser.getXMLReader();
                disableExternalEntities(reader);
                dealXMLHandler = new DealHandler();
                reader.setContentHandler(dealXMLHandler);
                reader.parse(new InputSource(new StringReader(response)));
                dealList = dealXMLHandler.getItemsList();
                String dealUpdateStatus = dealXMLHandler.dealUpdateStatus;
                String dealUpdatedDate = dealXMLHandler.dealUpdateDateTime;
                // The server's deal date is stored before any status check, so it is kept even
                // when the list is empty.
                commonObj.saveUrlHitDatesInfo(HomeScreen.this, "deal_hit_date", dealUpdatedDate);
                if (dealList != null && dealList.size() != 0) {
                    // Writes happen only for a non-empty list with status "1". The database stays
                    // open across the whole loop and is closed after it.
                    if (dealUpdateStatus.equalsIgnoreCase("1")) {
                        // An IOException from createDataBase skips the loop and is printed by the
                        // IOException catch below.
                        dbAdapter.createDataBase();
                        dbAdapter.openDataBase();
                        for (DealGetterSetter deal : dealList) {
                            try {
                                // A deal whose own status is "1" is only deleted. Any other status
                                // deletes and reinserts it, so each sId ends up with at most one
                                // row.
                                if (deal.getDealstatus().equalsIgnoreCase("1")) {
                                    String delDealQuery = "delete from special_deal where sId='" + sqlEscape(deal.getDealId()) + "'";
                                    dbAdapter.selectRecordsFromDBList(delDealQuery, null);

                                } else {
                                    String delDealQuery = "delete from special_deal where sId='" + sqlEscape(deal.getDealId()) + "'";
                                    dbAdapter.selectRecordsFromDBList(delDealQuery, null);

                                    String insDealQuery = "insert into special_deal (imageUrl,imageName,sId,sName,sShortDescription,sDescription,sStartDate,sEndDate,outId) values" +
                                            "('" + sqlEscape(deal.getDealImageUrl()) + "','" + sqlEscape(deal.getDealImageName()) + "','" + sqlEscape(deal.getDealId()) + "','" + sqlEscape(deal.getName()) + "','" + sqlEscape(deal.getShortDescription()) + "','" + sqlEscape(deal.getDescription()) + "','" + sqlEscape(deal.getStartDate()) + "','" + sqlEscape(deal.getExpireDate()) + "','" + sqlEscape(oId) + "')";
                                    dbAdapter.selectRecordsFromDBList(insDealQuery, null);
                                }
                            } catch (Exception e) {
                                // A failing deal is printed, and the remaining deals are still
                                // processed.
                                System.out.println("Exception In Deal Insertion-" + e);
                            }
                        }
                        dbAdapter.close();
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

    // Builds the home tab rows as key/value maps for the list
    public ArrayList<HashMap<String, String>> loadList(ArrayList<ArrayList<String>> homeData) {
        // Maps each home_data row to one HashMap, keeping the row order. Matching is on the cName
        // in column 0, and the first branch that matches wins, so the order of branches matters:
        // "singleform" is tested before "form" because it contains it. Labels come from column 2,
        // images from column 4 and extras from column 3.
        ArrayList<HashMap<String, String>> resultList = new ArrayList<>();
        for (int rowCount = 0; rowCount < homeData.size(); rowCount++) {
            HashMap<String, String> aList = new HashMap<>();
            // Every row, even one that no branch matches, gets KEY_VIDEO_ATTRIBUTE from column 1
            // (ImageName).
            aList.put("KEY_VIDEO_ATTRIBUTE", homeData.get(rowCount).get(1));
            // Most names use equalsIgnoreCase. Store Locator, StoreDetail, Contact Us, singleform
            // and form use case-sensitive contains instead, so "My Store Locator" matches while
            // "store locator" does not.
            if (homeData.get(rowCount).get(0).equalsIgnoreCase("Points")) {
                aList.put("KEY_NAME", homeData.get(rowCount).get(0));
                aList.put("KEY_LABEL", homeData.get(rowCount).get(2));
                aList.put("KEY_IMAGE", homeData.get(rowCount).get(4));
                aList.put("KEY_CLASS", packegename + ".MyDenimDoller");
            } else if (homeData.get(rowCount).get(0).equalsIgnoreCase("Reedem")) {
                aList.put("KEY_NAME", homeData.get(rowCount).get(0));
                aList.put("KEY_LABEL", homeData.get(rowCount).get(2));
                aList.put("KEY_IMAGE", homeData.get(rowCount).get(4));
                aList.put("KEY_CLASS", packegename + ".MyRedeem");
            } else if (homeData.get(rowCount).get(0).equalsIgnoreCase("Reward Level")) {
                aList.put("KEY_NAME", homeData.get(rowCount).get(0));
                aList.put("KEY_LABEL", homeData.get(rowCount).get(2));
                aList.put("KEY_IMAGE", homeData.get(rowCount).get(4));
                aList.put("KEY_CLASS", packegename + ".SettingsNext");
            } else if (homeData.get(rowCount).get(0).equalsIgnoreCase("Submit Receipt")) {
                aList.put("KEY_NAME", homeData.get(rowCount).get(0));
                aList.put("KEY_LABEL", homeData.get(rowCount).get(2));
                aList.put("KEY_IMAGE", homeData.get(rowCount).get(4));
                aList.put("KEY_CLASS", packegename + ".ReceiptSubmit");
            } else if (homeData.get(rowCount).get(0).equalsIgnoreCase("Profile")) {
                // Without a login, this row gets only KEY_VIDEO_ATTRIBUTE. It is still added to
                // the result, and an alert is shown on the UI thread (the list is built in
                // HomeTask's background).
                if (Prefs.getBoolean(this, "IS_LOGIN", false)) {
                    aList.put("KEY_NAME", homeData.get(rowCount).get(0));
                    aList.put("KEY_LABEL", homeData.get(rowCount).get(2));
                    aList.put("KEY_IMAGE", homeData.get(rowCount).get(4));
                    aList.put("KEY_CLASS", packegename + ".Profile");

                } else {
                    // loadList runs on HomeTask's background thread, so the dialog is posted to
                    // the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            AlertDialogManager.showAlertDialog(HomeScreen.this,
                                    "Alert", "Please login to view this feature.",
                                    false);
                        }
                    });
                }
            } else if (homeData.get(rowCount).get(0).equalsIgnoreCase("Notification")) {
                aList.put("KEY_NAME", homeData.get(rowCount).get(0));
                aList.put("KEY_LABEL", homeData.get(rowCount).get(2));
                aList.put("KEY_IMAGE", homeData.get(rowCount).get(4));
                aList.put("KEY_CLASS", packegename + ".NotificationListing");
            } else if (homeData.get(rowCount).get(0).equalsIgnoreCase("Deals")) {
                aList.put("KEY_NAME", homeData.get(rowCount).get(0));
                aList.put("KEY_LABEL", homeData.get(rowCount).get(2));
                aList.put("KEY_IMAGE", homeData.get(rowCount).get(4));
                aList.put("KEY_CLASS", packegename + ".SpecialDeals");
            } else if (homeData.get(rowCount).get(0).equalsIgnoreCase("Gallery")) {
                aList.put("KEY_NAME", homeData.get(rowCount).get(0));
                aList.put("KEY_LABEL", homeData.get(rowCount).get(2));
                aList.put("KEY_IMAGE", homeData.get(rowCount).get(4));
                aList.put("KEY_XTRA", homeData.get(rowCount).get(3));
                // Same tempId rule as the tap handlers: "4" gives TemplateFour and anything else
                // gives PhotoGallery.
                if (tempId.equals("4")) {
                    aList.put("KEY_CLASS", packegename + ".TemplateFour");
                } else {
                    aList.put("KEY_CLASS", packegename + ".PhotoGallery");
                }
            } else if (homeData.get(rowCount).get(0).equalsIgnoreCase("Refer Friend")) {
                aList.put("KEY_NAME", homeData.get(rowCount).get(0));
                aList.put("KEY_LABEL", homeData.get(rowCount).get(2));
                aList.put("KEY_IMAGE", homeData.get(rowCount).get(4));
                aList.put("KEY_CLASS", packegename + ".ReferToFriend");
            } else if (homeData.get(rowCount).get(0).contains("Store Locator")) {
                aList.put("KEY_NAME", homeData.get(rowCount).get(0));
                aList.put("KEY_LABEL", homeData.get(rowCount).get(2));
                aList.put("KEY_XTRA", homeData.get(rowCount).get(3));
                aList.put("KEY_IMAGE", homeData.get(rowCount).get(4));
                aList.put("KEY_CLASS", packegename + ".StoreLocator");
            } else if (homeData.get(rowCount).get(0).equalsIgnoreCase("Website")) {
                // Website rows are renamed WebURL and get an empty class name instead of a
                // package-prefixed one.
                aList.put("KEY_NAME", "WebURL");
                aList.put("KEY_LABEL", homeData.get(rowCount).get(2));
                aList.put("KEY_IMAGE", homeData.get(rowCount).get(4));
                aList.put("KEY_CLASS", "");
            } else if (homeData.get(rowCount).get(0).equalsIgnoreCase("Social Media")) {
                aList.put("KEY_NAME", homeData.get(rowCount).get(0));
                aList.put("KEY_LABEL", homeData.get(rowCount).get(2));
                aList.put("KEY_IMAGE", homeData.get(rowCount).get(4));
                aList.put("KEY_XTRA", homeData.get(rowCount).get(3));
                aList.put("KEY_CLASS", packegename + ".SocialMedia");
            } else if (homeData.get(rowCount).get(0).equalsIgnoreCase("Information Tab")) {
                aList.put("KEY_NAME", homeData.get(rowCount).get(0));
                aList.put("KEY_LABEL", homeData.get(rowCount).get(2));
                aList.put("KEY_IMAGE", homeData.get(rowCount).get(4));
                aList.put("KEY_CLASS", packegename + ".Information");
            } else if (homeData.get(rowCount).get(0).equalsIgnoreCase("Scratch Card")) {
                aList.put("KEY_NAME", homeData.get(rowCount).get(0));
                aList.put("KEY_LABEL", homeData.get(rowCount).get(2));
                aList.put("KEY_IMAGE", homeData.get(rowCount).get(4));
                // Scratch Card uses a fully qualified class name rather than one built from
                // packegename.
                aList.put("KEY_CLASS", "com.dordavex.johnschneider.scratchimage.ScratchImageActivity");
            } else if (homeData.get(rowCount).get(0).equalsIgnoreCase("Spin to Win")) {
                aList.put("KEY_NAME", homeData.get(rowCount).get(0));
                aList.put("KEY_LABEL", homeData.get(rowCount).get(2));
                aList.put("KEY_IMAGE", homeData.get(rowCount).get(4));
                aList.put("KEY_CLASS", "com.dordavex.johnschneider.spinwheel.Spin to Win");
            } else if (homeData.get(rowCount).get(0).equalsIgnoreCase("Punch Card")) {
                aList.put("KEY_NAME", homeData.get(rowCount).get(0));
                aList.put("KEY_LABEL", homeData.get(rowCount).get(2));
                aList.put("KEY_IMAGE", homeData.get(rowCount).get(4));
                aList.put("KEY_CLASS", packegename + ".Loyalty");
            } else if (homeData.get(rowCount).get(0).equalsIgnoreCase("GPS Coupon")) {
                aList.put("KEY_NAME", homeData.get(rowCount).get(0));
                aList.put("KEY_LABEL", homeData.get(rowCount).get(2));
                aList.put("KEY_IMAGE", homeData.get(rowCount).get(4));
                aList.put("KEY_CLASS", packegename + ".GPRSCoupon");
            } else if (homeData.get(rowCount).get(0).equalsIgnoreCase("Testimonial")) {
                aList.put("KEY_NAME", homeData.get(rowCount).get(0));
                aList.put("KEY_LABEL", homeData.get(rowCount).get(2));
                aList.put("KEY_IMAGE", homeData.get(rowCount).get(4));
                aList.put("KEY_CLASS", packegename + ".Testimonial");
            } else if (homeData.get(rowCount).get(0).equalsIgnoreCase("Settings")) {
                aList.put("KEY_NAME", homeData.get(rowCount).get(0));
                aList.put("KEY_LABEL", homeData.get(rowCount).get(2));
                aList.put("KEY_IMAGE", homeData.get(rowCount).get(4));
                aList.put("KEY_CLASS", packegename + ".SettingsDenim");
            } else if (homeData.get(rowCount).get(0).equalsIgnoreCase("gallerytab")) {
                aList.put("KEY_NAME", homeData.get(rowCount).get(0));
                aList.put("KEY_LABEL", homeData.get(rowCount).get(2));
                aList.put("KEY_IMAGE", homeData.get(rowCount).get(4));
                aList.put("KEY_XTRA", homeData.get(rowCount).get(3));
            } else if (homeData.get(rowCount).get(0).contains("StoreDetail")) {
                aList.put("KEY_NAME", "StoreDetail");
                aList.put("KEY_LABEL", homeData.get(rowCount).get(2));
                aList.put("KEY_IMAGE", homeData.get(rowCount).get(4));
                aList.put("KEY_XTRA", homeData.get(rowCount).get(3));
            } else if (homeData.get(rowCount).get(0).contains("Contact Us")) {
                aList.put("KEY_NAME", "Contact Us");
                aList.put("KEY_LABEL", homeData.get(rowCount).get(2));
                aList.put("KEY_IMAGE", homeData.get(rowCount).get(4));
                aList.put("KEY_XTRA", homeData.get(rowCount).get(3));
            } else if (homeData.get(rowCount).get(0).contains("singleform")) {
                aList.put("KEY_NAME", "singleform");
                aList.put("KEY_LABEL", homeData.get(rowCount).get(2));
                aList.put("KEY_IMAGE", homeData.get(rowCount).get(4));
                aList.put("KEY_XTRA", homeData.get(rowCount).get(3));
            } else if (homeData.get(rowCount).get(0).contains("form")) {
                aList.put("KEY_NAME", "multiple_form");
                aList.put("KEY_LABEL", homeData.get(rowCount).get(2));
                aList.put("KEY_IMAGE", homeData.get(rowCount).get(4));
                aList.put("KEY_XTRA", homeData.get(rowCount).get(3));
            }
            // rowCount always equals the list's current size here, so this call appends. An
            // unmatched row is still appended with only its video attribute.
            resultList.add(rowCount, aList);
        }
        return resultList;
    }

    /**
     * Drawer positions are zero-based and section numbers one-based, so position 0 puts section 1
     * into R.id.container, replacing whatever fragment was there.
     */
    @Override
    public void onNavigationDrawerItemSelected(int position) {
        FragmentManager fragmentManager = getFragmentManager();
        fragmentManager.beginTransaction().replace(R.id.container, PlaceholderFragment.newInstance(position + 1)).commit();
    }

    public void onSectionAttached(int number) {
    }

    /**
     * Puts the logo layout into the platform action bar from getActionBar, not AppCompat's support
     * bar, with the template gradient as background.
     */
    public void restoreActionBar() {
        ActionBar actionBar = getActionBar();
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
        LayoutInflater inflator = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflator.inflate(R.layout.home_titlebar_layout, null);
        ImageView mTitleTextView = (ImageView) v.findViewById(R.id.title_bar_image);
        try {
            // Colour errors are printed, and the bar keeps its previous background.
            actionBar.setBackgroundDrawable(new GridentHeaderBg(new int[]{Color.parseColor(templateData.get(0).get(0)), Color.parseColor(templateData.get(0).get(1)), Color.parseColor(templateData.get(0).get(1))}, 0).SetTransparency(10));
        } catch (Exception e) {
            e.printStackTrace();
        }
        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
        final SharedPreferences templatePref;
        try {
            final String outletHomeLogoUrl = commonObj.getOutletHomeLogoNameUrl(getApp()).get(0);
            String imagePath = CommonUtilities.getImagePath(outletHomeLogoUrl);
            final File imageFile = new File(imagePath);
            // As in headerSettings, the local file only gates the load; the image comes from the
            // outletHomeLogoUrl preference.
            if (imageFile.exists()) {
                templatePref = this.getSharedPreferences(CommonUtilities.prefTemplate, 0);
                Glide.with(this).load(Uri.parse(templatePref.getString("outletHomeLogoUrl", ""))).into(mTitleTextView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The custom view is attached even when no logo was loaded.
        actionBar.setCustomView(v);
    }

    /**
     * Scales the view's bitmap to fit a square box whose side, boundBoxInDp, is compared directly
     * with the bitmap's pixel size, keeping the aspect ratio. Example: a 400 x 200 bitmap with a
     * box of 100 gives xScale 0.25 and yScale 0.5; the smaller scale, 0.25, yields 100 x 50. The
     * drawable must be a BitmapDrawable and the layout params RelativeLayout ones, or the casts
     * throw.
     */
    private void scaleImage(ImageView view, int boundBoxInDp) {
        // Get the ImageView and its bitmap
        Drawable drawing = view.getDrawable();
        Bitmap bitmap = ((BitmapDrawable) drawing).getBitmap();
        // Get current dimensions
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Determine how much to scale: the dimension requiring less scaling is
        // closer to the its side. This way the image always stays inside your
        // bounding box AND either x/y axis touches it.
        float xScale = ((float) boundBoxInDp) / width;
        float yScale = ((float) boundBoxInDp) / height;
        float scale = (xScale <= yScale) ? xScale : yScale;
        // Create a matrix for the scaling and add the scaling data
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        // Create a new bitmap and convert it to a format understood by the
        // ImageView
        Bitmap scaledBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
        width = scaledBitmap.getWidth(); // re-use
        height = scaledBitmap.getHeight(); // re-use
        BitmapDrawable result = new BitmapDrawable(scaledBitmap);
        // Apply the scaled bitmap
        view.setImageDrawable(result);
        // Let the ImageView fill its parent with a small margin
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
        params.width = LayoutParams.MATCH_PARENT;
        params.height = LayoutParams.MATCH_PARENT;
        // Margins of 5 are raw pixels, not dp.
        params.setMargins(5, 5, 5, 5);
        view.setLayoutParams(params);
    }

    /**
     * Rounds dp times density to the nearest pixel. For example, 10 dp at density 2.625 is 26.25,
     * which rounds to 26.
     */
    private int dpToPx(int dp) {
        float density = this.getApplicationContext().getResources().getDisplayMetrics().density;
        return Math.round((float) dp * density);
    }

    /**
     * While the drawer is closed, the custom action bar is restored and returning true keeps the
     * menu shown. While it is open, the superclass decides.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (!mNavigationDrawerFragment.isDrawerOpen()) {
            restoreActionBar();
            return true;
        }
        return super.onCreateOptionsMenu(menu);
    }

    //  A placeholder fragment containing a simple view.
    public static class PlaceholderFragment extends Fragment {
        /**
         * Bundle key for the section number, read back in onAttach.
         */
        private static final String ARG_SECTION_NUMBER = "section_number";

        /**
         * Passing the number through setArguments lets it survive when the framework recreates the
         * fragment.
         */
        public static PlaceholderFragment newInstance(int sectionNumber) {
            PlaceholderFragment fragment = new PlaceholderFragment();
            Bundle args = new Bundle();
            args.putInt(ARG_SECTION_NUMBER, sectionNumber);
            fragment.setArguments(args);
            return fragment;
        }

        /**
         * The framework recreates fragments through this public no-argument constructor, so it
         * must remain.
         */
        public PlaceholderFragment() {
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // attachToRoot is false, so the container adds the view itself after this method
            // returns.
            View rootView = inflater.inflate(R.layout.fragment_main, container, false);
            return rootView;
        }

        /**
         * Assumes the host is a HomeScreen; attaching to any other activity throws
         * ClassCastException.
         */
        @Override
        public void onAttach(Activity activity) {
            super.onAttach(activity);
            ((HomeScreen) activity).onSectionAttached(getArguments().getInt(ARG_SECTION_NUMBER));
        }
    }

    //Async Task to show Progress dialog bar while loading the tables
    public class HomeTask extends AsyncTask<String, String, String> {
        /**
         * The activity passed in is stored here, but the dialog is built with HomeScreen.this.
         */
        Activity context;
        ProgressDialog mProgressDialog;

        /**
         * Created in onCreate on the UI thread, which is where the dialog must be constructed.
         */
        public HomeTask(Activity context) {
            this.context = context;
            mProgressDialog = new ProgressDialog(HomeScreen.this);
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setMessage(getResources().getString(R.string.wait));
            mProgressDialog.show();

        }

        @Override
        protected String doInBackground(String... params) {
            parseNotification(noti_hit_date);
            parseSpecialDeals(deal_hit_date);
            try {
                dbAdapter.createDataBase();
                dbAdapter.openDataBase();
                // The columns are selected in the order that loadList indexes.
                home_data = dbAdapter.selectRecordsFromDBList("select cName,ImageName,title,xtra,imageUrl from homeScreenTable ORDER BY taborder", null);
                // loadList runs here only to produce the printed text, but it still raises the
                // login alert for a Profile row when the user is logged out.
                System.out.println("homeScreen selection Data data---" + loadList(home_data));
                store_data = dbAdapter.selectRecordsFromDBList("select xtra from homeScreenTable ORDER BY taborder", null);
                System.out.println("store_data----------: " + store_data);
                // Counts notifications that have no matching ReadNotification row, that is, the
                // unread ones. The result is one row with one text column.
                noti_data = dbAdapter.selectRecordsFromDBList("SELECT count(*) FROM notification left join ReadNotification on notification.nId=ReadNotification.p_id where p_id is null", null);
                // A count of "0" or "null" leaves notiCount untouched, so it keeps any value from
                // an earlier run.
                if (noti_data.get(0).get(0).equalsIgnoreCase("0") || noti_data.get(0).get(0).equalsIgnoreCase("null")) {
                } else {
                    notiCount = noti_data.get(0).get(0);
                }
                // Same unread count for deals, using ReadDeal, and the same rule for leaving
                // sDealCount untouched.
                sDeal_data = dbAdapter.selectRecordsFromDBList("SELECT count(*) FROM special_deal left join ReadDeal on special_deal.sId=ReadDeal.p_id where p_id is null", null);
                if (sDeal_data.get(0).get(0).equalsIgnoreCase("0") || sDeal_data.get(0).get(0).equalsIgnoreCase("null")) {
                } else {
                    sDealCount = sDeal_data.get(0).get(0);
                }
                // The database is closed here only when every query succeeded; after an error the
                // catch below runs instead.
                dbAdapter.close();
            } catch (Exception e) {
                // Any database error is printed, the lists and counts keep what they had, and the
                // task still completes normally.
                System.out.println("Exception in Select HomeScreen Data--" + e);
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            if (mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
                if (store_data.size() > 0) {
                    webURL = store_data.get(0).get(0);
                }
            }
        }
    }

    public static void closeDrawable() {
    }

    /**
     * Handles the home request on the main thread, where Retrofit delivers callbacks on Android. A
     * response with a body sets up, in this order, the search box, the list and its adapter, the
     * ticker, the one-time routing redirect, click handling and the saved chat URL.
     */
    Callback<HomeScreenData> getResultCallback = new Callback<HomeScreenData>() {
        @Override
        public void onResponse(Call<HomeScreenData> call, Response<HomeScreenData> response) {
            // The spinner from getHomeData is dismissed first, whether or not the body is usable.
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
            // A missing body shows the HTTP status message. Search and list setup both depend on
            // the body.
            if (response.body() == null) {
                Toast.makeText(HomeScreen.this, "" + response.message(), Toast.LENGTH_SHORT).show();
                return;
            }
            // Search is shown only when the search block exists and has code 1; otherwise the box
            // is hidden.
            searchModel = response.body().getSearch();
            if (searchModel != null) {
                if (searchModel.getCode() == 1) {
                    etSearch.setVisibility(View.VISIBLE);
                    etSearch.setHint(searchModel.getLabel());
                    searchFunctionality(searchModel.getCname());
                } else {
                    etSearch.setVisibility(View.GONE);
                }
            } else {
                etSearch.setVisibility(View.GONE);
            }
            tickerModel = response.body().getTicker();
            // modelList is replaced, so taps and filtering from now on use this response's tabs.
            modelList = response.body().getTabs();
            newAdapter = new HomeScreenAdapter(HomeScreen.this, modelList, response.body().getListtype());
            // The list background is colour column 3 of template row 0.
            listView.setBackgroundColor(Color.parseColor(templateData.get(0).get(3)));
            listView.setAdapter(newAdapter);
            // setTicker reads tickerModel and modelList, both of which were set just above.
            setTicker();
            routingModel = response.body().getScreenrouting();
            // A routing entry with a non-empty cName triggers profileRedirection only when
            // CAN_REDIRECT is set, which the onDestroy of a nested homescreen does. The flag is
            // cleared before redirecting, so the redirect happens once per setting of the flag.
            if (routingModel != null && routingModel.getCName() != null && !routingModel.getCName().isEmpty()) {
                if (Prefs.getBoolean(HomeScreen.this, "CAN_REDIRECT", false)) {
                    Prefs.saveBoolean(HomeScreen.this, "CAN_REDIRECT", false);
                    profileRedirection();
                }
            }


            // A new click listener is attached to each new adapter. It reads modelList when the
            // tap happens.
            newAdapter.onMyItemClickListner(new HomeScreenAdapter.MyClickListner() {
                @Override
                public void onMyItemClick(int position, View v) {
                    HomeScreenModel screenModel = modelList.get(position);
                    System.out.println("test sam HomeScreen newAdapter click " + screenModel);
                    // AlertRequestAccess items with a non-empty xtra open the request dialog first
                    // and continue only from its onSuccess. Any other item goes straight to
                    // selectItem.
                    if (screenModel.getClass_().equalsIgnoreCase("AlertRequestAccess") && screenModel.getXtra() != null && !screenModel.getXtra().isEmpty()) {
                        new AlertRequestDialog(HomeScreen.this, screenModel.getXtra(), new AlertRequestDialog.AlertRequestListener() {
                            @Override
                            public void onSuccess() {
                                selectItem(position);
                            }
                        }).show();
                    } else {
                        selectItem(position);
                    }
                }

                // Dispatches a tapped list row by its cName to the matching screen. Branches are
                // tested in order and the first match wins; "weblink" and "PunchSingle" use
                // contains, the rest use equalsIgnoreCase. A cName that matches none of them only
                // produces the tap event.
                private void selectItem(int position) {
                    final HomeScreenModel screenModel = modelList.get(position);
                    Log.d("home screen", "home model: " + screenModel.toString());

                    // Items with an id report a tapevent tagged "list" before navigating. The
                    // report's outcome does not affect navigation.
                    if (screenModel != null && screenModel.getId() != null && !screenModel.getId().isEmpty()) {
                        RetrofitHelper.getInstance().submitHotSpot(hotSpotCallBack, CommonUtilities.outletId,
                                "tapevent", screenModel.getId(), user_credentials.get(2), user_credentials.get(5), "list", "", "");
                    }

                    // Placeholders are replaced only when both appear. With latitude 12.5 and
                    // longitude 77.25, "…?lat={##LATITUDE##}&lng={##LONGITUDE##}" becomes
                    // "…?lat=12.5&lng=77.25". The URL travels in the static CommonUtilities.URI;
                    // only the label goes in the intent.
                    if (screenModel.getCName().equalsIgnoreCase("Website")) {
                        Uri uri;
                        if (screenModel.getXtra().contains("{##LATITUDE##}") && screenModel.getXtra().contains("{##LONGITUDE##}")) {
                            String rawUrl = screenModel.getXtra();
                            rawUrl = rawUrl.replace("{##LATITUDE##}", "" + latitude);
                            rawUrl = rawUrl.replace("{##LONGITUDE##}", "" + longitude);
                            uri = Uri.parse(rawUrl);
                        } else {
                            uri = Uri.parse(screenModel.getXtra());
                        }
                        if (uri != null) {
                            CommonUtilities.URI = uri;
                        }
                        startActivity(new Intent(HomeScreen.this, WebbrowserActivity.class).putExtra("label", screenModel.getTitle()));
                    } else if (screenModel.getCName().contains("weblink")) {
                        Uri uri = Uri.parse(screenModel.getXtra());
                        CommonUtilities.URI = uri;
                        startActivity(new Intent(HomeScreen.this, WebbrowserActivity.class).putExtra("label", screenModel.getTitle()));
                        Log.d("homescreen", "sam block called homescreenmodel: " + uri);
                    } else if (screenModel.getCName().equalsIgnoreCase("homescreen")) {
                        Prefs.saveString(HomeScreen.this, "OUTLET_ID", CommonUtilities.outletId);
                        CommonUtilities.outletId = screenModel.getXtra();
                        Intent intent = new Intent(HomeScreen.this, HomeScreen.class);
                        intent.putExtra("type", "homescreen");
                        intent.putExtra("title", screenModel.getTitle());
                        startActivity(intent);
                    } else if (screenModel.getCName().equalsIgnoreCase("homescreencategory")) {
                        Intent intent = new Intent(HomeScreen.this, HomeScreen.class);
                        intent.putExtra("type", "homescreencategory");
                        intent.putExtra("xtra", screenModel.getXtra());
                        intent.putExtra("title", screenModel.getTitle());
                        startActivity(intent);
                    } else if (screenModel.getCName().equalsIgnoreCase("Notification") || screenModel.getCName().equalsIgnoreCase("SpecialDeals")) {
                        Intent intent = new Intent();
                        intent.putExtra("class", "homescreen");
                        intent.putExtra("label", screenModel.getTitle());
                        intent.setClassName(packegename, packegename + ".NotificationListing");
                        startActivity(intent);
                    } else if (screenModel.getCName().equalsIgnoreCase("Gallery")) {
                        Intent intent = new Intent();
                        intent.putExtra("class", "HomeScreen");
                        // tempId "4" sends galleries to TemplateFour; every other value uses
                        // PhotoGallery.
                        if (tempId.equals("4")) {
                            intent.setClassName(packegename, packegename + ".TemplateFour");
                        } else {
                            intent.setClassName(packegename, packegename + ".PhotoGallery");
                        }
                        intent.putExtra("label", screenModel.getTitle());
                        intent.putExtra("xtra", screenModel.getXtra());
                        startActivity(intent);
                    } else if (screenModel.getCName().equalsIgnoreCase("Information Tab")) {
                        Intent intent = new Intent();
                        intent.putExtra("class", "HomeScreen");
                        intent.setClassName(packegename, packegename + ".Information");
                        intent.putExtra("label", screenModel.getTitle());
                        intent.putExtra("xtra", screenModel.getXtra());
                        startActivity(intent);
                    } else if (screenModel.getCName().equalsIgnoreCase("Scratch Card")) {
                        if (Prefs.getBoolean(HomeScreen.this, "IS_LOGIN", false)) {
                            Intent intent = new Intent(HomeScreen.this, ScratchImageActivity.class);
                            intent.putExtra("class", "ScratchImageActivity");
                            intent.putExtra("label", screenModel.getTitle());
                            intent.putExtra("xtra", screenModel.getXtra());
                            startActivity(intent);
                        } else {
                            AlertDialogManager.showAlertDialog(HomeScreen.this,
                                    "Alert", "Please login to view this feature.",
                                    false);
                        }

                    } else if (screenModel.getCName().equalsIgnoreCase("QrScanpoints")) {
                        Intent intent = new Intent(HomeScreen.this, QrScanpointsActivity.class);
                        intent.putExtra("cName", screenModel.getCName());
                        startActivity(intent);
                    } else if (screenModel.getCName().equalsIgnoreCase("QrScanwallet")) {
                        Intent intent = new Intent(HomeScreen.this, QrScanpointsActivity.class);
                        intent.putExtra("cName", screenModel.getCName());
                        startActivity(intent);
                    } else if (screenModel.getCName().equalsIgnoreCase("QrScanwebsite")) {
                        Intent intent = new Intent(HomeScreen.this, QrScanpointsActivity.class);
                        intent.putExtra("cName", screenModel.getCName());
                        intent.putExtra("label", screenModel.getTitle());
                        intent.putExtra("xtra", screenModel.getXtra());
                        startActivity(intent);

                    } else if (screenModel.getCName().equalsIgnoreCase("Spin to Win")) {
                        if (Prefs.getBoolean(HomeScreen.this, "IS_LOGIN", false)) {
                            Intent intent = new Intent(HomeScreen.this, SpinWheelActivity.class);
                            intent.putExtra("class", "SpinWheelActivity");
                            intent.putExtra("label", screenModel.getTitle());
                            intent.putExtra("xtra", screenModel.getXtra());
                            startActivity(intent);
                        } else {
                            AlertDialogManager.showAlertDialog(HomeScreen.this,
                                    "Alert", "Please login to view this feature.",
                                    false);
                        }
                    } else if (screenModel.getCName().equalsIgnoreCase("gallerytab")) {
                        // gallerytab, StoreDetail, singleform and form open their screens
                        // directly, passing xtra and the title as label.
                        Intent intent = new Intent(HomeScreen.this, GalleryChoiceActivity.class);
                        intent.putExtra("xtra", screenModel.getXtra());
                        intent.putExtra("label", screenModel.getTitle());
                        startActivity(intent);
                    } else if (screenModel.getCName().equalsIgnoreCase("StoreDetail")) {
                        Intent intent = new Intent(HomeScreen.this, StoreDetailActivity.class);
                        intent.putExtra("xtra", screenModel.getXtra());
                        intent.putExtra("label", screenModel.getTitle());
                        startActivity(intent);
                    } else if (screenModel.getCName().equalsIgnoreCase("Contact Us")) {
                        // With more than one contact, the list goes to ContactListActivity as JSON
                        // such as {"list":[{"no":"123","title":"Shop"}]}. With exactly one, the
                        // number is stored in contectNo and dialled after the permission check.
                        // With none, nothing happens.
                        List<Xtraarray> xtraArrayList = screenModel.getXtraarray();
                        try {
                            if (xtraArrayList.size() > 1) {
                                Intent intent = new Intent(HomeScreen.this, ContactListActivity.class);
                                JSONArray jsonArray = new JSONArray();
                                for (int i = 0; i < xtraArrayList.size(); i++) {
                                    JSONObject jsonObject = new JSONObject();
                                    jsonObject.put("no", xtraArrayList.get(i).getNo());
                                    jsonObject.put("title", xtraArrayList.get(i).getTitle());
                                    jsonArray.put(jsonObject);
                                }
                                JSONObject jsonObject = new JSONObject();
                                jsonObject.put("list", jsonArray);
                                intent.putExtra("xtra", jsonObject.toString());
                                intent.putExtra("label", screenModel.getTitle());
                                startActivity(intent);
                            } else if (xtraArrayList.size() == 1) {
                                contectNo = xtraArrayList.get(0).getNo();
                                checkphonepermission(HomeScreen.this, contectNo);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else if (screenModel.getCName().equalsIgnoreCase("singleform")) {
                        Intent intent = new Intent(HomeScreen.this, SingleDynamicFormActivity.class);
                        intent.putExtra("xtra", screenModel.getXtra());
                        intent.putExtra("label", screenModel.getTitle());
                        startActivity(intent);
                    } else if (screenModel.getCName().equalsIgnoreCase("back")) {
                        finish();
                    } else if (screenModel.getCName().equalsIgnoreCase("quee")) {
                        Intent intent = new Intent(HomeScreen.this, SingleDynamicFormActivity.class);
                        intent.putExtra("redirectType", "QUEUE_REQUEST");
                        intent.putExtra("xtra", screenModel.getXtra());
                        intent.putExtra("label", screenModel.getTitle());
                        startActivity(intent);
                    } else if (screenModel.getCName().equalsIgnoreCase("form")) {
                        Intent intent = new Intent(HomeScreen.this, InformationActivity.class);
                        intent.putExtra("xtra", screenModel.getXtra());
                        intent.putExtra("label", screenModel.getTitle());
                        startActivity(intent);
                    } else if (screenModel.getCName().equalsIgnoreCase("Points")) {
                        if (Prefs.getBoolean(HomeScreen.this, "IS_LOGIN", false)) {
                            Intent intent = new Intent();
                            intent.putExtra("class", "HomeScreen");
                            intent.setClassName(packegename, packegename + ".MyDenimDoller");
                            intent.putExtra("label", screenModel.getTitle());
                            intent.putExtra("webTabId", screenModel.getXtra());
                            startActivity(intent);
                        } else {
                            AlertDialogManager.showAlertDialog(HomeScreen.this,
                                    "Alert", "Please login to view this feature.",
                                    false);
                        }

                    } else if (screenModel.getCName().equalsIgnoreCase("Reedem")) {
                        if (Prefs.getBoolean(HomeScreen.this, "IS_LOGIN", false)) {
                            Intent intent = new Intent();
                            intent.putExtra("class", "HomeScreen");
                            intent.setClassName(packegename, packegename + ".MyRedeem");
                            intent.putExtra("label", screenModel.getTitle());
                            intent.putExtra("webTabId", screenModel.getXtra());
                            startActivity(intent);
                        } else {
                            AlertDialogManager.showAlertDialog(HomeScreen.this,
                                    "Alert", "Please login to view this feature.",
                                    false);
                        }
                    } else if (screenModel.getCName().equalsIgnoreCase("Reward Level")) {
                        if (Prefs.getBoolean(HomeScreen.this, "IS_LOGIN", false)) {
                            Intent intent = new Intent();
                            intent.putExtra("class", "HomeScreen");
                            intent.setClassName(packegename, packegename + ".SettingsNext");
                            intent.putExtra("label", screenModel.getTitle());
                            intent.putExtra("webTabId", screenModel.getXtra());
                            startActivity(intent);
                        } else {
                            AlertDialogManager.showAlertDialog(HomeScreen.this,
                                    "Alert", "Please login to view this feature.",
                                    false);
                        }
                    } else if (screenModel.getCName().equalsIgnoreCase("Submit Receipt")) {
                        if (Prefs.getBoolean(HomeScreen.this, "IS_LOGIN", false)) {
                            Intent intent = new Intent();
                            intent.putExtra("class", "HomeScreen");
                            intent.setClassName(packegename, packegename + ".ReceiptSubmit");
                            intent.putExtra("label", screenModel.getTitle());
                            intent.putExtra("webTabId", screenModel.getXtra());
                            startActivity(intent);
                        } else {
                            AlertDialogManager.showAlertDialog(HomeScreen.this,
                                    "Alert", "Please login to view this feature.",
                                    false);
                        }
                    } else if (screenModel.getCName().equalsIgnoreCase("Profile")) {
                        if (Prefs.getBoolean(HomeScreen.this, "IS_LOGIN", false)) {
                            Intent intent = new Intent();
                            intent.putExtra("class", "HomeScreen");
                            intent.setClassName(packegename, packegename + ".Profile");
                            intent.putExtra("label", screenModel.getTitle());
                            intent.putExtra("webTabId", screenModel.getXtra());
                            startActivity(intent);
                        } else {
                            AlertDialogManager.showAlertDialog(HomeScreen.this,
                                    "Alert", "Please login to view this feature.",
                                    false);
                        }

                    } else if (screenModel.getCName().equalsIgnoreCase("Deals")) {
                        Intent intent = new Intent();
                        intent.putExtra("class", "HomeScreen");
                        intent.setClassName(packegename, packegename + ".SpecialDeals");
                        intent.putExtra("label", screenModel.getTitle());
                        intent.putExtra("webTabId", screenModel.getXtra());
                        startActivity(intent);
                    } else if (screenModel.getCName().equalsIgnoreCase("Refer Friend")) {
                        try {
                            Intent share = new Intent(Intent.ACTION_SEND);
                            share.setType("text/plain");
                            share.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
                            share.putExtra(Intent.EXTRA_TEXT, "\nLet me recommend you this application\n\n" + "https://play.google.com/store/apps/details?id=" + "com.dordavex.johnschneider" + "\n\n");
                            startActivity(Intent.createChooser(share, "choose one"));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else if (screenModel.getCName().equalsIgnoreCase("Store Locator")) {
                        Intent intent = new Intent();
                        intent.putExtra("class", "HomeScreen");
                        intent.setClassName(packegename, packegename + ".StoreLocator");
                        intent.putExtra("label", screenModel.getTitle());
                        intent.putExtra("webTabId", screenModel.getXtra());
                        startActivity(intent);
                    } else if (screenModel.getCName().equalsIgnoreCase("Social Media")) {
                        Intent intent = new Intent();
                        intent.putExtra("class", "HomeScreen");
                        intent.setClassName(packegename, packegename + ".SocialMedia");
                        intent.putExtra("label", screenModel.getTitle());
                        intent.putExtra("webTabId", screenModel.getXtra());
                        startActivity(intent);
                    } else if (screenModel.getCName().equalsIgnoreCase("Punch Card")) {
                        if (Prefs.getBoolean(HomeScreen.this, "IS_LOGIN", false)) {
                            Intent intent = new Intent();
                            intent.putExtra("class", "HomeScreen");
                            intent.setClassName(packegename, packegename + ".Loyalty");
                            intent.putExtra("label", screenModel.getTitle());
                            intent.putExtra("webTabId", screenModel.getXtra());
                            startActivity(intent);
                        } else {
                            AlertDialogManager.showAlertDialog(HomeScreen.this,
                                    "Alert", "Please login to view this feature.",
                                    false);
                        }
                    } else if (screenModel.getCName().equalsIgnoreCase("GPS Coupon")) {
                        if (Prefs.getBoolean(HomeScreen.this, "IS_LOGIN", false)) {
                            Intent intent = new Intent();
                            intent.putExtra("class", "HomeScreen");
                            intent.setClassName(packegename, packegename + ".GPRSCoupon");
                            intent.putExtra("label", screenModel.getTitle());
                            intent.putExtra("webTabId", screenModel.getXtra());
                            startActivity(intent);
                        } else {
                            AlertDialogManager.showAlertDialog(HomeScreen.this,
                                    "Alert", "Please login to view this feature.",
                                    false);
                        }

                    } else if (screenModel.getCName().equalsIgnoreCase("Settings")) {
                        Intent intent = new Intent();
                        intent.putExtra("class", "HomeScreen");
                        intent.setClassName(packegename, packegename + ".SettingsDenim");
                        intent.putExtra("label", screenModel.getTitle());
                        intent.putExtra("webTabId", screenModel.getXtra());
                        startActivity(intent);
                    } else if (screenModel.getCName().equalsIgnoreCase("Testimonial")) {
                        Intent intent = new Intent();
                        intent.putExtra("class", "HomeScreen");
                        intent.setClassName(packegename, packegename + ".Testimonial");
                        intent.putExtra("label", screenModel.getTitle());
                        intent.putExtra("webTabId", screenModel.getXtra());
                        startActivity(intent);
                    } else if (screenModel.getCName().equalsIgnoreCase("eventcalendar")) {
                        Intent intent = new Intent(HomeScreen.this, EventCalenderActivity.class);
                        intent.putExtra("class", "HomeScreen");
                        intent.putExtra("label", screenModel.getTitle());
                        intent.putExtra("webTabId", screenModel.getXtra());
                        startActivity(intent);
                    } else if (screenModel.getCName().contains("PunchSingle")) {
                        if (Prefs.getBoolean(HomeScreen.this, "IS_LOGIN", false)) {
                            punchSingleId = screenModel.getXtra();
                            Intent intent = new Intent(HomeScreen.this, NewPunchActivity.class);
                            intent.putExtra("Id", punchSingleId);
                            startActivity(intent);
                        } else {
                            AlertDialogManager.showAlertDialog(HomeScreen.this, "Internet Connection Error", "Please connect to working Internet connection", false);
                        }
                    } else if (screenModel.getCName().equalsIgnoreCase("audionotes")) {
                        Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
                        startActivity(intent);
                    } else if (screenModel.getCName().equalsIgnoreCase("OutletMaps")) {
                        Intent intent = new Intent();
                        intent.putExtra("class", "HomeScreen");
                        intent.setClassName(packegename, packegename + ".MamonMaps");
                        intent.putExtra("label", screenModel.getTitle());
                        intent.putExtra("webTabId", screenModel.getXtra());
                        startActivity(intent);
                    } else if (screenModel.getCName().equalsIgnoreCase("PodcastAudio")) {
                        Intent intent = new Intent(HomeScreen.this, PodAudioActivity.class);
                        intent.putExtra("class", "HomeScreen");
                        intent.putExtra("label", screenModel.getTitle());
                        intent.putExtra("cName", screenModel.getCName());
                        intent.putExtra("id", screenModel.getXtra());
                        startActivity(intent);
                    }  else if (screenModel.getCName().equalsIgnoreCase("Ecommerce")) {
                        if (Prefs.getBoolean(HomeScreen.this, "IS_LOGIN", false)) {
                            Uri uri;
                            try {
                                uri = Uri.parse(screenModel.getXtra());
                                CommonUtilities.URI = uri;
                                if (uri.toString().isEmpty()) {
                                    RootUtil.getInstance().ABHIToast("Try after sometime! found empty base url " + uri.toString());
                                } else if (!URLUtil.isValidUrl(uri.toString())) {
                                    RootUtil.getInstance().ABHIToast("Try after sometime! found invalid base url " + uri.toString());
                                } else if (!Patterns.WEB_URL.matcher(uri.toString()).matches()) {
                                    RootUtil.getInstance().ABHIToast("Try after sometime! found invalid base url " + uri.toString());
                                } else if (HttpUrl.parse(uri.toString()) == null) {
                                    RootUtil.getInstance().ABHIToast("Try after sometime! found invalid base url " + uri.toString());
                                } else if (!uri.toString().substring(0, 7).contains("http://") & !uri.toString().substring(0, 8).contains("https://")) {
                                    RootUtil.getInstance().ABHIToast("Try after sometime! http not found in base url " + uri.toString());
                                } else {
                                    // A URL that passes every check opens SplashOnBoarding with
                                    // the profile value at index 5 as email, the current outlet,
                                    // the saved chat URL and the base URL.
                                    ArrayList<String> profileData = new ArrayList<>();
                                    profileData = commonObj.getUserProfileInfo(HomeScreen.this);
                                    Log.d("SAM", "Sam sp data 662: " + profileData.toString() + " mm_baseurl " + uri.toString());
                                    String email = profileData.get(5);
                                    String mmlivefchat = commonObj.getChatActivityUrl(getApplicationContext());
                                    String mmoutlet = CommonUtilities.outletId;
                                    Intent intent = new Intent(HomeScreen.this, SplashOnBoarding.class);
                                    intent.putExtra("mm_email", email);
                                    intent.putExtra("mm_outlet", mmoutlet);
                                    intent.putExtra("mm_livechat", mmlivefchat);
                                    intent.putExtra("mm_baseurl", uri.toString());
                                    startActivity(intent);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }  else {
                            Uri uri = Uri.parse(screenModel.getXtra());
                            CommonUtilities.URI = uri;
                            Intent intent = new Intent(HomeScreen.this, SplashOnBoarding.class);
                            intent.putExtra("mm_outlet", CommonUtilities.outletId);
                            intent.putExtra("mm_baseurl", uri.toString());
                            startActivity(intent);
                        }

                    }
                }
            });

            // Scans the sub items of each "multi" tab for a Website item titled Chat whose xtra
            // contains one of the two chat URL prefixes. Each match is saved as the chat URL that
            // Ecommerce later sends as mm_livechat, so a later match overwrites an earlier one.
            try {
                Log.d("home screen", "modellist :" + modelList);
                // A null tab list only ends this scan; the adapter above was already created with
                // it.
                if (modelList == null) {
                    return;
                }

                for (int i = 0; i < modelList.size(); i++) {
                    if (modelList.get(i).getType().equals("multi")) {
                        List<HomeScreenSubModel> subModelList = modelList.get(i).getList();
                        for (HomeScreenSubModel subModel : subModelList) {
                            if (subModel.getCName().contains("Website") && subModel.getTitle().equalsIgnoreCase("Chat") &&
                                    (subModel.getXtra().contains("http://vendorhost.example/angularChat/chat/") || subModel.getXtra().contains("https://vendorhost.example/angularChat/chat/"))) {
                                Uri url = Uri.parse(subModel.getXtra());
                                commonObj.saveChatActivityUrl(HomeScreen.this, url.toString());
                            } else {
                                Log.d("home screen", "chat activity url not found:");
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onFailure(Call<HomeScreenData> call, Throwable t) {
            mProgressDialog.dismiss();
            Log.d("exception", "*******failure" + t.getMessage());
        }
    };
    /**
     * Punch program id, set by the PunchSingle branches and read by getPunchCardResultCallback for
     * its database rows.
     */
    private String punchSingleId;


    /**
     * Handles a punch card detail response. On code 1 it replaces the couponProgramme row for
     * punchSingleId, makes sure a redeemcount row exists starting at "0", and opens
     * NewPunchActivity with the id and a redeem count.
     */
    Callback<PunchDetailModel> getPunchCardResultCallback = new Callback<PunchDetailModel>() {
        @Override
        public void onResponse(Call<PunchDetailModel> call, Response<PunchDetailModel> response) {
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
            try {
                dbAdapter.createDataBase();
                dbAdapter.openDataBase();
                PunchDetailModel punchCardModel = response.body();
                // Only code 1 writes rows and opens the punch screen. Other codes, or a missing
                // body on an HTTP error, just close the database.
                if (punchCardModel != null && punchCardModel.getCode() == 1) {
                    // Deleting and then inserting keeps one couponProgramme row per cpId.
                    String delcpQuery = "delete from couponProgramme where cpId='" + sqlEscape(punchSingleId) + "'";
                    dbAdapter.selectRecordsFromDBList(delcpQuery, null);

                    // "you'll" in the description is rewritten as "you will" before escaping.
                    String insertcpQuery = "insert into couponProgramme(cpId,name,description,validno,activeNew)" +
                            "values('" + sqlEscape(punchSingleId) + "','" + sqlEscape(punchCardModel.getName()) + "','" + sqlEscape(punchCardModel.getDescription().replace("you'll", "you will")) + "','" + sqlEscape(punchCardModel.getValidno()) + "','" + sqlEscape(punchCardModel.getActiveno()) + "')";
                    dbAdapter.selectRecordsFromDBList(insertcpQuery, null);

                    String selectRCQuery = "select cpId from redeemcount where cpId='" + sqlEscape(punchSingleId) + "'";
                    ArrayList<ArrayList<String>> dataArray = dbAdapter.selectRecordsFromDBList(selectRCQuery, null);
                    // A redeemcount row is created only when none exists, so an existing count is
                    // kept.
                    if (dataArray.size() <= 0) {
                        String insRCQuery = "insert into redeemcount(cpId,redeemNumber)values('" + sqlEscape(punchSingleId) + "','0')";
                        dbAdapter.selectRecordsFromDBList(insRCQuery, null);
                    }
                    loyalty_data = dbAdapter.selectRecordsFromDBList(
                            "select couponProgramme.cpId,couponProgramme.name,redeemcount.redeemNumber from couponProgramme LEFT JOIN redeemcount ON couponProgramme.cpId=redeemcount.cpId",
                            null);
                    Intent intent = new Intent(HomeScreen.this, NewPunchActivity.class);
                    intent.putExtra("Id", punchSingleId);
                    // The count comes from column 2 of the first row that the join returns.
                    intent.putExtra("count", loyalty_data.get(0).get(2));
                    startActivity(intent);
                }
                // Reached for every code, so the database is closed even when nothing was written.
                // Only IOException is caught in this method.
                dbAdapter.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(Call<PunchDetailModel> call, Throwable t) {
            mProgressDialog.dismiss();
            Log.d("exception", "*******failure" + t.getMessage());
        }
    };

    @Override
    protected void onDestroy() {
        if (newAdapter != null) {
            newAdapter.releasePlayer();
        }
        // Restore the previous outlet when leaving a nested home screen
        String type = getIntent().getStringExtra("type");
        if (type != null && type.equals("homescreen")) {
            CommonUtilities.outletId = Prefs.getString(HomeScreen.this, "OUTLET_ID", "");
            Prefs.saveBoolean(HomeScreen.this, "CAN_REDIRECT", true);
        }
        // Clears the static context so it does not keep this finished activity reachable.
        if (context != null) {
            context = null;
        }
        super.onDestroy();
    }

    /**
     * Tap events are fire-and-forget: success and failure are only printed.
     */
    Callback<Void> hotSpotCallBack = new Callback<Void>() {
        @Override
        public void onResponse(Call<Void> call, Response<Void> response) {
            System.out.println("test sam EventCalender response " + response.isSuccessful());
        }

        @Override
        public void onFailure(Call<Void> call, Throwable t) {
            System.out.println("test sam EventCalender t " + t.getMessage());
            t.printStackTrace();
        }
    };

    /**
     * Dispatches a tapped sub item much as selectItem does, with these differences: the tap event
     * is tagged "spot", Facebook, Instagram and YouTube links leave the app, WebsiteExternal
     * exists, quee requires a login, and PunchSingle can carry its id in the cName.
     */
    public void navigateOnTouch(HomeScreenSubModel screenModel) {
        System.out.println("test sam HomeScreen navigateOnTouch " + screenModel.toString());

        if (screenModel != null && screenModel.getId() != null && !screenModel.getId().isEmpty()) {
            RetrofitHelper.getInstance().submitHotSpot(hotSpotCallBack, CommonUtilities.outletId,
                    "tapevent", screenModel.getId(), user_credentials.get(2), user_credentials.get(5), "spot", "", "");
        }

        if (screenModel.getCName().equalsIgnoreCase("Website")) {
            Uri uri = null;
            // The same placeholder rule as selectItem: both tokens must be present, or the xtra is
            // parsed unchanged.
            if (screenModel.getXtra().contains("{##LATITUDE##}") && screenModel.getXtra().contains("{##LONGITUDE##}")) {
                String rawUrl = screenModel.getXtra();
                rawUrl = rawUrl.replace("{##LATITUDE##}", "" + latitude);
                rawUrl = rawUrl.replace("{##LONGITUDE##}", "" + longitude);
                uri = Uri.parse(rawUrl);
            } else {
                uri = Uri.parse(screenModel.getXtra());
            }

            if (uri != null) {
                CommonUtilities.URI = uri;
            }
            // Facebook URLs are first offered to the fb scheme, with the original xtra as href. If
            // that start throws, for example when no app handles the scheme, the plain URL is
            // opened with ACTION_VIEW.
            if (uri != null && uri.toString().toLowerCase(Locale.ROOT).contains("facebook.com")) {
                try {
                    //  if url contains facebook.com
                    String uurl = "fb://facewebmodal/f?href=" + screenModel.getXtra();
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uurl)));
                } catch (Exception e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                }
            } else if (uri != null && (uri.toString().toLowerCase(Locale.ROOT).contains("instagram.com") ||
                    uri.toString().toLowerCase(Locale.ROOT).contains("youtube.com"))) {
                // Instagram and YouTube URLs go straight to ACTION_VIEW, so an installed app or a
                // browser can open them.
                if (uri != null && (uri.toString().toLowerCase(Locale.ROOT).contains("instagram.com") ||
                        uri.toString().toLowerCase(Locale.ROOT).contains("youtube.com"))) {
                    try {
                        //  if url contains Youtube and Instagram
                        startActivity(new Intent(Intent.ACTION_VIEW, uri));
                    } catch (Exception e) {
                        startActivity(new Intent(Intent.ACTION_VIEW, uri));
                    }
                }
            } else {
                // Every other URL opens in the in-app browser screen through CommonUtilities.URI.
                startActivity(new Intent(HomeScreen.this, WebbrowserActivity.class).putExtra("label", screenModel.getTitle()));
            }

        } else if (screenModel.getCName().contains("weblink")) {
            // weblink items use the same Facebook, Instagram and YouTube routing as Website, but
            // without placeholder replacement.
            Uri uri = Uri.parse(screenModel.getXtra());
            CommonUtilities.URI = uri;
            if (uri != null && uri.toString().toLowerCase(Locale.ROOT).contains("facebook.com")) {
                try {
                    //  if url contains facebook.com
                    String uurl = "fb://facewebmodal/f?href=" + screenModel.getXtra();
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uurl)));
                } catch (Exception e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                }
            } else if (uri != null && (uri.toString().toLowerCase(Locale.ROOT).contains("instagram.com") ||
                    uri.toString().toLowerCase(Locale.ROOT).contains("youtube.com"))) {
                if (uri != null && (uri.toString().toLowerCase(Locale.ROOT).contains("instagram.com") ||
                        uri.toString().toLowerCase(Locale.ROOT).contains("youtube.com"))) {
                    try {
                        //  if url contains Youtube and Instagram
                        startActivity(new Intent(Intent.ACTION_VIEW, uri));
                    } catch (Exception e) {
                        startActivity(new Intent(Intent.ACTION_VIEW, uri));
                    }
                }
            } else {
                startActivity(new Intent(HomeScreen.this, WebbrowserActivity.class).putExtra("label", screenModel.getTitle()));
            }
        } else if (screenModel.getCName().equalsIgnoreCase("WebsiteExternal")) {
            // WebsiteExternal hands the xtra straight to ACTION_VIEW, outside the app, and still
            // records it in CommonUtilities.URI.
            Uri uri = Uri.parse(screenModel.getXtra());
            CommonUtilities.URI = uri;
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } else if (screenModel.getCName().equalsIgnoreCase("homescreen")) {
            // Same outlet switch as in selectItem: save the current id, replace it, then start.
            // The nested screen's onDestroy restores it.
            Prefs.saveString(HomeScreen.this, "OUTLET_ID", CommonUtilities.outletId);
            CommonUtilities.outletId = screenModel.getXtra();
            Intent intent = new Intent(HomeScreen.this, HomeScreen.class);
            intent.putExtra("type", "homescreen");
            intent.putExtra("title", screenModel.getTitle());
            startActivity(intent);
        } else if (screenModel.getCName().equalsIgnoreCase("homescreencategory")) {
            Intent intent = new Intent(HomeScreen.this, HomeScreen.class);
            intent.putExtra("type", "homescreencategory");
            intent.putExtra("xtra", screenModel.getXtra());
            intent.putExtra("title", screenModel.getTitle());
            startActivity(intent);
        } else if (screenModel.getCName().equalsIgnoreCase("Notification") || screenModel.getCName().equalsIgnoreCase("SpecialDeals")) {
            Intent intent = new Intent();
            intent.putExtra("class", "homescreen");
            intent.putExtra("label", screenModel.getTitle());
            intent.setClassName(packegename, packegename + ".NotificationListing");
            startActivity(intent);
        } else if (screenModel.getCName().equalsIgnoreCase("Gallery")) {
            Intent intent = new Intent();
            intent.putExtra("class", "HomeScreen");
            if (tempId.equals("4")) {
                intent.setClassName(packegename, packegename + ".TemplateFour");
            } else {
                intent.setClassName(packegename, packegename + ".PhotoGallery");
            }
            intent.putExtra("label", screenModel.getTitle());
            intent.putExtra("xtra", screenModel.getXtra());
            startActivity(intent);
        } else if (screenModel.getCName().equalsIgnoreCase("Information Tab")) {
            Intent intent = new Intent();
            intent.putExtra("class", "HomeScreen");
            intent.setClassName(packegename, packegename + ".Information");
            intent.putExtra("label", screenModel.getTitle());
            intent.putExtra("xtra", screenModel.getXtra());
            startActivity(intent);
        } else if (screenModel.getCName().equalsIgnoreCase("Scratch Card")) {
            if (Prefs.getBoolean(HomeScreen.this, "IS_LOGIN", false)) {
                Intent intent = new Intent(HomeScreen.this, ScratchImageActivity.class);
                intent.putExtra("class", "ScratchImageActivity");
                intent.putExtra("label", screenModel.getTitle());
                intent.putExtra("xtra", screenModel.getXtra());
                startActivity(intent);
            } else {
                AlertDialogManager.showAlertDialog(HomeScreen.this,
                        "Alert", "Please login to view this feature.",
                        false);
            }
        } else if (screenModel.getCName().equalsIgnoreCase("Spin to Win")) {
            if (Prefs.getBoolean(HomeScreen.this, "IS_LOGIN", false)) {
                Intent intent = new Intent(HomeScreen.this, SpinWheelActivity.class);
                intent.putExtra("class", "SpinWheelActivity");
                intent.putExtra("label", screenModel.getTitle());
                intent.putExtra("xtra", screenModel.getXtra());
                startActivity(intent);
            } else {
                AlertDialogManager.showAlertDialog(HomeScreen.this,
                        "Alert", "Please login to view this feature.",
                        false);
            }
        } else if (screenModel.getCName().equalsIgnoreCase("gallerytab")) {
            Intent intent = new Intent(HomeScreen.this, GalleryChoiceActivity.class);
            intent.putExtra("xtra", screenModel.getXtra());
            intent.putExtra("label", screenModel.getTitle());
            startActivity(intent);
        } else if (screenModel.getCName().equalsIgnoreCase("StoreDetail")) {
            Intent intent = new Intent(HomeScreen.this, StoreDetailActivity.class);
            intent.putExtra("xtra", screenModel.getXtra());
            intent.putExtra("label", screenModel.getTitle());
            startActivity(intent);
        } else if (screenModel.getCName().equalsIgnoreCase("Contact Us")) {
            // Same contact handling as in selectItem: a JSON list for more than one number, a
            // direct dial for exactly one.
            List<Xtraarray> xtraArrayList = screenModel.getXtraarray();
            try {
                if (xtraArrayList.size() > 1) {
                    Intent intent = new Intent(HomeScreen.this, ContactListActivity.class);
                    JSONArray jsonArray = new JSONArray();
                    for (int i = 0; i < xtraArrayList.size(); i++) {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("no", xtraArrayList.get(i).getNo());
                        jsonObject.put("title", xtraArrayList.get(i).getTitle());
                        jsonArray.put(jsonObject);
                    }
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("list", jsonArray);
                    intent.putExtra("xtra", jsonObject.toString());
                    intent.putExtra("label", screenModel.getTitle());
                    startActivity(intent);
                } else if (xtraArrayList.size() == 1) {
                    contectNo = xtraArrayList.get(0).getNo();
                    checkphonepermission(HomeScreen.this, contectNo);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (screenModel.getCName().equalsIgnoreCase("singleform")) {
            Intent intent = new Intent(HomeScreen.this, SingleDynamicFormActivity.class);
            intent.putExtra("xtra", screenModel.getXtra());
            intent.putExtra("label", screenModel.getTitle());
            startActivity(intent);
        } else if (screenModel.getCName().equalsIgnoreCase("form")) {
            Intent intent = new Intent(HomeScreen.this, InformationActivity.class);
            intent.putExtra("xtra", screenModel.getXtra());
            intent.putExtra("label", screenModel.getTitle());
            startActivity(intent);
        } else if (screenModel.getCName().equalsIgnoreCase("Points")) {
            if (Prefs.getBoolean(HomeScreen.this, "IS_LOGIN", false)) {
                Intent intent = new Intent();
                intent.putExtra("class", "HomeScreen");
                intent.setClassName(packegename, packegename + ".MyDenimDoller");
                intent.putExtra("label", screenModel.getTitle());
                intent.putExtra("webTabId", screenModel.getXtra());
                startActivity(intent);
            } else {
                AlertDialogManager.showAlertDialog(HomeScreen.this,
                        "Alert", "Please login to view this feature.",
                        false);
            }
        } else if (screenModel.getCName().equalsIgnoreCase("Reedem")) {
            if (Prefs.getBoolean(HomeScreen.this, "IS_LOGIN", false)) {
                Intent intent = new Intent();
                intent.putExtra("class", "HomeScreen");
                intent.setClassName(packegename, packegename + ".MyRedeem");
                intent.putExtra("label", screenModel.getTitle());
                intent.putExtra("webTabId", screenModel.getXtra());
                startActivity(intent);
            } else {
                AlertDialogManager.showAlertDialog(HomeScreen.this,
                        "Alert", "Please login to view this feature.",
                        false);
            }
        } else if (screenModel.getCName().equalsIgnoreCase("Reward Level")) {
            if (Prefs.getBoolean(HomeScreen.this, "IS_LOGIN", false)) {
                Intent intent = new Intent();
                intent.putExtra("class", "HomeScreen");
                intent.setClassName(packegename, packegename + ".SettingsNext");
                intent.putExtra("label", screenModel.getTitle());
                intent.putExtra("webTabId", screenModel.getXtra());
                startActivity(intent);
            } else {
                AlertDialogManager.showAlertDialog(HomeScreen.this,
                        "Alert", "Please login to view this feature.",
                        false);
            }
        } else if (screenModel.getCName().equalsIgnoreCase("Submit Receipt")) {
            if (Prefs.getBoolean(HomeScreen.this, "IS_LOGIN", false)) {
                Intent intent = new Intent();
                intent.putExtra("class", "HomeScreen");
                intent.setClassName(packegename, packegename + ".ReceiptSubmit");
                intent.putExtra("label", screenModel.getTitle());
                intent.putExtra("webTabId", screenModel.getXtra());
                startActivity(intent);
            } else {
                AlertDialogManager.showAlertDialog(HomeScreen.this,
                        "Alert", "Please login to view this feature.",
                        false);
            }
        } else if (screenModel.getCName().equalsIgnoreCase("Profile")) {
            if (Prefs.getBoolean(HomeScreen.this, "IS_LOGIN", false)) {
                Intent intent = new Intent();
                intent.putExtra("class", "HomeScreen");
                intent.setClassName(packegename, packegename + ".Profile");
                intent.putExtra("label", screenModel.getTitle());
                intent.putExtra("webTabId", screenModel.getXtra());
                startActivity(intent);
            } else {
                AlertDialogManager.showAlertDialog(HomeScreen.this,
                        "Alert", "Please login to view this feature.",
                        false);
            }

        } else if (screenModel.getCName().equalsIgnoreCase("Deals")) {
            Intent intent = new Intent();
            intent.putExtra("class", "HomeScreen");
            intent.setClassName(packegename, packegename + ".SpecialDeals");
            intent.putExtra("label", screenModel.getTitle());
            intent.putExtra("webTabId", screenModel.getXtra());
            startActivity(intent);
        } else if (screenModel.getCName().equalsIgnoreCase("Refer Friend")) {
            try {
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
                share.putExtra(Intent.EXTRA_TEXT, "\nLet me recommend you this application\n\n" + "https://play.google.com/store/apps/details?id=" + "com.dordavex.johnschneider" + "\n\n");
                startActivity(Intent.createChooser(share, "choose one"));
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (screenModel.getCName().equalsIgnoreCase("Store Locator")) {
            Intent intent = new Intent();
            intent.putExtra("class", "HomeScreen");
            intent.setClassName(packegename, packegename + ".StoreLocator");
            intent.putExtra("label", screenModel.getTitle());
            intent.putExtra("webTabId", screenModel.getXtra());
            startActivity(intent);
        } else if (screenModel.getCName().equalsIgnoreCase("Social Media")) {
            Intent intent = new Intent();
            intent.putExtra("class", "HomeScreen");
            intent.setClassName(packegename, packegename + ".SocialMedia");
            intent.putExtra("label", screenModel.getTitle());
            intent.putExtra("webTabId", screenModel.getXtra());
            startActivity(intent);
        } else if (screenModel.getCName().equalsIgnoreCase("Punch Card")) {
            if (Prefs.getBoolean(HomeScreen.this, "IS_LOGIN", false)) {
                Intent intent = new Intent();
                intent.putExtra("class", "HomeScreen");
                intent.setClassName(packegename, packegename + ".Loyalty");
                intent.putExtra("label", screenModel.getTitle());
                intent.putExtra("webTabId", screenModel.getXtra());
                startActivity(intent);
            } else {
                AlertDialogManager.showAlertDialog(HomeScreen.this,
                        "Alert", "Please login to view this feature.",
                        false);
            }
        } else if (screenModel.getCName().equalsIgnoreCase("GPS Coupon")) {
            if (Prefs.getBoolean(HomeScreen.this, "IS_LOGIN", false)) {
                Intent intent = new Intent();
                intent.putExtra("class", "HomeScreen");
                intent.setClassName(packegename, packegename + ".GPRSCoupon");
                intent.putExtra("label", screenModel.getTitle());
                intent.putExtra("webTabId", screenModel.getXtra());
                startActivity(intent);
            } else {
                AlertDialogManager.showAlertDialog(HomeScreen.this,
                        "Alert", "Please login to view this feature.",
                        false);
            }

        } else if (screenModel.getCName().equalsIgnoreCase("Settings")) {
            Intent intent = new Intent();
            intent.putExtra("class", "HomeScreen");
            intent.setClassName(packegename, packegename + ".SettingsDenim");
            intent.putExtra("label", screenModel.getTitle());
            intent.putExtra("webTabId", screenModel.getXtra());
            startActivity(intent);
        } else if (screenModel.getCName().equalsIgnoreCase("quee")) {
            // In this handler quee requires a login before the queue request form opens.
            if (Prefs.getBoolean(HomeScreen.this, "IS_LOGIN", false)) {
                Intent intent = new Intent(HomeScreen.this, SingleDynamicFormActivity.class);
                intent.putExtra("redirectType", "QUEUE_REQUEST");
                intent.putExtra("xtra", screenModel.getXtra());
                intent.putExtra("label", screenModel.getTitle());
                startActivity(intent);
            } else {
                AlertDialogManager.showAlertDialog(HomeScreen.this,
                        "Alert", "Please login to view this feature.",
                        false);
            }
        } else if (screenModel.getCName().equalsIgnoreCase("Testimonial")) {
            Intent intent = new Intent();
            intent.putExtra("class", "HomeScreen");
            intent.setClassName(packegename, packegename + ".Testimonial");
            intent.putExtra("label", screenModel.getTitle());
            intent.putExtra("webTabId", screenModel.getXtra());
            startActivity(intent);
        } else if (screenModel.getCName().equalsIgnoreCase("eventcalendar")) {
            Intent intent = new Intent(HomeScreen.this, EventCalenderActivity.class);
            intent.putExtra("class", "HomeScreen");
            intent.putExtra("label", screenModel.getTitle());
            intent.putExtra("webTabId", screenModel.getXtra());
            startActivity(intent);
        } else if (screenModel.getCName().equalsIgnoreCase("QrScanpoints")) {
            Intent intent = new Intent(HomeScreen.this, QrScanpointsActivity.class);
            intent.putExtra("cName", screenModel.getCName());
            startActivity(intent);
        } else if (screenModel.getCName().equalsIgnoreCase("QrScanwallet")) {
            Intent intent = new Intent(HomeScreen.this, QrScanpointsActivity.class);
            intent.putExtra("cName", screenModel.getCName());
            startActivity(intent);
        } else if (screenModel.getCName().equalsIgnoreCase("QrScanwebsite")) {
            Intent intent = new Intent(HomeScreen.this, QrScanpointsActivity.class);
            intent.putExtra("cName", screenModel.getCName());
            intent.putExtra("label", screenModel.getTitle());
            intent.putExtra("xtra", screenModel.getXtra());
            startActivity(intent);
        } else if (screenModel.getCName().contains("PunchSingle")) {
            if (Prefs.getBoolean(HomeScreen.this, "IS_LOGIN", false)) {
                // A cName such as "PunchSingle-42" yields the id "42", the text after the first
                // dash. Plain "PunchSingle" uses the xtra instead. Any other cName containing
                // PunchSingle, such as "PunchSingleX", only gets a toast.
                if (screenModel.getCName().contains("-")) {
                    String str = screenModel.getCName();
                    punchSingleId = str.substring(str.indexOf("-") + 1);
                    Intent intent = new Intent(HomeScreen.this, NewPunchActivity.class);
                    intent.putExtra("Id", punchSingleId);
                    startActivity(intent);
                } else if (screenModel.getCName().equals("PunchSingle")) {
                    Intent intent = new Intent(HomeScreen.this, NewPunchActivity.class);
                    intent.putExtra("Id", screenModel.getXtra());
                    startActivity(intent);
                } else {
                    Toast.makeText(HomeScreen.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                }
            } else {
                AlertDialogManager.showAlertDialog(HomeScreen.this,
                        "Alert", "Please login to view this feature.",
                        false);
            }
        } else if (screenModel.getCName().equalsIgnoreCase("audionotes")) {
            // Here HomeActivity is started from this activity's context rather than from the
            // application context.
            Intent intent = new Intent(HomeScreen.this, HomeActivity.class);
            startActivity(intent);
        } else if (screenModel.getCName().equalsIgnoreCase("OutletMaps")) {
            Intent intent = new Intent();
            intent.putExtra("class", "HomeScreen");
            // OutletMaps here also passes the cName extra, which the list tap handler does not.
            intent.setClassName(packegename, packegename + ".MamonMaps");
            intent.putExtra("label", screenModel.getTitle());
            intent.putExtra("cName", screenModel.getCName());
            intent.putExtra("webTabId", screenModel.getXtra());
            startActivity(intent);
        } else if (screenModel.getCName().equalsIgnoreCase("PodcastAudio")) {
            Intent intent = new Intent(HomeScreen.this, PodAudioActivity.class);
            intent.putExtra("class", "HomeScreen");
            intent.putExtra("label", screenModel.getTitle());
            intent.putExtra("cName", screenModel.getCName());
            intent.putExtra("id", screenModel.getXtra());
            startActivity(intent);
        }   else if (screenModel.getCName().equalsIgnoreCase("Ecommerce")) {
            // Same URL checks and the same extras as in the list tap handler, including the path
            // for logged-out users.
            if (Prefs.getBoolean(HomeScreen.this, "IS_LOGIN", false)) {
                Uri uri;
                try {
                    uri = Uri.parse(screenModel.getXtra());
                    CommonUtilities.URI = uri;
                    if (uri.toString().isEmpty()) {
                        RootUtil.getInstance().ABHIToast("Try after sometime! found empty base url " + uri.toString());
                    } else if (!URLUtil.isValidUrl(uri.toString())) {
                        RootUtil.getInstance().ABHIToast("Try after sometime! found invalid base url " + uri.toString());
                    } else if (!Patterns.WEB_URL.matcher(uri.toString()).matches()) {
                        RootUtil.getInstance().ABHIToast("Try after sometime! found invalid base url " + uri.toString());
                    } else if (HttpUrl.parse(uri.toString()) == null) {
                        RootUtil.getInstance().ABHIToast("Try after sometime! found invalid base url " + uri.toString());
                    } else if (!uri.toString().substring(0, 7).contains("http://") & !uri.toString().substring(0, 8).contains("https://")) {
                        RootUtil.getInstance().ABHIToast("Try after sometime! http not found in base url " + uri.toString());
                    } else {
                        ArrayList<String> profileData = new ArrayList<>();
                        profileData = commonObj.getUserProfileInfo(HomeScreen.this);
                        Log.d("SAM", "Sam sp data 2005: " + profileData.toString() + " mm_baseurl " + uri.toString());
                        String email = profileData.get(5);
                        String mmlivefchat = commonObj.getChatActivityUrl(getApplicationContext());
                        String mmoutlet = CommonUtilities.outletId;
                        Intent intent = new Intent(HomeScreen.this, SplashOnBoarding.class);
                        intent.putExtra("mm_email", email);
                        intent.putExtra("mm_outlet", mmoutlet);
                        intent.putExtra("mm_livechat", mmlivefchat);
                        intent.putExtra("mm_baseurl", uri.toString());
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }  else {
                Uri uri = Uri.parse(screenModel.getXtra());
                CommonUtilities.URI = uri;
                Intent intent = new Intent(HomeScreen.this, SplashOnBoarding.class);
                intent.putExtra("mm_outlet", CommonUtilities.outletId);
                intent.putExtra("mm_baseurl", uri.toString());
                startActivity(intent);
            }

        }
    }

    /**
     * Performs the redirect chosen by the server, from the screenrouting entry of the home
     * response. It mirrors the tap dispatch but passes backButtonLabel to most targets and
     * requires a login for more of them, including Deals, Store Locator, Settings, singleform,
     * form, eventcalendar, OutletMaps, PodcastAudio and Refer Friend. Callers must make sure
     * routingModel and its cName are non-null, as onResponse does.
     */
    private void profileRedirection() {
        System.out.println("test sam HomeScreen profileRedirection " + routingModel);
        if(routingModel.getCName().equalsIgnoreCase("Website")){
            Uri uri = null;
            if (routingModel.getXtra().contains("{##LATITUDE##}") && routingModel.getXtra().contains("{##LONGITUDE##}")) {
                String rawUrl = routingModel.getXtra();
                rawUrl = rawUrl.replace("{##LATITUDE##}", "" + latitude);
                rawUrl = rawUrl.replace("{##LONGITUDE##}", "" + longitude);
                uri = Uri.parse(rawUrl);
            } else {
                uri = Uri.parse(routingModel.getXtra());
            }

            // CommonUtilities.URI is set and the browser screen started only inside this null
            // check.
            if (uri != null) {
                CommonUtilities.URI = uri;
                startActivity(new Intent(HomeScreen.this, WebbrowserActivity.class).putExtra("label", routingModel.getTitle()));
            }
        } else if (routingModel.getCName().contains("weblink")) {
            Uri uri = Uri.parse(routingModel.getXtra());
            CommonUtilities.URI = uri;
            startActivity(new Intent(HomeScreen.this, WebbrowserActivity.class).putExtra("label", routingModel.getTitle()));
            Log.d("homescreen", "sam block called ScreenRoutingModel : " + uri);
        }  else if (routingModel.getCName().equalsIgnoreCase("Notification") || routingModel.getCName().equalsIgnoreCase("SpecialDeals")) {
            Intent intent = new Intent();
            intent.putExtra("class", "homescreen");
            intent.putExtra("label", routingModel.getTitle());
            intent.setClassName(packegename, packegename + ".NotificationListing");
            intent.putExtra("backButtonLabel", routingModel.getBackbutton());
            startActivity(intent);
        } else if (routingModel.getCName().equalsIgnoreCase("Gallery")) {
            Intent intent = new Intent();
            intent.putExtra("class", "HomeScreen");
            if (tempId.equals("4")) {
                intent.setClassName(packegename, packegename + ".TemplateFour");
            } else {
                intent.setClassName(packegename, packegename + ".PhotoGallery");
            }
            intent.putExtra("label", routingModel.getTitle());
            intent.putExtra("xtra", routingModel.getXtra());
            intent.putExtra("backButtonLabel", routingModel.getBackbutton());
            startActivity(intent);
        } else if (routingModel.getCName().equalsIgnoreCase("Information Tab")) {
            Intent intent = new Intent();
            intent.putExtra("class", "HomeScreen");
            intent.setClassName(packegename, packegename + ".Information");
            intent.putExtra("label", routingModel.getTitle());
            intent.putExtra("xtra", routingModel.getXtra());
            intent.putExtra("backButtonLabel", routingModel.getBackbutton());
            startActivity(intent);
        } else if (routingModel.getCName().equalsIgnoreCase("Scratch Card")) {
            if (Prefs.getBoolean(HomeScreen.this, "IS_LOGIN", false)) {
                Intent intent = new Intent(HomeScreen.this, ScratchImageActivity.class);
                intent.putExtra("class", "ScratchImageActivity");
                intent.putExtra("label", routingModel.getTitle());
                intent.putExtra("xtra", routingModel.getXtra());
                intent.putExtra("backButtonLabel", routingModel.getBackbutton());
                startActivity(intent);
            } else {
                AlertDialogManager.showAlertDialog(HomeScreen.this,
                        "Alert", "Please login to view this feature.",
                        false);
            }
        } else if (routingModel.getCName().equalsIgnoreCase("Spin to Win")) {
            if (Prefs.getBoolean(HomeScreen.this, "IS_LOGIN", false)) {
                Intent intent = new Intent(HomeScreen.this, SpinWheelActivity.class);
                intent.putExtra("class", "SpinWheelActivity");
                intent.putExtra("label", routingModel.getTitle());
                intent.putExtra("xtra", routingModel.getXtra());
                intent.putExtra("backButtonLabel", routingModel.getBackbutton());
                startActivity(intent);
            } else {
                AlertDialogManager.showAlertDialog(HomeScreen.this,
                        "Alert", "Please login to view this feature.",
                        false);
            }
        } else if (routingModel.getCName().equalsIgnoreCase("gallerytab")) {
            Intent intent = new Intent(HomeScreen.this, GalleryChoiceActivity.class);
            intent.putExtra("xtra", routingModel.getXtra());
            intent.putExtra("label", routingModel.getTitle());
            intent.putExtra("backButtonLabel", routingModel.getBackbutton());
            startActivity(intent);
        } else if (routingModel.getCName().equalsIgnoreCase("StoreDetail")) {
            Intent intent = new Intent(HomeScreen.this, StoreDetailActivity.class);
            intent.putExtra("xtra", routingModel.getXtra());
            intent.putExtra("label", routingModel.getTitle());
            intent.putExtra("backButtonLabel", routingModel.getBackbutton());
            startActivity(intent);
        } else if (routingModel.getCName().equalsIgnoreCase("singleform")) {
            if (Prefs.getBoolean(HomeScreen.this, "IS_LOGIN", false)) {
                Intent intent = new Intent(HomeScreen.this, SingleDynamicFormActivity.class);
                intent.putExtra("xtra", routingModel.getXtra());
                intent.putExtra("label", routingModel.getTitle());
                intent.putExtra("backButtonLabel", routingModel.getBackbutton());
                startActivity(intent);
            } else {
                AlertDialogManager.showAlertDialog(HomeScreen.this,
                        "Alert", "Please login to view this feature.",
                        false);
            }
        } else if (routingModel.getCName().equalsIgnoreCase("form")) {
            if (Prefs.getBoolean(HomeScreen.this, "IS_LOGIN", false)) {
                Intent intent = new Intent(HomeScreen.this, InformationActivity.class);
                intent.putExtra("xtra", routingModel.getXtra());
                intent.putExtra("label", routingModel.getTitle());
                intent.putExtra("backButtonLabel", routingModel.getBackbutton());
                startActivity(intent);
            } else {
                AlertDialogManager.showAlertDialog(HomeScreen.this,
                        "Alert", "Please login to view this feature.",
                        false);
            }
        } else if (routingModel.getCName().equalsIgnoreCase("Points")) {
            if (Prefs.getBoolean(HomeScreen.this, "IS_LOGIN", false)) {
                Intent intent = new Intent();
                intent.putExtra("class", "HomeScreen");
                intent.setClassName(packegename, packegename + ".MyDenimDoller");
                intent.putExtra("label", routingModel.getTitle());
                intent.putExtra("webTabId", routingModel.getXtra());
                intent.putExtra("backButtonLabel", routingModel.getBackbutton());
                startActivity(intent);
            } else {
                AlertDialogManager.showAlertDialog(HomeScreen.this,
                        "Alert", "Please login to view this feature.",
                        false);
            }

        } else if (routingModel.getCName().equalsIgnoreCase("Reedem")) {
            if (Prefs.getBoolean(HomeScreen.this, "IS_LOGIN", false)) {
                Intent intent = new Intent();
                intent.putExtra("class", "HomeScreen");
                intent.setClassName(packegename, packegename + ".MyRedeem");
                intent.putExtra("label", routingModel.getTitle());
                intent.putExtra("webTabId", routingModel.getXtra());
                intent.putExtra("backButtonLabel", routingModel.getBackbutton());
                startActivity(intent);
            } else {
                AlertDialogManager.showAlertDialog(HomeScreen.this,
                        "Alert", "Please login to view this feature.",
                        false);
            }
        } else if (routingModel.getCName().equalsIgnoreCase("Reward Level")) {
            if (Prefs.getBoolean(HomeScreen.this, "IS_LOGIN", false)) {
                Intent intent = new Intent();
                intent.putExtra("class", "HomeScreen");
                intent.setClassName(packegename, packegename + ".SettingsNext");
                intent.putExtra("label", routingModel.getTitle());
                intent.putExtra("webTabId", routingModel.getXtra());
                intent.putExtra("backButtonLabel", routingModel.getBackbutton());
                startActivity(intent);
            } else {
                AlertDialogManager.showAlertDialog(HomeScreen.this,
                        "Alert", "Please login to view this feature.",
                        false);
            }
        } else if (routingModel.getCName().equalsIgnoreCase("Submit Receipt")) {
            if (Prefs.getBoolean(HomeScreen.this, "IS_LOGIN", false)) {
                Intent intent = new Intent();
                intent.putExtra("class", "HomeScreen");
                intent.setClassName(packegename, packegename + ".ReceiptSubmit");
                intent.putExtra("label", routingModel.getTitle());
                intent.putExtra("webTabId", routingModel.getXtra());
                intent.putExtra("backButtonLabel", routingModel.getBackbutton());
                startActivity(intent);
            } else {
                AlertDialogManager.showAlertDialog(HomeScreen.this,
                        "Alert", "Please login to view this feature.",
                        false);
            }
        } else if (routingModel.getCName().equalsIgnoreCase("Profile")) {
            if (Prefs.getBoolean(HomeScreen.this, "IS_LOGIN", false)) {
                Intent intent = new Intent();
                intent.putExtra("class", "HomeScreen");
                intent.putExtra("backButtonLabel", routingModel.getBackbutton());
                intent.setClassName(packegename, packegename + ".Profile");
                intent.putExtra("label", routingModel.getTitle());
                intent.putExtra("webTabId", routingModel.getXtra());
                startActivity(intent);
            } else {
                AlertDialogManager.showAlertDialog(HomeScreen.this,
                        "Alert", "Please login to view this feature.",
                        false);
            }

        } else if (routingModel.getCName().equalsIgnoreCase("Deals")) {
            if (Prefs.getBoolean(HomeScreen.this, "IS_LOGIN", false)) {
                Intent intent = new Intent();
                intent.putExtra("class", "HomeScreen");
                intent.putExtra("backButtonLabel", routingModel.getBackbutton());
                intent.setClassName(packegename, packegename + ".SpecialDeals");
                intent.putExtra("label", routingModel.getTitle());
                intent.putExtra("webTabId", routingModel.getXtra());
                startActivity(intent);
            } else {
                AlertDialogManager.showAlertDialog(HomeScreen.this,
                        "Alert", "Please login to view this feature.",
                        false);
            }
        } else if (routingModel.getCName().equalsIgnoreCase("Refer Friend")) {
            if (Prefs.getBoolean(HomeScreen.this, "IS_LOGIN", false)) {
                try {
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType("text/plain");
                    share.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
                    share.putExtra(Intent.EXTRA_TEXT, "\nLet me recommend you this application\n\n" + "https://play.google.com/store/apps/details?id=" + "com.dordavex.johnschneider" + "\n\n");
                    startActivity(Intent.createChooser(share, "choose one"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                AlertDialogManager.showAlertDialog(HomeScreen.this,
                        "Alert", "Please login to view this feature.",
                        false);
            }

        } else if (routingModel.getCName().equalsIgnoreCase("Store Locator")) {
            if (Prefs.getBoolean(HomeScreen.this, "IS_LOGIN", false)) {
                Intent intent = new Intent();
                intent.putExtra("class", "HomeScreen");
                intent.putExtra("backButtonLabel", routingModel.getBackbutton());
                intent.setClassName(packegename, packegename + ".StoreLocator");
                intent.putExtra("label", routingModel.getTitle());
                intent.putExtra("webTabId", routingModel.getXtra());
                startActivity(intent);
            } else {
                AlertDialogManager.showAlertDialog(HomeScreen.this,
                        "Alert", "Please login to view this feature.",
                        false);
            }
        } else if (routingModel.getCName().equalsIgnoreCase("Social Media")) {
            Intent intent = new Intent();
            intent.putExtra("class", "HomeScreen");
            intent.putExtra("backButtonLabel", routingModel.getBackbutton());
            intent.setClassName(packegename, packegename + ".SocialMedia");
            intent.putExtra("label", routingModel.getTitle());
            intent.putExtra("webTabId", routingModel.getXtra());
            startActivity(intent);
        } else if (routingModel.getCName().equalsIgnoreCase("Punch Card")) {
            if (Prefs.getBoolean(HomeScreen.this, "IS_LOGIN", false)) {
                Intent intent = new Intent();
                intent.putExtra("class", "HomeScreen");
                intent.putExtra("backButtonLabel", routingModel.getBackbutton());
                intent.setClassName(packegename, packegename + ".Loyalty");
                intent.putExtra("label", routingModel.getTitle());
                intent.putExtra("webTabId", routingModel.getXtra());
                startActivity(intent);
            } else {
                AlertDialogManager.showAlertDialog(HomeScreen.this,
                        "Alert", "Please login to view this feature.",
                        false);
            }
        } else if (routingModel.getCName().equalsIgnoreCase("GPS Coupon")) {
            if (Prefs.getBoolean(HomeScreen.this, "IS_LOGIN", false)) {
                Intent intent = new Intent();
                intent.putExtra("class", "HomeScreen");
                intent.putExtra("backButtonLabel", routingModel.getBackbutton());
                intent.setClassName(packegename, packegename + ".GPRSCoupon");
                intent.putExtra("label", routingModel.getTitle());
                intent.putExtra("webTabId", routingModel.getXtra());
                startActivity(intent);
            } else {
                AlertDialogManager.showAlertDialog(HomeScreen.this,
                        "Alert", "Please login to view this feature.",
                        false);
            }

        } else if (routingModel.getCName().equalsIgnoreCase("Settings")) {
            if (Prefs.getBoolean(HomeScreen.this, "IS_LOGIN", false)) {
                Intent intent = new Intent();
                intent.putExtra("class", "HomeScreen");
                intent.putExtra("backButtonLabel", routingModel.getBackbutton());
                intent.setClassName(packegename, packegename + ".SettingsDenim");
                intent.putExtra("label", routingModel.getTitle());
                intent.putExtra("webTabId", routingModel.getXtra());
                startActivity(intent);
            } else {
                AlertDialogManager.showAlertDialog(HomeScreen.this,
                        "Alert", "Please login to view this feature.",
                        false);
            }
        } else if (routingModel.getCName().equalsIgnoreCase("quee")) {
            if (Prefs.getBoolean(HomeScreen.this, "IS_LOGIN", false)) {
                Intent intent = new Intent(HomeScreen.this, SingleDynamicFormActivity.class);
                intent.putExtra("redirectType", "QUEUE_REQUEST");
                intent.putExtra("xtra", routingModel.getXtra());
                intent.putExtra("backButtonLabel", routingModel.getBackbutton());
                intent.putExtra("label", routingModel.getTitle());
                startActivity(intent);
            } else {
                AlertDialogManager.showAlertDialog(HomeScreen.this,
                        "Alert", "Please login to view this feature.",
                        false);
            }
        } else if (routingModel.getCName().equalsIgnoreCase("Testimonial")) {
            Intent intent = new Intent();
            intent.putExtra("class", "HomeScreen");
            intent.setClassName(packegename, packegename + ".Testimonial");
            intent.putExtra("label", routingModel.getTitle());
            intent.putExtra("webTabId", routingModel.getXtra());
            intent.putExtra("backButtonLabel", routingModel.getBackbutton());
            startActivity(intent);
        } else if (routingModel.getCName().equalsIgnoreCase("eventcalendar")) {
            if (Prefs.getBoolean(HomeScreen.this, "IS_LOGIN", false)) {
                Intent intent = new Intent(HomeScreen.this, EventCalenderActivity.class);
                intent.putExtra("class", "HomeScreen");
                intent.putExtra("label", routingModel.getTitle());
                intent.putExtra("webTabId", routingModel.getXtra());
                intent.putExtra("backButtonLabel", routingModel.getBackbutton());
                startActivity(intent);
            } else {
                AlertDialogManager.showAlertDialog(HomeScreen.this,
                        "Alert", "Please login to view this feature.",
                        false);
            }
        } else if (routingModel.getCName().contains("PunchSingle")) {
            if (Prefs.getBoolean(HomeScreen.this, "IS_LOGIN", false)) {
                if (routingModel.getCName().contains("-")) {
                    String str = routingModel.getCName();
                    punchSingleId = str.substring(str.indexOf("-") + 1);
                    Intent intent = new Intent(HomeScreen.this, NewPunchActivity.class);
                    intent.putExtra("Id", punchSingleId);
                    startActivity(intent);
                } else if (routingModel.getCName().equals("PunchSingle")) {
                    Intent intent = new Intent(HomeScreen.this, NewPunchActivity.class);
                    intent.putExtra("Id", routingModel.getXtra());
                    startActivity(intent);
                } else {
                    Toast.makeText(HomeScreen.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                }
            } else {
                AlertDialogManager.showAlertDialog(HomeScreen.this,
                        "Alert", "Please login to view this feature.",
                        false);
            }
        } else if (routingModel.getCName().equalsIgnoreCase("homescreen")) {
            Prefs.saveString(HomeScreen.this, "OUTLET_ID", CommonUtilities.outletId);
            CommonUtilities.outletId = routingModel.getXtra();
            Intent intent = new Intent(HomeScreen.this, HomeScreen.class);
            intent.putExtra("type", "homescreen");
            intent.putExtra("title", routingModel.getTitle());
            startActivity(intent);
        } else if (routingModel.getCName().equalsIgnoreCase("OutletMaps")) {
            if (Prefs.getBoolean(HomeScreen.this, "IS_LOGIN", false)) {
                Intent intent = new Intent();
                intent.putExtra("class", "HomeScreen");
                intent.putExtra("backButtonLabel", routingModel.getBackbutton());
                intent.setClassName(packegename, packegename + ".MamonMaps");
                intent.putExtra("label", routingModel.getTitle());
                intent.putExtra("webTabId", routingModel.getXtra());
                startActivity(intent);
            } else {
                AlertDialogManager.showAlertDialog(HomeScreen.this,
                        "Alert", "Please login to view this feature.",
                        false);
            }
        } else if (routingModel.getCName().equalsIgnoreCase("PodcastAudio")) {
            if (Prefs.getBoolean(HomeScreen.this, "IS_LOGIN", false)) {
                Intent intent = new Intent(HomeScreen.this, PodAudioActivity.class);
                intent.putExtra("class", "HomeScreen");
                intent.putExtra("label", routingModel.getTitle());
                intent.putExtra("cName", routingModel.getCName());
                intent.putExtra("id", routingModel.getXtra());
                startActivity(intent);
            } else {
                AlertDialogManager.showAlertDialog(HomeScreen.this,
                        "Alert", "Please login to view this feature.",
                        false);
            }

        }   else if (routingModel.getCName().equalsIgnoreCase("Ecommerce")) {
            if (Prefs.getBoolean(HomeScreen.this, "IS_LOGIN", false)) {
                Uri uri;
                try {
                    uri = Uri.parse(routingModel.getXtra());
                    CommonUtilities.URI = uri;
                    if (uri.toString().isEmpty()) {
                        RootUtil.getInstance().ABHIToast("Try after sometime! found empty base url " + uri.toString());
                    } else if (!URLUtil.isValidUrl(uri.toString())) {
                        RootUtil.getInstance().ABHIToast("Try after sometime! found invalid base url " + uri.toString());
                    } else if (!Patterns.WEB_URL.matcher(uri.toString()).matches()) {
                        RootUtil.getInstance().ABHIToast("Try after sometime! found invalid base url " + uri.toString());
                    } else if (HttpUrl.parse(uri.toString()) == null) {
                        RootUtil.getInstance().ABHIToast("Try after sometime! found invalid base url " + uri.toString());
                    } else if (!uri.toString().substring(0, 7).contains("http://") & !uri.toString().substring(0, 8).contains("https://")) {
                        RootUtil.getInstance().ABHIToast("Try after sometime! http not found in base url " + uri.toString());
                    } else {
                        ArrayList<String> profileData = new ArrayList<>();
                        profileData = commonObj.getUserProfileInfo(HomeScreen.this);
                        Log.d("SAM", "Sam sp data 2426: " + profileData.toString() + " mm_baseurl " + uri.toString());
                        String email = profileData.get(5);
                        String mmlivefchat = commonObj.getChatActivityUrl(getApplicationContext());
                        String mmoutlet = CommonUtilities.outletId;
                        Intent intent = new Intent(HomeScreen.this, SplashOnBoarding.class);
                        intent.putExtra("mm_email", email);
                        intent.putExtra("mm_outlet", mmoutlet);
                        intent.putExtra("mm_livechat", mmlivefchat);
                        intent.putExtra("mm_baseurl", uri.toString());
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Uri uri = Uri.parse(routingModel.getXtra());
                CommonUtilities.URI = uri;
                Intent intent = new Intent(HomeScreen.this, SplashOnBoarding.class);
                intent.putExtra("mm_outlet", CommonUtilities.outletId);
                intent.putExtra("mm_baseurl", uri.toString());
                startActivity(intent);
            }

        }
    }

    /**
     * Shows the ticker web page from the response in one of two views and hides the other: display
     * "2" uses the bottom view and any other value the top one. With no ticker or no URL, both
     * views are hidden. Height "0" fills the screen minus the first tab's height plus 50 dp; an
     * empty height keeps the layout's own size; any other value is that many dp.
     */
    void setTicker(){
        if (tickerModel != null && tickerModel.getUrl() != null) {
            // getDisplay must not be null here, because equals is called on it.
            if (tickerModel.getDisplay().equals("2")) {
                if (tickerModel.getHeight() != null && !tickerModel.getHeight().isEmpty()) {
                    // Example: a 1920-pixel screen, a first-tab height of 200 and density 3 give
                    // 1920 - (250 x 3) = 1170 pixels. A missing or non-numeric tab height, or an
                    // empty tab list, is printed and the view keeps its size.
                    if (tickerModel.getHeight().equals("0")) {
                        try {
                            Display display = getWindowManager().getDefaultDisplay();
                            Point size = new Point();
                            display.getSize(size);
                            int screenHeight = size.y;
                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                    screenHeight - getPixelsFromDPs(this, Integer.parseInt(modelList.get(0).getHeight()) + 50));
                            webViewTickerBottom.setLayoutParams(layoutParams);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    } else {
                        // Other heights are dp values converted with getPixelsFromDPs; 120 at
                        // density 2 gives 240 pixels.
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getPixelsFromDPs(this, Integer.parseInt(tickerModel.getHeight())));
                        webViewTickerBottom.setLayoutParams(layoutParams);
                    }
                }
                // JavaScript and DOM storage are enabled for the ticker page, TickerWebClient is
                // installed as the view's client, and the cache is cleared so each load fetches
                // the page again.
                webViewTickerBottom.setVisibility(View.VISIBLE);
                webViewTickerBottom.setWebViewClient(new TickerWebClient(this));
                WebSettings webSettings = webViewTickerBottom.getSettings();
                webSettings.setJavaScriptEnabled(true);
                webSettings.setDomStorageEnabled(true);
                webViewTickerBottom.clearCache(true);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // Content debugging is switched on process-wide for all WebViews once the
                    // ticker loads, in a debuggable build only.
                    WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
                }
                webViewTickerBottom.loadUrl(tickerModel.getUrl());
                // Hiding the top view leaves only the bottom ticker visible.
                webViewTicker.setVisibility(View.GONE);
            } else {
                // The top view uses the same sizing rules as the bottom one.
                if (tickerModel.getHeight() != null && !tickerModel.getHeight().isEmpty()) {
                    if (tickerModel.getHeight().equals("0")) {
                        try {
                            Display display = getWindowManager().getDefaultDisplay();
                            Point size = new Point();
                            display.getSize(size);
                            int screenHeight = size.y;
                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                    screenHeight - getPixelsFromDPs(this, Integer.parseInt(modelList.get(0).getHeight()) + 50));
                            webViewTicker.setLayoutParams(layoutParams);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    } else {
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getPixelsFromDPs(this, Integer.parseInt(tickerModel.getHeight())));
                        webViewTicker.setLayoutParams(layoutParams);
                    }
                }
                webViewTicker.setVisibility(View.VISIBLE);
                webViewTicker.setWebViewClient(new TickerWebClient(this));
                WebSettings webSettings = webViewTicker.getSettings();
                webSettings.setJavaScriptEnabled(true);
                webSettings.setDomStorageEnabled(true);
                webViewTicker.clearCache(true);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
                }
                webViewTicker.loadUrl(tickerModel.getUrl());
                // Hiding the bottom view leaves only the top ticker visible.
                webViewTickerBottom.setVisibility(View.GONE);
            }

        } else {
            // With no ticker or no URL, both views are hidden.
            webViewTicker.setVisibility(View.GONE);
            webViewTickerBottom.setVisibility(View.GONE);
        }
    }

    //method to convert dp to pixel.
    public static int getPixelsFromDPs(Activity activity, int dps) {
        Resources r = activity.getResources();
        int px = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dps, r.getDisplayMetrics()));
        return px;
    }

    /**
     * Adds the default zone's offset at that instant to the timestamp, then formats the result as
     * yyyy-MM-dd HH:mm:ss with a formatter that also uses the default zone. In a zone with offset
     * 0, timestamp 0 gives 1970-01-01 00:00:00. Any exception yields an empty string.
     */
    public String getDateCurrentTimeZone(long timestamp) {
        try {
            Calendar calendar = Calendar.getInstance();
            TimeZone tz = TimeZone.getDefault();
            calendar.setTimeInMillis(timestamp);
            calendar.add(Calendar.MILLISECOND, tz.getOffset(calendar.getTimeInMillis()));
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date currenTimeZone = (Date) calendar.getTime();
            return sdf.format(currenTimeZone);
        } catch (Exception e) {
        }
        return "";
    }
}
