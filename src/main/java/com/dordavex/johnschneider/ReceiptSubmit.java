/*
 * Collects a customer receipt and sends it to the server in one of two ways: as a typed form
 * (location, receipt number, date, amount) or as a photo from the camera or gallery. In the form
 * path, tapping the location field runs AsyncData, which fills availableList through
 * parseStoreData and then opens showListDialog; the chosen row sets itemID. The register button
 * copies the fields into postDataList for AsyncPostData and postData. In the photo path,
 * mCurrentPhotoPath is set by createImageFile or the gallery copy and handed to
 * SubmitRecieptImageService, whose answer returns through success(). Theme colours from
 * templateData row 0 are applied to every header and button during onCreate.
 */
package com.dordavex.johnschneider;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;
import androidx.drawerlayout.widget.DrawerLayout;

import com.bumptech.glide.Glide;
import com.dordavex.johnschneider.firebase.GCMIntentService;
import com.dordavex.johnschneider.helper.CommonUtils;
import com.dordavex.johnschneider.lochelper.GridentHeaderBg;
import com.dordavex.johnschneider.scratchimage.model.RedeemcodeModel;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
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
import org.json.JSONObject;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

/**
 * The screen hosts the navigation drawer through NavigationDrawerCallbacks, and through
 * OnRequestListener it receives the image upload's reply in success().
 */
public class ReceiptSubmit extends Activity implements NavigationDrawerFragment.NavigationDrawerCallbacks,
        OnRequestListener {
    
    /**
     * Loaded in onCreate; entry 0 is sent as oId, and entries 1 and 2 are sent as emailAddress and
     * password when fbUSERID is "0".
     */
    public ArrayList<String> parsingArray = new ArrayList<String>();
    
    AlertDialogManager alert = new AlertDialogManager();
    /**
     * Rebuilt by each parseStoreData call, one map per location with keys "id" and "name"; its
     * positions line up with the dialog rows, so row i maps to entry i.
     */
    ArrayList<HashMap<String, String>> availableList;
    /**
     * Holds exactly four values in this order: location id, receipt number, transaction date,
     * amount. postData reads them by index, so the order must not change.
     */
    ArrayList<String> postDataList = new ArrayList<String>();
    LocationHandler storeXMLHandler;
    /**
     * Written by AsyncPostData on the background thread and read back in its onPostExecute, in
     * place of the task's return value.
     */
    String response;
    String responseBody;
    CharSequence[] listArray;
    StringBuilder listVal;
    /**
     * Map id of the location picked in the dialog; it stays null until a row is confirmed, and
     * while it is null validate() rejects the form.
     */
    String itemID;
    EditText transDate;
    
    EditText locID;
    EditText receiptNo;
    EditText amt;
    Button register;
    private int mYear;
    private int mMonth;
    private int mDay;
    private int mHour;
    private int mMinute;
    CommonUtilities commonObj = new CommonUtilities();
    ArrayList<StoreGetterSetter> storeList = null;
    /**
     * Both the location lookup and the receipt post go to this address; the "action" form field
     * tells them apart.
     */
    String storeURL = "https://api-server.example/xml.php?";
    /**
     * The value "0" makes both requests send email and password from parsingArray instead of an
     * fbid field.
     */
    String fbUSERID;
    
    RelativeLayout toolbar;
    
    String screenLabel;
    TextView tvBack;
    
    LinearLayout dashboard_top_container;
    CardView card_available_doller;
    private NavigationDrawerFragment mNavigationDrawerFragment;
    
    RelativeLayout subheader;
    TextView text_title;
    TextView label;
    private CharSequence mTitle;
    /**
     * Copied from Login.tempId when the activity object is built; onCreate and headerSettings
     * compare it with "7" to pick between the drawer layout and the back-button layout.
     */
    String tempId = Login.tempId;
    private View upper_box;
    
    public Uri mImageCaptureUri;
    public static final int REQUEST_CAMERA_CODE = 200;
    public static final int PICK_FROM_FILE = 300;
    /**
     * File path of the image to upload. It is written to the saved state so it survives the
     * activity being recreated while the camera app is in front, and it is emptied by Cancel or a
     * successful upload.
     */
    public String mCurrentPhotoPath;
    ImageView imgView;
    Button btnCamera, btnGallery, btnCancel, btnSubmit;
    String imagepath;
    /**
     * Counter for SaveImage file names; it starts at 0, so the first copy is profile1.jpg.
     */
    public int i;
    ImageLoadingUtils imageUtil;
    ConnectionDetector cd;
    public RelativeLayout rel_lay_img_cancel_submit;
    /**
     * Row 0 supplies the theme: entries 0 and 1 are gradient colours, 2 the text colour, 3 the
     * background colour and 9 an optional background image name.
     */
    public ArrayList<ArrayList<String>> templateData;
    DrawerLayout mDrawerLayout;
    String mediaFileName;
    /**
     * Entries 5 and 2 are passed to the image upload alongside the outlet id.
     */
    ArrayList<String> user_credentials = new ArrayList<String>();
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        super.onCreate(savedInstanceState);
        // Restores the photo path before any views exist, so a camera result delivered after
        // recreation can still find the file.
        if (savedInstanceState != null) {
            mCurrentPhotoPath = savedInstanceState.getString("mCurrentPhotoPath");
        }
        setContentView(R.layout.receipt);
        // Stops GCMIntentService if it is running, checked through CommonUtils.isMyServiceRunning.
        if (CommonUtils.isMyServiceRunning(GCMIntentService.class, this)) {
            stopService(new Intent(this, GCMIntentService.class));
        }
        // checkPermissions may call initViews itself, but initViews is also called unconditionally
        // below, so the image buttons exist before the colouring code uses them whether or not
        // permission is already held.
        checkPermissions();
        imageUtil = new ImageLoadingUtils(this);
        cd = new ConnectionDetector(this);
        user_credentials = commonObj.getUserProfileInfo(this);
        
        toolbar = (RelativeLayout)findViewById(R.id.toolbar);
        register = (Button)findViewById(R.id.register);
        text_title = (TextView)findViewById(R.id.text_title);
        Typeface externalfontBebas = Typeface.createFromAsset(getAssets(), "fonts/Bebas_Regular.ttf");
        // When the app language is Spanish, the Montserrat font replaces Bebas for the title and
        // label.
        if (TemplateHandler.appLang.equalsIgnoreCase("spanish")) {
            externalfontBebas = Typeface.createFromAsset(getAssets(), "fonts/Montserrat_Regular.otf");
        }
        text_title.setTypeface(externalfontBebas);
        text_title.setTextSize(18);
        upper_box = (View)findViewById(R.id.upper_box);
        text_title.setText("Submit Receipt");
        card_available_doller = (CardView)findViewById(R.id.card_available_doller);
        initViews();
        
        try {
            screenLabel = getIntent().getStringExtra("label");
            subheader = (RelativeLayout)findViewById(R.id.subheader);
            tvBack = (TextView)findViewById(R.id.tvBack);
            mNavigationDrawerFragment = (NavigationDrawerFragment)getFragmentManager().findFragmentById(
                    R.id.navigation_drawer);
            try {
                mTitle = getIntent().getStringExtra("label");
                
            } catch (Exception e) {
                e.printStackTrace();
            }
            
            mDrawerLayout = (DrawerLayout)findViewById(R.id.drawer_layout);
            // Because && binds tighter than ||, the drawer is locked shut when tempId is not "7",
            // or when the "class" extra equals "HomeScreen". For example, tempId "7" with no
            // "class" extra leaves the drawer usable.
            if (!tempId.equalsIgnoreCase("7") || getIntent().getStringExtra("class") != null
                    && getIntent().getStringExtra("class").equalsIgnoreCase("HomeScreen")) {
                mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                // Below Jelly Bean, full screen is set through a window flag; newer versions use
                // the system UI flag and also hide the action bar.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                            WindowManager.LayoutParams.FLAG_FULLSCREEN);
                } else {
                    View decorView = getWindow().getDecorView();
                    int uiOptions = View.SYSTEM_UI_FLAG_FULLSCREEN;
                    decorView.setSystemUiVisibility(uiOptions);
                    ActionBar actionBar = getActionBar();
                    actionBar.hide();
                }
            }
        } catch (Exception e) {
            System.out.println("Exception in ChangePassword" + e);
        }
        
        fbUSERID = commonObj.getFBUserId(this);
        parsingArray = commonObj.getParsingArray(this);
        templateData = commonObj.getTemplateColorArray(this);
        label = (TextView)findViewById(R.id.label);
        label.setTypeface(externalfontBebas);
        label.setTypeface(externalfontBebas);
        label.setText("Submit Receipt");
        
        // The header gradient runs through colour 0, then colour 1 twice, and SetTransparency
        // receives 10.
        Drawable gradient = new GridentHeaderBg(new int[] { Color.parseColor(templateData.get(0).get(0)),
                Color.parseColor(templateData.get(0).get(1)), Color.parseColor(templateData.get(0).get(1)) }, 0)
                .SetTransparency(10);
        subheader.setBackgroundDrawable(gradient);
        label.setTextColor(Color.parseColor(templateData.get(0).get(2)));
        tvBack.setTextColor(Color.parseColor(templateData.get(0).get(2)));
        text_title.setTextColor(Color.parseColor(templateData.get(0).get(2)));
        register.setTextColor(Color.parseColor(templateData.get(0).get(2)));
        
        btnCamera.setTextColor(Color.parseColor(templateData.get(0).get(2)));
        btnGallery.setTextColor(Color.parseColor(templateData.get(0).get(2)));
        btnCancel.setTextColor(Color.parseColor(templateData.get(0).get(2)));
        btnSubmit.setTextColor(Color.parseColor(templateData.get(0).get(2)));
        
        upper_box.setBackgroundColor(Color.parseColor(CommonUtilities.screenSetting.getTopbackgroundhex()));
        card_available_doller.setBackgroundColor(Color.parseColor(CommonUtilities.screenSetting.getBoxcolorhex()));
        
        dashboard_top_container = (LinearLayout)findViewById(R.id.dashboard_top_container);
        // Buttons take colour 1 as their background only when it is not plain white "#FFFFFF";
        // otherwise they keep the backgrounds from the layout.
        if (!templateData.get(0).get(1).equalsIgnoreCase("#FFFFFF")) {
            register.setBackgroundColor(Color.parseColor(templateData.get(0).get(1)));
            btnCamera.setBackgroundColor(Color.parseColor(templateData.get(0).get(1)));
            btnGallery.setBackgroundColor(Color.parseColor(templateData.get(0).get(1)));
            btnCancel.setBackgroundColor(Color.parseColor(templateData.get(0).get(1)));
            btnSubmit.setBackgroundColor(Color.parseColor(templateData.get(0).get(1)));
        }
        
        // A non-empty entry 9 names an image file that is decoded and tiled across the container;
        // otherwise the container gets the solid colour from entry 3.
        if (!(templateData.get(0).get(9) == null || templateData.get(0).get(9).equals(""))) {
            
            String pathToNewFolder = CommonUtilities.getImagePath(templateData.get(0).get(9));
            Bitmap myBitmap = BitmapFactory.decodeFile(pathToNewFolder);
            BitmapDrawable drawable = new BitmapDrawable(myBitmap);
            drawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
            dashboard_top_container.setBackgroundDrawable(drawable);
        } else {
            dashboard_top_container.setBackgroundColor(Color.parseColor(templateData.get(0).get(3)));
        }
        
        mDrawerLayout.setBackgroundColor(Color.parseColor(templateData.get(0).get(3)));
        
        locID = (EditText)findViewById(R.id.locID);
        
        receiptNo = (EditText)findViewById(R.id.receiptNo);
        // The receipt number input is limited by the shared CommonUtilities.filter.
        receiptNo.setFilters(new InputFilter[] { CommonUtilities.filter });
        transDate = (EditText)findViewById(R.id.transDate);
        amt = (EditText)findViewById(R.id.amt);
        
        // SubmitButton
        register = (Button)findViewById(R.id.register);
        
        // pick date
        transDate.setOnClickListener(new OnClickListener() {
            
            @Override
            public void onClick(View v) {
                // Process to get Current Date
                final Calendar c = Calendar.getInstance();
                // The picker opens on today's date each time, not on the date already in the
                // field.
                mYear = c.get(Calendar.YEAR);
                mMonth = c.get(Calendar.MONTH);
                mDay = c.get(Calendar.DAY_OF_MONTH);
                
                // Launch Date Picker Dialog
                DatePickerDialog dpd = new DatePickerDialog(ReceiptSubmit.this, new DatePickerDialog.OnDateSetListener() {
                    
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // Display Selected date in textbox
                        transDate.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                    }
                }, mYear, mMonth, mDay);
                dpd.show();
            }
        });
        
        // Location lookup needs the network: with a connection, AsyncData fetches the list and
        // then opens the selection dialog; without one, only an alert is shown.
        locID.setOnClickListener(new OnClickListener() {
            
            @Override
            public void onClick(View v) {
                Context applicationContext = getApplicationContext();
                ConnectionDetector cd = new ConnectionDetector(applicationContext);
                
                boolean isInternetPresent = cd.isConnectingToInternet();
                
                if (isInternetPresent) {
                    AsyncData as = new ReceiptSubmit.AsyncData(ReceiptSubmit.this);
                    as.execute("");
                } else {
                    AlertDialogManager.showAlertDialog(ReceiptSubmit.this, "Internet Connection Error",
                            "Please connect to working Internet connection", false);
                }
                
            }
        });
        
        register.setOnClickListener(new OnClickListener() {
            
            @Override
            public void onClick(View v) {
                
                // drop values left over from an earlier attempt
                postDataList.clear();
                // itemID may still be null here; validate() below turns that case into the error
                // alert rather than a request.
                postDataList.add(itemID);
                postDataList.add(receiptNo.getText().toString());
                postDataList.add(transDate.getText().toString());
                postDataList.add(amt.getText().toString());
                
                // Validation Here
                if (!validate()) {
                    AlertDialogManager.showAlertDialog(ReceiptSubmit.this, "Error",
                            getResources().getString(R.string.rd_form_alert), false);
                } else {
                    // The post runs on a background thread and reads postDataList filled just
                    // above.
                    AsyncPostData as = new ReceiptSubmit.AsyncPostData(ReceiptSubmit.this);
                    as.execute("");
                }
                
            }
        });
        // Runs after the theme colours are set, because it recolours the back title and decides
        // which header controls are visible.
        headerSettings();
        
    }
    
    /**
     * Hides the toolbar and sets up the back title and the menu image. The tempId branch picks one
     * of them, but the final block then hides the menu image and shows tvBack as a control that
     * finishes the activity.
     */
    private void headerSettings() {
        
        toolbar.setVisibility(View.GONE);
        ImageView img_button = (ImageView)findViewById(R.id.img_back_button);
        
        try {
            // This local tvBack refers to the tvBackTitle view and takes the "backButtonLabel"
            // extra; the later code uses the tvBack field found in onCreate.
            TextView tvBack = (TextView)findViewById(R.id.tvBackTitle);
            tvBack.setTextColor(Color.parseColor(templateData.get(0).get(2)));
            tvBack.setText(getIntent().getStringExtra("backButtonLabel"));
            
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This condition is the exact complement of the one that locks the drawer in onCreate, so
        // the menu button is set up only when the drawer is usable.
        if (tempId.equalsIgnoreCase("7")
                && (getIntent().getStringExtra("class") == null || !getIntent().getStringExtra("class").equalsIgnoreCase(
                        "HomeScreen"))) {
            img_button.setVisibility(View.VISIBLE);
            tvBack.setVisibility(View.GONE);
            
            // With no "MENU_IMAGE_URL" preference the built-in drawer icon is shown; otherwise
            // Glide loads the image from that URL.
            if (Prefs.getString(this, "MENU_IMAGE_URL", "").isEmpty()) {
                img_button.setImageDrawable(getResources().getDrawable(R.drawable.drawer));
            } else {
                Glide.with(this).load(Prefs.getString(this, "MENU_IMAGE_URL", "")).into(img_button);
            }
            
            img_button.setOnClickListener(new OnClickListener() {
                
                @Override
                public void onClick(View v) {
                    mDrawerLayout.openDrawer(Gravity.START);
                }
            });
        } else {
            img_button.setVisibility(View.GONE);
            tvBack.setVisibility(View.VISIBLE);
        }
        if (img_button != null)
            img_button.setVisibility(View.GONE);
        
        if (tvBack != null) {
            tvBack.setVisibility(View.VISIBLE);
            tvBack.setOnClickListener(new OnClickListener() {
                
                @Override
                public void onClick(View v) {
                    finish();
                    
                }
            });
        }
    }
    
    // Validation
    public boolean validate() {
        // Checks only that all four values are present and non-empty, in this order, returning
        // false at the first gap; the content is sent as typed.
        if (CommonUtilities.isNullOrEmpty(itemID)) {
            return false;
        }
        
        if (CommonUtilities.isNullOrEmpty(receiptNo.getText().toString())) {
            return false;
        }
        
        if (CommonUtilities.isNullOrEmpty(transDate.getText().toString())) {
            return false;
        }
        
        if (CommonUtilities.isNullOrEmpty(amt.getText().toString())) {
            return false;
        } else {
            return true;
        }
        
    }
    
    // Clear All Fields
    public void clearall() {
        locID.setText("");
        receiptNo.setText("");
        transDate.setText("");
        amt.setText("");
    }
    
    // Drop Down List of Values
    public CharSequence[] getDropDownListing() {
        // Copies location names in list order, so the index of a dialog row is also the index of
        // its entry in availableList.
        listArray = new CharSequence[availableList.size()];
        for (int i = 0; i < availableList.size(); i++) {
            listArray[i] = availableList.get(i).get("name");
        }
        
        return listArray;
    };
    
    // parsing..................
    protected void parseStoreData(ArrayList<String> parsingArray) {
        
        // Runs on AsyncData's background thread. It posts action=location with oId plus either
        // fbid or email and password, then parses the XML reply into availableList. Errors are
        // logged rather than rethrown, so the dialog opens with whatever the list then holds.
        try {
            // the following uses the deprecated HttpClient
            HttpClient httpclient = new DefaultHttpClient();
            HttpPost httppost = new HttpPost(storeURL);
            // The capacity of 2 is only a sizing hint; the list grows to three or four pairs.
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
            
            if (!fbUSERID.equals("0")) {
                nameValuePairs.add(new BasicNameValuePair("action", "location"));
                nameValuePairs.add(new BasicNameValuePair("oId", parsingArray.get(0)));
                nameValuePairs.add(new BasicNameValuePair("fbid", fbUSERID));
                
            } else {
                nameValuePairs.add(new BasicNameValuePair("action", "location"));
                nameValuePairs.add(new BasicNameValuePair("oId", parsingArray.get(0)));
                nameValuePairs.add(new BasicNameValuePair("emailAddress", parsingArray.get(1)));
                nameValuePairs.add(new BasicNameValuePair("password", parsingArray.get(2)));
                
            }
            
            // Replaced before the request is sent, so a failed request leaves an empty list and
            // the dialog shows no rows.
            availableList = new ArrayList<HashMap<String, String>>();
            
            HashMap<String, String> map = null;
            try {
                httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // Execute HTTP Post Request
            try {
                // BasicResponseHandler returns the body as a string and throws for statuses of 300
                // and above; that throw lands in the ClientProtocolException catch below.
                String response = httpclient.execute(httppost, new BasicResponseHandler());
                
                System.out.println("Store Response---" + response);
                
                // The XML is read with SAX; LocationHandler collects StoreGetterSetter items whose
                // map id and place become the "id" and "name" of each entry.
                SAXParserFactory spf = SAXParserFactory.newInstance();
                SAXParser sp = spf.newSAXParser();
                XMLReader xr = sp.getXMLReader();
                // Create a new ContentHandler and apply it to the
                // XML-Reader
                storeXMLHandler = new LocationHandler();
                xr.setContentHandler(storeXMLHandler);
                xr.parse(new InputSource(new StringReader(response)));
                
                storeList = storeXMLHandler.getItemsList();
                for (StoreGetterSetter s : storeList) {
                    // add to the map
                    map = new HashMap<String, String>();
                    map.put("id", s.getMapId());
                    map.put("name", s.getPlace());
                    // add to the avialableList
                    availableList.add(map);
                }
                Log.w("Store Tag Parsing Done", "STORE");
                
            } catch (ClientProtocolException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            Log.e("log_tag", "Error in http connection " + e.toString());
        }
        
    }
    
    // List Dialogs
    public void showListDialog() {
        
        // Single-choice list with nothing preselected (-1); tapping a row only marks it, and the
        // choice is read when Ok is pressed.
        AlertDialog.Builder lisdialogbox = new AlertDialog.Builder(this);
        lisdialogbox.setTitle("Select Location");
        lisdialogbox.setSingleChoiceItems(getDropDownListing(), -1, new DialogInterface.OnClickListener() {
            
            @Override
            public void onClick(DialogInterface dialog, int which) {
                
            }
        });
        
        lisdialogbox.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // In single-choice mode at most one row is checked, so listVal ends up as one
                // location name and itemID as the id at the same index; if nothing is checked the
                // field is set to empty text.
                ListView lw = ((AlertDialog) dialog).getListView();
                listVal = new StringBuilder();
                for (int i = 0; i < lw.getCount(); i++) {
                    if (lw.isItemChecked(i)) {
                        if (listVal.length() > 0) {
                            listVal.append(",");
                        }
                        listVal.append(lw.getItemAtPosition(i));
                        itemID = availableList.get(i).get("id");
                    }
                }
                locID.setText(listVal);
            }
        });
        
        lisdialogbox.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            
            @Override
            public void onClick(DialogInterface dialog, int which) {
                
            }
        });
        lisdialogbox.create().show();
    }
    
    // posting the receipt details
    protected String postData(ArrayList<String> parsingArray) {
        
        // Cleared first so a failed request returns null, which AsyncPostData treats as "show
        // nothing".
        responseBody = null;
        try {
            HttpClient httpclient = new DefaultHttpClient();
            HttpPost httppost = new HttpPost(storeURL);
            // Sends the same credential fields as the location lookup, with action=receipt,
            // followed by the four receipt values.
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
            
            if (!fbUSERID.equals("0")) {
                nameValuePairs.add(new BasicNameValuePair("action", "receipt"));
                nameValuePairs.add(new BasicNameValuePair("oId", parsingArray.get(0)));
                nameValuePairs.add(new BasicNameValuePair("fbid", fbUSERID));
                
            } else {
                nameValuePairs.add(new BasicNameValuePair("action", "receipt"));
                nameValuePairs.add(new BasicNameValuePair("oId", parsingArray.get(0)));
                nameValuePairs.add(new BasicNameValuePair("emailAddress", parsingArray.get(1)));
                nameValuePairs.add(new BasicNameValuePair("password", parsingArray.get(2)));
                
            }
            // The indexes follow the order the register click uses: 0 map id, 1 receipt number, 2
            // date, 3 amount.
            nameValuePairs.add(new BasicNameValuePair("mapId", postDataList.get(0)));
            nameValuePairs.add(new BasicNameValuePair("receiptNo", postDataList.get(1)));
            nameValuePairs.add(new BasicNameValuePair("transactionDate", postDataList.get(2)));
            nameValuePairs.add(new BasicNameValuePair("amountSpent", postDataList.get(3)));
            
            try {
                httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // Execute HTTP Post Request
            try {
                responseBody = httpclient.execute(httppost, new BasicResponseHandler());
                
                System.out.println("Store Response---" + responseBody);
                Log.w("Store Tag Parsing Done", "STORE");
                
            } catch (ClientProtocolException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            Log.e("log_tag", "Error in http connection " + e.toString());
        }
        return responseBody;
    }
    
    /**
     * Whatever the message, pressing Ok empties postDataList and all four form fields, so the next
     * submission starts from a blank form.
     */
    public void showAlert(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(message);
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                postDataList.clear();
                clearall();
            }
        });
        builder.create().show();
    }
    
    @Override
    public void onNavigationDrawerItemSelected(int position) {
        // Drawer positions are zero-based, while section numbers start at 1: position 0 becomes
        // section 1.
        getFragmentManager().beginTransaction().replace(R.id.container, PlaceholderFragment.newInstance(position + 1))
                .commit();
    }
    
    /**
     * The section number is not used; the title always comes from the screen label passed in the
     * intent.
     */
    public void onSectionAttached(int number) {
        mTitle = screenLabel;
    }
    
    /**
     * Centres the system action bar title by looking up its view id "action_bar_title";
     * getIdentifier returns 0 when it is not found, and then the centring is skipped. The bar is
     * then given the theme gradient and a title coloured with entry 2.
     */
    public void restoreActionBar() {
        try {
            int id = 0;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                id = getResources().getIdentifier("action_bar_title", "id", "android");
            }
            if (id > 0) {
                TextView title = (TextView)findViewById(id);
                DisplayMetrics metrics = getResources().getDisplayMetrics();
                LinearLayout.LayoutParams actionBarTitlePrms = (android.widget.LinearLayout.LayoutParams)title
                        .getLayoutParams();
                actionBarTitlePrms.gravity = Gravity.CENTER_HORIZONTAL;
                actionBarTitlePrms.width = metrics.widthPixels;
                title.setLayoutParams(actionBarTitlePrms);
                title.setGravity(Gravity.CENTER);
                
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        ActionBar actionBar = getActionBar();
        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
        actionBar.setDisplayShowTitleEnabled(true);
        Drawable gradient = new GridentHeaderBg(new int[] { Color.parseColor(templateData.get(0).get(0)),
                Color.parseColor(templateData.get(0).get(1)), Color.parseColor(templateData.get(0).get(1)) }, 0)
                .SetTransparency(10);
        
        actionBar.setBackgroundDrawable(gradient);
        SpannableString s = new SpannableString(mTitle);
        s.setSpan(new ForegroundColorSpan(Color.parseColor(templateData.get(0).get(2))), 0, s.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        
        actionBar.setTitle(s);
        
    }
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        
        // Only while the drawer is closed does this screen set up the action bar and report the
        // menu as handled.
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
     * A placeholder fragment containing a simple view.
     */
    public static class PlaceholderFragment extends Fragment {
        /**
         * The fragment argument representing the section number for a fragment.
         */
        private static final String ARG_SECTION_NUMBER = "section_number";
        
        /**
         * Returns a new instance of this fragment for the given section number.
         */
        public static PlaceholderFragment newInstance(int sectionNumber) {
            // The section number goes into the arguments bundle, which the framework keeps when
            // the fragment is recreated.
            PlaceholderFragment fragment = new PlaceholderFragment();
            Bundle args = new Bundle();
            args.putInt(ARG_SECTION_NUMBER, sectionNumber);
            fragment.setArguments(args);
            return fragment;
        }
        
        public PlaceholderFragment() {
        }
        
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // Shows fragment_main unchanged; the section number does not affect the view.
            View rootView = inflater.inflate(R.layout.fragment_main, container, false);
            return rootView;
        }
        
        @Override
        public void onAttach(Activity activity) {
            // The cast below requires the host activity to be ReceiptSubmit; the number it reports
            // is ignored by onSectionAttached.
            super.onAttach(activity);
            ((ReceiptSubmit)activity).onSectionAttached(getArguments().getInt(ARG_SECTION_NUMBER));
        }
    }
    
    public void onClickBack(View view) {
        finish();
    }
    
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the photo path so onCreate can restore it if the activity is destroyed while
        // another app is in front.
        outState.putString("mCurrentPhotoPath", mCurrentPhotoPath);
    }
    
    // taking image and setting on imageview via camera and gallery
    
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The camera wrote straight into the file that createImageFile made, so only the preview
        // needs updating: the form container is hidden and the image panel with Cancel and Submit
        // is shown.
        if (requestCode == REQUEST_CAMERA_CODE && resultCode == Activity.RESULT_OK) {
            dashboard_top_container.setVisibility(View.GONE);
            rel_lay_img_cancel_submit.setVisibility(View.VISIBLE);
            Glide.with(this).load(Uri.fromFile(new File(mCurrentPhotoPath))).into(imgView);
        } else if (requestCode == PICK_FROM_FILE && resultCode == Activity.RESULT_OK) {
            dashboard_top_container.setVisibility(View.GONE);
            rel_lay_img_cancel_submit.setVisibility(View.VISIBLE);
            // Gallery picks return a content URI. It is shown at once through Glide, then decoded
            // and copied to a local file so the uploader receives a file path in
            // mCurrentPhotoPath.
            mImageCaptureUri = data.getData();
            Glide.with(this).load(mImageCaptureUri).into(imgView);
            try {
                Uri mediaUri = mImageCaptureUri;
                Log.d("imagepicker", "**********" + mediaUri);
                Bitmap bmp = null;
                String authority = mediaUri.getAuthority();
                if (authority != null) {
                    FileDescriptor fileDescriptor = null;
                    // The last URI segment becomes the file name, with ".jpg" added when it has no
                    // dot, so a URI ending in "/1234" gives "1234.jpg".
                    String mediafilename[] = mediaUri.toString().split("/");
                    mediaFileName = mediafilename[mediafilename.length - 1];
                    if (mediaFileName.indexOf(".") == -1) {
                        mediaFileName = mediaFileName + ".jpg";
                    }
                    ParcelFileDescriptor parcelFileDescriptor = null;
                    try {
                        parcelFileDescriptor = getContentResolver().openFileDescriptor(mediaUri, "r");
                        fileDescriptor = parcelFileDescriptor.getFileDescriptor();
                        // Decoding goes through imageUtil with the descriptor, since a content URI
                        // has no direct file path.
                        bmp = imageUtil.decodeBitmapFromFileDescriptor(fileDescriptor);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } finally {
                        // The descriptor is closed in finally whether or not decoding succeeded.
                        if (parcelFileDescriptor != null) {
                            try {
                                parcelFileDescriptor.close();
                            } catch (IOException e2) {
                                e2.printStackTrace();
                            }
                        }
                    }
                }
                
                // Any exception during the copy is caught by the empty handler below, leaving
                // mCurrentPhotoPath as it was.
                imagepath = SaveImage(bmp);
                mCurrentPhotoPath = imagepath;
                
                Log.d("pathofimage", "************" + mCurrentPhotoPath);
                
            } catch (Exception e) {
                
            }
        }
    }
    
    /**
     * Writes the bitmap as a JPEG at quality 100 under "saved_app_images" in external storage,
     * naming it profile<i>.jpg with i raised on every call, so one activity instance produces
     * profile1.jpg, profile2.jpg and so on. The returned path is built from the same root and
     * name.
     */
    private String SaveImage(Bitmap finalBitmap) {
        
        String root = Environment.getExternalStorageDirectory().toString();
        File myDir = new File(root + "/saved_app_images");
        
        if (myDir.exists()) {
            Log.e("file exist", "File Exist*****************");
            myDir.delete();
        }
        
        myDir.mkdirs();
        i++;
        String fname = "profile" + i + ".jpg";
        File file = new File(myDir, fname);
        if (file.exists())
            file.delete();
        try {
            FileOutputStream out = new FileOutputStream(file);
            finalBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
            
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        return root + "/saved_app_images/" + fname;
    }// SaveImage close
    
    /**
     * Finds the photo views and attaches their listeners. It can run up to three times (from
     * checkPermissions, onCreate and the permission result); each call finds the same views again
     * and replaces their listeners.
     */
    public void initViews() {
        btnCamera = (Button)findViewById(R.id.btnCamera);
        btnGallery = (Button)findViewById(R.id.btnGallery);
        btnCancel = (Button)findViewById(R.id.btnCancel);
        btnSubmit = (Button)findViewById(R.id.btnSubmit);
        imgView = (ImageView)findViewById(R.id.imgView);
        rel_lay_img_cancel_submit = (RelativeLayout)findViewById(R.id.rel_lay_img_cancel_submit);
        
        btnCamera.setOnClickListener(new OnClickListener() {
            
            @Override
            public void onClick(View v) {
                Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // Goes ahead only if some app can take the photo. createImageFile records the
                // destination in mCurrentPhotoPath before the camera starts, and FileProvider
                // needs a provider registered under the package name plus ".provider".
                if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
                    // Create the File where the photo should go
                    File photoFile = null;
                    try {
                        photoFile = createImageFile();
                    } catch (IOException ex) {
                        // Error occurred while creating the File
                    }
                    // Continue only if the File was successfully created
                    if (photoFile != null) {
                        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(
                                ReceiptSubmit.this, getApplicationContext().getPackageName() + ".provider", photoFile));
                        startActivityForResult(takePictureIntent, REQUEST_CAMERA_CODE);
                    }
                }
            }
        });
        
        btnGallery.setOnClickListener(new OnClickListener() {
            
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Asks any app that can return an image, through a chooser; the result comes back
                // under PICK_FROM_FILE.
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(Intent.createChooser(intent, "Complete action using"), PICK_FROM_FILE);
                
            }
        });
        
        btnCancel.setOnClickListener(new OnClickListener() {
            
            @Override
            public void onClick(View v) {
                // Returns to the form and forgets the chosen image, so a later Submit has no path
                // to send.
                dashboard_top_container.setVisibility(View.VISIBLE);
                rel_lay_img_cancel_submit.setVisibility(View.GONE);
                mCurrentPhotoPath = "";
                
            }
        });
        
        btnSubmit.setOnClickListener(new OnClickListener() {
            
            @Override
            public void onClick(View v) {
                // Uploads the current photo with the outlet id, credential entries 5 and 2, the
                // "addreceipt" action and fbUSERID; this activity is passed as listener, so the
                // reply reaches success().
                if (cd.isConnectingToInternet()) {
                    new SubmitRecieptImageService(ReceiptSubmit.this, CommonUtilities.outletId, user_credentials.get(5),
                            user_credentials.get(2), "addreceipt", mCurrentPhotoPath, fbUSERID, ReceiptSubmit.this)
                            .execute();
                } else {
                    AlertDialogManager.showAlertDialog(ReceiptSubmit.this, "Internet Connection Error",
                            "Please connect to working Internet connection", false);
                }
            }
        });
        
    }// initView Close
    
    /**
     * Makes an empty file in the public Pictures folder, named "JPEG_<timestamp>_" followed by
     * digits that createTempFile adds, plus ".jpg", so repeated shots do not clash. Its path is
     * stored for onActivityResult.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        @SuppressLint("SimpleDateFormat")
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(imageFileName,  /* prefix */
                ".jpg", /* suffix */
                storageDir /* directory */
                );
        
        mCurrentPhotoPath = image.getAbsolutePath();
        return image;
    }
    
    @Override
    public void success(String response) {
        try {
            // optString returns "" when "code" is missing, so only an explicit "1" resets the
            // image panel; a reply that is not JSON is swallowed by the empty catch.
            JSONObject jObj = new JSONObject(response);
            RedeemcodeModel model = new RedeemcodeModel();
            model.setCode(jObj.optString("code"));
            if (model.getCode().equalsIgnoreCase("1")) {
                dashboard_top_container.setVisibility(View.VISIBLE);
                rel_lay_img_cancel_submit.setVisibility(View.GONE);
                mCurrentPhotoPath = "";
                
            }
            
        } catch (Exception e) {
        }
    }
    
    /**
     * On Android 6 and above, when Settings.System.canWrite is false, it requests storage and
     * camera permission under code 2909 and the answer arrives in onRequestPermissionsResult; in
     * every other case initViews runs at once.
     */
    private void checkPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.System.canWrite(this)) {
                requestPermissions(
                        new String[] { android.Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA },
                        2909);
            } else {
                initViews();
            }
        } else {
            initViews();
        }
    }
    
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 2909 is the code sent by checkPermissions. Both entries must be granted, storage first
        // and camera second, before initViews runs again; a denial is only logged.
        switch (requestCode) {
            case 2909:
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED
                        && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    Log.e("Permission", "Granted");
                    initViews();
                } else {
                    Log.e("Permission", "Denied");
                }
                break;
        }
    }
    
    /**
     * Shows a spinner, runs postData off the main thread, and maps the reply to a message: "1"
     * shows "Sent successfully", "0" shows "Error", and null, empty or any other body shows
     * nothing.
     */
    class AsyncPostData extends AsyncTask<String, String, String> {
        ProgressDialog mProgressDialog = new ProgressDialog(ReceiptSubmit.this);
        private final Activity context;
        
        public AsyncPostData(Activity context) {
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
        protected String doInBackground(String... params) {
            response = postData(parsingArray);
            return null;
        }
        
        @Override
        protected void onPostExecute(String result) {
            // The reply is handled only while the spinner is still showing; the spinner is
            // dismissed first.
            if (mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
                if (response == null) {
                    return;
                }
                if (response != null && response.isEmpty()) {
                    return;
                }
                if (response.equalsIgnoreCase("1")) {
                    showAlert("Sent successfully");
                } else if (response.equalsIgnoreCase("0")) {
                    showAlert("Error");
                }
            }
        }
    }
    
    /**
     * Shows a spinner while parseStoreData fills availableList in the background, then opens the
     * selection dialog on the main thread, which depends on this order.
     */
    class AsyncData extends AsyncTask<String, String, String> {
        ProgressDialog mProgressDialog = new ProgressDialog(ReceiptSubmit.this);
        private final Activity context;
        
        public AsyncData(Activity context) {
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
        protected String doInBackground(String... params) {
            parseStoreData(parsingArray);
            return null;
        }
        
        @Override
        protected void onPostExecute(String result) {
            // The dialog opens only if the spinner is still showing when the fetch ends.
            if (mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
                showListDialog();
            }
        }
    }
    
}
