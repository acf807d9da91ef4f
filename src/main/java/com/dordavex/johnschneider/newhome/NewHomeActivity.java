/*
 * Home screen that fills three lists from the server: a sideways category strip, a sideways
 * promotion strip and a downward list of places. Each list has its own Retrofit request and its
 * own spinner dialog, and only the matching callback closes that dialog. The location is read on a
 * worker thread, turned into an address and kept in static fields, which every later request sends
 * as text. The place list is reloaded by getRestaurants when the search field is emptied, when a
 * search is submitted or when the first location fix arrives. The category and promo requests are
 * sent only once, from onCreate.
 */
package com.dordavex.johnschneider.newhome;

import android.Manifest;
import android.app.AlertDialog;
import android.app.FragmentManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dordavex.johnschneider.CommonUtilities;
import com.dordavex.johnschneider.HomeScreen;
import com.dordavex.johnschneider.NavigationDrawerFragment;
import com.dordavex.johnschneider.R;
import com.dordavex.johnschneider.RetrofitHelper;
import com.dordavex.johnschneider.model.AltHome.AlthomeCategory;
import com.dordavex.johnschneider.model.AltHome.AlthomePromo;
import com.dordavex.johnschneider.model.AltHome.CatData;
import com.dordavex.johnschneider.model.AltHome.RestaurantsList;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implementing the drawer callback lets a tapped drawer position replace the fragment in
 * R.id.container.
 */
public class NewHomeActivity extends AppCompatActivity implements NavigationDrawerFragment.NavigationDrawerCallbacks{


    TextView current_location_txt;
    RelativeLayout delivery_rel, pickup_rel;
    /**
     * Request code given to requestPermissions; onRequestPermissionsResult checks for it before
     * retrying the lookup.
     */
    private static final int REQUEST_LOCATION = 1;
    RecyclerView catdataRecyclerView, promodataRecyclerView, resItemData;
    LocationManager locationManager;
    /**
     * Static, so the values outlive this activity instance and are visible to other code. Both are
     * written on the location worker thread and read on the UI thread. A value of 0 counts as not
     * yet set, and getLocation relies on that to spot the first fix.
     */
    public static double latestLatitude, latestLogitude;
    /**
     * Null until the first geocode; once it is set, later lookups do not replace it.
     */
    public static String latestAddress;
    ImageView add_address, up_arrows;

    private NavigationDrawerFragment mNavigationDrawerFragment;
    public DrawerLayout mDrawerLayout;
    ImageView menuImg;
    public EditText search_item_edittext;
    /**
     * Text sent as the search term with every place request; it stays empty until the field is
     * used.
     */
    public String serachString = "";
    /**
     * One dialog per request: mProgressDialog for categories, mProgressDialog1 for promos and
     * mProgressDialog2 for places. Each is closed by its own callback.
     */
    private ProgressDialog mProgressDialog;
    private ProgressDialog mProgressDialog1;
    private ProgressDialog mProgressDialog2;
    private final CommonUtilities commonObj = new CommonUtilities();
    ArrayList<String> user_credentials = new ArrayList<>();
    String email, password;
    /**
     * Static and shared: whatever getCatId returns is sent with all three requests, starting from
     * a fresh CatData.
     */
    public static CatData selectedCatData = new CatData();
    public CatDataAdapter catDataAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_home2);
        current_location_txt = (TextView)findViewById(R.id.current_location_txt);
        delivery_rel = (RelativeLayout)findViewById(R.id.delivery_rel);
        pickup_rel = (RelativeLayout)findViewById(R.id.pickup_rel);
        up_arrows = (ImageView) findViewById(R.id.up_arrows);
        search_item_edittext = (EditText)findViewById(R.id.search_item_edittext);
        menuImg = (ImageView)findViewById(R.id.menuImg);
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

        // The profile list is read by position: index 5 gives the email and index 2 the password
        // sent with every request below. A list with fewer than six entries throws here.
        user_credentials = commonObj.getUserProfileInfo(NewHomeActivity.this);
        email = user_credentials.get(5);
        password = user_credentials.get(2);

        // Check whether the location service is enable or not in your  phone
        if(!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            // The user is asked to turn GPS on. The lookup then waits for onRestart, when they
            // come back from the settings screen.
            OnGPS();
        } else {
            getLocationInBackground();

        }
        catdataRecyclerView = (RecyclerView)findViewById(R.id.catdata);
        promodataRecyclerView = (RecyclerView)findViewById(R.id.promodata);
        resItemData = (RecyclerView)findViewById(R.id.resItemData);
        add_address = (ImageView)findViewById(R.id.add_address);

        // Categories and promos scroll sideways and places scroll down. Each RecyclerView needs
        // its own LayoutManager instance.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);

        catdataRecyclerView.setLayoutManager(layoutManager);
        promodataRecyclerView.setLayoutManager(layoutManager1);
        resItemData.setLayoutManager(layoutManager2);

        // The arrow hides or shows the promo strip and swaps its icon to match.
        up_arrows.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(promodataRecyclerView.getVisibility() == View.VISIBLE){
                    promodataRecyclerView.setVisibility(View.GONE);
                    up_arrows.setImageResource(R.drawable.down_arrow);
                }else {
                    promodataRecyclerView.setVisibility(View.VISIBLE);
                    up_arrows.setImageResource(R.drawable.up_arrows);
                }
            }
        });

        mNavigationDrawerFragment = (NavigationDrawerFragment)
                getFragmentManager().findFragmentById(R.id.navigation_drawer);
        // The drawer is sized from the screen: full screen height, and a third of that height as
        // its width. For example, a screen 1920 px tall gives a drawer 640 px wide.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int height = dm.heightPixels;
        int width = dm.widthPixels;
        ViewGroup.LayoutParams params = mNavigationDrawerFragment.getView().getLayoutParams();
        params.height = height;
        params.width = height / 3;
        mNavigationDrawerFragment.getView().setLayoutParams(params);

        menuImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDrawerLayout.openDrawer(Gravity.START);
            }
        });

        // Only an emptied field triggers a reload here, which brings back the list with no search
        // term. Other typing waits for the search key.
        search_item_edittext.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                if (search_item_edittext.getText() != null) {
                    if (search_item_edittext.getText().toString().length() == 0) {
                        serachString = search_item_edittext.getText().toString();
                        getRestaurants();
                    }
                }
            }
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }
        });

        // The search key sends the field's text and then hides the keyboard if it is showing.
        // Returning true marks the action as consumed; other keys go back unhandled.
        search_item_edittext.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    Log.e("IME_ACTION_SEARCH",search_item_edittext.getText().toString());
                    if(search_item_edittext.getText().toString().length() >= 0){
                        serachString = search_item_edittext.getText().toString();
                        getRestaurants();
                    }
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    if (imm.isAcceptingText()) {
                        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                    }
                    handled = true;
                }
                return handled;
            }
        });

        add_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NewHomeActivity.this, AddressActivity.class);
                startActivity(intent);
            }
        });
        // Delivery and pickup both open MapsActivity and differ only in the "type" extra.
        delivery_rel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NewHomeActivity.this, MapsActivity.class);
                intent.putExtra("type", "delivery");
                startActivity(intent);
            }
        });
        pickup_rel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NewHomeActivity.this, MapsActivity.class);
                intent.putExtra("type", "pickup");
                startActivity(intent);
            }
        });

        //Progress Dialog
        mProgressDialog = new ProgressDialog(this);
        // Set progressdialog style
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // Set progressdialog message
        mProgressDialog.setMessage(getResources().getString(R.string.loading));
        // A tap outside does not close the dialog; only the callback closes it.
        mProgressDialog.setCanceledOnTouchOutside(false);
        // Show progressdialog
        mProgressDialog.show();
        // Sent right away, often before the worker thread has set the location, so on a first
        // launch the coordinates may be "0.0"; getLocation reloads the places once they are known.
        RetrofitHelper.getInstance().callAltHomeInformation(getAltHomeCallback, CommonUtilities.outletId, email, password,
                "althomecategory", "3", latestLatitude + "", latestLogitude + "", selectedCatData.getCatId(),"");


        mProgressDialog1 = new ProgressDialog(this);
        // Set progressdialog style
        mProgressDialog1.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // Set progressdialog message
        mProgressDialog1.setMessage(getResources().getString(R.string.loading));
        mProgressDialog1.setCanceledOnTouchOutside(false);
        // Show progressdialog
        mProgressDialog1.show();
        // Same arguments as the category request, with "althomepromo" as the action.
        RetrofitHelper.getInstance().callAltHomeParomoInformation(getAltHomeParomoCallback, CommonUtilities.outletId, email, password,
                "althomepromo", "3", latestLatitude + "", latestLogitude + "", selectedCatData.getCatId(),"");

        getRestaurants();
    }

    /**
     * Sends the place request with the current category id, coordinates and search text, always
     * with "pickup". resListCallback fills resItemData with the reply.
     */
    public void getRestaurants(){
        // A new dialog is made each call; one still shown for an earlier call is closed first.
        if (mProgressDialog2 != null)
            mProgressDialog2.dismiss();
        mProgressDialog2 = new ProgressDialog(this);
        // Set progressdialog style
        mProgressDialog2.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // Set progressdialog message
        mProgressDialog2.setMessage(getResources().getString(R.string.loading));
        mProgressDialog2.setCanceledOnTouchOutside(false);
        // Show progressdialog
        mProgressDialog2.show();
        // Coordinates go out as the text of the double, e.g. 12.5 becomes "12.5" and an unset
        // value "0.0".
        RetrofitHelper.getInstance().getRestaurantsList(resListCallback, CommonUtilities.outletId, email, password,
                "althomeitem", selectedCatData.getCatId(),latestLatitude + "", latestLogitude + "", serachString, "pickup");
    }

    /**
     * The dialog is closed first so it goes away even on an empty reply. A null body or null list
     * leaves the strip as it was. Otherwise a new adapter replaces the old one and is kept in
     * catDataAdapter.
     */
    Callback<AlthomeCategory> getAltHomeCallback = new Callback<AlthomeCategory>() {
        @Override
        public void onResponse(Call<AlthomeCategory> call, Response<AlthomeCategory> response) {
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
            if(response.body() != null && response.body().getCatdata() != null){
                catDataAdapter = new CatDataAdapter(NewHomeActivity.this, response.body().getCatdata());
                catdataRecyclerView.setAdapter(catDataAdapter);
            }
            Log.d("NewHomeActivity", "onResponse: "+response.body());
        }
        @Override
        public void onFailure(Call<AlthomeCategory> call, Throwable t) {
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
        }
    };

    /**
     * Same pattern for the promo strip, but the adapter is kept only in the RecyclerView.
     */
    Callback<AlthomePromo> getAltHomeParomoCallback = new Callback<AlthomePromo>() {
        @Override
        public void onResponse(Call<AlthomePromo> call, Response<AlthomePromo> response) {
            if (mProgressDialog1 != null && mProgressDialog1.isShowing()) {
                mProgressDialog1.dismiss();
            }
            if(response.body() != null && response.body().getPromodata() != null){
                PromoDataAdapter promoDataAdapter = new PromoDataAdapter(NewHomeActivity.this, response.body().getPromodata());
                promodataRecyclerView.setAdapter(promoDataAdapter);
            }
            Log.d("NewHomeActivity", "onResponse: "+response.body());
        }
        @Override
        public void onFailure(Call<AlthomePromo> call, Throwable t) {
            if (mProgressDialog1 != null && mProgressDialog1.isShowing()) {
                mProgressDialog1.dismiss();
            }
        }
    };

    /**
     * On failure only the dialog is closed, and the list already shown stays.
     */
    Callback<RestaurantsList> resListCallback = new Callback<RestaurantsList>() {
        @Override
        public void onResponse(Call<RestaurantsList> call, Response<RestaurantsList> response) {
            if (mProgressDialog2 != null && mProgressDialog2.isShowing()) {
                mProgressDialog2.dismiss();
            }
            if(response.body() != null && response.body().getData() != null){
                RestaurantsAdapter restaurantsAdapter = new RestaurantsAdapter(NewHomeActivity.this, response.body().getData());
                resItemData.setAdapter(restaurantsAdapter);
            }
        }
        @Override
        public void onFailure(Call<RestaurantsList> call, Throwable t) {
            if (mProgressDialog2 != null && mProgressDialog2.isShowing()) {
                mProgressDialog2.dismiss();
            }
        }
    };

    /**
     * Geocoder.getFromLocation blocks while it looks up the address, so the lookup runs off the UI
     * thread. Each call starts a new thread, so the calls from onCreate, onRestart and the
     * permission result can run at the same time.
     */
    private void getLocationInBackground() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                getLocation();
            }
        }).start();
    }

    private void getLocation() {

        // Permission is requested only when neither fine nor coarse is granted;
        // onRequestPermissionsResult runs this again once it is granted.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            //Request Location Permission
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_LOCATION);

        } else {
            //Location Permission already granted
            Location location = getLastKnownLocation();
            if(location != null) {
                double latitude = location.getLatitude();
                double longitude = location.getLongitude();
                // firstFix is taken before the fields are written, so it is true only while both
                // are still 0. After that, each field is filled only while it is still 0. For
                // example, a first fix of 40.1, -3.2 is stored and reloads the places, while a
                // later fix of 40.2 is ignored.
                final boolean firstFix = latestLatitude == 0 && latestLogitude == 0;
                if(latestLatitude == 0)
                    latestLatitude = latitude;
                if(latestLogitude == 0)
                    latestLogitude = longitude;
                String address = getTheAddress(latitude, longitude);
                if(latestAddress ==null )
                    latestAddress = address;
                // Runs on a worker thread, so views and toasts go through the UI thread
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        current_location_txt.setText(latestAddress);
                        // The places may have been asked for with "0.0" before this first fix.
                        if (firstFix)
                            getRestaurants();
                    }
                });
            } else{
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(NewHomeActivity.this, "Unable to find location.", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }
    }

    /**
     * Returns the first address line of the first match. It returns an empty string when there is
     * no match or when the lookup throws IOException, for example with no network.
     */
    private String getTheAddress(double latitude, double longitude){
        Geocoder geocoder;
        String address = "";
        List<Address> addresses;
        geocoder = new Geocoder(this, Locale.getDefault());

        try {
            addresses = geocoder.getFromLocation(latitude, longitude, 1);
            if (addresses != null && !addresses.isEmpty()) {
                address = addresses.get(0).getAddressLine(0);
                Log.d("NewHomeActivity", address);
            }
        } catch (IOException e1) {
            e1.printStackTrace();
        }

        return address;
    }

    /**
     * Asks each enabled provider for its cached fix and keeps the one with the smallest accuracy
     * radius; e.g. gps at 8 m beats network at 30 m. Providers with no cached fix are skipped, and
     * null means none had one. No new fix is requested.
     */
    private Location getLastKnownLocation() {
        // This replaces the activity's locationManager with one taken from the application
        // context.
        locationManager = (LocationManager)getApplicationContext().getSystemService(LOCATION_SERVICE);
        List<String> providers = locationManager.getProviders(true);
        Location bestLocation = null;
        for (String provider : providers) {
            Location l = locationManager.getLastKnownLocation(provider);
            if (l == null) {
                continue;
            }
            if (bestLocation == null || l.getAccuracy() < bestLocation.getAccuracy()) {
                bestLocation = l;
            }
        }
        return bestLocation;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Retries only for this request code and only when the first result is granted. A denial
        // leaves the coordinates at 0.
        if (requestCode == REQUEST_LOCATION && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            getLocationInBackground();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Back from the location settings that OnGPS opened, or from another screen.
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            getLocationInBackground();
        }
    }

    /**
     * Non-cancelable prompt; "Yes" opens the system location settings, and onRestart looks the
     * location up on return.
     */
    private void OnGPS() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Enable GPS").setCancelable(false).setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, final int id) {
                startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
            }
        }).setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, final int id) {
                dialog.cancel();
            }
        });
        final AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Positions are shifted by one before they reach the placeholder fragment, so the first item
     * (0) becomes section 1.
     */
    @Override
    public void onNavigationDrawerItemSelected(int position) {
        // update the main content by replacing fragments
        FragmentManager fragmentManager = getFragmentManager();
        fragmentManager.beginTransaction()
                .replace(R.id.container, HomeScreen.PlaceholderFragment.newInstance(position + 1))
                .commit();
    }
}
