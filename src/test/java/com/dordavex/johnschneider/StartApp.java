/*
 * Runs the app in Robolectric as a phone would. phone grants permissions, registers outside camera
 * and file-picker activities, resets statics, seeds a push token, and provides a network and a
 * location. The test builds MainActivity and lets settle follow each activity the app starts, then
 * applies the steps from the "steps" system property and prints the screen's texts and its showing
 * dialogs. Other tests reuse phone, steps and settle. Because settle is where started activities
 * get built, callers pass it the activity shown and take back whichever activity is shown
 * afterwards.
 */
package com.dordavex.johnschneider;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ThreadPoolExecutor;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import com.dordavex.johnschneider.firebase.GCMIntentService;
import com.dravitec.supplyapply.stuff.SupplyApplyPref;
import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.RemoteMessage;

import standin.LoyaltyServer;

/**
 * The start command (README): brings up the stand-in server (before the app is made, so that its
 * clients trust the stand-in's certificate), plays the phone's and Google's part
 * (phone()), starts the manifest's launcher activity in Robolectric, runs the looper and opens each
 * screen the app starts, runs the steps of -Dsteps (README), then prints the texts on screen and
 * the screen's dialogs and writes target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @BeforeClass
    public static void server() {
        LoyaltyServer.start();
    }

    @Test
    public void start() throws Exception {
        phone();
        // With no steps property the string is empty and splits into one empty step, which steps
        // skips, so the launch screen itself is printed.
        Activity shown = steps(settle(Robolectric.buildActivity(MainActivity.class).setup().get()),
                System.getProperty("steps", ""));
        System.out.println("== " + shown.getClass().getName());
        View root = shown.getWindow().getDecorView();
        print(root);
        for (Dialog dialog : dialogs(shown)) {
            System.out.println("== dialog");
            print(dialog.getWindow().getDecorView());
        }
        // Native graphics mode makes draw render real pixels; the bitmap takes the decor view's
        // laid-out size.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LoyaltyServer.stop();
    }

    /** Runs the steps (README) from the shown activity, each followed by settle; returns the activity shown then. */
    static Activity steps(Activity shown, String steps) throws Exception {
        // The toast count before any step; after each step a toast is reported only if the count
        // has grown since then.
        int toasts = ShadowToast.shownToastCount();
        // Splits only at commas that are followed by a step kind and a colon, so commas inside a
        // value stay with it; "type:user_id=a,b,tap:login" gives "type:user_id=a,b" and
        // "tap:login".
        for (String step : steps.split(",(?=(type|tap|push|open|location|result):)")) {
            if (step.isEmpty()) {
                continue;
            }
            // how[0] is the step kind. idText splits the rest at its first "=":
            // "homescreen_list=10" gives the id "homescreen_list" and row "10", while "tap:login"
            // gives a single element.
            String[] how = step.split(":", 2);
            String[] idText = how[1].split("=", 2);
            System.out.println("> " + step);
            if (how[0].equals("push")) {
                Map<String, String> data = new HashMap<>();
                // Push fields split at commas followed by a word and "=", so "title=Hi,
                // there,message=x" gives the title "Hi, there" and the message "x".
                for (String field : how[1].split(",(?=\\w+=)")) {
                    data.put(field.split("=", 2)[0], field.split("=", 2)[1]);
                }
                // The sender id from Firebase's options makes up the message's sender address, and
                // the data map becomes the message payload.
                Robolectric.setupService(GCMIntentService.class).onMessageReceived(new RemoteMessage.Builder(
                        FirebaseApp.getInstance().getOptions().getGcmSenderId() + "@gcm.googleapis.com").setData(data).build());
                // Reports the newest notification; if none was posted, Collections.max throws
                // NoSuchElementException and the step fails.
                Notification posted = notification(shown);
                System.out.println("notification: " + posted.extras.get(Notification.EXTRA_TITLE) + ": "
                        + posted.extras.get(Notification.EXTRA_TEXT));
            } else if (how[0].equals("open")) {
                // Sends the newest notification's content intent; settle below builds the activity
                // that it starts.
                notification(shown).contentIntent.send();
            } else if (how[0].equals("location")) {
                location(shown.getApplication(), how[1]);
            } else if (how[0].equals("result")) {
                // A result step names a kind and an optional value, such as "result:scan=CODE";
                // without "=" the value is empty.
                answer(shown, idText[0], idText.length > 1 ? idText[1] : "");
            } else {
                // The name is looked up both as an app id and as an android id, so a step can name
                // system ids such as a dialog's message; getIdentifier returns 0 for an unknown
                // name.
                int id = shown.getResources().getIdentifier(idText[0], "id", shown.getPackageName());
                int system = shown.getResources().getIdentifier(idText[0], "id", "android");
                View view = shown.findViewById(id);
                for (Dialog dialog : dialogs(shown)) {
                    // The activity's own view is used first. Failing that, each showing dialog is
                    // tried in turn, with the app id before the system id, and the first view
                    // found is kept.
                    view = view != null ? view : dialog.findViewById(id) != null ? dialog.findViewById(id) : dialog.findViewById(system);
                }
                if (view == null) {
                    // A name that matches no view is taken as an options-menu item id and clicked
                    // as such.
                    shadowOf(shown).clickMenuItem(id);
                } else if (how[0].equals("type")) {
                    ((TextView) view).setText(idText[1]);
                } else if (view instanceof AdapterView) {
                    AdapterView<?> list = (AdapterView<?>) view;
                    // The value is the row's adapter position; it is scrolled into view and laid
                    // out before its child view is reached.
                    int row = Integer.parseInt(idText[1]);
                    list.setSelection(row);
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                    View item = list.getChildAt(row - list.getFirstVisiblePosition());
                    // The row's own click listener is used if it has one; otherwise the list's
                    // item click is used.
                    if (!item.performClick()) {
                        list.performItemClick(item, row, row);
                    }
                } else if (view instanceof RecyclerView) {
                    RecyclerView list = (RecyclerView) view;
                    int row = Integer.parseInt(idText[1]);
                    // Scrolling and then idling makes a holder exist for that position; for a row
                    // that was never laid out, findViewHolderForAdapterPosition would return null.
                    list.scrollToPosition(row);
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                    // click tries the row and then its children depth-first until one accepts the
                    // click.
                    click(list.findViewHolderForAdapterPosition(row).itemView);
                } else {
                    view.performClick();
                }
            }
            // Settling after every step lets the next step act on whichever screen this one led
            // to.
            shown = settle(shown);
            if (ShadowToast.shownToastCount() > toasts) {
                toasts = ShadowToast.shownToastCount();
                System.out.println("toast: " + (ShadowToast.getTextOfLatestToast() != null ? ShadowToast.getTextOfLatestToast() : ""));
                // A toast with a custom view has no text, so that view's texts are printed
                // instead.
                if (ShadowToast.getTextOfLatestToast() == null) {
                    print(ShadowToast.getLatestToast().getView());
                }
            }
        }
        return shown;
    }

    /** The dialogs showing on that activity. */
    private static List<Dialog> dialogs(Activity shown) {
        List<Dialog> showing = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            Context owner = dialog.getContext();
            // A dialog's context may wrap the activity, for example in a theme wrapper, so base
            // contexts are unwrapped until an Activity or a non-wrapper is reached.
            while (owner instanceof ContextWrapper && !(owner instanceof Activity)) {
                owner = ((ContextWrapper) owner).getBaseContext();
            }
            // Only dialogs still showing and owned by this very activity count; dismissed ones and
            // those of earlier screens stay in ShadowDialog's list.
            if (dialog.isShowing() && owner == shown) {
                showing.add(dialog);
            }
        }
        return showing;
    }

    /** The notification posted last. */
    private static Notification notification(Activity shown) {
        List<Notification> posted = shadowOf(shown.getSystemService(NotificationManager.class)).getAllNotifications();
        // The newest notification is the one with the largest "when" timestamp.
        return Collections.max(posted, Comparator.comparingLong(n -> n.when));
    }

    /**
     * Answers the activity the app last started for a result as the other app would: a scanner's
     * text ("scan"), a camera picture written to EXTRA_OUTPUT ("picture"), a picked file or URI ("pick").
     */
    private static void answer(Activity shown, String kind, String value) throws Exception {
        // Peeks at the request so it stays recorded; its intent is what receiveResult matches to
        // the caller's pending request.
        ShadowActivity.IntentForResult asked = shadowOf(shown).peekNextStartedActivityForResult();
        Intent answer = new Intent();
        if (kind.equals("scan")) {
            answer.putExtra("SCAN_RESULT", value);
        } else if (kind.equals("picture")) {
            // A 640 by 480 gray JPEG is written into the URI the app passed as EXTRA_OUTPUT, and
            // the result intent carries no data, as with a camera that writes there.
            Bitmap picture = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
            picture.eraseColor(Color.GRAY);
            try (OutputStream out = shown.getContentResolver().openOutputStream(
                    (Uri) asked.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
                picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        } else {
            // A value containing ':' is parsed as a URI as given; otherwise it is a file path made
            // absolute, so "pics/a.jpg" becomes a file URI for that path under the working
            // directory.
            Uri picked = value.contains(":") ? Uri.parse(value) : Uri.fromFile(new File(value).getAbsoluteFile());
            // A chooser wraps the real request in EXTRA_INTENT, so the action is read from the
            // inner intent when one is present.
            Intent wanted = asked.intent.hasExtra(Intent.EXTRA_INTENT) ? asked.intent.getParcelableExtra(Intent.EXTRA_INTENT) : asked.intent;
            if (Intent.ACTION_OPEN_DOCUMENT.equals(wanted.getAction()) && "file".equals(picked.getScheme())) {
                // A document picker hands a content URI: the file, put in shared storage's Download.
                File shared = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), picked.getLastPathSegment());
                shared.getParentFile().mkdirs();
                Files.copy(new File(picked.getPath()).toPath(), shared.toPath(), StandardCopyOption.REPLACE_EXISTING);
                // getUriForFile throws IllegalArgumentException unless the authority names a
                // FileProvider in the app's manifest whose paths include the copied file.
                picked = FileProvider.getUriForFile(shown, "com.dordavex.johnschneider.provider", shared);
            }
            answer.setData(picked);
        }
        // The scan and pick answers carry their value in the answer intent, while a picture answer
        // carries nothing; each is returned as RESULT_OK.
        shadowOf(shown).receiveResult(asked.intent, Activity.RESULT_OK, answer);
    }

    /**
     * What a phone and Google give the app on a first start: the permissions it asks for granted, a
     * camera and a file picker, a push token (stored as Firebase's client stores it, then handed to
     * the messaging service as FCM does; its registration posts to the stand-in, so start that
     * first), a connected network with internet and a location fix.
     */
    public static void phone() {
        Application app = RuntimeEnvironment.getApplication();
        // Every permission the manifest requests is granted, so the app's permission checks pass
        // without a prompt.
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        shadowOf(app).grantPermissions(info.requestedPermissions);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
        // One shared storage holding the public folders (Pictures...), as on a phone.
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory("").toPath());
        try {
            for (String action : new String[] {MediaStore.ACTION_IMAGE_CAPTURE, Intent.ACTION_GET_CONTENT}) {
                // The action string doubles as the class name. These activities exist only in the
                // shadow package manager, so intents for a camera or a file picker resolve to a
                // handler.
                ComponentName other = new ComponentName("com.android.other", action);   // a camera app, a file picker
                IntentFilter filter = new IntentFilter(action);
                filter.addCategory(Intent.CATEGORY_DEFAULT);
                if (action.equals(Intent.ACTION_GET_CONTENT)) {
                    filter.addDataType("*/*");
                }
                shadowOf(app.getPackageManager()).addActivityIfNotPresent(other);
                shadowOf(app.getPackageManager()).addIntentFilterForActivity(other, filter);
            }
            // Statics outlive a test in this JVM: Firebase's app and token store (firebase-iid 20.1.5's
            // static "zzb") and the shop's preferences are made this device's again.
            for (Field field : new Field[] {FirebaseInstanceId.class.getDeclaredField("zzb"),
                    SupplyApplyPref.class.getDeclaredField("mSharedPreferences"), SupplyApplyPref.class.getDeclaredField("mSharedpreftoken")}) {
                // Nulled statics are built again on their next use, this time for the current
                // application.
                field.setAccessible(true);
                field.set(null, null);
            }
        } catch (ReflectiveOperationException | IntentFilter.MalformedMimeTypeException e) {
            throw new IllegalStateException(e);
        }
        // Firebase keeps its app instances in statics, so clearing them lets initializeApp bind to
        // this test's application.
        FirebaseApp.clearInstancesForTest();
        FirebaseApp.initializeApp(app);
        SupplyApplyPref.InitSupplyApplyPref(app);
        // A fresh random token for each phone, so one run's token cannot be mistaken for a token
        // an earlier test left behind.
        String token = "device-" + UUID.randomUUID();
        // The key combines the sender id with the "|T|" prefix and "|*" scope. The value records
        // the token, the package's versionCode and the current time.
        app.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE).edit()
                .putString("|T|" + FirebaseApp.getInstance().getOptions().getGcmSenderId() + "|*",
                        "{\"token\":\"" + token + "\",\"appVersion\":\"" + info.versionCode
                                + "\",\"timestamp\":" + System.currentTimeMillis() + "}").commit();
        // onNewToken hands the token to the messaging service as a token refresh would.
        Robolectric.setupService(GCMIntentService.class).onNewToken(token);
        ConnectivityManager network = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        // The active network gets internet capability, so the app's connectivity checks see it as
        // online.
        shadowOf(network).setNetworkCapabilities(network.getActiveNetwork(), internet);
        // This is the default fix; a "location" step replaces it later.
        location(app, "45.4215,-75.6972");
    }

    /** A fix "lat,lng" from the GPS and network providers. */
    private static void location(Application app, String latLng) {
        LocationManager manager = app.getSystemService(LocationManager.class);
        // Both providers get the same fix, so the app finds it whichever provider it asks for.
        for (String provider : new String[] {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            Location fix = new Location(provider);
            // The text before the comma is the latitude and the text after it is the longitude; a
            // value without a comma throws ArrayIndexOutOfBoundsException.
            fix.setLatitude(Double.parseDouble(latLng.split(",")[0]));
            fix.setLongitude(Double.parseDouble(latLng.split(",")[1]));
            fix.setAccuracy(10);
            fix.setTime(System.currentTimeMillis());
            shadowOf(manager).setProviderEnabled(provider, true);
            shadowOf(manager).simulateLocation(fix);
        }
    }

    /** Clicks a row: the row itself, else its first view that takes clicks. */
    private static boolean click(View view) {
        // performClick returns true only when a click listener ran; otherwise the children are
        // tried depth-first, and the first one that accepts ends the search.
        if (view.performClick()) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (click(((ViewGroup) view).getChildAt(i))) {
                return true;
            }
        }
        return false;
    }

    /** Runs the main looper until 3 s pass with no background task running and no activity started. */
    static Activity settle(Activity shown) throws Exception {
        // quiet counts 100 ms rounds and is reset by a running background task or a newly built
        // activity, so the method returns only after 30 rounds in a row pass with neither.
        for (int quiet = 0; quiet < 30; quiet++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // AsyncTask's shared pool reports tasks still running; while any runs, a reply may yet
            // start a new screen.
            if (((ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR).getActiveCount() > 0) {
                quiet = 0;
            }
            Intent next = shadowOf(shown).getNextStartedActivity();
            // Other apps, and the scanner (it needs a camera), are answered by the step "result".
            if (next != null && next.getComponent() != null && !"com.google.zxing.client.android.SCAN".equals(next.getAction())) {
                // A manifest activity-alias starts its target activity.
                String target = shown.getPackageManager().getActivityInfo(next.getComponent(), 0).targetActivity;
                Class<? extends Activity> type = Class.forName(target != null ? target
                        : next.getComponent().getClassName()).asSubclass(Activity.class);
                // The new activity takes over as the one shown, and later rounds watch for the
                // activities it starts.
                shown = Robolectric.buildActivity(type, next).setup().get();
                quiet = 0;
            }
            // The real sleep gives background threads wall-clock time, since idling the looper
            // only advances Robolectric's clock.
            Thread.sleep(100);
        }
        return shown;
    }

    private static void print(View view) {
        // Views that are invisible or gone are skipped together with everything under them.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // Ids with a zero top byte are generated at run time rather than taken from resources,
            // so they print with no name, since getResourceEntryName could not resolve them.
            String id = view.getId() == View.NO_ID || view.getId() >>> 24 == 0 ? "" : view.getResources().getResourceEntryName(view.getId()) + ": ";
            if (text.length() > 0) {
                System.out.println(id + text.getText());
            } else if (view instanceof EditText && text.getHint() != null) {
                System.out.println(id + "[" + text.getHint() + "]");
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
