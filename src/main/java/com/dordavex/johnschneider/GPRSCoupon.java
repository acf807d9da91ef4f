/*
 * Shows a list of location-based coupons, keeping a local database table in step with a server
 * feed and marking which coupons lie within range of the device. onCreate styles the screen from
 * the stored template colours, reads the device location and, when a connection is present, starts
 * AsyncData; onRestart starts AsyncData again. AsyncData first calls parseGPRSData, which posts
 * the last update date to the server, parses the XML reply and replaces each returned coupon's row
 * before saving the new update date. It then reads the unexpired rows back, computes each row's
 * distance from the saved latitude and longitude, and builds the row maps that the adapter and
 * onItemClick share through gprsListArray.
 */
package com.dordavex.johnschneider;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.dordavex.johnschneider.helper.GPRSCouponAdapter;
import com.dordavex.johnschneider.helper.GPRSCouponGetterSetter;
import com.dordavex.johnschneider.helper.GPRSCouponHandler;
import com.dordavex.johnschneider.lochelper.GridentHeaderBg;

import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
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
import org.xml.sax.XMLReader;

/**
 * Serves as its own navigation drawer callback and list item listener, so the drawer fragment and
 * the coupon list both call back into this activity.
 */
public class GPRSCoupon extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener,
        NavigationDrawerFragment.NavigationDrawerCallbacks {

    private static final String LOG_TAG = GPRSCoupon.class.getSimpleName();

    /**
     * Rows from the select in AsyncData, columns in query order: 0 cId, 1 name, 2
     * shortDescription, 3 latitude, 4 longitude, 5 gprsrange, 6 expireDate, 7 gprsImageName.
     */
    public ArrayList<ArrayList<String>> gprsData;
    public ArrayList<ArrayList<String>> templateData;
    /**
     * Copied from Login.tempId when the activity object is built, so a later change to
     * Login.tempId does not reach an existing instance.
     */
    public String tempId = Login.tempId;
    /**
     * Read once in onCreate and sent as the ldate field, so onRestart requests with the date that
     * was stored when the activity was created.
     */
    String gprsCoupon_hit_date;
    /**
     * The value "0" makes parseGPRSData send email and password instead of fbid.
     */
    String fbUSERID;
    ImageView refersh_arrow;
    RefreshableListView mListView;
    RelativeLayout subheader;
    TextView label;
    RelativeLayout bodycontainer;
    LinearLayout dashboard_top_container;
    String currentDate;
    GPSTracker gps;
    /**
     * Stay 0.0 when the tracker cannot get a location, so distances are then measured from
     * latitude 0, longitude 0.
     */
    double latitude, longitude;
    String labelString;
    GPRSCouponHandler gprsXMLHandler;
    ConnectionDetector cd;
    AlertDialogManager alert = new AlertDialogManager();
    /**
     * Index 0 is sent as oId, and indices 1 and 2 as emailAddress and password.
     */
    ArrayList<String> parsingArray = new ArrayList<String>();
    ArrayList<String> templateArray = new ArrayList<String>();
    Context mContext = this;
    CommonUtilities commonObj = new CommonUtilities();
    ArrayList<GPRSCouponGetterSetter> gprsList = null;
    /**
     * One map per listed coupon; rebuilt in doInBackground, handed to the adapter, and read by
     * position in onItemClick, so list positions and indices here must match.
     */
    ArrayList<HashMap<String, String>> gprsListArray = new ArrayList<HashMap<String, String>>();
    GPRSCouponAdapter adapter;
    File direct = new File(Environment.getExternalStorageDirectory() + "/"
            + Constants.appImageDirName);
    boolean isTab;
    DBAdapter dbAdapter;
    /**
     * Keys of each row map in gprsListArray.
     */
    public static final String KEY_ID = "KEY_ID";
    public static final String KEY_NAME = "KEY_NAME";
    public static final String KEY_SDESC = "KEY_SDESC";
    public static final String KEY_IMGNAME = "KEY_IMGNAME";
    public static final String KEY_LAT = "KEY_LAT";
    public static final String KEY_LONG = "KEY_LONG";
    public static final String KEY_RANGE = "KEY_RANGE";
    public static final String KEY_INRANGE= "KEY_INRANGE";
    /**
     * Holds the map under construction for the current row; a new map is created for each row so
     * rows added earlier are not overwritten.
     */
    private HashMap<String, String> map;

    public MyApplication getApp() {
        return (MyApplication) this.getApplication();
    }

    private NavigationDrawerFragment mNavigationDrawerFragment;

    private CharSequence mTitle;

    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set before setContentView so the inflated views pick it up.
        setTheme(android.R.style.Theme_DeviceDefault_Light);
        setContentView(R.layout.store_locator);

        try {
            subheader = (RelativeLayout) findViewById(R.id.subheader);
            label = (TextView) findViewById(R.id.label);

            Typeface myTypeFace = Typeface.createFromAsset(getAssets(),
                    "fonts/Bebas_Regular.ttf");
            // The Spanish setting swaps the header font for one loaded from a different asset.
            if (TemplateHandler.appLang.equalsIgnoreCase("spanish")) {
                myTypeFace = Typeface.createFromAsset(getAssets(),
                        "fonts/Montserrat_Regular.otf");
            }
            label.setTypeface(myTypeFace);
            label.setTextSize(18);

            // Hidden by default and shown only in the branch below that locks the drawer.
            subheader.setVisibility(View.GONE);
            mNavigationDrawerFragment = (NavigationDrawerFragment)
                    getFragmentManager().findFragmentById(R.id.navigation_drawer);

            // Used as the action bar title in restoreActionBar; it stays null when the intent has
            // no label extra.
            try {
                mTitle = getIntent().getStringExtra("label");
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Set up the drawer.
            DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
            mNavigationDrawerFragment.setUp(R.id.navigation_drawer, drawerLayout);

            // The drawer stays usable only when tempId is "7" and the screen was not opened from
            // HomeScreen; in every other case it is locked closed, the subheader is shown and the
            // window goes fullscreen.
            if (!tempId.equalsIgnoreCase("7") || (getIntent().getStringExtra("class") != null
                    && getIntent().getStringExtra("class").equalsIgnoreCase("HomeScreen"))) {
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                subheader.setVisibility(View.VISIBLE);
                // Below API 16 a window flag hides the status bar; from 16 on the decor view's
                // system UI flag does it and the action bar is hidden too.
                if (Build.VERSION.SDK_INT < 16) {
                    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                            WindowManager.LayoutParams.FLAG_FULLSCREEN);
                } else {
                    View decorView = getWindow().getDecorView();
                    // Hide the status bar.
                    int uiOptions = View.SYSTEM_UI_FLAG_FULLSCREEN;
                    decorView.setSystemUiVisibility(uiOptions);
                    // Remember that you should never show the action bar if the
                    // status bar is hidden, so hide that too if necessary.
                    ActionBar actionBar = getActionBar();
                    actionBar.hide();
                }
            }
            dbAdapter = DBAdapter.getDBAdapterInstance(this);
            // Throws if the intent has no extras; the outer catch then skips the rest of the
            // setup, including loading the list.
            labelString = getIntent().getExtras().getString("label");
            isTab = getApp().isTablet(mContext);
            refersh_arrow = (ImageView) findViewById(R.id.refersh_arrow);
            mListView = (RefreshableListView) findViewById(R.id.store_list);
            bodycontainer = (RelativeLayout) findViewById(R.id.bodycontainer);
            dashboard_top_container = (LinearLayout) findViewById(R.id.dashboard_top_container);

            // The yyyy-MM-dd form lets the string comparison on expireDate in AsyncData follow
            // date order, given stored dates use the same form.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            currentDate = sdf.format(new Date());

            parsingArray = commonObj.getParsingArray(GPRSCoupon.this);
            templateData = commonObj.getTemplateColorArray(GPRSCoupon.this);
            templateArray = commonObj.getTemplateInfo(GPRSCoupon.this);

            gprsCoupon_hit_date = commonObj.getUrlHitDatesInfo(
                    GPRSCoupon.this, "gprsCoupon_hit_date");

            fbUSERID = commonObj.getFBUserId(GPRSCoupon.this);

            label.setText(labelString);
            // A three-stop gradient from template colours 0, 1 and 1, with transparency value 10.
            subheader
                    .setBackgroundDrawable(new GridentHeaderBg(
                            new int[]{
                                    Color.parseColor(templateData.get(0).get(0)),
                                    Color.parseColor(templateData.get(0).get(1)),
                                    Color.parseColor(templateData.get(0).get(1))}, 0)
                            .SetTransparency(10));
            label.setTextColor(Color.parseColor(templateData.get(0).get(2)));
            bodycontainer.setBackgroundColor(Color.parseColor(templateData
                    .get(0).get(3)));
            // A non-empty template entry 9 names a background image; templates 5 and 6 use the
            // plain body colour instead of it.
            if (templateData.get(0).get(9) != null
                    && !templateData.get(0).get(9).equals("")) {
                if (tempId.equals("5") || tempId.equals("6")) {
                    dashboard_top_container.setBackgroundColor(Color
                            .parseColor(templateData.get(0).get(3)));
                } else {
                    // Load the background image from local storage
                    String imgName = CommonUtilities
                            .getImagePath(templateData.get(0).get(9));
                    Bitmap bitmap = BitmapFactory.decodeFile(imgName);
                    BitmapDrawable bmpDrawable = new BitmapDrawable(bitmap);
                    // Repeat tiling fills the container with copies of the image instead of
                    // stretching one copy.
                    bmpDrawable.setTileModeXY(Shader.TileMode.REPEAT,
                            Shader.TileMode.REPEAT);
                    dashboard_top_container.setBackgroundDrawable(bmpDrawable);
                }
            } else {
                // With no image entry, templates 1 to 4 each get a bundled background; any other
                // tempId keeps the layout's own background.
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

            // Find current lat lon
            gps = new GPSTracker(this);
            // Without a location the settings prompt is shown and latitude and longitude keep
            // their defaults.
            if (gps.canGetLocation()) {
                latitude = gps.getLatitude(); // returns latitude
                longitude = gps.getLongitude(); // returns longitude

            } else {
                gps.showSettingsAlert();
            }

            cd = new ConnectionDetector(getApplicationContext());
            // With no connection the method returns here, so neither the list load nor the back
            // button listener below is set up.
            if (!cd.isConnectingToInternet()) {
                // Internet Connection is not present
                alert.showAlertDialog(GPRSCoupon.this,
                        "Internet Connection Error",
                        "Please connect to working Internet connection", false);
                return;
            } else {
                new AsyncData(GPRSCoupon.this).execute("Parse GPRS Coupoon Data");
            }
            findViewById(R.id.img_back_button).setOnClickListener(
                    new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            GPRSCoupon.this.finish();
                        }
                    });
        } catch (Exception e) {
            // Any failure in the setup above lands here and skips every later step.
            System.out.println("Exception in GPRS Coupons Class--" + e);
        }

    }

    // Doubles single quotes so a value can be placed inside a quoted SQL literal
    private static String escapeSql(Object value) {
        // Turns O'Neil into O''Neil; a null value becomes the text "null" through String.valueOf.
        return String.valueOf(value).replace("'", "''");
    }

    /*
     * Fetches the coupon updates since the given date from the server and
     * stores them in the gprsCoupons table.
     */
    protected void parseGPRSData(ArrayList<String> parsingArray, String hitDate) {

        // Runs on the AsyncData background thread; failures are logged and the caller goes on to
        // read whatever the table already holds.
        try {
            HttpClient httpClient = new DefaultHttpClient();
            HttpPost postRequest = new HttpPost("https://coupons.example/xml.php?");

            // The capacity of 2 is only an initial size; four or five pairs are added.
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
            // Both branches send action, ldate and oId; a Facebook id replaces the email and
            // password pair when one is stored.
            if (!fbUSERID.equals("0")) {
                nameValuePairs.add(new BasicNameValuePair("action",
                        "gprscoupon"));
                nameValuePairs.add(new BasicNameValuePair("ldate", hitDate));
                nameValuePairs.add(new BasicNameValuePair("oId", parsingArray
                        .get(0)));
                nameValuePairs
                        .add(new BasicNameValuePair("fbid", fbUSERID));
            } else {
                nameValuePairs.add(new BasicNameValuePair("action",
                        "gprscoupon"));
                nameValuePairs.add(new BasicNameValuePair("ldate", hitDate));
                nameValuePairs.add(new BasicNameValuePair("oId", parsingArray
                        .get(0)));
                nameValuePairs.add(new BasicNameValuePair("emailAddress",
                        parsingArray.get(1)));
                nameValuePairs.add(new BasicNameValuePair("password",
                        parsingArray.get(2)));
            }

            try {
                // If encoding fails the request is still sent, without a body.
                postRequest.setEntity(new UrlEncodedFormEntity(nameValuePairs));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            try {
                // BasicResponseHandler returns the body as a string and throws for status codes of
                // 300 and above, which the ClientProtocolException catch below handles.
                String responseBody = httpClient.execute(postRequest,
                        new BasicResponseHandler());

                SAXParserFactory spf = SAXParserFactory.newInstance();
                SAXParser sp = spf.newSAXParser();
                XMLReader xr = sp.getXMLReader();
                // Do not resolve external entities from the response
                try {
                    // Both features must be set on the reader before parse; a parser that rejects
                    // them still parses, with the failure only printed.
                    xr.setFeature("http://xml.org/sax/features/external-general-entities", false);
                    xr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                gprsXMLHandler = new GPRSCouponHandler();
                xr.setContentHandler(gprsXMLHandler); // sets content handler to
                // the instance of
                // handler

                xr.parse(new InputSource(new StringReader(responseBody)));
                // The handler collects coupons while parsing; the update time is read from a
                // static field of GPRSCouponHandler, not from this handler instance.
                gprsList = gprsXMLHandler.getItemsList();
                String gprsDate = GPRSCouponHandler.gprsUpdateDateTime;

                // An empty or missing list leaves the table and the stored hit date unchanged.
                if (gprsList != null && gprsList.size() != 0) {
                    /*
                     * Inserting Data in gprsCoupons Database
                     */
                    dbAdapter.createDataBase();
                    // createDataBase must run before openDataBase, and close follows the loop.
                    dbAdapter.openDataBase();
                    for (GPRSCouponGetterSetter gps : gprsList) {
                        try {
                            // Deleting by cId first means a coupon sent again replaces its old row
                            // instead of adding a second one.
                            String deleteStore = "delete from gprsCoupons where cId='"
                                    + escapeSql(gps.getcId()) + "'";
                            dbAdapter.selectRecordsFromDBList(deleteStore,
                                    null);

                            String storeQuery = "insert into gprsCoupons(cId,name,shortDescription,latitude,longitude,gprsrange,expireDate,gprsImageName,status) values ('"
                                    + escapeSql(gps.getcId())
                                    + "','"
                                    + escapeSql(gps.getname())
                                    + "','"
                                    + escapeSql(gps.getshortDescription())
                                    + "','"
                                    + escapeSql(gps.getlatitude())
                                    + "','"
                                    + escapeSql(gps.getlongitude())
                                    + "','"
                                    + escapeSql(gps.getgprsrange())
                                    + "','"
                                    + escapeSql(gps.getexpireDate())
                                    + "','"
                                    + escapeSql(gps.getgprsImageName())
                                    + "','"
                                    + escapeSql(gps.getstatus()) + "')";

                            // The insert is issued through the same query method as the select and
                            // delete.
                            dbAdapter.selectRecordsFromDBList(storeQuery, null);

                            // The image is stored under gprsImageName, the name written to the
                            // row, which the list reads back as KEY_IMGNAME.
                            CommonUtilities.download(gps.getgprsImageUrl(),
                                    gps.getgprsImageName());
                        } catch (Exception e) {
                            // A failure on one coupon is logged and the loop moves on to the next.
                            System.out.println("Exception In gprsCoupons Insertion-" + e);
                        }
                    }
                    dbAdapter.close();
                    // The new date is saved only after every row has been tried, so the next
                    // request asks for changes since this reply.
                    commonObj.saveUrlHitDatesInfo(GPRSCoupon.this,
                            "gprsCoupon_hit_date", gprsDate);
                } else {
                    // No update in store
                    System.out.println("Store has no updates");
                }

                Log.w("GPRS Coupons Tag Parsing Done", "GPRS Coupons");

            } catch (ClientProtocolException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            // Catches anything not caught above, such as a missing fbUSERID or parsingArray entry.
            Log.e("log_tag", "Error in http connection " + e.toString());
        }

    }


    @Override
    public void onItemClick(AdapterView<?> a, View v, int position, long id) {
        // The position indexes gprsListArray directly, so it relies on the adapter showing that
        // list in order.
        HashMap<String, String> temp = new HashMap<String, String>();
        temp = gprsListArray.get(position);
        String inRange = temp.get(KEY_INRANGE);
        // Only rows marked in range open the description screen; taps on other rows do nothing.
        if (inRange.equalsIgnoreCase("1")) {
            Intent gprsCouponDescription = new Intent(GPRSCoupon.this,GPRSCouponDescription.class);
            gprsCouponDescription.putExtra("name", temp.get(KEY_NAME));
            gprsCouponDescription.putExtra("img_name", temp.get(KEY_IMGNAME));
            gprsCouponDescription.putExtra("lat", temp.get(KEY_LAT));
            gprsCouponDescription.putExtra("longi", temp.get(KEY_LONG));
            gprsCouponDescription.putExtra("range", temp.get(KEY_RANGE));
            startActivity(gprsCouponDescription);
        }
    }


    /*
     * Updates the coupons from the server and loads them into the list
     */
    class AsyncData extends AsyncTask<String, String, String> {
        /**
         * Created in the constructor, so AsyncData must be built on the UI thread.
         */
        ProgressDialog mProgressDialog;
        private final Activity context;

        public AsyncData(Activity context) {
            mProgressDialog = new ProgressDialog(GPRSCoupon.this);
            this.context = context;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setMessage(getResources().getString(R.string.loading));
            mProgressDialog.show();

        }

        @Override
        protected String doInBackground(String... f_url) {
            // Server sync runs first so the select below sees any rows it just wrote.
            parseGPRSData(parsingArray, gprsCoupon_hit_date);
            try {
                dbAdapter.createDataBase();
                dbAdapter.openDataBase();
                /*
                 * Read the stored coupons from the database that have not expired
                 */
                String query = "select cId,name,shortDescription,latitude,longitude,gprsrange,expireDate,gprsImageName from gprsCoupons where expireDate > ?";
                // The date is bound as a parameter, keeping only rows whose expireDate sorts after
                // today.
                gprsData = dbAdapter.selectRecordsFromDBList(query, new String[]{currentDate});
                Log.d(LOG_TAG, "@AsyncData:doInBackground : gprsData " + gprsData.size());
                dbAdapter.close();

            // Clearing before rebuilding keeps a repeated run, such as from onRestart, from
            // listing coupons twice.
            gprsListArray.clear();

            for (int i = 0; i < gprsData.size(); i++) {

                // A non-numeric latitude or longitude throws past the inner catch to the outer
                // one, which ends the loop and leaves only the rows built so far.
                double in_gprsLatitude = Double.parseDouble(gprsData.get(i).get(3));
                double in_gprsLongitude = Double.parseDouble(gprsData.get(i).get(4));

                // Calcuate distance of all the stores from current locatoin
                double dist = 0.0;
                double unitFactor;
                double pi = 3.14159265358979323846;

                // Template entry 4 set to "1" scales miles to kilometres; otherwise distances stay
                // in miles.
                if (templateArray.get(4).equals("1"))
                    unitFactor = 1.609344;
                else
                    unitFactor = 1;

                // Spherical law of cosines in degrees: two points on one meridian one degree of
                // latitude apart give cos of 1 degree, acos returns 1 degree, and 1 × 60 × 1.1515
                // = 69.09 miles, or about 111.19 km with the kilometre factor.
                double theta = longitude - in_gprsLongitude;
                dist = Math.sin(pi * latitude / 180.0)
                        * Math.sin(pi * in_gprsLatitude / 180.0)
                        + Math.cos(pi * latitude / 180.0)
                        * Math.cos(pi * in_gprsLatitude / 180.0)
                        * Math.cos(pi * theta / 180.0);
                // Gives the central angle in radians, converted back to degrees on the next line.
                dist = Math.acos(dist);

                dist = dist * 180 / pi;
                // Each degree counts as 60 nautical miles and each nautical mile as 1.1515 statute
                // miles.
                dist = dist * 60 * 1.1515 * unitFactor;

                map = new HashMap<String, String>();
                map.put(KEY_ID, gprsData.get(i).get(0));
                map.put(KEY_NAME, gprsData.get(i).get(1));
                map.put(KEY_SDESC, gprsData.get(i).get(2));
                map.put(KEY_IMGNAME, gprsData.get(i).get(7));
                map.put(KEY_LAT, gprsData.get(i).get(3));
                map.put(KEY_LONG, gprsData.get(i).get(4));
                map.put(KEY_RANGE, gprsData.get(i).get(5));
                try {
                    // The range column is read in the same unit as dist, so a range of 5 with a
                    // distance of 4.2 marks the row in range.
                    if(dist <=Double.parseDouble(gprsData.get(i).get(5))){
                        map.put(KEY_INRANGE, "1");
                    }else {
                        map.put(KEY_INRANGE, "0");
                    }
                }catch (NumberFormatException ex){
                    Log.d(LOG_TAG, "@AsyncData:doInBackground :  Exception"+ex.getLocalizedMessage() );
                    // A non-numeric range drops that row from the list and moves on to the next.
                    continue;
                }
                gprsListArray.add(map);
                Log.d(LOG_TAG, "@AsyncData:doInBackground gprsListArray : " + gprsListArray.size());
                }

            } catch (Exception e) {
                System.out.println("Exception In map Selection-" + e);
            }

            // The result is unused; onPostExecute reads the shared fields instead.
            return null;
        }
        @Override
        protected void onPostExecute(String text) {
                // The progress dialog is dismissed if it is still showing; the list is rebuilt
                // either way.
                if (mProgressDialog.isShowing()) {
                    // Runs on the UI thread after doInBackground, so views and the list can be
                    // touched here.
                    mProgressDialog.dismiss();
                }
                {
                    // The refresh arrow is hidden whether or not any rows were loaded.
                    refersh_arrow.setVisibility(View.GONE);
                    try {
                        // Ends the pull-to-refresh state before the new adapter replaces the old
                        // one.
                        mListView.completeRefreshing();
                        // A new adapter is built over the rebuilt gprsListArray on every run.
                        adapter = new GPRSCouponAdapter(GPRSCoupon.this, gprsListArray);
                        mListView.setAdapter(adapter);
                        // Registers this activity so onItemClick receives the taps.
                        mListView.setOnItemClickListener(GPRSCoupon.this);
                    } catch (Exception e) {
                        System.out.println("Exception in Showing List----" + e);
                    }
                }
        }

    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Reloads each time the user returns to the screen, with no connection check and no new
        // location reading.
        new AsyncData(GPRSCoupon.this).execute("Parse GPRS Coupoon Data");
    }

    /**
     * Required by View.OnClickListener; the body does nothing.
     */
    @Override
    public void onClick(View v) {

    }

    /**
     * Drawer positions start at 0 while section numbers start at 1.
     */
    @Override
    public void onNavigationDrawerItemSelected(int position) {
        // update the main content by replacing fragments
        FragmentManager fragmentManager = getFragmentManager();
        fragmentManager
                .beginTransaction()
                .replace(R.id.container,
                        PlaceholderFragment.newInstance(position + 1))
                .commit();
    }

    /**
     * The section number is ignored; the title is always reset to the label from the intent.
     */
    public void onSectionAttached(int number) {
        mTitle = labelString;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // With the drawer closed, the action bar is restyled and true is returned without
        // inflating any menu items.
        if (!mNavigationDrawerFragment.isDrawerOpen()) {
            // Only show items in the action bar relevant to this screen
            // if the drawer is not showing. Otherwise, let the drawer
            // decide what to show in the action bar.
            restoreActionBar();

            return true;
        }
        return super.onCreateOptionsMenu(menu);
    }

    @SuppressWarnings("deprecation")
    public void restoreActionBar() {

        try {
            // Stays 0 when the platform has no action_bar_title id, which skips the centring step.
            int titleId = 0;

            // The framework title view id is looked up by name, from Honeycomb on.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                titleId = getResources().getIdentifier("action_bar_title",
                        "id", "android");
            }

            if (titleId > 0) {
                TextView title = (TextView) findViewById(titleId);
                DisplayMetrics metrics = getResources().getDisplayMetrics();
                // The cast assumes the title sits in a LinearLayout; any failure here is printed
                // and the rest of the styling still runs.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) title
                        .getLayoutParams();
                params.gravity = Gravity.CENTER_HORIZONTAL;
                params.width = metrics.widthPixels;
                title.setLayoutParams(params);
                title.setGravity(Gravity.CENTER);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Uses the same gradient and text colour as the subheader built in onCreate.
        ActionBar actionBar = getActionBar();
        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setBackgroundDrawable(new GridentHeaderBg(new int[]{
                Color.parseColor(templateData.get(0).get(0)),
                Color.parseColor(templateData.get(0).get(1)),
                Color.parseColor(templateData.get(0).get(1))}, 0)
                .SetTransparency(10));
        // mTitle holds the label extra, or the intent label again after onSectionAttached.
        String text = (String) mTitle;
        SpannableString s = new SpannableString(text);
        s.setSpan(new ForegroundColorSpan(Color.parseColor(templateData.get(0)
                        .get(2))), 0, s.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        actionBar.setTitle(s);

    }

    /**
     * Fragment placed in the container for each drawer selection; its only effect on the activity
     * is the onSectionAttached call.
     */
    public static class PlaceholderFragment extends Fragment {
        private static final String ARG_SECTION_NUMBER = "section_number";

        /**
         * The section number travels in the arguments bundle so a recreated fragment still has it.
         */
        public static PlaceholderFragment newInstance(int sectionNumber) {
            PlaceholderFragment fragment = new PlaceholderFragment();
            Bundle bundle = new Bundle();
            bundle.putInt(ARG_SECTION_NUMBER, sectionNumber);
            fragment.setArguments(bundle);
            return fragment;
        }

        /**
         * Android recreates fragments through a public no-argument constructor, so this one must
         * stay.
         */
        public PlaceholderFragment() {
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            // attachToRoot is false because the fragment manager adds the view to the container
            // itself.
            View rootView = inflater.inflate(R.layout.fragment_main, container,
                    false);
            return rootView;
        }

        @Override
        public void onAttach(Activity activity) {
            // Assumes the host is a GPRSCoupon; the cast fails in any other activity.
            super.onAttach(activity);
            ((GPRSCoupon) activity).onSectionAttached(getArguments().getInt(
                    ARG_SECTION_NUMBER));
        }
    }

}
