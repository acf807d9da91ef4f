/*
 * Shows a grid of gallery images for one outlet, styled by the current template, after syncing
 * gallery records from a server into the local gallery table. onCreate reads intent extras,
 * applies template colours, backgrounds and full-screen rules, loads the logo and starts
 * AsyncData. Its background step calls parseGalleryData, which posts a form request, parses the
 * XML reply with GalleryHandler and deletes or rewrites gallery rows, then queries the table back
 * into four parallel arrays. onPostExecute hands those arrays to showGallery, whose item clicks
 * open a zoom dialog on tablets or PhotoGalleryDetail on phones. The arrays, galleryItems and the
 * database adapter are shared between the UI thread and the task, so the grid is only built once
 * the task completes.
 */
package com.dordavex.johnschneider;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.dordavex.johnschneider.lochelper.GridentHeaderBg;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

@SuppressLint("NewApi")
public class PhotoGallery extends FragmentActivity implements NavigationDrawerFragment.NavigationDrawerCallbacks {



    CommonUtilities commonObj = new CommonUtilities();

    /**
     * Parallel arrays filled in doInBackground from the gallery query: entry i of each holds the
     * URL, description, image id and title of the row shown at grid position i, in descending
     * imageOrder.
     */
    String[] imgArray;
    String[] imgDesc;
    String[] imgIdArray;
    String[] imgIdTitle;

    /**
     * Fragment managing the behaviors, interactions and presentation of the
     * navigation drawer.
     */
    private NavigationDrawerFragment mNavigationDrawerFragment;

    /**
     * Used to store the last screen title.
     */

    private CharSequence mTitle;

    DBAdapter dbAdapter;
    String fbUSERID;
    /**
     * Request values read in onCreate; parseGalleryData always sends index 0 as oId and, when
     * fbUSERID is "0", sends indices 1 and 2 as emailAddress and password.
     */
    ArrayList<String> parsingArray = new ArrayList<String>();
    /**
     * Date of the last applied update, sent as ldate unless the IS_GROUP_OF_APP_REQUIRED
     * preference forces "0".
     */
    String gallery_hit_date;
    ArrayList<GalleryGetterSetter> galleryList = null;
    GalleryHandler galleryXMLHandler;
    /**
     * Copied from GalleryHandler's static fields after each parse; a status of "1" is the only
     * value that makes parseGalleryData write rows.
     */
    String galleryUpdateStatus, galleryUpdateDateTime;
    /**
     * gal_data rows hold imageId, name, title, description, imageOrder, imageURL in that column
     * order; temp_data rows hold outletLogoName then tempId.
     */
    public ArrayList<ArrayList<String>> gal_data, temp_data, select_data;

    ImageView app_icon;

    GridView gridView;
    LinearLayout dashboard_top_container;
    /**
     * Target directory for download, built once at construction from the external storage root and
     * Constants.appImageDirName.
     */
    File direct = new File(Environment.getExternalStorageDirectory() + "/"
            + Constants.appImageDirName);
    Map<String, String> imageURLMap = new LinkedHashMap<String, String>();
    String app_ICON, title, xtra;
    int screenWidth, screenHeight;
    TextView label, tvBack, text_title;
    String screenLabel;
    public ArrayList<ArrayList<String>> templateData;
    /**
     * Both values are copied once when the activity instance is created, so later changes to
     * Login.tempId or CommonUtilities.outletId do not reach this instance.
     */
    public String tempId = Login.tempId;
    private final String oId = CommonUtilities.outletId;
    /**
     * galleryItems is the comma-separated id list from the last server reply; it filters the query
     * when galTabId is set and is forwarded to the detail screen.
     */
    String galleryItems, galTabId;
    public MyApplication getApp() {
        return ((MyApplication) this.getApplication());
    }

    Context mContext = this;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photogallery);

        toolbar = (RelativeLayout) findViewById(R.id.toolbar);
        text_title = (TextView) findViewById(R.id.text_title);
        // Spanish uses the Montserrat font; every other language uses Bebas for the title.
        final Typeface bebasRegularFont = Typeface.createFromAsset(getAssets(), "fonts/Bebas_Regular.ttf");
        final Typeface fontText = (TemplateHandler.appLang
                .equalsIgnoreCase("spanish")) ? Typeface
                .createFromAsset(getAssets(), "fonts/Montserrat_Regular.otf")
                : bebasRegularFont;
        text_title.setTypeface(fontText);
        text_title.setTextSize(18);
        tvBack = (TextView) findViewById(R.id.tvBack);

        if (getIntent() != null) {
            if (getIntent().getStringExtra("label") != null) {
                text_title.setText(getIntent().getStringExtra("label"));
            }
        }

        // All setup sits in this try, so any exception, such as getExtras returning null, skips
        // the remaining steps including the sync task, while headerSettings below still runs.
        try {
            Bundle extras = getIntent().getExtras();
            xtra = extras.getString("xtra");
            // Starts empty; parseGalleryData may overwrite it with GalleryHandler's value, which
            // the click handler guards against being null.
            galleryItems = "";
            galTabId = extras.getString("galTabId");
            screenLabel = extras.getString("title");
            System.out.println("xtra+screenLabel"+xtra+"  "+screenLabel);

            mNavigationDrawerFragment = (NavigationDrawerFragment) getFragmentManager()
                    .findFragmentById(R.id.navigation_drawer);
            try {

                mTitle = getIntent().getStringExtra("label");
            } catch (Exception e) {
                e.printStackTrace();
            }

            mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
            subheader = (RelativeLayout) findViewById(R.id.subheader);
            label = (TextView) findViewById(R.id.label);


            // Template "7" opened with class "HomeScreen" locks the drawer closed and hides the
            // status bar; template "7" from anywhere else leaves the drawer usable; every other
            // template locks the drawer and goes full screen.
            if (tempId.equalsIgnoreCase("7")) {
                if (getIntent().getStringExtra("class") != null && getIntent().getStringExtra("class").equalsIgnoreCase("HomeScreen")) {
                    mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                    // SYSTEM_UI_FLAG_FULLSCREEN exists from API 16, so older devices fall back to
                    // the window flag.
                    if (Build.VERSION.SDK_INT < 16) {
                        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                                WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    } else {
                        View decorView = getWindow().getDecorView();
                        // Hide Status Bar.
                        int uiOptions = View.SYSTEM_UI_FLAG_FULLSCREEN;
                        decorView.setSystemUiVisibility(uiOptions);
                    }

                }
            } else {
                mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                if (Build.VERSION.SDK_INT < 16) {
                    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                            WindowManager.LayoutParams.FLAG_FULLSCREEN);
                } else {
                    View decorView = getWindow().getDecorView();
                    // Hide Status Bar.
                    int uiOptions = View.SYSTEM_UI_FLAG_FULLSCREEN;
                    decorView.setSystemUiVisibility(uiOptions);
                }
            }

            Display display = getWindowManager().getDefaultDisplay();

            // Row 0 of templateData drives the styling below: columns 0 and 1 for the header
            // gradient, 2 for text colour, 3 for a solid background and 9 for a background image
            // name.
            templateData = commonObj.getTemplateColorArray(this);

            gridView = (GridView) findViewById(R.id.gridView);
            Log.d("template id", "template id" + tempId);

            // Templates 5, 6 and 7 use two columns; the others keep the column count from the
            // layout.
            if (tempId.equalsIgnoreCase("5") || tempId.equalsIgnoreCase("6") || tempId.equalsIgnoreCase("7"))
                gridView.setNumColumns(2);

            // The string resource is a default that the "label" extra replaces when present.
            label.setText(R.string.gallery);
            if (getIntent() != null) {
                if (getIntent().getStringExtra("label") != null) {
                    label.setText(getIntent().getStringExtra("label"));
                }

            }

            // The gradient receives column 0 followed by column 1 twice; parseColor throws on a
            // malformed colour, which ends setup through the outer catch.
            subheader.setBackgroundDrawable(new GridentHeaderBg(new int[]{Color.parseColor(templateData.get(0).get(0)), Color.parseColor(templateData.get(0).get(1)), Color.parseColor(templateData.get(0).get(1))}, 0).SetTransparency(10));
            label.setTextColor(Color.parseColor(templateData.get(0).get(2)));
            tvBack.setTextColor(Color.parseColor(templateData.get(0).get(2)));
            text_title.setTextColor(Color.parseColor(templateData.get(0).get(2)));

            dashboard_top_container = (LinearLayout) findViewById(R.id.dashboard_top_container);

            // With no image name, templates 1 to 4 get a bundled drawable and others keep the
            // layout background; with a name, templates 5 to 7 get the solid colour from column 3
            // and the rest a tiled image.
            if (templateData.get(0).get(9) == null || templateData.get(0).get(9).equals("")) {
                if (tempId.equals("1"))
                {
                    dashboard_top_container.setBackgroundResource(R.drawable.bgtempone);
                } else if (tempId.equals("2")) {
                    dashboard_top_container.setBackgroundResource(R.drawable.bg);
                } else if (tempId.equals("3")) {
                    dashboard_top_container.setBackgroundResource(R.drawable.bgtempfive);
                } else if (tempId.equals("4")) {
                    dashboard_top_container.setBackgroundResource(R.drawable.bgtempfour);
                }
            } else {

                if (!tempId.equals("5") && !tempId.equals("6") && !tempId.equals("7")) {
                    String dbImgName = CommonUtilities.getImagePath(templateData
                            .get(0).get(9));

                    Bitmap s = BitmapFactory.decodeFile(dbImgName);
                    BitmapDrawable drawable = new BitmapDrawable(s);
                    // Repeating on both axes lets an image smaller than the container fill it.
                    drawable.setTileModeXY(
                            android.graphics.Shader.TileMode.REPEAT,
                            android.graphics.Shader.TileMode.REPEAT);
                    dashboard_top_container.setBackgroundDrawable(drawable);
                } else {
                    dashboard_top_container.setBackgroundColor(Color.parseColor(templateData.get(0).get(3)));
                }
            }

            // isTab later decides between the zoom dialog and the detail activity, and whether
            // Back is ignored.
            isTab = getApp().isTablet(mContext);

            // Create Object for Database Adapter
            dbAdapter = DBAdapter.getDBAdapterInstance(this);
            // Create Database
            dbAdapter.createDataBase();
            dbAdapter.openDataBase();
            temp_data = dbAdapter
                    .selectRecordsFromDBList(
                            "select outletLogoName,tempId from dnm_outlet_template",
                            null);
            System.out.println("Gallery Data-" + temp_data);
            dbAdapter.close();
            // Only the first template row is read, so an empty table throws here and the outer
            // catch ends setup before the sync starts.
            app_ICON = CommonUtilities.getImagePath(temp_data
                    .get(0).get(0));
            System.out.println("Gallery Data Path-" + app_ICON);

            // show The Image in a ImageView
            app_icon = (ImageView) this.findViewById(R.id.app_icon);
            // The logo is shown only for templates outside 5 to 7.
            if (!tempId.equalsIgnoreCase("5") && !tempId.equalsIgnoreCase("6") && !tempId.equalsIgnoreCase("7")) {
                app_icon.setImageDrawable(Drawable.createFromPath(app_ICON));

                Display mDisplay = getWindowManager().getDefaultDisplay();
                Point size = new Point();
                mDisplay.getSize(size);
                int displayWidth = size.x;

                // Scaling runs only when createFromPath returned a BitmapDrawable. A missing file
                // leaves no drawable, and the logo keeps its layout height.
                Drawable logoDrawable = app_icon.getDrawable();
                if (logoDrawable instanceof BitmapDrawable && ((BitmapDrawable) logoDrawable).getBitmap() != null) {
                Bitmap newBitmap = ((BitmapDrawable) logoDrawable).getBitmap();

                int newBitWidth = newBitmap.getWidth();
                int newBitHeight = newBitmap.getHeight();

                // Keeps the logo's aspect ratio at full display width: a 1080 px display and a
                // 540×200 bitmap give 1080*200/540 = 400 px, with integer division truncating any
                // fraction.
                int newHeight = displayWidth * newBitHeight / newBitWidth;

                // requestLayout only schedules a pass, so setting the height just after it still
                // takes effect in that pass.
                app_icon.requestLayout();
                (app_icon.getLayoutParams()).height = newHeight;
                }
            } else
                app_icon.setVisibility(View.GONE);

            // These three values feed parseGalleryData, so they are read before the task starts.
            fbUSERID = commonObj.getFBUserId(this);
            parsingArray = commonObj.getParsingArray(this);
            gallery_hit_date = commonObj.getUrlHitDatesInfo(this,
                    "gallery_hit_date");
            System.out.println("Gallery Hit Date on Create----"
                    + gallery_hit_date);

            // Posting to Parse the content here.
            new AsyncData(PhotoGallery.this).execute("parsegallery");

        } catch (Exception e) {
            System.out.println("Exceeption in PhotoGallery" + e);
        }
        headerSettings();
    }

    /**
     * Shows the subheader, colours and labels the back title from the "backButtonLabel" extra, and
     * wires the back controls.
     */
    private void headerSettings() {
        subheader.setVisibility(View.VISIBLE);
        ImageView backButton = (ImageView) this.findViewById(R.id.img_back_button);
        try {
            TextView tvBackTitle = (TextView) this.findViewById(R.id.tvBackTitle);
            tvBackTitle.setTextColor(Color.parseColor(templateData.get(0).get(2)));

            final String backButtonLabel = getIntent().getStringExtra("backButtonLabel");
            tvBackTitle.setText(backButtonLabel);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Template "7" not opened from HomeScreen shows a menu image, loaded with Glide from the
        // MENU_IMAGE_URL preference or else the bundled drawer icon, and a tap opens the drawer.
        if (tempId.equalsIgnoreCase("7") && (getIntent().getStringExtra("class") == null || !getIntent().getStringExtra("class").equalsIgnoreCase("HomeScreen"))) {
            backButton.setVisibility(View.VISIBLE);
            tvBack.setVisibility(View.GONE);

            if (!Prefs.getString(PhotoGallery.this, "MENU_IMAGE_URL", "").isEmpty())
                Glide.with(PhotoGallery.this).load(Prefs.getString(PhotoGallery.this, "MENU_IMAGE_URL", "")).into(backButton);
            else
                backButton.setImageDrawable(getResources().getDrawable(R.drawable.drawer));

            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDrawerLayout.openDrawer(GravityCompat.START);
                }
            });
        } else {
            backButton.setVisibility(View.GONE);
            tvBack.setVisibility(View.VISIBLE);
        }

        if (backButton != null)
            backButton.setVisibility(View.GONE);

        // The text back control closes this screen with finish.
        if (tvBack != null) {
            tvBack.setVisibility(View.VISIBLE);
            tvBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    /**
     * Shows a spinner, runs the sync and query in the background, then fills the grid on the UI
     * thread; the string parameters and result are not used.
     */
    class AsyncData extends AsyncTask<String, String, String> {
        // AsycnTask for Posting the Data in Background
        ProgressDialog mProgressDialog = new ProgressDialog(PhotoGallery.this);
        private final Activity context;

        public AsyncData(Activity context) {
            this.context = context;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setMessage(PhotoGallery.this.getResources().getString(R.string.wait));
            mProgressDialog.setCanceledOnTouchOutside(false);
            // Show progressBar
            mProgressDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            System.out
                    .println("----Inside Do In background----");
            // The sync runs first because it refreshes the table and sets galleryItems, which the
            // galTabId query below reads.
            parseGalleryData(parsingArray, gallery_hit_date);
            try {
                dbAdapter.createDataBase();
                dbAdapter.openDataBase();
                String sel_gal_query = "";
                // Three cases: a non-empty galTabId filters by the ids in galleryItems, otherwise
                // a non-empty xtra filters by its ids, otherwise all rows are taken; each case
                // orders by imageOrder descending.
                if (galTabId != null && !galTabId.isEmpty()) {
                    sel_gal_query = "select imageId,name,title,description,imageOrder,imageURL from gallery WHERE imageId IN (" +
                            sqlList(galleryItems) +
                            ") ORDER BY imageOrder DESC";
                } else {
                    if(!TextUtils.isEmpty(xtra)) {
                        galleryItems = "";
                        sel_gal_query = "select imageId,name,title,description,imageOrder,imageURL from gallery WHERE imageId IN (" +
                                sqlList(xtra) +
                                ") ORDER BY imageOrder DESC";
                    }
                    else {
                        sel_gal_query = "select imageId,name,title,description,imageOrder,imageURL from gallery ORDER BY imageOrder DESC";
                        galleryItems = "";
                    }
                }

                System.out.println("test debug galTabId "+galTabId);
                System.out.println("test debug xtra "+xtra);
                System.out.println("test debug galleryItems "+galleryItems);
                System.out.println("test debug sel_gal_query "+sel_gal_query);
                // A query failure jumps to the catch, leaving the arrays with whatever they held
                // before.
                gal_data = dbAdapter.selectRecordsFromDBList(sel_gal_query, null);
                System.out.println("Ordered data---" + gal_data.toString());
                dbAdapter.close();
                // Arrays are sized to the row count, so zero rows give empty arrays and an empty
                // grid.
                imgArray = new String[gal_data.size()];
                imgIdArray = new String[gal_data.size()];
                imgIdTitle = new String[gal_data.size()];
                imgDesc = new String[gal_data.size()];
                for (int i = 0; i < gal_data.size(); i++) {
                    imgIdArray[i] = gal_data.get(i).get(0);
                    imgArray[i] = gal_data.get(i).get(5);
                    imgIdTitle[i] = gal_data.get(i).get(2);
                    imgDesc[i] = gal_data.get(i).get(3);
                    System.out.println("Img Array-----" + imgArray[i]);

                }
            } catch (Exception e) {
                System.out.println("Exception in Select Gallery Data--" + e);
            }

            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            // Dismisses the spinner and builds the grid from the arrays filled in doInBackground.
            if (mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
                showGallery(imgArray, imgIdTitle);
            }
        }
    }

    // Doubles single quotes so server values can be embedded in SQL string literals
    private static String sqlText(Object value) {
        // Doubling quotes keeps a value inside its SQL literal, so it''s stays one string;
        // String.valueOf turns null into the text "null".
        return String.valueOf(value).replace("'", "''");
    }

    // Turns a comma separated id list into quoted SQL string literals
    private static String sqlList(String values) {
        // A null list yields "null", so the query becomes IN (null) and matches no row, since a
        // comparison with NULL is never true.
        if (values == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder();
        // Blank parts are dropped and each id is trimmed and quoted: " 3, 5,,9 " becomes
        // '3','5','9', and an empty input gives an empty string.
        for (String part : values.split(",")) {
            String id = part.trim();
            if (id.isEmpty()) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append(',');
            }
            sb.append('\'').append(sqlText(id)).append('\'');
        }
        return sb.toString();
    }

    // Access the Xml file from the Server here
    public void parseGalleryData(ArrayList<String> parsingArray,
                                 String lDateGallery)
    {
        try {
            HttpClient client = new DefaultHttpClient();
            HttpPost post = new HttpPost(
                    "https://gallery-api.example/xml.php?");
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
                    2);

            // Both request shapes send action, ldate and oId plus galtabid when galTabId is
            // non-empty; a stored id other than "0" adds fbid, while "0" adds emailAddress and
            // password instead.
            if (!fbUSERID.equals("0"))
            {
                nameValuePairs.add(new BasicNameValuePair("action", "gallery"));
                // Sending "0" when the group preference is set asks for the full list instead of
                // changes since the saved date.
                nameValuePairs.add(new BasicNameValuePair("ldate",
                        Prefs.getBoolean(PhotoGallery.this,
                                "IS_GROUP_OF_APP_REQUIRED", false) ? "0"
                                : lDateGallery));
                nameValuePairs.add(new BasicNameValuePair("oId",
                        parsingArray.get(0)));
                nameValuePairs.add(new BasicNameValuePair("fbid", fbUSERID));
                if (galTabId != null && !galTabId.isEmpty()) {
                    nameValuePairs.add(new BasicNameValuePair("galtabid", galTabId));
                }
            } else {
                nameValuePairs.add(new BasicNameValuePair("action", "gallery"));
                nameValuePairs.add(new BasicNameValuePair("ldate",
                        Prefs.getBoolean(PhotoGallery.this,
                                "IS_GROUP_OF_APP_REQUIRED", false) ? "0"
                                : lDateGallery));
                nameValuePairs.add(new BasicNameValuePair("oId",
                        parsingArray.get(0)));
                nameValuePairs.add(new BasicNameValuePair("emailAddress",
                        parsingArray.get(1)));
                nameValuePairs.add(new BasicNameValuePair("password",
                        parsingArray.get(2)));
                if (galTabId != null && !galTabId.isEmpty()) {
                    nameValuePairs.add(new BasicNameValuePair("galtabid", galTabId));
                }
            }

            try {
                // If encoding fails, the error is printed and the request is still sent without a
                // form body.
                post.setEntity(new UrlEncodedFormEntity(nameValuePairs));
                System.out.println("http Post Data----" + post);
            } catch (UnsupportedEncodingException e1) {
                System.out.println("Exception Check-------" + e1);
            }

            try {
                // BasicResponseHandler returns the body as a string for success codes and throws
                // HttpResponseException for statuses of 300 and above, which the catch below
                // prints.
                String response = client.execute(post, new BasicResponseHandler());

                System.out.println("Photo Gallery Response---" + response);

                SAXParserFactory saxPF = SAXParserFactory.newInstance();
                SAXParser saxP = saxPF.newSAXParser();
                XMLReader xmlR = saxP.getXMLReader();

                // for gallery
                galleryXMLHandler = new GalleryHandler();
                xmlR.setContentHandler(galleryXMLHandler);
                InputSource inStream2 = new InputSource(
                        new StringReader(response));
                xmlR.parse(inStream2);

                // The item list comes from this handler instance, but status, date and id list are
                // read from GalleryHandler's static fields set during this parse.
                galleryList = galleryXMLHandler.getItemsList();
                System.out.println("Gallery Data Size-" + galleryList.size());
                galleryUpdateStatus = GalleryHandler.galleryUpdateStatus;
                galleryUpdateDateTime = GalleryHandler.galleryUpdateDateTime;
                galleryItems = GalleryHandler.galleryItems;
                System.out.println("Gallery update Status----"
                        + galleryUpdateStatus);
                System.out.println("Gallery update Date Time-----"
                        + galleryUpdateDateTime);
                // An empty or null list writes nothing and leaves the saved hit date unchanged.
                if (galleryList != null && galleryList.size() != 0) {
                    dbAdapter.createDataBase();
                    dbAdapter.openDataBase();
                    // Every item first loses its existing row by imageId; items whose
                    // gallerystatus is "1" stay removed, and any other status is inserted again
                    // with the new values.
                    if (galleryUpdateStatus.equalsIgnoreCase("1")) {
                        Iterator<GalleryGetterSetter> SelectedImageIterator = galleryList.iterator();
                        while (SelectedImageIterator.hasNext()) {
                            GalleryGetterSetter parsedImageSet = SelectedImageIterator.next();
                            // The per-item catch lets one bad item be printed and skipped without
                            // stopping the loop.
                            try {
                                boolean isActive = parsedImageSet.getGallerystatus().equalsIgnoreCase("1");
                                if (isActive) {

                                    String delete_exist_stmt = "delete from gallery where imageId='"
                                            + sqlText(parsedImageSet.getImageId()) + "'";
                                    dbAdapter.selectRecordsFromDBList(
                                            delete_exist_stmt, null);
                                } else {
                                    String delete_exist_stmt = "delete from gallery where imageId='"
                                            + sqlText(parsedImageSet
                                            .getImageId()) + "'";
                                    dbAdapter.selectRecordsFromDBList(
                                            delete_exist_stmt, null);

                                    // Server values pass through sqlText, the outlet id comes from
                                    // oId, and banner, imageDeleteStatus and galleryModifiedDate
                                    // get fixed literal values.
                                    String insert_record_statement = "insert into gallery (imageId,outId,banner,name,description,imageOrder,imageDeleteStatus,activeStatus,galleryModifiedDate,title,imageURL)"
                                            + "values ('"
                                            + sqlText(parsedImageSet.getImageId())
                                            + "','"
                                            + sqlText(oId)
                                            + "','"
                                            + "banner"
                                            + "','"
                                            + sqlText(parsedImageSet.getName())
                                            + "','"
                                            + sqlText(parsedImageSet
                                            .getDescription())
                                            + "','"
                                            + sqlText(parsedImageSet.getOrder())
                                            + "','"
                                            + ""
                                            + "','"
                                            + sqlText(parsedImageSet
                                            .getGallerystatus())
                                            + "','"
                                            + "mdate"
                                            + "','"
                                            + sqlText(parsedImageSet.getTitle())
                                            + "','"
                                            + sqlText(parsedImageSet
                                            .getImage())
                                            + "')";
                                    System.out.println("Insert Into gallery---"
                                            + insert_record_statement);
                                    dbAdapter.selectRecordsFromDBList(
                                            insert_record_statement, null);

                                }
                            } catch (Exception e) {
                                System.out
                                        .println("Exception In map Insertion-"
                                                + e);
                            }

                        }
                        dbAdapter.close();

                        // Saving galleryUpdateDateTime as gallery_hit_date makes the next sync
                        // send it as ldate, so the server can return only later changes.
                        commonObj.saveUrlHitDatesInfo(PhotoGallery.this,
                                "gallery_hit_date", galleryUpdateDateTime);
                        System.out.println("Gallery Hit Date Saved in ---"
                                + galleryUpdateDateTime);

                    } else {
                        System.out.println("Gallery has no updates");
                    }

                }

            } catch (Exception e) {
                System.out
                        .println("Exception in database Insertion-" + e);
            }
        } catch (Exception e)
        {
            System.out
                    .println("EXception in Parsing data--" + e);
        }
    }

    /**
     * Copies the stream at location into a file called name under direct, 1024 bytes at a time;
     * read returns -1 at the end, which stops the loop, and finally closes both streams even after
     * a failed write.
     */
    public void download(String location, String name) {
        try {

            URL u = new URL(location);
            InputStream is = u.openStream();

            byte[] buffer = new byte[1024];
            int length;

            OutputStream os = new FileOutputStream(new File(direct, name));
            try {
                while ((length = is.read(buffer, 0, buffer.length)) >= 0) {
                    os.write(buffer, 0, length);
                }
            }

            finally {
                os.close();
                is.close();
            }

        } catch (Exception e) {
            // Any failure is printed only, and a partly written file may remain.
            System.out.println("Execption in e Saving Image-" + e);
        }
    }

    boolean isTab;
    private Animator mCurrentAnimator;
    private int mShortAnimationDuration;

    /**
     * Binds the image URLs and titles to the grid and chooses the click behaviour by isTab.
     */
    void showGallery(String[] imgURL, String[] imgTitle) {
        try {
            gridView.setAdapter(new PhotoGalleryAdapter(
                    PhotoGallery.this,
                    imgURL, isTab, imgTitle));
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {

                    // position indexes the same arrays the adapter was built from, since both come
                    // from the one gal_data query.
                    if (isTab) {
                        showGridZoomView(PhotoGallery.this, imgArray[position],imgIdTitle[position], imgDesc[position]);
                    }

                    else {
                        // The phone path passes the position together with xtra and the gallery id
                        // list, the same filters this screen used.
                        Intent goDetail = new Intent(PhotoGallery.this,
                                PhotoGalleryDetail.class);
                        goDetail.putExtra("position", position);
                        goDetail.putExtra("xtra",xtra);
                        goDetail.putExtra("galTabItem", galleryItems!=null?galleryItems:"");
                        startActivity(goDetail);
                    }
                }
            });

            // Reads the platform's short animation time into mShortAnimationDuration.
            mShortAnimationDuration = getResources().getInteger(
                    android.R.integer.config_shortAnimTime);
        } catch (Exception e) {
            System.out.println("Exception in Gallery Class-" + e);
        }
    }

    /**
     * Opens a dialog with the image loaded from the local path that getImagePath derives from its
     * URL, set as the view background, plus title and description; tapping the image dismisses it.
     */
    public void showGridZoomView(final Context context, String imgUrl,
                                 String imgTitle, String imgDesc) {
        System.out.println("Inside Dialog");
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.grid_img_popup);
        String imgName = CommonUtilities.getImagePath(imgUrl);

        System.out.println("Inside Dialog Image Name-" + imgName);
        ImageView expUrl = (ImageView) dialog
                .findViewById(R.id.expanded_image);
        expUrl.setBackgroundDrawable(Drawable.createFromPath(imgName));

        expUrl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
            }
        });

        TextView titleTxt = (TextView) dialog
                .findViewById(R.id.expanded_title);
        titleTxt.setText(imgTitle);

        TextView descTxt = (TextView) dialog
                .findViewById(R.id.expanded_desc);
        descTxt.setText(imgDesc);

        dialog.show();

    }

    // Detect The BackKey Press
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed in both cases: tablets ignore it and phones close every activity in
        // this task with finishAffinity.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {

            if (isTab) {
                System.out.println("Dnt Go Back from PhotoGallery");
            } else {
                finishAffinity();
            }

            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onNavigationDrawerItemSelected(int position) {
        // update the main content by replacing fragments
        FragmentManager fragmentManager = getFragmentManager();
        // Drawer positions start at 0, so position + 1 gives the fragment a section number
        // starting at 1.
        fragmentManager
                .beginTransaction()
                .replace(R.id.container,
                        PlaceholderFragment.newInstance(position + 1)).commit();
    }

    /**
     * The section number is ignored; the title is reset to the "label" extra each time a fragment
     * attaches.
     */
    public void onSectionAttached(int number) {
        mTitle = getIntent().getStringExtra("label");
    }

    /**
     * Centres the platform action bar title across the full screen width when that view exists;
     * any failure is printed and ignored.
     */
    public void restoreActionBar() throws NullPointerException {
        try {
            if (Build.VERSION.SDK_INT >= 11) {
                int actionBarTitleID;
                TextView yourTextView;
                Resources systemResources = null;

                systemResources = getResources();

                actionBarTitleID = systemResources.getIdentifier(
                        "action_bar_title", "id", "android");
                // getIdentifier returns 0 when the platform has no such id, so the title is left
                // as it is.
                if (actionBarTitleID > 0) {
                    yourTextView = (TextView) findViewById(actionBarTitleID);
                    DisplayMetrics dm = getResources().getDisplayMetrics();
                    // The cast assumes a LinearLayout parent; any other parent throws
                    // ClassCastException, which the catch prints.
                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) yourTextView
                            .getLayoutParams();
                    lp.gravity = Gravity.CENTER_HORIZONTAL;
                    lp.width = dm.widthPixels;
                    yourTextView.setLayoutParams(lp);
                    yourTextView.setGravity(Gravity.CENTER);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // With the drawer closed the action bar title is restored and true keeps the menu shown;
        // with it open the default handling applies.
        if (!mNavigationDrawerFragment.isDrawerOpen()) {
            try {
                restoreActionBar();
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
            return true;
        }
        return super.onCreateOptionsMenu(menu);
    }


    RelativeLayout subheader, toolbar;
    DrawerLayout mDrawerLayout;

    public void onClickBack(View view) {
        finish();
    }

    /**
     * Fragment placed in the container for a drawer section; it inflates fragment_main and reports
     * its section number to the host.
     */
    public static class PlaceholderFragment extends Fragment {

        private static final String ARG_SECTION_NUMBER = "section_number";

        public PlaceholderFragment() {
        }

        /**
         * Storing the section number in the arguments Bundle lets it survive when the platform
         * recreates the fragment through the public no-argument constructor.
         */
        public static PlaceholderFragment newInstance(int sectionNumber) {
            PlaceholderFragment fragment = new PlaceholderFragment();
            Bundle args = new Bundle();
            args.putInt(ARG_SECTION_NUMBER, sectionNumber);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.fragment_main, container,
                    false);

            return rootView;
        }

        @Override
        public void onAttach(Activity activity) {
            // The host is cast to PhotoGallery, so attaching this fragment to any other activity
            // throws ClassCastException.
            super.onAttach(activity);
            ((PhotoGallery) activity).onSectionAttached(getArguments().getInt(
                    ARG_SECTION_NUMBER));
        }
    }

}
