/*
 * Drives the shop's account flows end to end under Robolectric, with one shared LoyaltyServer
 * started for the class and a fresh device and Retrofit client for each test from Shop.phone().
 * Each step clicks something, then builds whatever activity that click started with Shop.next.
 * Shop.until runs the main looper until a screen, toast or dialog appears, so no step depends on
 * timing. The click and signOut helpers are shared, and several tests begin from signOut's sign-in
 * screen. The licence test also clears FileProvider's static cache of roots afterwards, so later
 * devices resolve their own roots.
 */
package com.dravitec.supplyapply;

import static com.dravitec.supplyapply.Shop.next;
import static com.dravitec.supplyapply.Shop.open;
import static com.dravitec.supplyapply.Shop.screen;
import static com.dravitec.supplyapply.Shop.text;
import static com.dravitec.supplyapply.Shop.toast;
import static com.dravitec.supplyapply.Shop.type;
import static com.dravitec.supplyapply.Shop.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.dordavex.johnschneider.MainActivity;
import com.dravitec.supplyapply.stuff.SupplyApplyPref;
import com.dravitec.supplyapply.ui.auth.ForgotPass;
import com.dravitec.supplyapply.ui.auth.LoginActivity;
import com.dravitec.supplyapply.ui.auth.SignUp;
import com.dravitec.supplyapply.ui.auth.UploadLicense;
import com.google.android.material.textfield.TextInputLayout;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Map;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.LoyaltyServer;

/** The shop's account jobs: signing out and in, signing up with a licence upload, resetting the password. */
@RunWith(RobolectricTestRunner.class)
public class ShopAccountTest {

    @BeforeClass
    public static void server() {
        // Started once for the whole class, not per test; each test's fresh device from phone()
        // still uses this one server.
        LoyaltyServer.start();
    }

    @Before
    public void phone() throws Exception {
        // Runs before every test, so each starts from a new device and from a Retrofit client that
        // is rebuilt on first use, because its cached instance was nulled.
        Shop.phone();
    }

    /** A member signed in to the loyalty app taps the "Shop online" tile: the shop opens signed in as that member. */
    @Test
    public void theLoyaltyTileOpensTheShopSignedIn() throws Exception {
        // The loyalty app's launcher starts its sign-in screen, and next() builds that started
        // activity so its fields can be filled.
        Activity login = next(Robolectric.buildActivity(MainActivity.class).setup().get());
        type(login.findViewById(R.id.user_id), "anna@mail.example");
        type(login.findViewById(R.id.password), "anna123");
        Activity loyaltyHome = next(click(login, R.id.login));
        ListView tiles = loyaltyHome.findViewById(R.id.homescreen_list);
        until("the tiles", () -> tiles.getCount() > 0);
        View shop = null;
        for (int i = 0; shop == null; i++) {
            int n = i;
            tiles.setSelection(n);
            // Only visible rows exist as children, so the adapter position n minus the first
            // visible position gives the child index after setSelection scrolls to it.
            View row = until("tile " + n, () -> tiles.getChildAt(n - tiles.getFirstVisiblePosition()));
            shop = Shop.texts(row).contains("Shop online") ? row : null;
        }
        shop.performClick();
        // The tile starts one activity, and that activity starts the shop's Home, hence next()
        // twice.
        assertTrue(next(next(loyaltyHome)) instanceof Home);
        // A stored id shows that the shop signed in from the tile's email alone, without showing
        // its own sign-in screen.
        assertEquals("1", SupplyApplyPref.GETUSERID());
    }

    /** Sign out from Settings; the sign-in screen then takes only an 8-character password that matches. */
    @Test
    public void signOutThenSignInWithTheRightPassword() throws Exception {
        // signOut ends on the shop's sign-in screen, and the stored user id must already be gone.
        Activity login = signOut(open("ben@mail.example"));
        assertEquals(null, SupplyApplyPref.GETUSERID());

        type(login.findViewById(R.id.username), "ben@mail.example");
        type(login.findViewById(R.id.password), "ben123");
        // With a six-character password the login button stays disabled, so nothing is sent.
        assertFalse(login.findViewById(R.id.login).isEnabled());
        // A password long enough to enable the button, so this refusal comes back from the server
        // as a toast.
        type(login.findViewById(R.id.password), "wrong-pass");
        login.findViewById(R.id.login).performClick();
        toast("No match for E-Mail Address and/or Password");

        type(login.findViewById(R.id.password), "ben12345");
        login.findViewById(R.id.login).performClick();
        assertTrue(next(login) instanceof Home);
        // A different id from the first test's shows that the session now belongs to the account
        // just signed in.
        assertEquals("2", SupplyApplyPref.GETUSERID());
    }

    /** After a sign-out a new customer signs up, then uploads a licence file picked from the phone. */
    @Test
    public void signUpAfterSignOutUploadsTheLicence() throws Exception {
        Activity signUp = next(click(signOut(open("anna@mail.example")), R.id.gosignup));
        // nanoTime makes the address unique, so a rerun against the same server does not collide
        // with an address registered earlier.
        String email = "new" + System.nanoTime() + "@mail.example";
        type(signUp.findViewById(R.id.namesignup), "Nora");
        type(signUp.findViewById(R.id.emailsignup), email);
        type(signUp.findViewById(R.id.phonesignup), "5550100");
        type(signUp.findViewById(R.id.passwordsignup), "nora1234");
        type(signUp.findViewById(R.id.cnfpasswordsignup), "nora1234");
        signUp.findViewById(R.id.checkBoxPrivacy).performClick();
        // Only the privacy box is ticked, so this submit must be refused by the licence toast
        // before the second box is ticked.
        click(signUp, R.id.gosignup);
        toast("License can't be un accepted");
        signUp.findViewById(R.id.checkBoxaccessing).performClick();
        // With both boxes ticked the sign-up goes through and starts UploadLicense, which next()
        // builds.
        UploadLicense upload = (UploadLicense) next(click(signUp, R.id.gosignup));

        try {
            pickAndUploadALicence(upload);
        } finally {
            // FileProvider caches this device's roots in a static: later tests have devices of their own.
            Field roots = FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((Map<?, ?>) roots.get(null)).clear();
        }
    }

    /**
     * Simulates picking a file. It writes a small file, exposes it as a FileProvider URI and
     * answers the picker's startActivityForResult with that URI, as a file chooser would.
     */
    private static void pickAndUploadALicence(UploadLicense upload) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "licence.png");
        // Seven bytes, so the server's answer checked below must report 7.
        Files.write(file.toPath(), new byte[] {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        Uri picked = FileProvider.getUriForFile(upload, "com.dordavex.johnschneider.provider", file);
        // The shadow content resolver serves these bytes whenever the app opens the picked URI.
        shadowOf(upload.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(Files.readAllBytes(file.toPath())));
        click(upload, R.id.licensepicker);
        // The picker button starts an activity for a result; its intent is answered with RESULT_OK
        // and the picked URI as data.
        Intent chooser = shadowOf(upload).getNextStartedActivityForResult().intent;
        shadowOf(upload).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(picked));
        // Continue is enabled at once; the path PickiT copies arrives later, on its own thread.
        Field path = UploadLicense.class.getDeclaredField("filePath");
        path.setAccessible(true);
        // until() polls the private field by reflection until the copy has set it to a non-null
        // value.
        until("the picked file's copy", () -> path.get(upload));
        click(upload, R.id.Licensecontinue);
        // dialogText returns null until a dialog is showing, so until() waits for the upload's
        // answer.
        assertEquals("Licence uploaded (7 bytes).", until("the upload's answer", () -> dialogText()));
        // The stored licence is a URL on the shop's base URL, keyed by customer id.
        assertTrue(SupplyApplyPref.GETUSERLICENSE().startsWith(Shop.BASE + "/license?customer_id="));
    }

    /** Forgotten password: a mistyped address is refused and can be corrected; the mailed code and a new password, which then signs in. */
    @Test
    public void resetPasswordWithTheMailedCode() throws Exception {
        Activity login = signOut(open("cara@mail.example"));
        Activity reset = next(click(login, R.id.goresetpass));
        type(reset.findViewById(R.id.resetemail), "carla@mail.example");
        // A mistyped address is sent first, to check that the refusal leaves the field editable so
        // it can be corrected.
        click(reset, R.id.goreset);
        toast("The E-Mail Address was not found");
        assertTrue(reset.findViewById(R.id.resetemail).isEnabled());
        type(reset.findViewById(R.id.resetemail), "cara@mail.example");
        click(reset, R.id.goreset);
        toast("An OTP has been sent to cara@mail.example");
        // Seven digits is one too many, so the OTP field's layout shows a length error before the
        // six-digit code is typed.
        type(reset.findViewById(R.id.confirmOtp), "1234567");
        assertEquals("Verification code length is 6", String.valueOf(((TextInputLayout) reset.findViewById(R.id.textinputotp)).getError()));
        type(reset.findViewById(R.id.confirmOtp), "482915");
        type(reset.findViewById(R.id.resetNewPassword), "cara-new-1");
        click(reset, R.id.goresetConfirm);
        toast("Your password has been changed");

        // login is the sign-in activity the reset was started from; signing in there with the new
        // password proves the change took.
        type(login.findViewById(R.id.username), "cara@mail.example");
        type(login.findViewById(R.id.password), "cara-new-1");
        assertTrue(next(click(login, R.id.login)) instanceof Home);
    }

    /**
     * Returns the activity itself, so a click can be chained into next(), which needs the activity
     * that started the next one.
     */
    static Activity click(Activity a, int id) {
        a.findViewById(id).performClick();
        return a;
    }

    /** Settings, Sign out, confirmed: the sign-in screen. */
    static Activity signOut(Activity home) throws Exception {
        // Settings is reached through the bottom navigation, and screen() waits until its view
        // exists before the sign-out row is clicked.
        Shop.tab(home, R.id.nav_setting);
        screen(home, R.id.nav_setting).requireView().findViewById(R.id.settingSignout).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming starts the sign-in activity from Home, and next() builds and returns it.
        return next(home);
    }

    static String dialogText() {
        // null while no dialog is showing, which keeps until() waiting; otherwise the text of the
        // standard message view.
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? ((TextView) d.findViewById(android.R.id.message)).getText().toString() : null;
    }
}
