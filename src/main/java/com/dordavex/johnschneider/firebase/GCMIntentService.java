package com.dordavex.johnschneider.firebase;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.dordavex.johnschneider.CommonUtilities;
import com.dordavex.johnschneider.MainActivity;
import com.dordavex.johnschneider.ServerUtilities;
import com.dravitec.supplyapply.stuff.SupplyApplyPref;

import java.util.Map;

/**
 * Receives the outlet's push messages and shows each one as a notification. Tapping it opens the
 * app at MainActivity with the push id in the "id" extra, which reports the push as opened.
 * The manifest declares it with the com.google.firebase.MESSAGING_EVENT action.
 */
public class GCMIntentService extends FirebaseMessagingService {

    private static final String TAG = "GCMIntentService";
    private static final String CHANNEL_ID = "outlet_messages";

    /**
     * Data keys "message", "title", "id" and "type"; a notification payload fills in the message
     * and title when the data has none.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Map<String, String> data = remoteMessage.getData();
        String message = data.get("message");
        String title = data.get("title");
        // Data keys take priority. The notification payload only fills in a message or title the
        // data lacks.
        if (remoteMessage.getNotification() != null) {
            if (message == null) {
                message = remoteMessage.getNotification().getBody();
            }
            if (title == null) {
                title = remoteMessage.getNotification().getTitle();
            }
        }
        // A push with no message is neither saved nor shown.
        if (message == null || message.isEmpty()) {
            Log.d(TAG, "Push without a message: " + data);
            return;
        }
        String id = data.get("id");
        // A push without an id is saved as "0". Its notification then carries no "id" extra,
        // because the null id goes to showNotification as it is.
        new CommonUtilities().savePushNotificationId(this, id == null ? "0" : id, data.get("type"),
                message);
        showNotification(this, title, message, id);
    }

    /** A new push token is registered with the loyalty server. */
    @Override
    public void onNewToken(String token) {
        Log.d(TAG, "New push token");
        ServerUtilities.register(this, token);
        // The shop module sends the same token with its sign-in, sign-up and logout.
        SupplyApplyPref.PUTFCMTOKEN(token);
    }

    /**
     * Shows one notification that opens MainActivity; pushId, when given, goes with it as the
     * "id" extra. Also used for the geofence messages.
     */
    public static void showNotification(Context context, String title, String message, String pushId) {
        NotificationManager manager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from API 26. Creating the same channel id again does not add a
        // second one, so this can run for every notification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager != null) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "Outlet messages",
                    NotificationManager.IMPORTANCE_DEFAULT);
            manager.createNotificationChannel(channel);
        }

        // Masking the sign bit keeps the id non-negative. Because it changes every millisecond,
        // each notification gets its own slot and request code. With FLAG_UPDATE_CURRENT, a shared
        // request code would overwrite the earlier notification's "id" extra.
        int notificationId = (int) (System.currentTimeMillis() & 0x7fffffff);
        Intent intent = new Intent(context, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (pushId != null) {
            intent.putExtra("id", pushId);
        }
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // FLAG_IMMUTABLE exists from API 23. From API 31 every PendingIntent must state
            // whether it is mutable.
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        PendingIntent contentIntent = PendingIntent.getActivity(context, notificationId, intent, flags);

        int icon = context.getApplicationInfo().icon;
        // A small icon of 0 is rejected when the notification is posted, so the system info icon
        // is used instead.
        if (icon == 0) {
            icon = android.R.drawable.ic_dialog_info;
        }
        // A missing or empty title falls back to the app's label.
        if (title == null || title.isEmpty()) {
            title = context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(icon)
                .setContentTitle(title)
                .setContentText(message)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                .setContentIntent(contentIntent)
                .setAutoCancel(true);
        NotificationManagerCompat.from(context).notify(notificationId, builder.build());
    }
}
