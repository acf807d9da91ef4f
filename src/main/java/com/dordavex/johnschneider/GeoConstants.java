package com.dordavex.johnschneider;

import android.text.format.DateUtils;

import com.google.android.gms.maps.model.LatLng;
import com.dordavex.johnschneider.helper.GeofenceGetterSetter;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Defines geofencing constants
 */
public class GeoConstants {

    // Named landmark locations.
    public static HashMap<String, LatLng> BAY_AREA_LANDMARKS = new HashMap<String, LatLng>();

    /**
     * Used to set an expiration time for a geofence. After this amount of time Location Services
     * stops tracking the geofence.
     */
    public static final long GEOFENCE_EXPIRATION_IN_HOURS = 12;

    /**
     * Geofences expire after twelve hours.
     */
    public static final long GEOFENCE_EXPIRATION_IN_MILLISECONDS =
            GEOFENCE_EXPIRATION_IN_HOURS * DateUtils.HOUR_IN_MILLIS;
    /**
     * Radius of each geofence, in metres.
     */
    public static final float GEOFENCE_RADIUS_IN_METERS = 50;

    static {
        // Fixed named coordinates, loaded once when the class is first used.
        BAY_AREA_LANDMARKS.put("Sonitek", new LatLng( 28.6496339,77.1240511));
        BAY_AREA_LANDMARKS.put("Ramesh Nagar", new LatLng(28.6527908,77.1315492));
        BAY_AREA_LANDMARKS.put("Rajiv Chowk", new LatLng( 28.6337679,77.2188019));
        BAY_AREA_LANDMARKS.put("GOOGLE", new LatLng( 28.6496209,77.1241431));

        BAY_AREA_LANDMARKS.put("CITY SQUARE MALL", new LatLng( 28.64357,77.122555));

    }

    /**
     * Mutable static lists shared across the whole process.
     */
    public static ArrayList<ArrayList<String>> geoData=new ArrayList<ArrayList<String>>();

    public static  ArrayList<GeofenceGetterSetter> geoList=new ArrayList<GeofenceGetterSetter>();



    public static final String SHARED_PREFERENCES_NAME =
            "com.example.couponapp.SHARED_PREFERENCES_NAME";

    /**
     * The key for storing "geofences added" boolean in SharedPreferences.
     */
    public static final String GEOFENCES_ADDED_KEY = "com.example.couponapp.GEOFENCES_ADDED_KEY";

    /**
     * The app's package, used for constructing some of the app's String constants.
     */
    public static final String PACKAGE_NAME = "com.example.couponapp";
}
