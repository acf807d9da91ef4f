/*
 * Displays a map centered on the coordinates stored in NewHomeActivity's static latitude and
 * longitude fields, above a vertical list of restaurants fetched through RetrofitHelper for the
 * category in NewHomeActivity.selectedCatData. A request is sent once from onCreate and again
 * through getRestaurants when a search is submitted or the search box is emptied, with
 * serachString carrying the search text into each request. Every request shows a fresh spinner and
 * reports to the single resListCallback, which hides the spinner and, when data arrives, installs
 * a new RestaurantsAdapter. The map is set up separately, when onMapReady fires.
 */
package com.dordavex.johnschneider.newhome;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.dordavex.johnschneider.CommonUtilities;
import com.dordavex.johnschneider.R;
import com.dordavex.johnschneider.RetrofitHelper;
import com.dordavex.johnschneider.model.AltHome.RestaurantsData;
import com.dordavex.johnschneider.model.AltHome.RestaurantsList;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MapsActivity extends FragmentActivity implements OnMapReadyCallback {

    private GoogleMap mMap;
    /**
     * Set from the "type" intent extra and shown upper-cased as the title; onCreate calls
     * toUpperCase without a null check, so any intent starting this activity must supply that
     * extra.
     */
    private String mode = "";
    private ImageView backBtn_img;
    private RecyclerView restList;
    /**
     * Search text sent with every restaurant request; it starts empty, so the first request in
     * onCreate is unfiltered, and only the two search-box listeners change it.
     */
    public String serachString = "";
    TextView map_action_title;
    private LinearLayout map_liner_layout;
    private ImageView up_arrows_img;
    EditText search_item_edittext;
    /**
     * Replaced by a fresh spinner on every request; resListCallback dismisses whichever instance
     * the field holds when the response or failure arrives.
     */
    private ProgressDialog mProgressDialog1;
    private final CommonUtilities commonObj = new CommonUtilities();
    ArrayList<String> user_credentials = new ArrayList<>();
    String email;
    String password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maps);
        backBtn_img = findViewById(R.id.backBtn_img);
        restList = findViewById(R.id.restList);
        map_liner_layout = findViewById(R.id.map_liner_layout);
        up_arrows_img = findViewById(R.id.up_arrows_img);
        search_item_edittext = findViewById(R.id.search_item_edittext);

        LinearLayoutManager layoutManager
                = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        restList.setLayoutManager(layoutManager);

        mode = getIntent().getStringExtra("type");
        map_action_title = findViewById(R.id.map_action_title);
        map_action_title.setText(mode.toUpperCase());
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);

        search_item_edittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Reload the full list once the search field has been cleared
                if (search_item_edittext.getText() != null && search_item_edittext.getText().toString().length() == 0) {
                    // Typing text never triggers a fetch here; only reaching an empty field does,
                    // which resets serachString to empty and requests the unfiltered list.
                    serachString = search_item_edittext.getText().toString();
                    getRestaurants();
                }
            }
        });

        search_item_edittext.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;

                // Only the keyboard's search action is handled and consumed by returning true; an
                // empty field submits nothing, but the keyboard is still hidden.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    Log.e("IME_ACTION_SEARCH",search_item_edittext.getText().toString() );
                    if (search_item_edittext.getText().toString().length() > 0) {
                        serachString = search_item_edittext.getText().toString();
                        getRestaurants();
                    }
                    InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

                    if (inputManager.isAcceptingText()) {
                        inputManager.hideSoftInputFromWindow(MapsActivity.this.getCurrentFocus().getWindowToken(), 0
                        );
                    }
                    handled = true;
                }
                return handled;

            }
        });

        backBtn_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        up_arrows_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Toggles the panel between shown and gone, with the arrow icon pointing down
                // while collapsed and up while expanded.
                if (map_liner_layout.getVisibility() == View.VISIBLE) {

                    map_liner_layout.setVisibility(View.GONE);
                    up_arrows_img.setImageResource(R.drawable.down_arrow);
                } else {
                    map_liner_layout.setVisibility(View.VISIBLE);
                    up_arrows_img.setImageResource(R.drawable.up_arrows);
                }

            }
        });

        // Email and password are taken from positions 5 and 2 of the list getUserProfileInfo
        // returns and are reused by every later request.
        user_credentials = commonObj.getUserProfileInfo(this);
        email = user_credentials.get(5);
        password = user_credentials.get(2);
        mProgressDialog1 = new ProgressDialog(this);
        mProgressDialog1.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressDialog1.setMessage(getResources().getString(R.string.loading));
        mProgressDialog1.setCanceledOnTouchOutside(false);
        mProgressDialog1.show();
        // Same request as getRestaurants: the category id from NewHomeActivity.selectedCatData,
        // the stored coordinates turned into strings by concatenating an empty string, and the
        // current serachString; the answer lands in resListCallback.
        RetrofitHelper.getInstance().getRestaurantsList(resListCallback, CommonUtilities.outletId, email, password,"althomeitem", NewHomeActivity.selectedCatData.getCatId(),NewHomeActivity.latestLatitude+"",NewHomeActivity.latestLogitude+"", serachString,"pickup");

    }

    /**
     * Manipulates the map once available.
     * This callback is triggered when the map is ready to be used.
     * Here a marker is placed at the current location and the camera is zoomed onto it.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;

        // The marker and camera use the coordinates already stored in NewHomeActivity's static
        // fields, the same ones sent with the restaurant requests.
        LatLng sydney = new LatLng(NewHomeActivity.latestLatitude,NewHomeActivity.latestLogitude);
        mMap.addMarker(new MarkerOptions().position(sydney).title("Current location"));
        mMap.moveCamera(CameraUpdateFactory.newLatLng(sydney));
        // moveCamera jumps to the point first, then animateCamera zooms in to level 17 on the same
        // coordinates.
        mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(NewHomeActivity.latestLatitude, NewHomeActivity.latestLogitude), 17.0f));

    }
    /**
     * Shared by the initial request and by getRestaurants; each success builds a new
     * RestaurantsAdapter over the returned data and replaces the list, while a null body or null
     * data leaves the previous list on screen.
     */
    Callback<RestaurantsList> resListCallback = new Callback<RestaurantsList>() {
        @Override
        public void onResponse(Call<RestaurantsList> call, Response<RestaurantsList> response) {
            if (mProgressDialog1 != null && mProgressDialog1.isShowing()) {
                mProgressDialog1.dismiss();
            }
            if (response.body() != null && response.body().getData() != null) {
                RestaurantsAdapter restDataAdapter = new RestaurantsAdapter(MapsActivity.this, response.body().getData());
                restList.setAdapter(restDataAdapter);

                List<RestaurantsData> datumList = response.body().getData();

                for (int i = 0; i < datumList.size(); i++) {
                    if (datumList.get(i).getLatitude() != null && !datumList.get(i).getLatitude().isEmpty() && datumList.get(i).getLongitude() != null && !datumList.get(i).getLongitude().isEmpty()) {

                    }

                }
            }
        }

        @Override
        public void onFailure(Call<RestaurantsList> call, Throwable t) {
            if (mProgressDialog1 != null && mProgressDialog1.isShowing()) {
                mProgressDialog1.dismiss();
            }
        }
    };

    /**
     * Called by the search listeners; it reads the selected category and coordinates at call time,
     * so changes made in NewHomeActivity since onCreate are picked up.
     */
    public void getRestaurants() {
        mProgressDialog1 = new ProgressDialog(this);
        mProgressDialog1.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressDialog1.setMessage(getResources().getString(R.string.loading));
        mProgressDialog1.setCanceledOnTouchOutside(false);
        mProgressDialog1.show();
        RetrofitHelper.getInstance().getRestaurantsList(resListCallback, CommonUtilities.outletId, email, password,"althomeitem", NewHomeActivity.selectedCatData.getCatId(),NewHomeActivity.latestLatitude+"",NewHomeActivity.latestLogitude+"", serachString,"pickup");
    }

}
