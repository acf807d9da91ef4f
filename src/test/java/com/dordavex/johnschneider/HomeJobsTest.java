/*
 * Robolectric tests drive the signed-in home screen the way a member would: each test signs in,
 * taps rows by their visible text with Jobs.tapRow, and asserts on whichever activity comes up.
 * LoyaltyServer is started once for the class, and Jobs.freshDevice runs before every test. Tests
 * therefore share the server's data but each starts from the device state freshDevice sets. The
 * two template-8 tests set the system property standin.tempId before signing in. They clear it in
 * finally because a system property outlives the test and would change the home for every later
 * test in the JVM.
 */
package com.dordavex.johnschneider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.provider.Settings;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.dordavex.johnschneider.model.AltHome.AltAddress;
import com.dordavex.johnschneider.newhome.AddressActivity;
import com.dordavex.johnschneider.newhome.NewHomeActivity;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.LoyaltyServer;

/** The home screen's jobs after signing in: tiles, search, the nested "More" home, the side menu, settings, the website tile, template 8's home and its addresses. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    /**
     * BeforeClass runs once per class, so every test here talks to the same server, and data one
     * test writes can still be there for the next.
     */
    @BeforeClass
    public static void server() {
        LoyaltyServer.start();
    }

    @Before
    public void freshDevice() throws Exception {
        Jobs.freshDevice();
    }

    @Test
    public void tilesOpenTheirScreensAndSearchNarrowsThem() throws Exception {
        // Member.signIn hands back the HomeScreen that follows a successful sign-in, ready for
        // tapping.
        HomeScreen home = Member.signIn("anna@mail.example", "anna123");
        assertTrue(Jobs.tapRow(home, R.id.homescreen_list, "My points") instanceof MyDenimDoller);

        // Search is driven through the editor action, not a button, so the query only runs when
        // IME_ACTION_SEARCH is delivered to the field.
        EditText search = home.findViewById(R.id.etSearch);
        search.setText("coffee");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Settling lets the filtered list finish loading and laying out before its rows are read.
        StartApp.settle(home);
        // The joined text is also passed as the assertion message, so a failure prints exactly
        // what the list showed.
        String shown = Jobs.texts(home.findViewById(R.id.homescreen_list));
        assertTrue(shown, shown.contains("Coffee card"));
        // The query was typed in lower case yet keeps the "Coffee card" tile, and it drops a tile
        // that does not match.
        assertFalse(shown, shown.contains("My points"));
    }

    @Test
    public void moreTileOpensANestedHomeOfItsCategory() throws Exception {
        HomeScreen home = Member.signIn("anna@mail.example", "anna123");
        Activity more = Jobs.tapRow(home, R.id.homescreen_list, "More");

        // The nested home is the same screen type, told apart by the "type" extra it was started
        // with.
        assertEquals("homescreencategory", more.getIntent().getStringExtra("type"));
        String shown = Jobs.texts(more.findViewById(R.id.homescreen_list));
        assertTrue(shown, shown.contains("Nearby coupons"));
        // Only the category's own tiles appear, so a top-level tile such as My points must be
        // absent.
        assertFalse(shown, shown.contains("My points"));
        // Tiles inside the nested home open their screens just as top-level tiles do.
        assertTrue(Jobs.tapRow(more, R.id.homescreen_list, "Scan for points") instanceof QrScanpointsActivity);
    }

    @Test
    public void sideMenuOpensTheScreenOfItsItem() throws Exception {
        HomeScreen home = Member.signIn("anna@mail.example", "anna123");
        assertTrue(Jobs.tapRow(home, R.id.mDrawerListView, "Reviews") instanceof Testimonial);
    }

    @Test
    public void settingsLogOutOrDeleteTheAccount() throws Exception {
        Activity settings = Jobs.tapRow(Member.signIn("anna@mail.example", "anna123"), R.id.mDrawerListView, "Settings");
        // Logout lands on Login, and the IS_LOGIN flag is read with a default of false, so a
        // cleared or removed key both pass.
        assertTrue(Jobs.tapRow(settings, R.id.setting_list, "Logout") instanceof Login);
        assertFalse(Prefs.getBoolean(settings, "IS_LOGIN", false));

        // A second account is deleted, so the account the other tests sign in with stays on the
        // server.
        settings = Jobs.tapRow(Member.signIn("ben@mail.example", "ben123"), R.id.mDrawerListView, "Settings");
        // Jobs.texts ends each text with a newline, so this exact string means the row holds one
        // text and nothing more.
        assertEquals("Delete account\n", Jobs.texts(settings.findViewById(R.id.rlvDelete)));
        settings.findViewById(R.id.rlvDelete).performClick();
        // The delete row only opens a confirmation dialog; the account goes only after its yes
        // button.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_delete_account_yes).performClick();
        Activity login = StartApp.settle(settings);
        // The double space is part of the app's toast text, and assertEquals needs it exactly.
        assertEquals("Your  account has been deleted.", ShadowToast.getTextOfLatestToast());
        ((EditText) login.findViewById(R.id.user_id)).setText("ben@mail.example");
        ((EditText) login.findViewById(R.id.password)).setText("ben123");
        login.findViewById(R.id.login).performClick();
        StartApp.settle(login);
        // Signing in again with the deleted account's old password now gets the invalid-password
        // alert, which shows the server no longer accepts it.
        assertEquals(login.getString(R.string.invalidpwd), Jobs.alert());
    }

    @Test
    public void websiteTileOpensItsUrlWithTheDevicesLocation() throws Exception {
        HomeScreen home = Member.signIn("anna@mail.example", "anna123");
        assertTrue(Jobs.tapRow(home, R.id.homescreen_list, "Stores near me") instanceof WebbrowserActivity);
        // CommonUtilities.URI keeps the address the web tile built, so the test checks the query
        // with lat and lng appended without loading the page.
        assertEquals("https://www.storefront.example/near?lat=45.4215&lng=-75.6972", CommonUtilities.URI.toString());
    }

    @Test
    public void templateEightOpensTheAlternateHomeWithCategoriesAndPlaces() throws Exception {
        // The finally clears the template property even when an assertion fails.
        try {
            Activity home = templateEightHome();
            assertTrue(home instanceof NewHomeActivity);
            // Categories and places sit in two separate lists, so their texts are joined to check
            // both with one assertion.
            String shown = Jobs.texts(home.findViewById(R.id.catdata)) + Jobs.texts(home.findViewById(R.id.resItemData));
            assertTrue(shown, shown.contains("Food") && shown.contains("Coffee") && shown.contains("Valley Diner"));

            // Tapping a category filters the place list in the same activity; the returned screen
            // is not needed.
            Jobs.tapRow(home, R.id.catdata, "Coffee");
            shown = Jobs.texts(home.findViewById(R.id.resItemData));
            assertTrue(shown, shown.contains("Bean There") && !shown.contains("Valley Diner"));
        } finally {
            System.clearProperty("standin.tempId");
        }
    }

    /** Anna signed in while the stand-in sends template 8 (the caller clears standin.tempId). */
    private static Activity templateEightHome() throws Exception {
        // The property must be set before MainActivity is built, because the sign-in that follows
        // is what brings back template 8.
        System.setProperty("standin.tempId", "8");
        Activity login = StartApp.settle(Robolectric.buildActivity(MainActivity.class).setup().get());
        ((EditText) login.findViewById(R.id.user_id)).setText("anna@mail.example");
        ((EditText) login.findViewById(R.id.password)).setText("anna123");
        login.findViewById(R.id.login).performClick();
        // The settled screen after login is the alternate home that template 8 routes to.
        return StartApp.settle(login);
    }

    /** GPS off and no location permission: turned on in settings and allowed, a new address carries the fix. */
    @Test
    public void anAddressGetsTheLocationOnceItIsOnAndAllowed() throws Exception {
        // The finally clears the template property even when a step fails.
        try {
            Activity home = templateEightHome();
            Application app = RuntimeEnvironment.getApplication();
            // GPS is turned off and both location permissions are denied before the address screen
            // opens, so it starts on the path that asks for both.
            shadowOf(app.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
            shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
            home.findViewById(R.id.add_address).performClick();
            // The click only records an intent; building AddressActivity from it runs the screen,
            // and the controller is kept to drive its lifecycle later.
            ActivityController<AddressActivity> screen = Robolectric.buildActivity(AddressActivity.class, shadowOf(home).getNextStartedActivity()).setup();
            AddressActivity address = screen.get();
            StartApp.settle(address);
            // ProgressDialog is itself an AlertDialog, so it is excluded explicitly; reduce keeps
            // the last remaining dialog, and if none was shown nothing is clicked.
            ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof AlertDialog && !(d instanceof ProgressDialog))
                    .reduce((a, b) -> b).map(d -> ((AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick());
            Member.idle(100);
            // The positive button sends the member to the system location settings.
            assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(address).getNextStartedActivity().getAction());
            shadowOf(app.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
            // GPS is turned on, then the screen is cycled back to resumed, as if returning from
            // settings, so it checks again and asks for permission.
            screen.pause().stop().restart().start().resume();
            // Robolectric does not answer permission requests itself, so the test grants what was
            // last requested and hands the result back with that request's code.
            shadowOf(app).grantPermissions(shadowOf(address).getLastRequestedPermission().requestedPermissions);
            address.onRequestPermissionsResult(shadowOf(address).getLastRequestedPermission().requestCode,
                    shadowOf(address).getLastRequestedPermission().requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED});

            // With location on and allowed, a new address is entered and saved.
            address.findViewById(R.id.add_address_btn).performClick();
            ((EditText) address.findViewById(R.id.address_title_etext)).setText("Office");
            ((EditText) address.findViewById(R.id.address_etext)).setText("1 Main St");
            address.findViewById(R.id.add_address).performClick();
            StartApp.settle(address);
            RecyclerView.Adapter<?> rows = ((RecyclerView) address.findViewById(R.id.addressList)).getAdapter();
            // The adapter keeps its rows in a private field, so reflection reads them; latitude is
            // compared as a string, "45.4215".
            Field list = rows.getClass().getDeclaredField("addressList");
            list.setAccessible(true);
            assertTrue(((List<AltAddress>) list.get(rows)).stream().anyMatch(a -> a.getTitle().equals("Office") && a.getLatitude().equals("45.4215")));
        } finally {
            System.clearProperty("standin.tempId");
        }
    }
}
