/*
 * Shows one store fetched from the server: its name, a header image, a distance and phone text
 * taken from the description, a map marker, and buttons for calling, e-mailing and getting a
 * route. onCreate styles the header from template colours, shows a spinner and sends a Retrofit
 * request; the callback fills the views and the destination coordinates, then asks for the map
 * again so onMapReady can place the marker on them. onMapReady reads the device location used as
 * the route start, and the phone button goes through a CALL_PHONE permission check before dialing
 * a number cut out of the description.
 */
package com.dordavex.johnschneider.multi_tab_option;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.location.Address;
import android.location.Geocoder;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.util.Linkify;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.dordavex.johnschneider.AlertDialogManager;
import com.dordavex.johnschneider.CommonUtilities;
import com.dordavex.johnschneider.ConnectionDetector;
import com.dordavex.johnschneider.GPSTracker;
import com.dordavex.johnschneider.R;
import com.dordavex.johnschneider.RetrofitHelper;
import com.dordavex.johnschneider.TemplateHandler;
import com.dordavex.johnschneider.lochelper.GridentHeaderBg;
import com.dordavex.johnschneider.multi_tab_option.model.StoreDetailData;
import com.dordavex.johnschneider.multi_tab_option.model.StoreDetailModel;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Serves as its own map-ready callback and as the click listener for the phone icon; the mail and
 * route icons get anonymous listeners once a successful response arrives.
 */
public class StoreDetailActivity extends FragmentActivity implements OnMapReadyCallback,View.OnClickListener{

    /**
     * Filled from the server response: lati and longi are the raw coordinate strings, title the
     * place name, desc the description that carries the distance and phone number, and email feeds
     * the mail button.
     */
    String address, city, country, strAdd, strTel, val,email,desc,title,imageurl,lati,longi,address1,city1,country1;
    TextView textview_palcename;
    GoogleMap googleMap;
    Geocoder geocoder;
    GPSTracker gps;
    private LatLng dlatLng;
    /**
     * The d pair is the store (destination), parsed in the callback; the s pair is the device
     * position (source), read in onMapReady. Each stays 0.0 until it is set, and the route link
     * uses whatever values it holds at tap time.
     */
    double dlatitude, dlongitude, slatitude, slongitude;
    private List<Address> addresses;
    private MarkerOptions options1;
    private GoogleApiClient client;
    ImageView img_location,img_location_route,img_phone,img_mail;
    ArrayList<String> mapDesc = new ArrayList<String>();
    ConnectionDetector cd;
    TextView description,store_name_text,kilometer_text,tel;
    RelativeLayout  subheader;
    /**
     * Tokens of desc split on '|' characters; token 0 becomes the distance text and token 1 goes
     * to the phone view.
     */
    String[] telArray;
    public ArrayList<ArrayList<String>> templateData;
    private static final int WRITE_REQUEST_CODE = 0;
    private static final int READ_REQUEST_CODE = 1;
    /**
     * onRequestPermissionsResult has no case for this code, so once the permission is granted the
     * call starts on the next tap of the phone icon.
     */
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE=200;
    TextView label,tvBack;

    AlertDialogManager alert = new AlertDialogManager();
    ArrayList<String> user_credentials = new ArrayList<>();
    CommonUtilities commonObj = new CommonUtilities();
    LocationManager locationManager ;
    private ProgressDialog mProgressDialog;
    String plink;
    /**
     * The header image URL is this base, then the map id from the response, then suffix.
     */
    String baseUrl = "https://appvendor.example//bg/";
    String suffix = "_locationheader.jpg";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.store_map);
        store_name_text  = (TextView) findViewById(R.id.store_name_text);
        kilometer_text = (TextView) findViewById(R.id.kilometer_text);
        textview_palcename = (TextView) findViewById(R.id.textview_palcename);
        img_location = (ImageView)findViewById(R.id.img_location);
        img_phone = (ImageView)findViewById(R.id.img_phone);
        img_mail = (ImageView)findViewById(R.id.img_mail);
        img_location_route = (ImageView)findViewById(R.id.img_location_route);
        gps = new GPSTracker(StoreDetailActivity.this);
        cd = new ConnectionDetector(this);

        user_credentials = commonObj.getUserProfileInfo(StoreDetailActivity.this);

        label = (TextView) findViewById(R.id.label);
        // Bebas is the default font; when appLang equals "spanish", ignoring case, Montserrat is
        // used instead.
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/Bebas_Regular.ttf");
        if (TemplateHandler.appLang.equalsIgnoreCase("spanish")) {
            typeface = Typeface.createFromAsset(getAssets(), "fonts/Montserrat_Regular.otf");
        }
        label.setTypeface(typeface);
        label.setTextSize(18);
        tvBack = (TextView) findViewById(R.id.tvBack);
        subheader = (RelativeLayout)findViewById(R.id.subheader);
        label.setTextColor(Color.parseColor(InformationActivity.textFormColor));
        templateData = commonObj.getTemplateColorArray(this);

        if (getIntent() != null && getIntent().getStringExtra("label") != null) {
            label.setText(getIntent().getStringExtra("label"));
        }

        // Template row 0 holds two gradient colours, the second used twice to give a three-stop
        // gradient, and a text colour at index 2. A missing or unparsable entry throws here, which
        // also skips the two text-colour lines, and the catch keeps the earlier colours.
        try {
            tvBack.setVisibility(View.VISIBLE);
            subheader.setBackgroundDrawable(new GridentHeaderBg(new int[]{Color.parseColor(templateData.get(0).get(0)),
                    Color.parseColor(templateData.get(0).get(1)), Color.parseColor(templateData.get(0).get(1))},
                    0).SetTransparency(10));
            label.setTextColor(Color.parseColor(templateData.get(0).get(2)));
            tvBack.setTextColor(Color.parseColor(templateData.get(0).get(2)));

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // The request goes out only when a connection exists. Offline, only an alert appears, the
        // callback never runs, and the map stays centred on 0,0.
        if (cd.isConnectingToInternet()) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setMessage(getResources().getString(R.string.loading)); // Setting Message
            mProgressDialog.setCanceledOnTouchOutside(false);
            // Show ProgressDialog
            mProgressDialog.show();
            // Sends the outlet id, entries 5 and 2 of the stored profile list, the fixed type
            // "storesingle", an empty string and the "xtra" intent extra; spinWheelStartCallback
            // dismisses the dialog in both outcomes.
            RetrofitHelper.getInstance().callStoreDetail(spinWheelStartCallback, CommonUtilities.outletId,user_credentials.get(5),user_credentials.get(2),"storesingle","",getIntent().getStringExtra("xtra"));
        } else {
            AlertDialogManager.showAlertDialog(StoreDetailActivity.this, "Internet Connection Error",
                    "Please connect to working Internet connection", false);
        }

        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The image back button is hidden because tvBack already closes the screen.
        findViewById(R.id.img_back_button).setVisibility(View.GONE);
        // The map is requested now so it appears before the response; the callback calls
        // initilizeMap again, and that second onMapReady adds a marker at the parsed coordinates.
        initilizeMap();


    }


    /**
     * Only WRITE_REQUEST_CODE does anything, and only when its first result is granted, in which
     * case the map is set up again.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case WRITE_REQUEST_CODE:{
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    initilizeMap();
                }
            }
            break;
            case READ_REQUEST_CODE:
            break;
        }


    }

     /**
      * Each character in delimiters is a separate delimiter, so "||" acts like "|" and the empty
      * token between two bars is dropped. For example, "2 km||0123$$x" gives ["2 km", "0123$$x"].
      * A null subject throws, which the caller's try block catches.
      */
     public static String[] SplitUsingTokenizer(String subject, String delimiters) {
        StringTokenizer strTokens = new StringTokenizer(subject, delimiters);
        ArrayList<String> arrLis = new ArrayList<String>(subject.length());

        while (strTokens.hasMoreTokens()) arrLis.add(strTokens.nextToken());

        return arrLis.toArray(new String[0]);
    }

    /**
     * Looks up the map fragment from the layout; getMapAsync later calls onMapReady on the main
     * thread.
     */
    private void initilizeMap() {

        SupportMapFragment supportMapFragment = (SupportMapFragment)getSupportFragmentManager().findFragmentById(R.id.map);
        supportMapFragment.getMapAsync(this);

    }

    /**
     * Places a rose marker titled with the place name at dlatLng. The final animateCamera call
     * overrides the earlier zoom to 15, leaving zoom 12 and a 20-degree tilt. Without a fine or
     * coarse location grant the method returns early, so the my-location layer, controls, traffic
     * and the source coordinates are all left unset.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
        dlatLng = new LatLng(dlatitude,dlongitude);
        this.googleMap.moveCamera(CameraUpdateFactory.newLatLng(dlatLng));
        this.googleMap.animateCamera(CameraUpdateFactory.zoomTo(15));
        MarkerOptions options =  new MarkerOptions().position(dlatLng).title(title)
                .draggable(true).visible(true);
        options.icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ROSE));
        this.googleMap.addMarker(options);
        this.googleMap.setMapType(GoogleMap.MAP_TYPE_TERRAIN);
        CameraPosition cameraPosition = new CameraPosition.Builder()
                .target(dlatLng) // Sets the center of the map to the store
                .zoom(12)                   // Sets the zoom
                .tilt(20)                   // Sets the tilt of the camera to 20 degrees
                .build();                   // Creates a CameraPosition from the builder
        googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) !=
                PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_COARSE_LOCATION) !=
                PackageManager.PERMISSION_GRANTED) {
            return;
        }

        this.googleMap.setMyLocationEnabled(true);
        this.googleMap.getUiSettings().setMyLocationButtonEnabled(true);
        this.googleMap.getUiSettings().setZoomControlsEnabled(true);
        this.googleMap.getUiSettings().setRotateGesturesEnabled(true);
        (this.googleMap).setTrafficEnabled(true);
        // The device position is read each time the map becomes ready; the route button uses it as
        // the start point.
        slatitude=gps.getLocation().getLatitude();
        slongitude=gps.getLocation().getLongitude();
        if (this.googleMap == null) {
            Toast.makeText(getApplicationContext(), "Sorry! unable to create maps", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * A string whose first character is a digit goes straight to Double.valueOf. Otherwise a
     * leading or trailing '-' marks the value negative and every '-' is removed, then parentheses
     * at either end are dropped and the result is negated. Example: "-33.86" gives 33.86 after
     * stripping, then -33.86; "(151.2)" gives 151.2. A trailing minus counts only when the first
     * character is not a digit, and an empty string throws at charAt(0).
     */
    private double parsedDoubleValue(String strValue) {
        boolean negativeFlag = false;
        double doubleValue = -1;
        if (!isInteger(strValue.charAt(0))) {
            if (strValue.startsWith("-") || strValue.endsWith("-")) {
                negativeFlag = true;
                strValue = strValue.replace("-", "");
            }

            if (strValue.startsWith("(") || strValue.endsWith(")")) {
                doubleValue = Double.valueOf(strValue.replace("(", "").replace(")", ""));
            } else {
                doubleValue = Double.valueOf(strValue);
            }

            // Converting value into negative value.
            if (negativeFlag) {
                doubleValue = doubleValue * -1;
            }
        } else {
            doubleValue = Double.valueOf(strValue);
        }


        return doubleValue;
    }

    /**
     * Returns true only when the character alone parses as an integer, meaning a digit; '-', '.',
     * '(' and '+' all give false.
     */
    private boolean isInteger(char ch) {
        try {
            Integer.parseInt(String.valueOf(ch));
        } catch (Exception ex) {
            return false;
        }
        return true;
    }


    /**
     * Every path dismisses the spinner first. Only a body with code 1 fills the screen; any other
     * answer leaves the views empty and shows no message.
     */
    Callback<StoreDetailData> spinWheelStartCallback = new Callback<StoreDetailData>() {

        @Override
        public void onResponse(Call<StoreDetailData> call, Response<StoreDetailData> response) {
            mProgressDialog.dismiss();
            Log.d("exception", "*******success");
            if (response.body() != null && response.body().getCode() == 1) {
                StoreDetailModel data = response.body().getList();

                lati = data.getLatitude();
                longi = data.getLongitude();
                title = data.getPlace();
                desc = data.getDescriptionwithinfo();
                imageurl = "";

                email = data.getEmail();
                Log.d("emailss", "email" + email);


                store_name_text.setText(title);

                textview_palcename.setText(title);
                // The phone listener is attached only here, so a tap cannot try to dial before
                // desc exists.
                img_phone.setOnClickListener(StoreDetailActivity.this);

                // Both strings must be present. Otherwise the store coordinates keep their earlier
                // values, 0.0 on first load, and the marker and route use those.
                if ((lati != null && !lati.isEmpty())
                        && (longi != null && !longi.isEmpty())) {
                    dlatitude = parsedDoubleValue(lati);
                    dlongitude = parsedDoubleValue(longi);
                }


                Log.d("Map", "@Awd::dlatitude: " + dlatitude + " :dlatitude: " + dlongitude);
                // For example, a map id of 7 gives baseUrl + "7_locationheader.jpg"; Glide decodes
                // it at 160 by 160 into img_location.
                String Imgurl = baseUrl + data.getMapId() + suffix;

                        Glide.with(StoreDetailActivity.this).asBitmap().load(Imgurl).override(160, 160).into(new BitmapImageViewTarget(img_location) {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                super.onResourceReady(resource, transition);
                            }
                        });


                img_mail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // A null or empty email shows "Email not found", and any failure while
                            // launching the mail app shows the same toast.
                            if (!TextUtils.isEmpty(email)) {
                                final Intent emailIntent = new Intent(Intent.ACTION_SEND);
                                emailIntent.setType("vnd.android.cursor.dir/email");
                                emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
                                emailIntent.putExtra(Intent.EXTRA_SUBJECT, "");
                                startActivity(Intent.createChooser(emailIntent, "Send email..."));
                                startActivity(emailIntent);
                            }else {
                                Toast.makeText(StoreDetailActivity.this, "Email not found", Toast.LENGTH_SHORT).show();
                            }
                        } catch(Exception e){
                            Toast.makeText(StoreDetailActivity.this, "Email not found", Toast.LENGTH_SHORT).show();
                        }

                    }
                });
                img_location_route.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view) {
                        // Builds a maps link with saddr as the device point and daddr as the
                        // store; for example, 0.0,0.0 to 51.5,-0.12 when the location was never
                        // read.
                        Uri gmmIntentUri = Uri.parse("http://maps.google.com/maps?"+"saddr="+slatitude+","+slongitude+"&daddr="+dlatitude+","+dlongitude);

                        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                        startActivity(mapIntent);
                    }
                });
                try {
                    // Needs at least two tokens: the first becomes the distance text, and the
                    // second is linkified as a phone number only when the tel view is non-null. A
                    // null desc throws here, and the catch logs it.
                    telArray = SplitUsingTokenizer(desc, "||");
                    if (telArray.length != 0 && telArray.length != 1) {
                        kilometer_text.setText(telArray[0]);
                        if(tel != null){
                            tel.setText(telArray[1]);
                            Linkify.addLinks(tel, Linkify.PHONE_NUMBERS);
                        }

                    }
                } catch(Exception e){
                    e.printStackTrace();
                }

                // initilizeMap method for google map
                initilizeMap();
             }
        }

        // A failure only dismisses the spinner and logs the message; the user sees the empty
        // screen.
        @Override
        public void onFailure(Call<StoreDetailData> call, Throwable t) {
            mProgressDialog.dismiss();
            Log.d("exception", "*******failure" + t.getMessage());
        }
    };

    /**
     * Only the phone icon is routed to this listener.
     */
    @Override
    public void onClick(View view) {
        if(view.getId()== R.id.img_phone){
            try {
                checkphonepermission(StoreDetailActivity.this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * The context is cast to Activity for the permission request, so callers must pass an
     * Activity. With the permission already granted, the call starts at once.
     */
    public void checkphonepermission(final Context context) {
        Log.e("Dev ", "Calling button testing");
        boolean hasPermission = (ContextCompat.checkSelfPermission(context,
                Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED);
        if (!hasPermission) {
            ActivityCompat.requestPermissions((Activity) context,
                    new String[]{Manifest.permission.CALL_PHONE},
                    MY_PERMISSIONS_REQUEST_CALL_PHONE);
        } else {
            startCallService();

        }
    }
    /**
     * The number is the text after the last '|' and before the first "$$"; for example, "2
     * km||0123 456$$info" yields "0123 456". If "$$" is missing or comes before the last bar,
     * substring throws, the catch logs it, and no call is made.
     */
    private void startCallService() {
        try {
            Log.e("Dev test", "tel" + desc.substring(desc.lastIndexOf("|") + 1, desc.indexOf("$$")));
            Intent phoneIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + desc.substring(desc.lastIndexOf("|") + 1, desc.indexOf("$$"))));
            // ACTION_CALL needs CALL_PHONE at launch time, so the grant is checked again and
            // requested if it is missing.
            if (ActivityCompat.checkSelfPermission(StoreDetailActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                checkphonepermission(StoreDetailActivity.this);
                return;
            }
            startActivity(phoneIntent);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true when the package manager finds a package with this name; NameNotFoundException
     * yields false.
     */
    private boolean appInstalledOrNot(String uri) {
        PackageManager pm = getPackageManager();
        try {
            pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return false;
    }

}
