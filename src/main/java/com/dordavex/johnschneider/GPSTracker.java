package com.dordavex.johnschneider;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;

import android.app.AlertDialog;

/**
 * Current position of the device from the GPS or network provider. Created where a screen needs
 * the position; the location permission must already be granted, otherwise it finds none.
 */
public class GPSTracker implements LocationListener {

    private static final String TAG = "GPSTracker";
    /** Cleared on logout; the sign-in screen sets it when it has sent the user's position. */
    public static boolean boolLoginLocation = false;

    /** Updates at most every minute and every 10 metres. */
    private static final long MIN_TIME_BW_UPDATES = 60 * 1000L;
    private static final float MIN_DISTANCE_CHANGE_FOR_UPDATES = 10;

    private final Context mContext;
    private LocationManager locationManager;
    private Location location;
    private boolean canGetLocation = false;
    private double latitude;
    private double longitude;

    /**
     * Asking for updates starts here already; call stopUsingGPS when the position is no longer
     * needed.
     */
    public GPSTracker(Context context) {
        this.mContext = context;
        getLocation();
    }

    /**
     * The last known position, also asking for updates. When no position is known yet the
     * result holds latitude and longitude 0.
     */
    public Location getLocation() {
        try {
            locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
            if (locationManager != null) {
                boolean gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                boolean networkEnabled = locationManager
                        .isProviderEnabled(LocationManager.NETWORK_PROVIDER);
                // True when a provider is switched on, even if neither has a position yet.
                canGetLocation = gpsEnabled || networkEnabled;
                // The network fix comes first; a GPS fix, when there is one, replaces it.
                if (networkEnabled) {
                    // Updates come on the main looper, so onLocationChanged runs on the main
                    // thread whatever thread creates the tracker.
                    locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER,
                            MIN_TIME_BW_UPDATES, MIN_DISTANCE_CHANGE_FOR_UPDATES, this,
                            Looper.getMainLooper());
                    useLocation(locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER));
                }
                // GPS is asked after the network so that its last known position, when there is
                // one, wins.
                if (gpsEnabled) {
                    locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,
                            MIN_TIME_BW_UPDATES, MIN_DISTANCE_CHANGE_FOR_UPDATES, this,
                            Looper.getMainLooper());
                    useLocation(locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER));
                }
            }
        } catch (SecurityException e) {
            // No location permission: nothing is known.
            canGetLocation = false;
            Log.e(TAG, "No location permission: " + e.getMessage());
        } catch (Exception e) {
            // Other failures keep whatever canGetLocation and position were set before them, and
            // fall through to the result below.
            Log.e(TAG, "Location not available: " + e);
        }
        // location is only set together with latitude and longitude, so here both are still 0.
        if (location == null) {
            Location unknown = new Location("");
            unknown.setLatitude(latitude);
            unknown.setLongitude(longitude);
            return unknown;
        }
        return location;
    }

    /**
     * A null position is ignored, so a provider with no last fix leaves the other provider's fix
     * in place.
     */
    private void useLocation(Location found) {
        if (found != null) {
            location = found;
            latitude = found.getLatitude();
            longitude = found.getLongitude();
        }
    }

    /** Stops the location updates this tracker asked for. */
    public void stopUsingGPS() {
        // Does nothing when no location service was obtained.
        if (locationManager != null) {
            locationManager.removeUpdates(GPSTracker.this);
        }
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /** True when the GPS or the network provider is switched on. */
    public boolean canGetLocation() {
        return canGetLocation;
    }

    /** Asks the user to switch location on, with a button to the location settings. */
    public void showSettingsAlert() {
        showSettingsAlert("GPS is not enabled. Do you want to go to settings menu?");
    }

    /**
     * mContext must be an Activity for the dialog to be shown and for the settings screen to be
     * started from it.
     */
    public void showSettingsAlert(String message) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);
        alertDialog.setTitle("GPS settings");
        alertDialog.setMessage(message);
        alertDialog.setPositiveButton("Settings", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                mContext.startActivity(intent);
            }
        });
        alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        alertDialog.show();
    }

    /**
     * Any provider's update replaces the position, so a later network fix can replace a GPS one.
     */
    @Override
    public void onLocationChanged(Location changed) {
        useLocation(changed);
    }

    /**
     * Switching a provider off clears neither canGetLocation nor the last position.
     */
    @Override
    public void onProviderDisabled(String provider) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }
}
