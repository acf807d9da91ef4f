/*
 * Acts as the launch screen. On create it stops a running message service, registers and fires a
 * local broadcast, loads geofence rows from SQLite and registers them with Play services, then
 * asks the server for the outlet language. The language reply sets the locale and starts
 * AsyncData, which posts for the outlet template, stores the parsed template, tabs and website in
 * SQLite and preferences, and reads back the template id. When AsyncData finishes, a login value
 * of "2" first sends the push token through AsyncUpdateDeviceToken; otherwise the saved IS_LOGIN
 * flag and the template id choose between the login screen and one of two home screens. Each stage
 * shares the single mProgressDialog field, replacing it with a new dialog or dismissing the
 * current one.
 */
package com.dordavex.johnschneider;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingClient;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;
import com.dordavex.johnschneider.firebase.GCMIntentService;
import com.dordavex.johnschneider.firebase.GeofenceTransitionsJobIntentService;
import com.dordavex.johnschneider.helper.CommonUtils;
import com.dordavex.johnschneider.helper.DashboardGetterSetter;
import com.dordavex.johnschneider.newhome.NewHomeActivity;
import com.dordavex.johnschneider.receiver.NotificationBroadcastManager;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.IOException;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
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

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Splash activity: registers geofences, loads the outlet language and template,
 * then opens the login or home screen.
 */
public class MainActivity extends Activity implements ResultCallback<Status>, Callback<LanguageModel> {

    /**
     * Casts the Application object to MyApplication; parseTempateData passes it when storing the
     * home logo name and URL.
     */
    public MyApplication getApp() {
        return (MyApplication) getApplication();
    }

    /**
     * Sets up the universal image loader singleton with default settings; onCreate calls it before
     * any later screen that loads images is opened.
     */
    public static void initImageLoader(Context context) {
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(context));
    }

    /**
     * Used as the log tag when unregistering the receiver fails in onDestroy.
     */
    private static final String TAG = MainActivity.class.getSimpleName();
    private static final String LOG_TAG = MainActivity.class.getSimpleName();
    /**
     * Shared spinner: callLanguageService, AsyncData.onPreExecute and showProgressView each put a
     * new dialog here, while onResponse, onFailure, onPostExecute and hideProgressView dismiss
     * whichever one the field holds at that moment.
     */
    public ProgressDialog mProgressDialog;
    /**
     * Built in onCreate before callLanguageService runs, because that method uses it to decide
     * between the network call and the offline alert.
     */
    private ConnectionDetector cd;
    private GeofencingClient geofencingClient;
    /**
     * Filled from the database rows by populateGeofenceList; onCreate creates it empty just before
     * filling it, and it is sent to Play services only when it holds at least one geofence.
     */
    private ArrayList<Geofence> mGeofenceList;
    /**
     * Cached so that removing and adding geofences use the same PendingIntent; see
     * getGeofencePendingIntent.
     */
    private PendingIntent mGeofencePendingIntent;

    private final BroadcastReceiver mHandleMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Waking up mobile if it is sleeping
            WakeLocker.acquire(getApplicationContext());
            // Releasing wake lock
            WakeLocker.release();
        }
    };
    /**
     * Stored values from CommonUtilities; parseTempateData sends index 1 as the email address and
     * index 2 as the password, so the list needs at least three entries.
     */
    ArrayList<String> parsingArray = new ArrayList<>();
    /**
     * Registered in onCreate for the same action string that sendBroadCast sends, and unregistered
     * in onDestroy.
     */
    private final DenimBroadCastReceiver bReceiver = new DenimBroadCastReceiver();
    /**
     * Adapter for the local database; every use in AsyncData and parseTempateData creates and
     * opens the database first and closes it afterwards.
     */
    private DBAdapter dbAdapter;
    /**
     * Login mode taken from the template reply; it stays empty until parseTempateData sets it, and
     * AsyncData.onPostExecute compares it with "2" to decide whether the device token is sent
     * before home opens.
     */
    private String loginScreenRequired = "";
    /**
     * Helper for values kept in preferences: the parsing array, hit dates, template info and the
     * outlet home logo.
     */
    private final CommonUtilities commonObj = new CommonUtilities();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // A GCMIntentService instance that is still running is stopped each time this screen is
        // created.
        boolean ismyservicerunning = CommonUtils.isMyServiceRunning(GCMIntentService.class, MainActivity.this);
        if (ismyservicerunning) {
            stopService(new Intent(MainActivity.this, GCMIntentService.class));
        }
        // Reset to true on every creation of this screen, before any network work starts.
        Prefs.saveBoolean(MainActivity.this, "CAN_REDIRECT", true);
        // The client must exist before the remove and add geofence calls at the end of onCreate.
        geofencingClient = LocationServices.getGeofencingClient(MainActivity.this);

        initImageLoader(MainActivity.this);

        FirebaseMessaging.getInstance().setAutoInitEnabled(true);
        // Get token
        String token = FirebaseInstanceId.getInstance().getToken();

        // The token may still be null at this point and is only logged; AsyncUpdateDeviceToken
        // reads it again on its worker thread and skips the upload when it is null or empty.
        System.out.println("test sam MainActivity splash token " + token);

        // Registration comes before sendBroadCast below, so this activity's receiver is already
        // listening when the launch broadcast is sent.
        IntentFilter filter = new IntentFilter("com.dordavex.johnschneider.DenimBroadCastReceiver");
        registerReceiver(bReceiver, filter);
        ComponentName receiver = new ComponentName(MainActivity.this, NotificationBroadcastManager.class);
        PackageManager pm = MainActivity.this.getPackageManager();

        // Turns on the notification receiver component; DONT_KILL_APP keeps the app process
        // running while the component state changes.
        pm.setComponentEnabledSetting(receiver,
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP);

        dbAdapter = DBAdapter.getDBAdapterInstance(MainActivity.this);
        // Must be loaded before AsyncData runs, since parseTempateData reads the credentials from
        // it.
        parsingArray = commonObj.getParsingArray(MainActivity.this);
        cd = new ConnectionDetector(this);

        boolean isInternetPresent = new ConnectionDetector(MainActivity.this).isConnectingToInternet();
        // The broadcast is sent only when a connection is present; an offline launch skips it.
        if (isInternetPresent) {
            sendBroadCast();
        }

        /*Geofencing data*/
        try {
            DBAdapter dbAdapter = DBAdapter.getDBAdapterInstance(this);
            dbAdapter.createDataBase();
            dbAdapter.openDataBase();
            // Only rows with deleteStatus 0 are loaded, each as six strings in the selected order:
            // id, name, message, latitude, longitude, radius; populateGeofenceList reads them by
            // these positions. Any database error is logged and leaves GeoConstants.geoData as it
            // was.
            String qry = "select geoFencing_id,name,message,latitude,longitude,radius from geoDetailTable where deleteStatus =0";
            GeoConstants.geoData = dbAdapter.selectRecordsFromDBList(qry, null);
            System.out.println("test sam MainActivity geoData " + GeoConstants.geoData);

            dbAdapter.close();
        } catch (Exception e) {
            System.out.println("test sam MainActivity geoData error " + e.getMessage());
            e.printStackTrace();
        }

        /*for notification id reading*/
        try {
            Intent intent = getIntent();
            if (intent != null) {
                // The notification id arrives as an intent extra; besides null and empty, the
                // literal text "null" is rejected, and any other value is handed to AsyncJob so it
                // is processed off the main thread.
                String id = intent.getStringExtra("id");
                System.out.println("test kim notification mainactivity id " + id);
                if (id != null && !id.isEmpty() && !id.equalsIgnoreCase("null")) {
                    new AsyncJob().execute(id);
                }
            }
            // Starts the chain that ends in navigation; it sits in the same try as the extra
            // handling, so an exception while reading the extra skips it.
            callLanguageService();
        } catch (Exception e) {
            e.printStackTrace();
        }
		/*for notification id reading*/

        GPSTracker gps = new GPSTracker(MainActivity.this);
        // Register Geofence
        mGeofenceList = new ArrayList<>();
        // From API 23 location access is a runtime permission, so the list is built but registered
        // only when ACCESS_FINE_LOCATION is granted; below 23 the permission is granted at install
        // and registration always goes ahead.
        if (Build.VERSION.SDK_INT >= 23) {
            populateGeofenceList();
            int locationPermission = ContextCompat.checkSelfPermission(getBaseContext(),
                    Manifest.permission.ACCESS_FINE_LOCATION);
            if (locationPermission == PackageManager.PERMISSION_GRANTED) {

                try {
                    // Geofences held under the same PendingIntent are removed first so each launch
                    // replaces the set instead of adding to it, and adding is skipped for an empty
                    // list because a GeofencingRequest needs at least one geofence.
                    removeGeofencesButtonHandler();
                    if (mGeofenceList.size() > 0)
                        addGeofencesButtonHandler();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            try {
                populateGeofenceList();
                removeGeofencesButtonHandler();
                if (mGeofenceList.size() > 0)
                    addGeofencesButtonHandler();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onDestroy() {
        try {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered; the catch turns that into a log line so super.onDestroy still runs.
            unregisterReceiver(bReceiver);
        } catch (Exception e) {
            Log.e(TAG, "UnRegister Receiver Error >>>> " + e.getMessage());
        }
        super.onDestroy();
    }

    @Override
    public void onResult(@NonNull Status status) {
        // Logs the success flag, message, resolution and code of a Play services Status.
        System.out.println("test sam MainActivity google onResult status issuc " + status.isSuccess());
        System.out.println("test sam MainActivity google onResult status " + status.getStatusMessage());
        System.out.println("test sam MainActivity google onResult status resol " + status.getResolution());
        System.out.println("test sam MainActivity google onResult status statusCode " + status.getStatusCode());

        status.isSuccess();
    }

    /**
     * Appends to mGeofenceList without clearing it, so a second call would add duplicates;
     * onCreate creates a fresh list before its single call.
     */
    public void populateGeofenceList() {

        System.out.println("test sam MainActivity populateGeofenceList " + GeoConstants.geoData);
        try {
            System.out.println("test sam MainActivity populateGeofenceList geoData size " + GeoConstants.geoData.size());
            for (int i = 0; i < GeoConstants.geoData.size(); i++) {
                ArrayList geoDetails = GeoConstants.geoData.get(i);
                // Columns 3, 4 and 5 hold latitude, longitude and radius as text; a value that
                // does not parse throws NumberFormatException, which ends the loop at that row and
                // keeps the geofences built from earlier rows.
                double latitude = Double.parseDouble((String) geoDetails.get(3));
                double longitude = Double.parseDouble((String) geoDetails.get(4));
                int radius = Integer.parseInt((String) geoDetails.get(5));
                // The request id joins the parsed coordinates and the row id as text: latitude
                // 40.5, longitude -3.7 and id "12" give "40.5-3.712".
                String geoId = "" + latitude + longitude + (String) geoDetails.get(0);


                System.out.println("test sam MainActivity geoData(" + i + ")(0) " + GeoConstants.geoData.get(i).get(0));
                System.out.println("test sam MainActivity geoData(" + i + ")(1) " + GeoConstants.geoData.get(i).get(1));
                System.out.println("test sam MainActivity geoData(" + i + ")(1) " + GeoConstants.geoData.get(i).get(2));
                System.out.println("test sam MainActivity geoData(" + i + ")(2) " + latitude);
                System.out.println("test sam MainActivity geoData(" + i + ")(3) " + longitude);
                System.out.println("test sam MainActivity geoData(" + i + ")(4) " + radius);
                System.out.println("test sam MainActivity geoData requestId " + geoId);
                // Column 2 is the message; a row becomes a geofence only when that message is
                // non-null and non-empty, and rows with an empty message are skipped.
                String notificationId = (String) geoDetails.get(2);
                if (notificationId != null && !notificationId.isEmpty() && notificationId.split("\\|") != null) {
                    // Each fence never expires and reports both entering and leaving the circle.
                    mGeofenceList.add(new Geofence.Builder()
                            .setCircularRegion(
                                    latitude,
                                    longitude,
                                    radius
                            )
                            .setRequestId(geoId)
                            .setExpirationDuration(Geofence.NEVER_EXPIRE)
                            .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER |
                                    Geofence.GEOFENCE_TRANSITION_EXIT)
                            .build());
                }
            }
        } catch (NumberFormatException nfe) {
            System.out.println("test sam MainActivity populateGeofenceList geoData error " + nfe.getMessage());
            nfe.printStackTrace();
        } catch (Exception e) {
            // Any other exception, such as GeoConstants.geoData being null, is logged and leaves
            // the list as far as it was built.
            System.out.println("test sam MainActivity populateGeofenceList geoData error " + e.getMessage());
        }
    }

    /**
     * Request code 0 with FLAG_UPDATE_CURRENT matches the same system PendingIntent across
     * launches, so removeGeofences also finds fences registered by an earlier run of this screen.
     */
    private PendingIntent getGeofencePendingIntent() {
        // Reuse the PendingIntent if we already have it.
        if (mGeofencePendingIntent != null) {
            return mGeofencePendingIntent;
        }
        System.out.println("test sam MainActivity getGeofencePendingIntent ");
        // Transitions are delivered to GeofenceTransitionsJobIntentService.
        Intent intent = new Intent(MainActivity.this, GeofenceTransitionsJobIntentService.class);
        // From Android 12 (S) on, a PendingIntent must declare whether it is mutable; Play services
        // adds the transition to it, so FLAG_MUTABLE is added there.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
            mGeofencePendingIntent = PendingIntent.getService(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
        } else {
            mGeofencePendingIntent = PendingIntent.getService(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        return mGeofencePendingIntent;
    }

    public void removeGeofencesButtonHandler() {
        // Removes every geofence registered under this PendingIntent; both listeners are scoped to
        // this activity and take no action.
        geofencingClient.removeGeofences(getGeofencePendingIntent())
                .addOnSuccessListener(MainActivity.this, new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        // Geofences removed
                    }
                })
                .addOnFailureListener(MainActivity.this, new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        // Failed to remove geofences
                    }
                });
    }

    /**
     * The permission lint is suppressed because onCreate checks ACCESS_FINE_LOCATION on API 23 and
     * above before calling this method.
     */
    @SuppressLint("MissingPermission")
    public void addGeofencesButtonHandler() {
        geofencingClient.addGeofences(getGeofencingRequest(), getGeofencePendingIntent())
                .addOnSuccessListener(MainActivity.this, new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        // Geofences added
                    }
                })
                .addOnFailureListener(MainActivity.this, new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        // Failed to add geofences
                    }
                });
    }

    private void logSecurityException(SecurityException securityException) {

    }

    private GeofencingRequest getGeofencingRequest() {
        Log.e("GeoList", "" + mGeofenceList);
        GeofencingRequest.Builder builder = new GeofencingRequest.Builder();
        // With INITIAL_TRIGGER_ENTER, a device already inside a fence when the request is added
        // gets an enter transition straight away.
        builder.setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_ENTER);
        builder.addGeofences(mGeofenceList);
        return builder.build();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    public void sendBroadCast() {
        // Implicit broadcast with the action bReceiver filters on; any other receiver registered
        // for that action gets it as well.
        Intent intent = new Intent("com.dordavex.johnschneider.DenimBroadCastReceiver");
        sendBroadcast(intent);
    }

    /**
     * Shows the spinner and starts the Retrofit language call with this activity as callback, so
     * the reply arrives in onResponse or onFailure on the main thread. Offline, only an alert
     * appears and neither the template load nor navigation starts.
     */
    public void callLanguageService() {
        if (cd.isConnectingToInternet()) {
            mProgressDialog = new ProgressDialog(MainActivity.this);
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setMessage(getResources().getString(R.string.loading));
            mProgressDialog.setCanceledOnTouchOutside(false);
            if (mProgressDialog != null && !(MainActivity.this).isFinishing()) {
                mProgressDialog.show();
            }
            // Sends the static outlet id; the remaining string arguments are fixed values.
            RetrofitHelper.getInstance().callLanguage(this, CommonUtilities.outletId, "demo@example.com", "demo", "language");

        } else {
            AlertDialogManager.showAlertDialog(MainActivity.this,
                    "Internet Connection Error",
                    "Please connect to working Internet connection", false);
        }

    }

    @Override
    public void onResponse(Call<LanguageModel> call, Response<LanguageModel> response) {
        // Skipped for a finishing activity, because dismissing a dialog whose window is going away
        // can throw.
        if (!MainActivity.this.isFinishing()) {
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
        }
        // Only a successful reply with a body and code "1" goes on. Language names are compared
        // ignoring case; an unlisted language leaves the locale unchanged but still starts
        // AsyncData, while any other reply stops after closing the dialog.
        if (response.isSuccessful()) {
            LanguageModel data = response.body();
            if (data != null) {
                String getcode = data.getCode();
                String getlanguage = data.getLamguage();
                if (getcode.equalsIgnoreCase("1")) {
                    if (getlanguage.equalsIgnoreCase("english"))
                        SingletonLanguage.getInstance().setLocaleEnglish(MainActivity.this);
                    else if (getlanguage.equalsIgnoreCase("spanish"))
                        SingletonLanguage.getInstance().setLocaleSpanish(MainActivity.this);
                    else if (getlanguage.equalsIgnoreCase("italian"))
                        SingletonLanguage.getInstance().setLocaleItalian(MainActivity.this);
                    else if (getlanguage.equalsIgnoreCase("german"))
                        SingletonLanguage.getInstance().setLocaleGerman(MainActivity.this);
                    else if (getlanguage.equalsIgnoreCase("french"))
                        SingletonLanguage.getInstance().setLocaleFrench(MainActivity.this);
                    // "Second Launch" makes doInBackground send the stored template hit date
                    // instead of "0".
                    new AsyncData().execute("Second Launch");
                }
            }
        }
    }

    @Override
    public void onFailure(Call<LanguageModel> call, Throwable t) {
        // A failed call only closes the dialog; the template load and navigation do not start.
        mProgressDialog.dismiss();
    }

    /**
     * Inner task, because it needs this activity's database adapter, parsing array, login field
     * and navigation.
     */
    class AsyncData extends AsyncTask<String, String, String> {

        public AsyncData() {
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Puts a new dialog in the shared field; onResponse has already dismissed the previous
            // one.
            mProgressDialog = new ProgressDialog(MainActivity.this);
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setMessage(getResources().getString(R.string.loading));
            mProgressDialog.setCanceledOnTouchOutside(false);
            if (!(MainActivity.this).isFinishing())
                mProgressDialog.show();
        }

        @Override
        protected String doInBackground(String... arg0) {
            // The stored hit date is the template dateTime saved by a previous parseTempateData
            // run; the "First Launch" argument sends "0" in its place.
            String LASTUPD_TEMP_HIT_DATES = commonObj.getUrlHitDatesInfo(MainActivity.this, "temp_hit_date");
            if (arg0[0].equalsIgnoreCase("First Launch"))
                parseTempateData("0");
            else
                parseTempateData(LASTUPD_TEMP_HIT_DATES);
            // Reads the first stored template row and takes column index 2 as Login.tempId; with
            // an empty table get(0) throws, the catch logs it, and Login.tempId keeps its earlier
            // value.
            try {
                dbAdapter.createDataBase();
                dbAdapter.openDataBase();
                String templatequerycheck = "select * from dnm_outlet_template";
                ArrayList<ArrayList<String>> tempdata = dbAdapter.selectRecordsFromDBList(templatequerycheck, null);
                Login.tempId = tempdata.get(0).get(2);
                dbAdapter.close();
            } catch (Exception e) {
                System.out.println("Exception in Template Select Query" + e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            if (!(MainActivity.this).isFinishing()) {
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
            }
            // A login mode of "2" sends the token first. Otherwise a saved login opens
            // NewHomeActivity when the template id is "8" and HomeScreen for any other id, and no
            // saved login opens Login.
            if(loginScreenRequired.equals("2")) {
                new AsyncUpdateDeviceToken(MainActivity.this).execute("updateToken");
            } else {
                if (Prefs.getBoolean(MainActivity.this, "IS_LOGIN", false)) {
                    if (Login.tempId.equalsIgnoreCase("8")) {
                        Intent intent = new Intent(MainActivity.this, NewHomeActivity.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(MainActivity.this, HomeScreen.class);
                        startActivity(intent);
                    }
                } else {
                    // Login is started with NO_HISTORY, so it leaves no back-stack entry once the
                    // user moves on from it.
                    Intent intent = new Intent(MainActivity.this, Login.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    startActivity(intent);
                }
            }

        }
    }
    /**
     * Static nested class, so it holds no reference to the activity and may outlive it; it passes
     * the notification id to CommonUtilities.autopilot on a worker thread.
     */
    public static class AsyncJob extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... arg0) {
            System.out.println("test kim param value: " + arg0[0]);
            CommonUtilities.autopilot(arg0[0]);
            return null;

        }

    }

    /**
     * Shows a wait spinner, uploads the push token, then opens a home screen with the saved login
     * flag cleared.
     */
    class AsyncUpdateDeviceToken extends AsyncTask<String, String, String> {

        Activity context;

        AsyncUpdateDeviceToken(Activity activity)
        {
            this.context = activity;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // showProgressView dismisses any dialog still showing before it replaces the field.
            showProgressView(getResources().getString(R.string.wait), false);
        }

        @Override
        protected String doInBackground(String... arg0) {
            // A null or empty token skips the upload, but onPostExecute still runs and navigates.
            String token = FirebaseInstanceId.getInstance().getToken();
            if(token != null && !token.isEmpty()) {
                updateDeviceToken(token);
            }
            return null;

        }

        @Override
        protected void onPostExecute(String response) {
            hideProgressView(false);
            // Both branches clear IS_LOGIN before opening home; the home screen is chosen by
            // template id "8" as in AsyncData.
            if (Login.tempId.equalsIgnoreCase("8")) {
                Prefs.saveBoolean(MainActivity.this, "IS_LOGIN", false);
                Intent intent = new Intent(MainActivity.this, NewHomeActivity.class);
                startActivity(intent);
            } else {
                Prefs.saveBoolean(MainActivity.this, "IS_LOGIN", false);
                Intent intent = new Intent(MainActivity.this, HomeScreen.class);
                startActivity(intent);
            }
        }
    }

    /**
     * Called from a worker thread, because Android refuses network calls on the main thread. It
     * posts action, outlet id, platform and token as a form and discards the reply text.
     * BasicResponseHandler throws for a status of 300 or more, which lands in the
     * ClientProtocolException branch, and every failure is only printed.
     */
    protected void updateDeviceToken(String token) {
        HttpClient httpclient;
        try {
            httpclient = new DefaultHttpClient();
            HttpPost httppost = new HttpPost("https://server.example/xml.php?");
            List<NameValuePair> params = new ArrayList<>();
            params.add(new BasicNameValuePair("action", "deviceToken"));
            params.add(new BasicNameValuePair("oId", CommonUtilities.outletId));
            params.add(new BasicNameValuePair("platform", "android"));
            params.add(new BasicNameValuePair("devToken", token));
            try {
                httppost.setEntity(new UrlEncodedFormEntity(params));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            try {
                ResponseHandler<String> responseHandler = new BasicResponseHandler();
                httpclient.execute(httppost, responseHandler);
            } catch (ClientProtocolException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showProgressView(String message, boolean canCancel) {
        // The old dialog is dismissed before the field is overwritten, otherwise it would stay on
        // screen with no reference left to close it.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        mProgressDialog = new ProgressDialog(MainActivity.this);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressDialog.setMessage(message);
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.show();
    }

    private void hideProgressView(boolean canCancel) {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    // Escapes a value for use inside a single-quoted SQLite string literal
    private static String sqlLiteral(Object value) {
        // Doubles each single quote, so it's becomes it''s inside the literal; a null value turns
        // into the four letters null.
        return String.valueOf(value).replace("'", "''");
    }

    // New Template Parsing
    protected void parseTempateData(String LASTUPD_TEMP_HIT_DATES) {
        HttpClient httpclient;
        try {
            httpclient = new DefaultHttpClient();
            HttpPost httppost = new HttpPost("https://server.example/xml.php?");
            List<NameValuePair> params = new ArrayList<NameValuePair>(2);
            params.add(new BasicNameValuePair("action", "template"));
            // Fewer than three entries in parsingArray throws here; the outer catch logs it,
            // nothing is stored and loginScreenRequired keeps its value.
            params.add(new BasicNameValuePair("emailAddress", parsingArray.get(1)));
            params.add(new BasicNameValuePair("password", parsingArray.get(2)));
            params.add(new BasicNameValuePair("oId", CommonUtilities.outletId));
            params.add(new BasicNameValuePair("ldate", LASTUPD_TEMP_HIT_DATES));
            params.add(new BasicNameValuePair("platform", "android"));
            params.add(new BasicNameValuePair("version", "5"));
            params.add(new BasicNameValuePair("feat", "combinedgaltabinfotabweblinkstorecontactusform"));
            try {
                httppost.setEntity(new UrlEncodedFormEntity(params));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            String responseBody = "";
            try {
                ResponseHandler<String> responseHandler = new BasicResponseHandler();
                responseBody = httpclient.execute(httppost, responseHandler);
                System.out.println("test sam templateData responseBody " + responseBody);
                SAXParserFactory factory = SAXParserFactory.newInstance();
                SAXParser saxParser = factory.newSAXParser();
                XMLReader xmlReader = saxParser.getXMLReader();
                // Never resolve external entities from the server response
                xmlReader.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
                TemplateHandler myXMLHandler = new TemplateHandler();
                xmlReader.setContentHandler(myXMLHandler);
                xmlReader.parse(new InputSource(new StringReader(responseBody)));
                ArrayList<TemplateGetterSetter> tempList = myXMLHandler.getItemsList();
                ArrayList<DashboardGetterSetter> tabList = myXMLHandler.getTabList();
                // Login mode, screen setting, group flag and list order are saved before the
                // database step, so they hold even when the template list turns out empty.
                loginScreenRequired = myXMLHandler.getLogin();
                CommonUtilities.screenSetting = myXMLHandler.getScreenSetting();
                // Stored as true only when the reply value is exactly "1".
                Prefs.saveBoolean(MainActivity.this, "IS_GROUP_OF_APP_REQUIRED", myXMLHandler.getGroupofapps().equals("1") ? true : false);
                Prefs.saveString(MainActivity.this, "ORDER_BY_PREFERENCE", myXMLHandler.getHomelistorderby());
                System.out.println("test sam templateData tempList " + tempList.size());
                System.out.println("test sam templateData tempList 232332" + myXMLHandler.screenSetting.toString());
                // An empty template list skips every database write, including the tabs, which are
                // only processed inside this branch.
                if (tempList != null && tempList.size() != 0) {
                    try {
                        dbAdapter.createDataBase();
                        dbAdapter.openDataBase();
                        for (TemplateGetterSetter obj : tempList) {
                            System.out.println("test sam templateData TemplateGetterSetter " + obj);
                            System.out.println("test sam templateData obj.getTempId  " + obj.gettempId());
                            // Only positive numeric ids are stored; a non-numeric id throws
                            // NumberFormatException, which the database catch below handles,
                            // ending both the template and tab steps.
                            if (obj.gettempId() != null && !obj.gettempId().isEmpty() && Integer.parseInt(obj.gettempId()) > 0) {
                                // Deleting before each insert keeps at most one template row; with
                                // several qualifying items the last one wins. The same id goes
                                // into both outTempId and tempId.
                                String qry_delete_template = "delete from dnm_outlet_template";
                                dbAdapter.selectRecordsFromDBList(qry_delete_template, null);
                                String qry_insert_template = "insert into dnm_outlet_template(outTempId,outId,tempId,outletName,outletLogoName,pointSystem,socialStatus,bg,nav_top_hex,nav_bot_hex,nav_title_hex,background_hex,title_hex,title_value_hex,point_head_hex,point_subhead_hex,point_headtitle_hex,gallery_text_hex) values ('" + sqlLiteral(obj.gettempId()) + "','" + sqlLiteral(CommonUtilities.outletId) + "','" + sqlLiteral(obj.gettempId()) + "','" + sqlLiteral(obj.getoutletName()) + "','" + sqlLiteral(obj.getoutletLogoName()) + "','" + sqlLiteral(obj.getpointSystem()) + "','" + sqlLiteral(obj.getsocialStatus()) + "','" + sqlLiteral(obj.getbg()) + "','" + sqlLiteral(obj.getnav_top_hex()) + "','" + sqlLiteral(obj.getnav_bot_hex()) + "','" + sqlLiteral(obj.getnav_title_hex()) + "','" + sqlLiteral(obj.getbackground_hex()) + "','" + sqlLiteral(obj.gettitle_hex()) + "','" + sqlLiteral(obj.gettitle_value_hex()) + "','" + sqlLiteral(obj.getpoint_head_hex()) + "','" + sqlLiteral(obj.getpoint_subhead_hex()) + "','" + sqlLiteral(obj.getpoint_headtitle_hex()) + "','" + sqlLiteral(obj.getgallery_text_hex()) + "')";
                                System.out.println("test sam login templateData qry_insert_template " + qry_insert_template);
                                // Writes go through the same select helper as reads; each value
                                // passes through sqlLiteral because the statement is built by
                                // concatenation.
                                dbAdapter.selectRecordsFromDBList(qry_insert_template, null);
                                // Keeps a single website value: when the table has rows, the one
                                // with the lowest rowid is updated, otherwise a new row is
                                // inserted. The count is read from row 0, column 0 as text.
                                String store_info_qry = "select count (*) from storeInformation";
                                ArrayList<ArrayList<String>> percentage_data_check = dbAdapter.selectRecordsFromDBList(store_info_qry, null);
                                if (Integer.parseInt(percentage_data_check.get(0).get(0)) > 0) {
                                    String qry4 = "UPDATE storeInformation set website = '" + sqlLiteral(TemplateHandler.webUrl) + "' where rowid=(select min(rowid) from storeInformation)";
                                    dbAdapter.selectRecordsFromDBList(qry4, null);
                                } else {
                                    String qry5 = "insert into storeInformation(website) values  ('" + sqlLiteral(TemplateHandler.webUrl) + "')";
                                    dbAdapter.selectRecordsFromDBList(qry5, null);
                                }

                                //Template Shared Preference Information
                                commonObj.saveTemplateInfo(this, obj.getdateTime(), obj.gettempId(), obj.getpointSystem(), obj.getoutletName(), obj.getDistance(), obj.getIcon(), obj.getFont());
                                //Last Hit Date Shared Preferences Information
                                commonObj.saveUrlHitDatesInfo(this, "temp_hit_date", obj.getdateTime());
                                commonObj.savOutletHomeLogoNameUrl(getApp(), obj.getOutletHomeLogoName(), obj.getOutletHomeLogoUrl());
                                Log.d("kim", "home logo url: " + obj.getOutletHomeLogoUrl());
                                //Download the home logo
                                CommonUtilities.download(obj.getOutletHomeLogoUrl(), obj.getOutletHomeLogoName());
                                CommonUtilities.download(obj.getoutletLogoUrl(), obj.getoutletLogoName());
                            }
                        }
                        // Tabs are upserted by cName: an existing row is updated, otherwise a row
                        // is inserted, and then the tab image is fetched. A failure stops the
                        // remaining tabs but still reaches the close below.
                        try {
                            for (DashboardGetterSetter obj : tabList) {
                                String qry22 = "select cName from dashboard_table where cName='" + sqlLiteral(obj.getcName()) + "'";
                                ArrayList<ArrayList<String>> data = dbAdapter.selectRecordsFromDBList(qry22, null);
                                if (data.size() != 0) {
                                    String qry3 = "update dashboard_table set cName='" + sqlLiteral(obj.getcName()) + "',label='" + sqlLiteral(obj.getlabel()) + "',order_value='" + sqlLiteral(obj.getorder()) + "',activeStatus='" + sqlLiteral(obj.getactiveStatus()) + "',tabUrl='" + sqlLiteral(obj.getTabUrl()) + "',tabImageName='" + sqlLiteral(obj.getTabImgName()) + "' where  cName='" + sqlLiteral(obj.getcName()) + "'";
                                    dbAdapter.selectRecordsFromDBList(qry3, null);

                                } else {
                                    String qry_insert = "insert into dashboard_table(cName,label,order_value,activeStatus,tabUrl,tabImageName) values ('" + sqlLiteral(obj.getcName()) + "','" + sqlLiteral(obj.getlabel()) + "','" + sqlLiteral(obj.getorder()) + "','" + sqlLiteral(obj.getactiveStatus()) + "','" + sqlLiteral(obj.getTabUrl()) + "','" + sqlLiteral(obj.getTabImgName()) + "') ";
                                    dbAdapter.selectRecordsFromDBList(qry_insert, null);
                                }
                                CommonUtilities.download(obj.getTabUrl(), obj.getTabImgName());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        dbAdapter.close();
                    } catch (Exception e) {
                        System.out.println("Exception in Template Data Insertion-" + e);
                        e.printStackTrace();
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
}
