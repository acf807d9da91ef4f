/*
 * Screen that lists the user's alternative home addresses and lets them add one tagged with the
 * device's last known coordinates. onCreate loads credentials, checks GPS and requests the list;
 * addressListCallback builds an AddressAdapter from the reply, and that adapter deletes rows
 * itself using this activity's email and password. The add form and the list share one screen and
 * are swapped by visibility. Every request reuses the mProgressDialog1 field, which gets a new
 * dialog before each call and is dismissed by the matching callback. Coordinates are read by
 * getLastKnownLocation into two fields that the add request later sends.
 */
package com.dordavex.johnschneider.newhome;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dordavex.johnschneider.CommonUtilities;
import com.dordavex.johnschneider.R;
import com.dordavex.johnschneider.RetrofitHelper;
import com.dordavex.johnschneider.model.AltHome.AltAddressList;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddressActivity extends AppCompatActivity {
    RecyclerView addressList;
    LocationManager locationManager;
    ImageView backBtn_img;

    RelativeLayout address_list_rel;
    Button add_address_btn;

    LinearLayout new_address_layout;
    Button cancel_address_btn, add_address;

    EditText address_title_etext, address_etext;

    /**
     * Reassigned before each request; a callback dismisses whichever dialog the field holds when
     * the reply arrives.
     */
    private ProgressDialog mProgressDialog1;
    private final CommonUtilities commonObj = new CommonUtilities();
    ArrayList<String> user_credentials = new ArrayList<>();
    /**
     * Package-private so AddressAdapter can read them through its activity reference for delete
     * requests.
     */
    String email;
    String password;

    /**
     * Replaced on each successful list reply; the adapter calls notifyDataSetChanged through this
     * field, so it must point at the adapter in use.
     */
    public AddressAdapter addressAdapter;
    /**
     * Request code that onRequestPermissionsResult matches before reading the location again.
     */
    private static final int REQUEST_LOCATION = 2;
    /**
     * Starts at 0.0 and keeps that value until a fix is found, so an address added before then is
     * sent with 0.0, 0.0.
     */
    private double latestLatitude;
    private double latestLogitude;

    Callback<AltAddressList> addressListCallback = new Callback<AltAddressList>() {
        @Override
        public void onResponse(Call<AltAddressList> call, Response<AltAddressList> response) {
            if (mProgressDialog1 != null && mProgressDialog1.isShowing())
                mProgressDialog1.dismiss();

            // A null body (non-2xx) or null data leaves the old adapter and rows in place.
            if (response.body() != null && response.body().getData() != null) {
                // A fresh adapter wraps the reply's list, which the adapter then edits in place
                // when rows are removed.
                addressAdapter = new AddressAdapter(AddressActivity.this, response.body().getData());
                addressList.setAdapter(addressAdapter);
            }


        }

        @Override
        public void onFailure(Call<AltAddressList> call, Throwable t) {
            // Failure only closes the spinner; the list keeps what it showed before, which is
            // empty on first load.
            if (mProgressDialog1 != null && mProgressDialog1.isShowing())
                mProgressDialog1.dismiss();

        }
    };


    /**
     * An error reply shows its status message and leaves the form open with what was typed. A
     * successful (2xx) one closes the form and reloads the list with a new progress dialog.
     */
    Callback<Void> addAddressCallback = new Callback<Void>() {
        @Override
        public void onResponse(Call<Void> call, Response<Void> response) {
            if (mProgressDialog1 != null && mProgressDialog1.isShowing())
                mProgressDialog1.dismiss();

            if (!response.isSuccessful()) {
                // The empty-string prefix turns the status message into text for the toast.
                Toast.makeText(AddressActivity.this, "" + response.message(), Toast.LENGTH_LONG).show();
                return;
            }
            Toast.makeText(AddressActivity.this, "Successfully added", Toast.LENGTH_LONG).show();
            new_address_layout.setVisibility(View.GONE);
            address_list_rel.setVisibility(View.VISIBLE);
            // The earlier dialog was just dismissed, so a new one is shown for the reload.
            mProgressDialog1 = new ProgressDialog(AddressActivity.this);
            mProgressDialog1.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog1.setMessage(getResources().getString(R.string.loading));
            mProgressDialog1.setCanceledOnTouchOutside(false);
            mProgressDialog1.show();
            RetrofitHelper.getInstance().getAddressList(addressListCallback, CommonUtilities.outletId, email, password, "althomeaddress");

        }

        @Override
        public void onFailure(Call<Void> call, Throwable t) {
            // The form stays open with its input, and no message is shown.
            if (mProgressDialog1 != null && mProgressDialog1.isShowing())
                mProgressDialog1.dismiss();
        }
    };



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address);
        addressList = findViewById(R.id.addressList);
        address_list_rel = findViewById(R.id.address_list_rel);
        add_address_btn = findViewById(R.id.add_address_btn);

        new_address_layout = findViewById(R.id.new_address_layout);
        cancel_address_btn = findViewById(R.id.cancel_address_btn);
        add_address = findViewById(R.id.add_address);
        address_title_etext = findViewById(R.id.address_title_etext);
        address_etext = findViewById(R.id.address_etext);

        backBtn_img = findViewById(R.id.backBtn_img);

        LinearLayoutManager mlayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        addressList.setLayoutManager(mlayoutManager);
        // getUserProfileInfo must return at least six entries; entries 5 and 2 become email and
        // password for every request here.
        user_credentials = commonObj.getUserProfileInfo(this);
        email = user_credentials.get(5);
        password = user_credentials.get(2);

        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

        // With GPS off, the user is sent to settings, and onRestart runs getLocation on return.
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            OnGPS();
        } else {
            getLocation();
        }

        // Shown before the list request and closed by addressListCallback, whether the request
        // succeeds or fails.
        mProgressDialog1 = new ProgressDialog(AddressActivity.this);
        mProgressDialog1.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressDialog1.setMessage(getResources().getString(R.string.loading));
        mProgressDialog1.setCanceledOnTouchOutside(false);
        mProgressDialog1.show();

        RetrofitHelper.getInstance().getAddressList(addressListCallback, CommonUtilities.outletId, email, password, "althomeaddress");

        backBtn_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Swaps the list for the add form; cancel swaps them back without clearing the typed text.
        add_address_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new_address_layout.setVisibility(View.VISIBLE);
                address_list_rel.setVisibility(View.GONE);

            }
        });

        cancel_address_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new_address_layout.setVisibility(View.GONE);
                address_list_rel.setVisibility(View.VISIBLE);
            }
        });

        add_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isEmpty rejects only zero-length input, so a title made of spaces passes.
                if (!address_etext.getText().toString().isEmpty() && !address_title_etext.getText().toString().isEmpty()) {
                    mProgressDialog1 = new ProgressDialog(AddressActivity.this);
                    mProgressDialog1.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    mProgressDialog1.setMessage(getResources().getString(R.string.loading));
                    mProgressDialog1.setCanceledOnTouchOutside(false);
                    mProgressDialog1.show();
                    // Coordinates are sent as strings by concatenation, e.g. 51.5074 becomes
                    // "51.5074" and an unset value "0.0"; values smaller than 0.001 in size print
                    // in scientific form, such as 1.0E-4.
                    RetrofitHelper.getInstance().addAddress(addAddressCallback, CommonUtilities.outletId, email, password, "addalthomeaddress", latestLatitude + "", latestLogitude + "", address_title_etext.getText().toString(),address_etext.getText().toString());
                } else {
                    Toast.makeText(AddressActivity.this, "Input text is empty", Toast.LENGTH_LONG).show();

                }

            }
        });


    }

    /**
     * The permission is requested only when both fine and coarse are denied.
     * onRequestPermissionsResult runs this again once it is granted.
     */
    private void getLocation() {
        if (ContextCompat.checkSelfPermission(this,
                android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

            // Only fine location is requested; if coarse alone is already granted, the else branch
            // runs with that.
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_LOCATION);
        } else {

            // Reads cached fixes only and requests no new one, so it can return null right after
            // GPS is switched on.
            Location location = getLastKnownLocation();

            if (location != null) {
                double latitude = location.getLatitude();
                double longitude = location.getLongitude();
                latestLatitude = latitude;
                latestLogitude = longitude;

            } else {
                // The coordinate fields keep their earlier values.
                Toast.makeText(this, "Unable to find location.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // grantResults is empty when the request is interrupted; on denial nothing more happens,
        // and the coordinates stay as they were.
        if (requestCode == REQUEST_LOCATION && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            getLocation();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Back from the location settings that OnGPS opened.
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            // Also runs on return from any other stopped state, so the location is re-read
            // whenever GPS is on.
            getLocation();
        }
    }

    private void OnGPS() {
        // The dialog cannot be dismissed by back or an outside touch; Yes opens the system
        // location settings, No just closes it, and the location stays unread until a later
        // onRestart finds GPS on.
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Enable GPS").setCancelable(false).setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialog, final int id) {
                startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
            }
        }).setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialog, final int id) {
                dialog.cancel();
            }
        });
        final AlertDialog alert = builder.create();
        alert.show();
    }

    private Location getLastKnownLocation() {

        // Reassigns the shared locationManager field from the application context before querying
        // it.
        locationManager = (LocationManager)getApplicationContext().getSystemService(LOCATION_SERVICE);
        // true limits the list to enabled providers.
        List<String> providers = locationManager.getProviders(true);
        Location bestLocation = null;
        // Age is not compared, so an older but tighter fix wins: gps at 5 m beats network at 30 m,
        // because a lower getAccuracy means a smaller error radius.
        for (String provider : providers) {
            Location l = locationManager.getLastKnownLocation(provider);
            if( l == null ) {
                continue;
            }
            // Keep the most accurate fix among all enabled providers
            if( bestLocation == null || l.getAccuracy() < bestLocation.getAccuracy()) {
                bestLocation = l;
            }
        }
        return bestLocation;
    }
}
