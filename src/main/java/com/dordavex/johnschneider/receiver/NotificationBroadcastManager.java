package com.dordavex.johnschneider.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dordavex.johnschneider.firebase.GeofenceTransitionsJobIntentService;

/**
 * Declared disabled in the manifest with the BOOT_COMPLETED action; MainActivity enables it on
 * first start. After a restart it registers the outlet's places again, so their notifications
 * keep coming.
 */
public class NotificationBroadcastManager extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any other action delivered here is ignored.
        if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
            // Geofences are dropped when the device restarts, so the stored ones are registered
            // again.
            GeofenceTransitionsJobIntentService.registerStoredGeofences(context);
        }
    }
}
