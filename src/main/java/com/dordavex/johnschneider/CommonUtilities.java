package com.dordavex.johnschneider;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.Log;
import android.webkit.CookieManager;

import com.dordavex.johnschneider.model.ScreenSetting;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;

/**
 * Shared state of the loyalty screens and the helpers that keep the signed-in user, the outlet
 * template and the last feed dates in SharedPreferences.
 */
public class CommonUtilities {

    private static final String TAG = "CommonUtilities";

    /**
     * The outlet every request is made for. "1" is the outlet of the stand-in server.
     */
    public static String outletId = "1";

    /** Screen colours from the template feed; MainActivity replaces it after each template load. */
    public static ScreenSetting screenSetting = new ScreenSetting();
    /** Address a home tile or menu item opens; set just before the browser screen starts. */
    public static Uri URI;
    /** True while the user looks around as a guest. Hides logout, change password and the code. */
    public static boolean browse_without_login = false;
    /** Set while Dashboard is alive, so that logout can finish it. */
    public static Activity dashboardActivity;
    /** Set while Login is alive, so that logout can finish it. */
    public static Activity loginActivity;
    /** "signup" when the sign-up reply asks for the referral screen. */
    public static String refral_screen = "";
    /** Attempt id of the scratch card on screen; sent with the redeem and percentage calls. */
    public static String SCRATCHCARD_ID = "";
    /** Prefs key: "false" once the user has scratched a card for the first time. */
    public static final String HAS_USER__RECEIVED_FIRST_TIME = "HAS_USER__RECEIVED_FIRST_TIME";
    /** Preference file of the outlet template (info, home logo, chat address). */
    public static final String prefTemplate = "prefTemplate";

    /**
     * Receipt numbers: letters, digits, '-' and '/' are kept, every other character is dropped.
     */
    public static InputFilter filter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                                   int dstart, int dend) {
            StringBuilder kept = new StringBuilder();
            boolean changed = false;
            // Returning the kept text replaces the typed range. For example, pasting "AB 12#3"
            // gives "AB123".
            for (int i = start; i < end; i++) {
                char c = source.charAt(i);
                // isLetterOrDigit also accepts letters and digits of other scripts, not only
                // ASCII.
                if (Character.isLetterOrDigit(c) || c == '-' || c == '/') {
                    kept.append(c);
                } else {
                    changed = true;
                }
            }
            // null keeps the typed text as it is.
            return changed ? kept.toString() : null;
        }
    };

    /**
     * These are preference file names. Renaming one makes the app read an empty file and lose what
     * was stored under the old name.
     */
    private static final String PREF_PROFILE = "prefUserProfile";
    private static final String PREF_FACEBOOK = "prefFacebook";
    private static final String PREF_HIT_DATES = "prefHitDates";
    private static final String PREF_PUSH = "prefPushNotification";

    /**
     * Keys of the stored profile, in the order getUserProfileInfo returns them: 0 userId, 1 oId,
     * 2 password, 3 firstName, 4 lastName, 5 emailAddress, 6 gender, 7 DOB, 8 phone, 9 address,
     * 10 country, 11 province, 12 referredBy, 13 referralcode, 14 cc, 15 tags, 16 zip, 17 city.
     */
    private static final String[] PROFILE_KEYS = {"userId", "oId", "password", "firstName",
            "lastName", "emailAddress", "gender", "DOB", "phone", "address", "country", "province",
            "referredBy", "referralcode", "cc", "tags", "zip", "city"};

    /** Keys of the template info, in the order getTemplateInfo returns them. */
    private static final String[] TEMPLATE_KEYS = {"dateTime", "tempId", "pointSystem",
            "outletName", "distance", "icon", "font"};

    /**
     * The colour columns of dnm_outlet_template in the order the screens read them: 0 nav_top,
     * 1 nav_bot, 2 nav_title, 3 background, 4 title, 5 title_value, 6 point_head, 7 point_subhead,
     * 8 point_headtitle, 9 bg (background image name), 10 gallery_text.
     */
    private static final String TEMPLATE_COLOR_QUERY = "select nav_top_hex,nav_bot_hex,nav_title_hex,"
            + "background_hex,title_hex,title_value_hex,point_head_hex,point_subhead_hex,"
            + "point_headtitle_hex,bg,gallery_text_hex from dnm_outlet_template";

    /** Colours used until a template has been stored. */
    private static final String[] DEFAULT_COLORS = {"#000000", "#000000", "#FFFFFF", "#FFFFFF",
            "#000000", "#000000", "#000000", "#000000", "#000000", "", "#000000"};

    /** Application context, kept from the first caller so the static helpers can reach files. */
    private static Context appContext;
    /** Template colours read once from the database; saveTemplateInfo clears them. */
    private static ArrayList<ArrayList<String>> templateColors;

    /**
     * Only the first non-null context is kept, and later calls never replace it. The application
     * context is preferred so that no activity is held beyond its life.
     */
    private static void keepContext(Context context) {
        if (appContext == null && context != null) {
            appContext = context.getApplicationContext() != null
                    ? context.getApplicationContext() : context;
        }
    }

    private static SharedPreferences prefs(Context context, String name) {
        keepContext(context);
        // Mode 0 is Context.MODE_PRIVATE.
        return context.getSharedPreferences(name, 0);
    }

    // ---------------------------------------------------------------- user profile

    /**
     * Stores the profile of the signed-in or just registered user. The map uses the form names
     * (firstName, emailAddress, DOB, province...) or the sign-in reply names (state,
     * referralCode); a value the map does not hold keeps its stored value.
     */
    public void saveUserProfileInfo(Context context, HashMap<String, String> data, String oId,
                                    String userId) {
        SharedPreferences.Editor editor = prefs(context, PREF_PROFILE).edit();
        putIfSet(editor, "userId", userId);
        putIfSet(editor, "oId", oId);
        if (data != null) {
            for (String key : PROFILE_KEYS) {
                putIfSet(editor, key, data.get(key));
            }
            // The server's "state" is used only when the map has no "province". If it has neither,
            // the stored province stays.
            putIfSet(editor, "province", data.get("province") != null ? data.get("province")
                    : data.get("state"));
            // The sign-in reply spells it referralCode; the form spells it referralcode. Both are
            // stored under referralcode.
            putIfSet(editor, "referralcode", data.get("referralcode") != null
                    ? data.get("referralcode") : data.get("referralCode"));
        }
        // commit writes before it returns, so the next read already sees the new values.
        editor.commit();
    }

    private static void putIfSet(SharedPreferences.Editor editor, String key, String value) {
        if (value != null) {
            editor.putString(key, value);
        }
    }

    /**
     * The stored profile as 18 strings (see PROFILE_KEYS); "" where nothing is stored.
     */
    public ArrayList<String> getUserProfileInfo(Context context) {
        SharedPreferences profile = prefs(context, PREF_PROFILE);
        ArrayList<String> list = new ArrayList<String>();
        for (String key : PROFILE_KEYS) {
            // The list always has 18 entries, so callers can index it without checking its size.
            list.add(profile.getString(key, ""));
        }
        return list;
    }

    /**
     * The credentials sent with the requests: 0 oId, 1 email, 2 password, 3 userId. Before
     * sign-in the outlet is the current one and the rest is "".
     */
    public ArrayList<String> getParsingArray(Context context) {
        SharedPreferences profile = prefs(context, PREF_PROFILE);
        ArrayList<String> list = new ArrayList<String>();
        // outletId is read at call time, so before sign-in the credentials follow the current
        // outlet.
        list.add(profile.getString("oId", outletId));
        list.add(profile.getString("emailAddress", ""));
        list.add(profile.getString("password", ""));
        list.add(profile.getString("userId", ""));
        return list;
    }

    /**
     * Forgets the signed-in user, and the feed dates of the tables logout empties, so that the
     * next user gets those feeds in full.
     */
    public void clearRegistrationData(Context context) {
        prefs(context, PREF_PROFILE).edit().clear().commit();
        // Other dates, such as temp_hit_date, stay, so those feeds still ask only for changes.
        prefs(context, PREF_HIT_DATES).edit()
                .remove("points_hit_date")
                .remove("noti_hit_date")
                .remove("deal_hit_date")
                .remove("gprsCoupon_hit_date")
                .commit();
    }

    // ---------------------------------------------------------------- Facebook

    public void saveFBUserId(Context context, String fbUserId, String fbEmail) {
        prefs(context, PREF_FACEBOOK).edit()
                .putString("fbUserId", fbUserId)
                .putString("fbUserEmail", fbEmail)
                .commit();
    }

    /** "0" when the user did not sign in with Facebook. */
    public String getFBUserId(Context context) {
        // The default is "0", not "".
        return prefs(context, PREF_FACEBOOK).getString("fbUserId", "0");
    }

    public String getFBUserEmail(Context context) {
        return prefs(context, PREF_FACEBOOK).getString("fbUserEmail", "0");
    }

    /** "1" after a Facebook sign-in, "0" otherwise. */
    public void saveFBLoginStatus(Context context, String status) {
        prefs(context, PREF_FACEBOOK).edit().putString("fbLoginStatus", status).commit();
    }

    public String getFBLoginStatus(Context context) {
        return prefs(context, PREF_FACEBOOK).getString("fbLoginStatus", "0");
    }

    public void saveFbShareStatus(Context context, boolean share) {
        prefs(context, PREF_FACEBOOK).edit().putBoolean("fbShareStatus", share).commit();
    }

    public boolean getFbShareStatus(Context context) {
        return prefs(context, PREF_FACEBOOK).getBoolean("fbShareStatus", false);
    }

    // ---------------------------------------------------------------- template

    /**
     * Stores the template info from the template feed. getTemplateInfo returns it in this order.
     */
    public void saveTemplateInfo(Context context, String dateTime, String tempId,
                                 String pointSystem, String outletName, String distance,
                                 String icon, String font) {
        String[] values = {dateTime, tempId, pointSystem, outletName, distance, icon, font};
        SharedPreferences.Editor editor = prefs(context, prefTemplate).edit();
        for (int i = 0; i < TEMPLATE_KEYS.length; i++) {
            // values must keep the order of TEMPLATE_KEYS. A null value is stored as "".
            editor.putString(TEMPLATE_KEYS[i], values[i] == null ? "" : values[i]);
        }
        editor.commit();
        // A new template row has just been written; read the colours again on the next call.
        synchronized (CommonUtilities.class) {
            templateColors = null;
        }
    }

    /**
     * 0 dateTime, 1 tempId, 2 pointSystem, 3 outletName, 4 distance, 5 icon, 6 font; "" where
     * nothing is stored.
     */
    public ArrayList<String> getTemplateInfo(Context context) {
        SharedPreferences template = prefs(context, prefTemplate);
        ArrayList<String> list = new ArrayList<String>();
        for (String key : TEMPLATE_KEYS) {
            list.add(template.getString(key, ""));
        }
        return list;
    }

    /**
     * The template colours stored in dnm_outlet_template: one row, columns as in
     * TEMPLATE_COLOR_QUERY. Until a template is stored the row holds plain default colours.
     */
    public ArrayList<ArrayList<String>> getTemplateColorArray(Context context) {
        keepContext(context);
        // One lock guards the cache, so concurrent first calls read the database once. Later calls
        // get the same list object, so a caller that changes it changes it for everyone.
        synchronized (CommonUtilities.class) {
            if (templateColors != null) {
                return templateColors;
            }
            ArrayList<ArrayList<String>> rows = new ArrayList<ArrayList<String>>();
            try {
                DBAdapter dbAdapter = DBAdapter.getDBAdapterInstance(context);
                dbAdapter.createDataBase();
                dbAdapter.openDataBase();
                rows = dbAdapter.selectRecordsFromDBList(TEMPLATE_COLOR_QUERY, null);
                dbAdapter.close();
            } catch (Exception e) {
                Log.e(TAG, "Template colours could not be read: " + e);
            }
            if (rows.size() == 0) {
                // Not kept, so the stored template is read as soon as there is one.
                ArrayList<ArrayList<String>> defaults = new ArrayList<ArrayList<String>>();
                // This is a copy, so a caller that changes the default row cannot change
                // DEFAULT_COLORS.
                defaults.add(new ArrayList<String>(Arrays.asList(DEFAULT_COLORS)));
                return defaults;
            }
            templateColors = rows;
            return templateColors;
        }
    }

    public void savOutletHomeLogoNameUrl(Context context, String logoName, String logoUrl) {
        prefs(context, prefTemplate).edit()
                .putString("outletHomeLogoName", logoName == null ? "" : logoName)
                .putString("outletHomeLogoUrl", logoUrl == null ? "" : logoUrl)
                .commit();
    }

    /** 0 the home logo's file name (see getImagePath), 1 its address. */
    public ArrayList<String> getOutletHomeLogoNameUrl(Context context) {
        SharedPreferences template = prefs(context, prefTemplate);
        ArrayList<String> list = new ArrayList<String>();
        list.add(template.getString("outletHomeLogoName", ""));
        list.add(template.getString("outletHomeLogoUrl", ""));
        return list;
    }

    /** The live chat address found among the home tiles; handed to the shop. */
    public void saveChatActivityUrl(Context context, String url) {
        // Passing null to putString removes the key, and getChatActivityUrl then returns "".
        prefs(context, prefTemplate).edit().putString("chatActivityUrl", url).commit();
    }

    public String getChatActivityUrl(Context context) {
        return prefs(context, prefTemplate).getString("chatActivityUrl", "");
    }

    // ---------------------------------------------------------------- feed dates and push

    /**
     * The server date of the last feed of one kind (temp_hit_date, noti_hit_date, ...), sent as
     * ldate so that only later changes come back. "0" asks for the whole feed.
     */
    public void saveUrlHitDatesInfo(Context context, String key, String dateTime) {
        // A null date is stored as "0", so the next request asks for the whole feed.
        prefs(context, PREF_HIT_DATES).edit().putString(key, dateTime == null ? "0" : dateTime)
                .commit();
    }

    public String getUrlHitDatesInfo(Context context, String key) {
        return prefs(context, PREF_HIT_DATES).getString(key, "0");
    }

    /** The last push received: its id ("0" once it has been shown), type and message. */
    public void savePushNotificationId(Context context, String id, String type, String message) {
        prefs(context, PREF_PUSH).edit()
                .putString("pushId", id)
                .putString("pushType", type)
                .putString("pushMessage", message)
                .commit();
    }

    // ---------------------------------------------------------------- images

    /**
     * Local path of a downloaded image, in the app's files. The file may not exist yet.
     */
    public static String getImagePath(String name) {
        // Until some helper has kept a context, the bare name comes back instead of a path into
        // the app's files.
        if (appContext == null) {
            return name == null ? "" : name;
        }
        // String.valueOf turns a null name into the file name "null".
        return new File(appContext.getFilesDir(), String.valueOf(name)).getPath();
    }

    /**
     * Fetches url into the app's files as name, where getImagePath(name) finds it. Called on the
     * main thread it fetches on a new thread; elsewhere it returns once the file is written.
     */
    public static void download(final String url, final String name) {
        if (isNullOrEmpty(url) || isNullOrEmpty(name)) {
            return;
        }
        // Network calls on Android's main thread throw NetworkOnMainThreadException, so a
        // main-thread caller gets a background thread and returns at once.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    fetch(url, name);
                }
            }).start();
        } else {
            fetch(url, name);
        }
    }

    private static void fetch(String url, String name) {
        // The target path comes from the kept context's files directory. Without it getImagePath
        // would give only the bare name.
        if (appContext == null) {
            Log.e(TAG, "No context yet, " + name + " not downloaded");
            return;
        }
        File target = new File(getImagePath(name));
        // Written beside the target and renamed at the end, so a half-written file is never found.
        File part = new File(target.getPath() + ".part");
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // The read timeout applies to each read, so a slow but steady download is not cut off
            // after 30 s in total.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            // Any status other than 200 leaves the stored file as it is.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                Log.e(TAG, "Download of " + url + " answered " + connection.getResponseCode());
                return;
            }
            File dir = target.getParentFile();
            if (dir != null && !dir.exists()) {
                dir.mkdirs();
            }
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(part);
            try {
                byte[] buffer = new byte[8192];
                int length;
                while ((length = in.read(buffer)) != -1) {
                    out.write(buffer, 0, length);
                }
            } finally {
                out.close();
                in.close();
            }
            if (!part.renameTo(target)) {
                Log.e(TAG, "Could not store " + target);
            }
        } catch (Exception e) {
            Log.e(TAG, "Download of " + url + " failed: " + e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
            // After a successful rename the part file no longer exists, so this only removes what
            // a failed or broken download left behind.
            part.delete();
        }
    }

    // ---------------------------------------------------------------- push opened

    /**
     * Reports to the loyalty server that the push with this id was opened. It makes the request
     * on the calling thread, so callers run it in the background; the reply is not used.
     */
    public static void autopilot(String notificationId) {
        // The text "null" counts as no id, as does a blank one.
        if (isNullOrEmpty(notificationId) || notificationId.equalsIgnoreCase("null")) {
            return;
        }
        HttpURLConnection connection = null;
        try {
            // oId is read from outletId when the call is made. Both values are URL-encoded.
            String body = "action=autopilot"
                    + "&oId=" + encode(outletId)
                    + "&id=" + encode(notificationId)
                    + "&platform=android";
            // Fixed-length mode needs the byte count, not the character count. For example "é" is
            // one character but two UTF-8 bytes.
            byte[] bytes = body.getBytes("UTF-8");
            connection = (HttpURLConnection) new URL("https://server.example/xml.php?")
                    .openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type",
                    "application/x-www-form-urlencoded;charset=UTF-8");
            // The body goes out without chunking. The length must equal the bytes written below,
            // or the request fails.
            connection.setFixedLengthStreamingMode(bytes.length);
            OutputStream out = connection.getOutputStream();
            out.write(bytes);
            out.close();
            // Reading the status waits for the server's answer, so the request completes before
            // disconnect.
            Log.d(TAG, "autopilot " + notificationId + " answered " + connection.getResponseCode());
        } catch (Exception e) {
            Log.e(TAG, "autopilot " + notificationId + " failed: " + e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static String encode(String value) throws UnsupportedEncodingException {
        // A null value is sent as an empty field.
        return URLEncoder.encode(value == null ? "" : value, "UTF-8");
    }

    // ---------------------------------------------------------------- small helpers

    /**
     * A stored date ("2024-03-05" or "2024-03-05 10:20:00") as shown on screen: "05-03-2024".
     * Anything else comes back unchanged.
     */
    public String getDate(String date) {
        if (date == null) {
            return "";
        }
        // Too short to hold a full date, for example "2024-3-5", which is returned as it is.
        if (date.length() < 10) {
            return date;
        }
        try {
            // A new formatter is made on each call because SimpleDateFormat is not thread-safe.
            SimpleDateFormat stored = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            // Strict parsing rejects dates such as "2024-13-05", which then come back unchanged.
            stored.setLenient(false);
            SimpleDateFormat shown = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
            return shown.format(stored.parse(date.substring(0, 10)));
        } catch (ParseException e) {
            return date;
        }
    }

    /** True for null and for text that is empty or only blanks. */
    public static boolean isNullOrEmpty(String value) {
        // trim drops every character up to and including the space, so tabs and line breaks count
        // as blank too.
        return value == null || value.trim().length() == 0;
    }

    /** Drops the cookies of the app's WebViews, so a page starts without a session. */
    public static void clearCookies(Context context) {
        keepContext(context);
        CookieManager cookieManager = CookieManager.getInstance();
        // With a null callback, removal runs asynchronously and is not waited for. flush then
        // writes the cookie store to disk.
        cookieManager.removeAllCookies(null);
        cookieManager.flush();
    }

    /**
     * Tells the app's receivers about the push registration progress (ServerUtilities).
     */
    public static void displayMessage(Context context, String message) {
        keepContext(context);
        Log.i(TAG, message);
        Intent intent = new Intent("com.dordavex.johnschneider.DISPLAY_MESSAGE");
        // setPackage limits delivery to this app's receivers.
        intent.setPackage(context.getPackageName());
        intent.putExtra("message", message);
        // A null context throws a NullPointerException here, even though keepContext accepts null.
        context.sendBroadcast(intent);
    }
}
