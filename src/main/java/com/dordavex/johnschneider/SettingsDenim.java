/*
 * Shows the app's settings screen and carries out what its rows and buttons ask for. onCreate
 * reads the profile, template colours and login and Facebook state, styles the header and body,
 * and builds setList, whose row maps drive both the list adapter and the click handler. A click
 * starts another activity, logs out, sends the task to the background, or opens an email dialog.
 * Logout runs in AsyncLoginData off the main thread: it clears Facebook state, posts a logout
 * form, empties local tables and clears registration data, then onPostExecute opens Login and
 * finishes the open screens. Account deletion shows a confirmation dialog, makes a Retrofit call,
 * and on success takes the same logout path.
 */
package com.dordavex.johnschneider;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.drawerlayout.widget.DrawerLayout;

import com.bumptech.glide.Glide;
import com.facebook.Session;
import com.facebook.Session.OpenRequest;
import com.facebook.Session.StatusCallback;
import com.facebook.SessionState;
import com.google.gson.JsonObject;
import com.dravitec.supplyapply.SupplyApply;
import com.dordavex.johnschneider.dialogs.AlertDeleteAccount;
import com.dordavex.johnschneider.lochelper.GridentHeaderBg;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the drawer callbacks so the navigation drawer fragment can report selections; the
 * class's own onClick is empty, and all real click handling comes from anonymous listeners set up
 * in onCreate and headerSettings.
 */
public class SettingsDenim extends Activity implements OnClickListener, NavigationDrawerFragment.NavigationDrawerCallbacks {

    /**
     * Keys for each row map in setList. KEY_ID holds its own name, KEY_NAME holds the visible
     * label, and KEY_CLASS holds either a fully qualified activity name or one of the markers
     * "Logout", "MoveBackExit" or "Change Email", which the click handler matches instead of
     * launching.
     */
    static final String KEY_ID = "KEY_ID";
    static final String KEY_NAME = "KEY_NAME";
    static final String KEY_CLASS = "KEY_CLASS";
    ListView list;
    boolean isTab;
    String logoutResponse;
    String response, fbLoginStatus,preffbEmail;
    /**
     * Replaced in onCreate by the stored profile; index 13 is shown as the referral code, and
     * indexes 2 and 5 are sent with the delete-account request.
     */
    ArrayList<String> user_credentials = new ArrayList<>();
    CommonUtilities commonObj = new CommonUtilities();

    TextView label,text_refferal;
    Context mContext = this;
    RelativeLayout subheader;
    /**
     * Copied from HomeScreen.tempId when the activity object is created. "7" lets the drawer open
     * when the screen was not reached from HomeScreen, "5" and "6" use a plain colour background,
     * and "1" to "4" pick built-in background drawables.
     */
    public String tempId = HomeScreen.tempId;
    /**
     * Read by postLogout as index 0 oId, 1 email address and 2 password; postChangeEmail uses only
     * index 0.
     */
    ArrayList<String> parsingArray = new ArrayList<String>();
    String fbID, fbEmail;

    /**
     * Added to the active session in onStart and removed in onStop, and also passed to
     * restoreSession and the OpenRequest; its call method does nothing, so it only satisfies the
     * session API.
     */
    private final StatusCallback statusCallback = new SessionStatusCallback();
    /**
     * Rows in display order. The click handler uses the list position directly, so positions 0 and
     * 1 must stay the two SettingsNext rows.
     */
    ArrayList<HashMap<String, String>> setList = new ArrayList<HashMap<String, String>>();
    private HashMap<String, String> map;
    SettingsAdapter adapter;
    ImageView dashboard_top_container;
    private ToggleButton fbToggle;
    String packegename;
    /**
     * Row 0 holds colour strings: 0 and 1 for the header gradient, 2 for header text, 3 for the
     * body and drawer background, 4 for body text, and 9 for a background image name.
     */
    public ArrayList<ArrayList<String>> templateData;
    private TextView tv_facebook_share;
    private TextView tv_delete_account;
    /**
     * Shown when the user confirms deletion and dismissed by deleteUserAccountCallback on both
     * success and failure.
     */
    ProgressDialog mProgressDialogDelete;
    DBAdapter dbAdapter;

    private RelativeLayout rlvDelete;

    /**
     * Casts the Application object, so the manifest's application class must be MyApplication or
     * this throws ClassCastException.
     */
    public com.dordavex.johnschneider.MyApplication getApp(){
        return (com.dordavex.johnschneider.MyApplication)this.getApplication();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        System.out.println("test sam templateData SettingsDenim ");
        setContentView(R.layout.settings);
        // The referral-code read below needs at least 14 entries here, and it runs outside the try
        // block, so a shorter list stops onCreate with an exception.
        user_credentials = new CommonUtilities().getUserProfileInfo(this);
        text_refferal = findViewById(R.id.text_refferal);
        tv_facebook_share = findViewById(R.id.tv_facebook_share);
        tv_delete_account = findViewById(R.id.tv_delete_account);
        rlvDelete = findViewById(R.id.rlvDelete);
        mProgressDialogDelete = new ProgressDialog(this);
        mProgressDialogDelete.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressDialogDelete.setMessage("Deleting account...");

        // Both lists are loaded before the try block because headerSettings, called inside it,
        // already reads templateData.
        parsingArray = commonObj.getParsingArray(this);
        templateData=commonObj.getTemplateColorArray(this);
        System.out.println("test sam templateData "+templateData);
        Log.d("user_credentials","user_credentials"+user_credentials.get(13));
        text_refferal.setText(getResources().getString(R.string.referralcode)+": "+user_credentials.get(13));
        // The referral code is shown only for a real login, not when browsing without login;
        // otherwise it keeps the layout's visibility.
        if (Prefs.getBoolean(this, "IS_LOGIN", false) && !CommonUtilities.browse_without_login)
            text_refferal.setVisibility(View.VISIBLE);

        // All setup runs in one try. Any exception, such as an unparsable colour string or a short
        // template row, is printed and the remaining steps are skipped, which can leave the list
        // empty; the delete button listener is still attached after the block.
        try {
            mNavigationDrawerFragment = (NavigationDrawerFragment) getFragmentManager().findFragmentById(R.id.navigation_drawer);
            try {
                mTitle = getIntent().getStringExtra("label");
            }catch (Exception e){e.printStackTrace();}
            // Set up the drawer.
            mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
            // Must run before the subheader background is set below, because headerSettings is
            // what assigns subheader.
            headerSettings();
            // Template "7" locks the drawer closed only when the intent's "class" extra is
            // "HomeScreen"; every other template always locks it. In both locked cases the status
            // bar is hidden, using the window fullscreen flag below API 16 and the system UI flag
            // from API 16 on.
            if (tempId.equalsIgnoreCase("7") ) {
                if (getIntent().getStringExtra("class") != null && getIntent().getStringExtra("class").equalsIgnoreCase("HomeScreen")){
                    mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                    if (Build.VERSION.SDK_INT < 16) {
                        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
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
                    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                } else {
                    View decorView = getWindow().getDecorView();
                    // Hide Status Bar.
                    int uiOptions = View.SYSTEM_UI_FLAG_FULLSCREEN;
                    decorView.setSystemUiVisibility(uiOptions);
                }
            }

            fbToggle = (ToggleButton) findViewById(R.id.fbtoggle);
            // Starts from the stored share preference and saves every change at once; toggling
            // triggers nothing else here.
            fbToggle.setChecked(commonObj.getFbShareStatus(this));
            fbToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Save selection
                    commonObj.saveFbShareStatus(SettingsDenim.this, isChecked);
                }
            });
            packegename = getPackageName();
            System.out.println("Parsing array--" + parsingArray);


            label = (TextView) findViewById(R.id.label);
            // Bebas is the default header font, and it is swapped for Montserrat when the app
            // language is Spanish.
            Typeface Bebas = Typeface.createFromAsset(getAssets(),
                    "fonts/Bebas_Regular.ttf");
            if (TemplateHandler.appLang.equalsIgnoreCase("spanish")) {
                Bebas = Typeface.createFromAsset(getAssets(),
                        "fonts/Montserrat_Regular.otf");
            }
            label.setTypeface(Bebas);
            label.setTextSize(18);
            // Header gradient built from template colours 0, 1, 1 with transparency 10.
            subheader.setBackgroundDrawable(new GridentHeaderBg(
                    new int[]{Color.parseColor(templateData.get(0).get(0)),
                            Color.parseColor(templateData.get(0).get(1)),
                            Color.parseColor(templateData.get(0).get(1))}, 0)
                    .SetTransparency(10));
            // header text colour set
            label.setTextColor(Color.parseColor(templateData.get(0).get(2)));
            text_refferal.setTextColor(Color.parseColor(templateData.get(0).get(4)));
            tv_facebook_share.setTextColor(Color.parseColor(templateData.get(0).get(4)));

            // These values are compared with "0" and "1" later: "0" for fbLoginStatus adds the
            // change-password row, and "1" makes logout clear the Facebook state first.
            fbLoginStatus = commonObj.getFBLoginStatus(this);
            fbID = commonObj.getFBUserId(this);
            preffbEmail = commonObj.getFBUserEmail(this);
            System.out.println("Facebook login  Status inside Logout----"
                    + fbLoginStatus);

            // Only when no session is active: restore one from saved state if there is any,
            // otherwise create a new one, make it active, and open it for reading when a cached
            // token was loaded.
            Session session = Session.getActiveSession();
            if (session == null) {
                if (savedInstanceState != null) {
                    session = Session.restoreSession(this, null,
                            statusCallback, savedInstanceState);
                }
                if (session == null) {
                    session = new Session(this);
                }
                Session.setActiveSession(session);
                if (session.getState().equals(
                        SessionState.CREATED_TOKEN_LOADED)) {
                    OpenRequest openRequest = new OpenRequest(this)
                            .setCallback(statusCallback);
                    session.openForRead(openRequest);
                }
            }

            // isTab changes both back-key handling and what happens after a row click.
            isTab = getApp().isTablet(mContext);
            label.setText(R.string.header_settings);
            dashboard_top_container = (ImageView) findViewById(R.id.dashboard_top_container);
            // If image name 9 is present, templates 5 and 6 use body colour 3 and the others
            // decode that image file as a stretched background. With no image name, ids 1 to 4 map
            // to drawables and any other id keeps the layout's background.
            if (templateData.get(0).get(9) != null && !templateData.get(0).get(9).equals("")) {
                if (tempId.equals("5") || tempId.equals("6")) {
                    dashboard_top_container.setBackgroundColor(Color.parseColor(templateData.get(0).get(3)));
                } else {
                    String path = com.dordavex.johnschneider.CommonUtilities
                            .getImagePath(templateData.get(0).get(9));
                    Bitmap bitmap = BitmapFactory.decodeFile(path);
                    BitmapDrawable bitmapDrawable = new BitmapDrawable(bitmap);
                    bitmapDrawable.setGravity(Gravity.FILL_HORIZONTAL
                            | Gravity.FILL_VERTICAL);
                    dashboard_top_container.setBackgroundDrawable(bitmapDrawable);
                }

            } else {

                if (tempId.equals("1"))
                    dashboard_top_container.setBackgroundResource(R.drawable.bgtempone);
                else if (tempId.equals("2"))
                    dashboard_top_container.setBackgroundResource(R.drawable.bg);
                else if (tempId.equals("3"))
                    dashboard_top_container.setBackgroundResource(R.drawable.bgtempfive);
                else if (tempId.equals("4"))
                    dashboard_top_container.setBackgroundResource(R.drawable.bgtempfour);

            }
            // settings list view initialize
            list = (ListView) findViewById(R.id.setting_list);
            RelativeLayout body_container=(RelativeLayout) findViewById(R.id.bodycontainer);
            body_container.setBackgroundDrawable(new GridentHeaderBg(
                    new int[]{Color.parseColor(templateData.get(0).get(3)),
                            Color.parseColor(templateData.get(0).get(3)),
                            Color.parseColor(templateData.get(0).get(3))}, 10)
                    .SetTransparency(0));
            // Rows in order: about, terms, change password if logged in by email (fbLoginStatus
            // "0"), logout if logged in, exit on tablets, change email for a Facebook user without
            // email. For example, an email user on a phone gets 0 about, 1 terms, 2 change
            // password, 3 logout.
            map = new HashMap<String, String>();
            map.put(KEY_ID, KEY_ID);
            map.put(KEY_NAME, getResources().getString(R.string.about_store));
            // Both of the first rows open SettingsNext; the click handler adds an "index" extra of
            // 0 or 1 to tell them apart.
            map.put(KEY_CLASS, packegename + ".SettingsNext");
            setList.add(map);

            map = new HashMap<String, String>();
            map.put(KEY_ID, KEY_ID);
            map.put(KEY_NAME, getResources().getString(R.string.term_cond));
            map.put(KEY_CLASS, packegename + ".SettingsNext");
            setList.add(map);

            if (Prefs.getBoolean(this, "IS_LOGIN", false) && !CommonUtilities.browse_without_login) {
                if (fbLoginStatus.equalsIgnoreCase("0")) {
                    map = new HashMap<String, String>();
                    map.put(KEY_ID, KEY_ID);
                    map.put(KEY_NAME, getResources().getString(R.string.change_pass));
                    map.put(KEY_CLASS, packegename + ".ChangePassword");
                    setList.add(map);
                }
            }
            if (Prefs.getBoolean(this, "IS_LOGIN", false) && !CommonUtilities.browse_without_login) {
                map = new HashMap<String, String>();
                map.put(KEY_ID, KEY_ID);
                map.put(KEY_NAME, getResources().getString(R.string.logout));
                map.put(KEY_CLASS, "Logout");
                setList.add(map);
            }

            if (isTab) {
                map = new HashMap<String, String>();
                map.put(KEY_ID, KEY_ID);
                map.put(KEY_NAME, Constants.setting_item5);
                map.put(KEY_CLASS, "MoveBackExit");
                setList.add(map);
            }
            // A stored Facebook email of "0" together with a Facebook id other than "0" marks a
            // Facebook login that has no email yet.
            if (preffbEmail.equalsIgnoreCase("0") && !fbID.equalsIgnoreCase("0")) {
                map = new HashMap<String, String>();
                map.put(KEY_ID, KEY_ID);
                map.put(KEY_NAME, Constants.setting_item6);
                map.put(KEY_CLASS, "Change Email");
                setList.add(map);
            }
            // initializing list
            adapter = new SettingsAdapter(SettingsDenim.this,
                    setList, templateData);
            list.setAdapter(adapter);
            // list view on item listner
            list.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {
                    System.out.println("List Index---" + position);
                    HashMap<String, String> list_Map = new HashMap<String, String>();
                    // A Selected ITem
                    list_Map = setList.get(position);
                    System.out.println("List Class--" + list_Map);

                    Intent intent = new Intent();
                    intent.setClassName(packegename,
                            list_Map.get(KEY_CLASS));
                    if (isTab) {
                        if (position == 0 || position == 1) {
                            intent.putExtra("index", position);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                            startActivity(intent);
                            finish();
                        } else {
                            if (list_Map.get(KEY_CLASS).equalsIgnoreCase("Logout") ){
                                // The logout task runs in the background while SIGNOUTSupplyApply
                                // is called right away on the main thread, without waiting for the
                                // task.
                                new AsyncLoginData(SettingsDenim.this).execute("Post Transfer Doller");
                                SupplyApply.Companion.getInstance().SIGNOUTSupplyApply();
                            }else if (list_Map.get(KEY_CLASS).equalsIgnoreCase("MoveBackExit")){
                                // Sends the whole task to the background without finishing this
                                // activity.
                                moveTaskToBack(true);
                            }else if (list_Map.get(KEY_CLASS).equalsIgnoreCase("Change Email")){
                                showSetLogin();
                            }else {
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                                startActivity(intent);
                                finish();
                            }
                        }

                    } else {
                        if (position == 0 || position == 1) {
                            intent.putExtra("index", position);
                            intent.putExtra("class", "HomeScreen");
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                            startActivity(intent);
                        } else {
                            if (list_Map.get(KEY_CLASS).equalsIgnoreCase("Logout") ){
                                new AsyncLoginData(SettingsDenim.this).execute("Post Transfer Doller");
                                SupplyApply.Companion.getInstance().SIGNOUTSupplyApply();
                            }else if (list_Map.get(KEY_CLASS).equalsIgnoreCase("MoveBackExit")){
                                moveTaskToBack(true);
                            }else if (list_Map.get(KEY_CLASS).equalsIgnoreCase("Change Email")){
                                showSetLogin();
                            }else {
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                                startActivity(intent);
                            }
                        }
                    }
                }
            });

        } catch (Exception e) {
            System.out.println("Exception in settings Class-" + e);
        }



        // Tapping delete first shows a confirmation dialog; only its onSuccess shows the spinner
        // and sends the request.
        rlvDelete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDeleteAccount alertDeleteAccount = new AlertDeleteAccount(SettingsDenim.this,
                        new AlertDeleteAccount.AlertDeleteAccountRequestListener() {
                            @Override
                            public void onSuccess() {
                                mProgressDialogDelete.show();
                                deleteUserAccount();
                            }
                        });
                alertDeleteAccount.show();
            }
        });



    }

    /**
     * The server code "1" counts as deleted and then follows the same logout path as the list row;
     * any other code shows the failure toast. An unsuccessful HTTP status or a null body shows no
     * toast at all. In every case the spinner is dismissed if it is showing.
     */
    Callback<JsonObject> deleteUserAccountCallback = new Callback<JsonObject>() {
        @Override
        public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
            if (response.isSuccessful()) {
                JsonObject jsonObject = response.body();
                if (jsonObject != null) {
                    if (jsonObject.get("code").getAsString().equalsIgnoreCase("1")) {
                        Toast.makeText(SettingsDenim.this, "Your  account has been deleted.", Toast.LENGTH_SHORT).show();
                        new AsyncLoginData(SettingsDenim.this).execute("Post Transfer Doller");
                        SupplyApply.Companion.getInstance().SIGNOUTSupplyApply();

                    } else {
                        Toast.makeText(SettingsDenim.this, "Not able to delete. Try again", Toast.LENGTH_SHORT).show();
                    }
                }
            }
            if (((mProgressDialogDelete != null) && mProgressDialogDelete.isShowing())) {
                mProgressDialogDelete.dismiss();
            }
        }

        @Override
        public void onFailure(Call<JsonObject> call, Throwable t) {
            if (((mProgressDialogDelete != null) && mProgressDialogDelete.isShowing())) {
                mProgressDialogDelete.dismiss();
            }
            Toast.makeText(SettingsDenim.this, "Not able to delete. Try again", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Sends the outlet id, the action name "deleteAccount", and profile entries 2 and 5; the
     * result arrives in deleteUserAccountCallback on the main thread.
     */
    private void deleteUserAccount() {
        RetrofitHelper.getInstance().deleteUserAccount(deleteUserAccountCallback, CommonUtilities.outletId,
                "deleteAccount", user_credentials.get(2), user_credentials.get(5));
    }

    /**
     * Assigns subheader, colours the back controls, and sets up the drawer icon for template "7"
     * when the screen was not opened from HomeScreen. The two checks at the end run in every case:
     * they hide the image button and show the text back button, which finishes the activity.
     */
    private void headerSettings() {
        subheader = (RelativeLayout) findViewById(R.id.subheader);
        TextView tvBackBtn = findViewById(R.id.tvBack);
        ImageView btnBack = findViewById(R.id.img_back_button);

        // mDrawerLayout is assigned in onCreate before this method is called. An unparsable colour
        // or a missing view here is only printed, and the rest of the method still runs.
        try {
            TextView tvBackTitle = findViewById(R.id.tvBackTitle);
            tvBackTitle.setTextColor(Color.parseColor(templateData.get(0).get(2)));
            tvBackTitle.setText(getIntent().getStringExtra("backButtonLabel"));
            mDrawerLayout.setBackgroundColor(Color.parseColor(templateData.get(0).get(3)));
            tvBackBtn.setTextColor(Color.parseColor(templateData.get(0).get(2)));
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (tempId.equalsIgnoreCase("7")){
            if (getIntent().getStringExtra("class") != null && getIntent().getStringExtra("class").equalsIgnoreCase("HomeScreen")) {
                btnBack.setVisibility(View.GONE);
                tvBackBtn.setVisibility(View.VISIBLE);
            } else {
                // An empty MENU_IMAGE_URL preference means the built-in drawer icon is used;
                // otherwise Glide loads the stored URL into the button.
                if (Prefs.getString(SettingsDenim.this, "MENU_IMAGE_URL", "").isEmpty()) {
                    btnBack.setImageDrawable(getResources().getDrawable(R.drawable.drawer));
                } else {
                    Glide.with(this)
                            .load(Prefs.getString(SettingsDenim.this, "MENU_IMAGE_URL", ""))
                            .into(btnBack);
                }

                btnBack.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mDrawerLayout.openDrawer(Gravity.START);
                    }
                });
            }
        } else {
            btnBack.setVisibility(View.GONE);
            tvBackBtn.setVisibility(View.VISIBLE);

        }

        if (btnBack != null){
            btnBack.setVisibility(View.GONE);
        }

        if (tvBackBtn != null){
            tvBackBtn.setVisibility(View.VISIBLE);
            tvBackBtn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
        }


    }

    /**
     * The back key is always consumed: tablets ignore it, and phones delegate to onBackPressed.
     * Other keys go to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isTab) {
                System.out.println("Dnt Go Back from Settings");
            } else {
                onBackPressed();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);

    }

    /**
     * Runs on AsyncLoginData's background thread. It opens the database and empties nine tables
     * one by one through selectRecordsFromDBList; if one statement throws, the exception is
     * printed, the remaining deletes are skipped, and close is not reached.
     */
    public void logoutUser() {
        try {
            dbAdapter = DBAdapter.getDBAdapterInstance(this);
            dbAdapter.createDataBase();
            dbAdapter.openDataBase();
            // Deleteing Tables Before Finishing Activity
            dbAdapter.selectRecordsFromDBList("delete from denim_referal_frnd", null);
            dbAdapter.selectRecordsFromDBList("delete from dnm_points", null);
            dbAdapter.selectRecordsFromDBList("delete from dnm_redeem", null);
            dbAdapter.selectRecordsFromDBList("delete from dnm_transfer", null);
            dbAdapter.selectRecordsFromDBList("delete from dnm_members_orders", null);
            dbAdapter.selectRecordsFromDBList("delete from notification", null);
            dbAdapter.selectRecordsFromDBList("delete from special_deal", null);
            dbAdapter.selectRecordsFromDBList("delete from gprsCoupons", null);
            dbAdapter.selectRecordsFromDBList("delete from dnm_rewards", null);
            dbAdapter.close();

        } catch (Exception e) {
            System.out.println("Exception in Table Deletion-" + e);
        }

    }

    /**
     * The only check on the entered text is that it is not empty. Valid text is stored in fbEmail
     * before AsyncData starts, because onPostExecute saves fbEmail on success.
     */
    public void showSetLogin() {
        final AlertDialog.Builder alert = new AlertDialog.Builder(SettingsDenim.this);
        final EditText email = new EditText(SettingsDenim.this);
        // Submit button is clicked
        alert.setPositiveButton(R.string.submit, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.cancel();
                fbEmail = email.getText().toString();
                if (fbEmail.length() != 0) {
                    new AsyncData(SettingsDenim.this).execute(fbEmail);
                } else
                    showAlert("Enter valid email");
            }
        });

        // Cancel Button is clicked
        alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.cancel();

            }
        });
        // set Edit view in Alert DialogBox
        alert.setView(email);

        // Show alert with buttons
        alert.create().show();
    }

    /**
     * Blocks on a network call, so it has to run off the main thread; AsyncLoginData calls it from
     * doInBackground. It sends action, oId, email, password and fbID as a URL-encoded form, and
     * the reply is only stored in logoutResponse and printed.
     */
    protected void postLogout(ArrayList<String> parsingArray) {
        System.out.println("Inside Logout Post");
        try {
            HttpClient client = new DefaultHttpClient();
            HttpPost httppost = new HttpPost("https://api.example/xml.php?");
            // The capacity of 2 is only an initial size; the list grows to hold the five fields.
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
            nameValuePairs.add(new BasicNameValuePair("action", "logout"));
            nameValuePairs.add(new BasicNameValuePair("oId", parsingArray.get(0)));
            nameValuePairs.add(new BasicNameValuePair("emailAddress", parsingArray.get(1)));
            nameValuePairs.add(new BasicNameValuePair("password", parsingArray.get(2)));
            nameValuePairs.add(new BasicNameValuePair("fbid", fbID));
            try {
                httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
            } catch (UnsupportedEncodingException e1) {
                System.out.println("Unsupporyed Exception" + e1);
                e1.printStackTrace();
            }
            ResponseHandler<String> responseHandler = new BasicResponseHandler();
            try {
                logoutResponse = client.execute(httppost, responseHandler);
                System.out.println("Logout Response----" + logoutResponse);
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

    /**
     * If there is no active session, the call throws, and the exception is caught and printed.
     */
    @Override
    public void onStart() {
        super.onStart();
        try {
            Session.getActiveSession().addCallback(statusCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        try {
            Session.getActiveSession().removeCallback(statusCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Forwards results such as the Facebook login screen's to the active session; unlike onStart
     * and onStop, there is no try around this call.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Session.getActiveSession().onActivityResult(this, requestCode,
                resultCode, data);
    }

    private class SessionStatusCallback implements StatusCallback {
        @Override
        public void call(Session session, SessionState state,
                         Exception exception) {
        }
    }

    /**
     * Stores the session in the bundle so that restoreSession in onCreate can bring it back after
     * the activity is recreated.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Session.saveSession(Session.getActiveSession(), outState);
    }

    /**
     * Clears GPSTracker's login-location flag, then closes the session and wipes its cached token
     * unless it is already closed.
     */
    private void onClickLogout() {
        GPSTracker.boolLoginLocation = false;
        Session session = Session.getActiveSession();
        if (!session.isClosed()) {
            System.out.println("Facebook Logout");
            session.closeAndClearTokenInformation();
        }
    }

    /**
     * Writes the server reply into the shared response field and also returns it. AsyncData sets
     * response to null beforehand, so any failure here leaves null, and onPostExecute reads that
     * as failure.
     */
    public String postChangeEmail(ArrayList<String> parsingArray, String emailString) {

        try {
            HttpClient httpClient = new DefaultHttpClient();
            HttpPost httpPost = new HttpPost(
                    "https://api.example/xml.php?");
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            nameValuePairs
                    .add(new BasicNameValuePair("action", "emailChange"));
            nameValuePairs
                    .add(new BasicNameValuePair("oId", parsingArray.get(0)));

            nameValuePairs.add(new BasicNameValuePair("emailAddress",
                    emailString));
            nameValuePairs.add(new BasicNameValuePair("fbid", fbID));
            System.out.println("Post Change Email data---" + nameValuePairs);
            try {
                httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
            } catch (UnsupportedEncodingException e1) {
                e1.printStackTrace();
            }
            ResponseHandler<String> responseHandler = new BasicResponseHandler();
            try {
                response = httpClient.execute(httpPost, responseHandler);
                System.out.println("Change Email Response--" + response);
            } catch (ClientProtocolException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            Log.e("log_tag", "Error in http connection " + e.toString());
        }
        return response;
    }

    public void showAlert(String message) {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setMessage(message);
        alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.cancel();
            }
        });
        alert.create().show();
    }

    /**
     * onPreExecute shows a spinner and doInBackground posts the email. onPostExecute acts only if
     * the spinner is still showing: null gives a retry alert, "not available" means the email is
     * taken, and anything else saves fbID with the new fbEmail.
     */
    class AsyncData extends AsyncTask<String, String, String> {
        ProgressDialog mProgressDialog = new ProgressDialog(SettingsDenim.this);
        private final Activity context;

        String registerResponse, alertMess = "";

        public AsyncData(Activity mapsActivity) {
            context = mapsActivity;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setMessage(getResources().getString(R.string.wait));
            mProgressDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            response = null;
            postChangeEmail(parsingArray, params[0]);
            return null;
        }

        protected void onPostExecute(String result) {
            if (mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
                if (response == null)
                    showAlert("Unable to set email. Try again");
                else if (response.equalsIgnoreCase("not available"))
                    showAlert("Email already exits");
                else {
                    showAlert("Email set sucessfully");
                    commonObj.saveFBUserId(SettingsDenim.this, fbID, fbEmail);
                }
            }
        }
    }

    /**
     * Performs the full logout. The background step resets the stored Facebook status and id and
     * closes the session when fbLoginStatus is "1", then posts the logout, empties the tables and
     * clears registration data. The spinner cannot be cancelled, so onPostExecute normally finds
     * it showing and carries out the navigation.
     */
    class AsyncLoginData extends AsyncTask<String, String, String> {
        ProgressDialog mProgressDialog = new ProgressDialog(SettingsDenim.this);
        private final Activity context;

        public AsyncLoginData(Activity mapsActivity) {
            context = mapsActivity;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setMessage("Logout....");
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            System.out.println("Inside Do Background");
            if (fbLoginStatus.equalsIgnoreCase("1")) {
                commonObj.saveFBLoginStatus(SettingsDenim.this, "0");
                commonObj.saveFBUserId(SettingsDenim.this, "0", "0");
                onClickLogout();
                postLogout(parsingArray);
            } else
                postLogout(parsingArray);
            logoutUser();
            commonObj.clearRegistrationData(SettingsDenim.this);
            return null;
        }

        protected void onPostExecute(String result) {
            if (mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
                // Mobile verification is reset before the Login screen opens; the screens
                // referenced from CommonUtilities are finished so that back cannot return to a
                // logged-in view.
                Prefs.saveBoolean(SettingsDenim.this, "IS_MOBILE_VERIFIED", false);
                Intent i = new Intent(SettingsDenim.this, Login.class);
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);
                finish();

                if (CommonUtilities.loginActivity != null) {
                    CommonUtilities.loginActivity.finish();
                }

                if (CommonUtilities.dashboardActivity != null) {
                    CommonUtilities.dashboardActivity.finish();
                }
                // These writes still run after the finish calls above, because finish only
                // schedules the activity's teardown.
                Prefs.saveBoolean(SettingsDenim.this, "IS_LOGIN", false);
                CommonUtilities.browse_without_login = false;
                System.out.println("After finish");
                System.out.println("after movetasktoback");
            }
        }
    }

    /**
     * Navigation Drawer
     */
    private NavigationDrawerFragment mNavigationDrawerFragment;
    DrawerLayout mDrawerLayout;

    /**
     * Used to store the last screen title.
     */
    private CharSequence mTitle;

    @Override
    public void onClick(View v) {
    }

    /**
     * Replaces the container with a PlaceholderFragment numbered position plus 1, so drawer
     * position 0 becomes section 1.
     */
    @Override
    public void onNavigationDrawerItemSelected(int position) {
        // update the main content by replacing fragments
        FragmentManager fragmentManager = getFragmentManager();
        fragmentManager.beginTransaction()
                .replace(R.id.container, PlaceholderFragment.newInstance(position + 1))
                .commit();
    }

    /**
     * Called by PlaceholderFragment.onAttach; the title always comes from the intent's "label"
     * extra, whatever the section number.
     */
    public void onSectionAttached(int number) {
        mTitle = getIntent().getStringExtra("label");

    }

    /**
     * While the drawer is closed this returns true without adding items; when it is open it defers
     * to the superclass. It needs the drawer fragment that onCreate looked up.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (!mNavigationDrawerFragment.isDrawerOpen()) {
            return true;
        }
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Finds the platform's action bar title view by its resource name; if it exists, the title is
     * stretched to the full screen width and centred. The cast assumes a LinearLayout parent, and
     * any exception is caught and printed.
     */
    public void restoreActionBar() {
        try {
            int actionBarTitle = 0;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                actionBarTitle = getResources().getIdentifier("action_bar_title", "id",
                        "android");
            }
            if (actionBarTitle > 0) {
                // Center the action bar title across the full screen width
                TextView titleTextView = (TextView) findViewById(actionBarTitle);
                DisplayMetrics metrics = getResources().getDisplayMetrics();
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) titleTextView
                        .getLayoutParams();
                params.gravity = Gravity.CENTER_HORIZONTAL;
                params.width = metrics.widthPixels;
                titleTextView.setLayoutParams(params);
                titleTextView.setGravity(Gravity.CENTER);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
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
            // The section number goes into the arguments bundle so that it survives when the
            // framework recreates the fragment.
            PlaceholderFragment fragment = new PlaceholderFragment();
            Bundle args = new Bundle();
            args.putInt(ARG_SECTION_NUMBER, sectionNumber);
            fragment.setArguments(args);
            return fragment;
        }

        /**
         * The framework recreates fragments through this public no-argument constructor.
         */
        public PlaceholderFragment() {
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            View rootView = inflater.inflate(R.layout.fragment_main, container, false);
            return rootView;
        }

        @Override
        public void onAttach(Activity activity) {
            // Casts the host to SettingsDenim, so attaching this fragment to any other activity
            // throws ClassCastException.
            super.onAttach(activity);
            ((SettingsDenim) activity).onSectionAttached(
                    getArguments().getInt(ARG_SECTION_NUMBER));
        }
    }

}
