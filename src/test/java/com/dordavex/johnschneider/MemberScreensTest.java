/*
 * Robolectric tests open the member's screens, mostly by starting each activity with the extras
 * HomeScreen gives it, then check what they show and send against LoyaltyServer. signIn always
 * begins from MainActivity, so each test starts from the app's real entry point. setUp resets
 * static fields of CommonUtilities that would otherwise carry over from one test to the next in
 * the same JVM. Every action is followed by StartApp.settle, which runs the pending work and
 * returns the screen in front. Server data persists across tests, so a test that changes an
 * account puts it back before it ends.
 */
package com.dordavex.johnschneider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.location.Location;
import android.os.Environment;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.dordavex.johnschneider.firebase.GeofenceTransitionsJobIntentService;
import com.google.android.gms.location.Geofence;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Map;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.LoyaltyServer;


/** The member's screens the home tiles and the settings list open, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MemberScreensTest {

    @BeforeClass
    public static void server() {
        LoyaltyServer.start();
    }

    @Before
    public void setUp() throws Exception {
        // Member.freshDevice puts the device back in its starting state before each test.
        Member.freshDevice();
        // appContext is static, so without clearing it would still hold a context from an earlier
        // test's application.
        Field files = CommonUtilities.class.getDeclaredField("appContext");   // where downloaded images go
        files.setAccessible(true);
        files.set(null, null);
        // Both flags are static too; resetting them keeps a referral or browse-without-login mode
        // from leaking into this test.
        CommonUtilities.refral_screen = "";
        CommonUtilities.browse_without_login = false;
    }

    @Test
    public void settingsShowAboutAndTerms() throws Exception {
        Activity settings = open(signIn("anna@mail.example", "anna123"), "SettingsDenim");
        // Rows 0 and 1 of the settings list open a Next screen that shows HTML text.
        for (int row = 0; row < 2; row++) {
            Activity page = tapRow(settings, R.id.setting_list, row);
            assertTrue(page instanceof Next);
            // The page is loaded with loadData, so the shadow's last loaded data is the HTML the
            // screen received.
            String shown = shadowOf((WebView) page.findViewById(R.id.webView1)).getLastLoadData().data;
            assertEquals(row == 0 ? "John Schneider Outfitters has served the valley since 1962."
                    : "Points have no cash value. One account per person.", shown);
        }
    }

    @Test
    public void changePasswordNeedsTheOldOne() throws Exception {
        Activity settings = open(signIn("ben@mail.example", "ben123"), "SettingsDenim");
        // Row 2 of the settings list opens the change-password screen.
        Activity password = tapRow(settings, R.id.setting_list, 2);
        assertTrue(password instanceof Password);

        // An empty old password trips the required-fields check before the server is asked.
        changePassword(password, "", "x", "x");
        assertEquals("Please fill all the required fields", dialogText());
        // The new passwords differ only in case, and the comparison still rejects them.
        changePassword(password, "ben123", "ben456", "BEN456");
        assertEquals("Password are not same", dialogText());
        // A wrong old password gets past the local checks but is refused by the server, shown as a
        // toast.
        changePassword(password, "wrong", "ben456", "ben456");
        assertEquals("Password not changed successfully", ShadowToast.getTextOfLatestToast());
        changePassword(password, "ben123", "ben456", "ben456");
        assertEquals("Password changed successfully", ShadowToast.getTextOfLatestToast());
        // The credentials saved on the device are updated to the new password, which sits at index
        // 2.
        assertEquals("ben456", new CommonUtilities().getParsingArray(password).get(2));
        assertTrue(signIn("ben@mail.example", "ben456") instanceof HomeScreen);
        // The password is changed back, because the server keeps it and other tests sign in with
        // the old one.
        changePassword(password, "ben456", "ben123", "ben123");
    }

    @Test
    public void newMemberEntersTheInviteCodeAfterSigningIn() throws Exception {
        Activity login = StartApp.settle(Robolectric.buildActivity(MainActivity.class).setup().get());
        login.findViewById(R.id.text_signup).performClick();
        Activity signUp = StartApp.settle(login);
        // The sign-up form builds its fields at run time into a private map keyed by field name,
        // so reflection fills them.
        Field form = SignUpActivity.class.getDeclaredField("viewMap");
        form.setAccessible(true);
        String[][] values = {{"firstname", "Erin"}, {"lastname", "Diaz"}, {"emailAddress", "erin@mail.example"}, {"password", "erin123"}};
        for (Map.Entry<String, View> field : ((Map<String, View>) form.get(signUp)).entrySet()) {
            for (String[] value : values) {
                // Keys are matched ignoring case, so "emailAddress" still fills a field keyed in
                // another case.
                if (field.getKey().equalsIgnoreCase(value[0])) {
                    ((EditText) field.getValue()).setText(value[1]);
                }
            }
        }
        signUp.findViewById(R.id.btn_sign_up).performClick();
        login = StartApp.settle(signUp);
        assertEquals("erin@mail.example", text(login, R.id.user_id));
        type(login, R.id.password, "erin123");
        login.findViewById(R.id.login).performClick();
        Activity invite = StartApp.settle(login);
        assertTrue(invite instanceof InviteCodeActivity);

        type(invite, R.id.referral_code, "NOSUCHCODE");
        invite.findViewById(R.id.submit).performClick();
        // An unknown code keeps the member on the invite screen and asks again.
        assertEquals(invite, StartApp.settle(invite));
        assertEquals("Please enter AGAIN.", dialogText());
        type(invite, R.id.referral_code, "ANNA50");
        invite.findViewById(R.id.submit).performClick();
        // A valid code leaves the invite screen for the home, which may route on to another
        // screen.
        assertFalse(StartApp.settle(invite) instanceof InviteCodeActivity);   // home, which routes on
    }

    @Test
    public void memberVerifiesTheMobileAfterSigningIn() throws Exception {
        // This account has an unverified mobile, so sign-in stops at verification with IS_LOGIN
        // still false.
        Activity verify = signIn("dana@mail.example", "dana123");
        assertTrue(verify instanceof MobileVerificationActivity);
        assertFalse(Prefs.getBoolean(verify, "IS_LOGIN", false));
        // An empty number is refused on the device.
        type(verify, R.id.etMobile, "");
        verify.findViewById(R.id.tvSubmit).performClick();
        assertEquals("Please enter mobile number", dialogText());
        type(verify, R.id.etMobile, "555 123 0044");
        verify.findViewById(R.id.tvSubmit).performClick();
        Activity code = StartApp.settle(verify);
        assertTrue(code instanceof MobileVerificationCodeActivity);

        type(code, R.id.etMobile, "1111");
        code.findViewById(R.id.tvSubmit).performClick();
        // A wrong code keeps the same screen in front, with an alert.
        assertTrue(StartApp.settle(code) == code);
        assertEquals("Invalid code", dialogText());
        type(code, R.id.etMobile, "0044");
        code.findViewById(R.id.tvSubmit).performClick();
        assertFalse(StartApp.settle(code) instanceof MobileVerificationCodeActivity);   // home, which routes on
        // Only a correct code sets both the verified flag and the signed-in flag.
        assertTrue(Prefs.getBoolean(code, "IS_MOBILE_VERIFIED", false));
        assertTrue(Prefs.getBoolean(code, "IS_LOGIN", false));
    }

    @Test
    public void profileSaveKeepsWhatTheFormDoesNotShow() throws Exception {
        Activity profile = open(signIn("anna@mail.example", "anna123"), "Profile");
        ArrayList<String> texts = new ArrayList<>();
        // Every EditText's text is gathered, so the check covers exactly what the form shows.
        collectFields(profile.getWindow().getDecorView(), texts);
        assertTrue(texts.toString(), texts.contains("1988-04-12"));
        // The age range is stored for the member but has no field, so it must not appear.
        assertFalse(texts.contains("30-39"));

        profile.findViewById(R.id.register).performClick();
        StartApp.settle(profile);
        // After saving, the stored profile still holds the birth date, street and state at indexes
        // 7, 9 and 14.
        ArrayList<String> saved = new CommonUtilities().getUserProfileInfo(profile);
        assertEquals("1988-04-12", saved.get(7));
        assertEquals("12 Elm Street", saved.get(9));
        assertEquals("CA", saved.get(14));
    }

    @Test
    public void pointsStayTheSameWhenReopened() throws Exception {
        Activity home = signIn("anna@mail.example", "anna123");
        // The points screen is opened three times, so the balance is read from fresh loads, not a
        // kept screen.
        String first = text(open(home, "MyDenimDoller"), R.id.available_doller_value);
        String transferIn = text(open(home, "MyDenimDoller"), R.id.txt_transfer_in_value);
        assertEquals(first, text(open(home, "MyDenimDoller"), R.id.available_doller_value));
        assertTrue(transferIn, transferIn.contains("10"));
    }

    @Test
    public void galleryShowsThePhotos() throws Exception {
        Activity gallery = open(signIn("anna@mail.example", "anna123"), "PhotoGallery");
        GridView grid = gallery.findViewById(R.id.gridView);
        assertNotNull(grid.getAdapter());
        // The gallery's grid has an adapter with at least one photo from the server.
        assertTrue(grid.getAdapter().getCount() > 0);
    }

    @Test
    public void receiptPhotoIsUploadedAsAFile() throws Exception {
        ReceiptSubmit receipt = (ReceiptSubmit) open(signIn("anna@mail.example", "anna123"), "ReceiptSubmit");
        // A camera app is registered for the capture intent so the screen finds one to start.
        Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        ResolveInfo cameraApp = new ResolveInfo();
        cameraApp.activityInfo = new ActivityInfo();
        cameraApp.activityInfo.packageName = "com.example.camera";
        cameraApp.activityInfo.name = "Camera";
        cameraApp.activityInfo.applicationInfo = new ApplicationInfo();
        shadowOf(receipt.getPackageManager()).addResolveInfoForIntent(camera, cameraApp);
        // External storage is pointed at the parent of Pictures, so the photo path and the
        // FileProvider roots agree.
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        ShadowEnvironment.setExternalStorageDirectory(pictures.getParentFile().toPath());   // as on a phone
        // FileProvider caches its path roots in a static map, so clearing it rebuilds them for
        // this test's storage.
        Field roots = FileProvider.class.getDeclaredField("sCache");   // the roots of an earlier test's device
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // The camera button creates the photo file and records its path in mCurrentPhotoPath.
        receipt.findViewById(R.id.btnCamera).performClick();
        // An 8 by 8 JPEG is written where the camera would save, so the upload has a real image
        // file.
        try (FileOutputStream out = new FileOutputStream(receipt.mCurrentPhotoPath)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The camera's OK result is delivered to the screen as if a photo was taken.
        shadowOf(receipt).receiveResult(shadowOf(receipt).getNextStartedActivity(), Activity.RESULT_OK, null);
        receipt.findViewById(R.id.btnSubmit).performClick();
        StartApp.settle(receipt);
        assertEquals("Your receipt has been submitted.", dialogText());
    }

    @Test
    public void enteringAPlaceShowsItsMessage() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Starting the app registers its geofences; FLAG_NO_CREATE returns null unless an equal
        // PendingIntent already exists, so non-null proves registration.
        StartApp.settle(Robolectric.buildActivity(MainActivity.class).setup().get());
        PendingIntent registered = PendingIntent.getService(app, 0, new Intent(app, GeofenceTransitionsJobIntentService.class),
                PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_MUTABLE);
        assertNotNull(registered);

        // What Play services adds to the PendingIntent when the member enters Downtown (geo row 1).
        Geofence downtown = new Geofence.Builder().setRequestId("" + 45.4215 + -75.6972 + "1")
                .setCircularRegion(45.4215, -75.6972, 200).setExpirationDuration(Geofence.NEVER_EXPIRE)
                .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER).build();
        // A Geofence is parcelable, and the event carries each fence as marshalled parcel bytes.
        Parcel parcel = Parcel.obtain();
        ((Parcelable) downtown).writeToParcel(parcel, 0);
        ArrayList<byte[]> fences = new ArrayList<>();
        fences.add(parcel.marshall());
        Intent event = new Intent()
                .putExtra("com.google.android.location.intent.extra.transition", Geofence.GEOFENCE_TRANSITION_ENTER)
                .putExtra("com.google.android.location.intent.extra.geofence_list", fences)
                .putExtra("com.google.android.location.intent.extra.triggering_location", new Location("gps"));
        // send fills these extras into the registered intent and starts the service with it.
        registered.send(app, 0, event);

        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // The started intent is run through onHandleWork directly; the method is not public, so
        // reflection calls it.
        GeofenceTransitionsJobIntentService service = Robolectric.buildService(GeofenceTransitionsJobIntentService.class, started).create().get();
        Method work = GeofenceTransitionsJobIntentService.class.getDeclaredMethod("onHandleWork", Intent.class);
        work.setAccessible(true);
        work.invoke(service, started);
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Exactly one notification is posted, carrying the place's welcome message.
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());
        assertEquals("Welcome to John Schneider Downtown!",
                shadowOf(shadowOf(notifications).getAllNotifications().get(0)).getContentText().toString());
    }

    @Test
    public void homeTilesOpenStoresMapCardsAndDeals() throws Exception {
        HomeScreen home = (HomeScreen) signIn("anna@mail.example", "anna123");
        Activity stores = tapTile(home, "Store locator");
        assertTrue(stores instanceof StoreLocator);
        ListView list = stores.findViewById(R.id.store_list);
        assertTrue(list.getAdapter().getCount() > 1);
        // Header rows come first, so the first store row is at the header count.
        assertTrue(tapRow(stores, R.id.store_list, list.getHeaderViewsCount())
                instanceof com.dordavex.johnschneider.multi_tab_option.StoreDetailActivity);
        assertTrue(tapTile(home, "Map of stores") instanceof MamonMaps);
        assertTrue(tapTile(home, "Punch cards") instanceof LoyaltyDescription);
        // The deals inbox, once loaded, starts a transparent screen over itself, which is what
        // settles on top.
        assertTrue(tapTile(home, "Deals") instanceof TransparentActivity);   // the inbox, loaded, lays it over itself
        Activity level = tapTile(home, "Reward level");
        assertTrue(level instanceof Next);
        // The reward-level tile reuses the Next screen, labelled with the tile's title.
        assertEquals("Reward level", text(level, R.id.label));
        assertEquals("John Schneider Outfitters has served the valley since 1962.",
                shadowOf((WebView) level.findViewById(R.id.webView1)).getLastLoadData().data);
    }

    /** Taps the home tile of that title; returns the screen that settles. */
    private static Activity tapTile(HomeScreen home, String title) throws Exception {
        // Member.click taps the home tile with that title.
        Member.click(home, title);
        return StartApp.settle(home);
    }

    /** From the start command's first screen, signs in; returns the screen that follows. */
    static Activity signIn(String email, String password) throws Exception {
        // MainActivity may settle on a screen other than Login, so Login is then built directly.
        Activity login = StartApp.settle(Robolectric.buildActivity(MainActivity.class).setup().get());
        if (!(login instanceof Login)) {
            login = Robolectric.buildActivity(Login.class).setup().get();
        }
        type(login, R.id.user_id, email);
        type(login, R.id.password, password);
        login.findViewById(R.id.login).performClick();
        return StartApp.settle(login);
    }

    /** The screen a home tile opens, with the extras HomeScreen gives it. */
    private static Activity open(Activity home, String screen) throws Exception {
        // The class name is the app package plus the screen name, and the extras match what a home
        // tile sends.
        Intent intent = new Intent().setClassName(home, "com.dordavex.johnschneider." + screen)
                .putExtra("class", "HomeScreen").putExtra("label", screen).putExtra("webTabId", "").putExtra("xtra", "");
        home.startActivity(intent);
        return StartApp.settle(home);
    }

    private static Activity tapRow(Activity shown, int list, int row) throws Exception {
        ListView view = shown.findViewById(list);
        // The row index is used both as the position and as the item id.
        view.performItemClick(view.getAdapter().getView(row, null, view), row, row);
        return StartApp.settle(shown);
    }

    private static void changePassword(Activity password, String old, String now, String again) throws Exception {
        // The three fields are the old password, the new one and its repeat.
        type(password, R.id.editText1, old);
        type(password, R.id.editText2, now);
        type(password, R.id.editText3, again);
        password.findViewById(R.id.button1).performClick();
        StartApp.settle(password);
    }

    /**
     * The cast is to TextView, so it works for EditText and plain text views alike.
     */
    private static void type(Activity shown, int id, String text) {
        ((TextView) shown.findViewById(id)).setText(text);
    }

    private static String text(Activity shown, int id) {
        return ((TextView) shown.findViewById(id)).getText().toString();
    }

    /**
     * Texts are collected depth-first, in the order the fields appear in the tree.
     */
    private static void collectFields(View view, ArrayList<String> texts) {
        if (view instanceof EditText) {
            texts.add(((EditText) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectFields(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    private static String dialogText() {
        // Reads the message view of the latest dialog, where an AlertDialog shows its text.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }
}
