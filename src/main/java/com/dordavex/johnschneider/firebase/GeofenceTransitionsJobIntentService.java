package com.dordavex.johnschneider.firebase;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;
import androidx.core.content.ContextCompat;

import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingEvent;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationServices;
import com.dordavex.johnschneider.DBAdapter;

import java.util.ArrayList;

/**
 * Gets the geofence transitions of the outlet's places (registered by MainActivity with a
 * PendingIntent to this service) and, when the user enters a place, shows its message as a
 * notification. The manifest declares it with android.permission.BIND_JOB_SERVICE.
 */
public class GeofenceTransitionsJobIntentService extends JobIntentService {

    private static final String TAG = "GeofenceTransitions";
    /**
     * JobIntentService needs one fixed job id for this class, and the id must not be shared with
     * another work class in the app.
     */
    private static final int JOB_ID = 573;

    /** The same query MainActivity builds its geofences from. */
    private static final String GEO_QUERY = "select geoFencing_id,name,message,latitude,longitude,"
            + "radius from geoDetailTable where deleteStatus =0";

    public static void enqueueWork(Context context, Intent intent) {
        enqueueWork(context, GeofenceTransitionsJobIntentService.class, JOB_ID, intent);
    }

    /**
     * The geofence PendingIntent starts this service directly. From API 26 the base class ignores
     * such starts, so the intent is handed to the job queue instead.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (intent != null) {
                // A null intent has no geofence event to pass on, so nothing is queued.
                enqueueWork(this, intent);
            }
            // Only this start is stopped. The work now runs from the job queue.
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        // Below API 26 the base class queues the intent itself.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        GeofencingEvent event = GeofencingEvent.fromIntent(intent);
        // fromIntent can return null for an intent without geofence data.
        if (event == null || event.hasError()) {
            Log.e(TAG, "Geofence error " + (event == null ? "no event" : event.getErrorCode()));
            return;
        }
        // Only entering a place has a message to show; leaving it shows nothing.
        if (event.getGeofenceTransition() != Geofence.GEOFENCE_TRANSITION_ENTER
                || event.getTriggeringGeofences() == null) {
            return;
        }
        ArrayList<ArrayList<String>> places = readPlaces(this);
        // Every place whose request id matches gets a notification, so two rows with the same id
        // show two.
        for (Geofence geofence : event.getTriggeringGeofences()) {
            for (ArrayList<String> place : places) {
                if (geofence.getRequestId().equals(requestId(place))) {
                    // No push id is passed, so geofence notifications carry no "id" extra.
                    GCMIntentService.showNotification(this, place.get(1), place.get(2), null);
                }
            }
        }
    }

    /**
     * The geofence request id MainActivity gives a geoDetailTable row: latitude, longitude and
     * row id joined, e.g. "45.4215-75.69721". Null when the row's numbers do not parse.
     */
    static String requestId(ArrayList<String> place) {
        try {
            double latitude = Double.parseDouble(place.get(3));
            double longitude = Double.parseDouble(place.get(4));
            // The leading "" makes this string joining rather than addition. Doubles print in
            // Java's form: "45" becomes "45.0", giving "45.0-75.69721". Ids must match
            // MainActivity's exactly, so this format can only change together with it.
            return "" + latitude + longitude + place.get(0);
        } catch (Exception e) {
            return null;
        }
    }

    /** Rows of the active places: 0 id, 1 name, 2 message, 3 latitude, 4 longitude, 5 radius. */
    static ArrayList<ArrayList<String>> readPlaces(Context context) {
        // If reading fails, the list stays empty, so callers show or register nothing.
        ArrayList<ArrayList<String>> places = new ArrayList<ArrayList<String>>();
        try {
            DBAdapter dbAdapter = DBAdapter.getDBAdapterInstance(context);
            dbAdapter.createDataBase();
            dbAdapter.openDataBase();
            places = dbAdapter.selectRecordsFromDBList(GEO_QUERY, null);
            dbAdapter.close();
        } catch (Exception e) {
            Log.e(TAG, "Places could not be read: " + e);
        }
        return places;
    }

    /**
     * Registers the stored places again, as MainActivity does on start: the system forgets all
     * geofences when the device restarts. Needs the fine location permission.
     */
    @SuppressLint("MissingPermission")
    public static void registerStoredGeofences(Context context) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            // Without the permission this returns quietly. Otherwise addGeofences would throw a
            // SecurityException.
            return;
        }
        ArrayList<Geofence> geofences = new ArrayList<Geofence>();
        for (ArrayList<String> place : readPlaces(context)) {
            String id = requestId(place);
            String message = place.get(2);
            // A place with no message is not registered, since entering it would have nothing to
            // show.
            if (id == null || message == null || message.isEmpty()) {
                continue;
            }
            try {
                geofences.add(new Geofence.Builder()
                        .setCircularRegion(Double.parseDouble(place.get(3)),
                                Double.parseDouble(place.get(4)), Integer.parseInt(place.get(5)))
                        .setRequestId(id)
                        .setExpirationDuration(Geofence.NEVER_EXPIRE)
                        .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER
                                | Geofence.GEOFENCE_TRANSITION_EXIT)
                        .build());
            } catch (NumberFormatException e) {
                Log.e(TAG, "Place " + place.get(0) + " skipped: " + e.getMessage());
            }
        }
        // The request builder requires at least one geofence.
        if (geofences.isEmpty()) {
            return;
        }
        GeofencingRequest request = new GeofencingRequest.Builder()
                .setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_ENTER)
                .addGeofences(geofences)
                .build();
        // The same PendingIntent as MainActivity's, so that either one replaces the other's fences.
        Intent intent = new Intent(context, GeofenceTransitionsJobIntentService.class);
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // The intent must stay mutable from API 31, because location services add the geofence
            // event to it.
            flags |= PendingIntent.FLAG_MUTABLE;
        }
        PendingIntent pendingIntent = PendingIntent.getService(context, 0, intent, flags);
        try {
            // The returned task is not observed, so only exceptions thrown at once are logged.
            LocationServices.getGeofencingClient(context).addGeofences(request, pendingIntent);
        } catch (Exception e) {
            Log.e(TAG, "Geofences not registered: " + e);
        }
    }
}
