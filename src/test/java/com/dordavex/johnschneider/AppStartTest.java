/*
 * Tests the app's start-up against LoyaltyServer under Robolectric: the splash screen's outlet
 * template, sign-in, and password reset. The helpers type into the login screen or its dialogs,
 * click, and then let StartApp.settle carry the app to its resting activity. The latest dialog's
 * message is how each answer is read. The reset test captures standard output to find the mailed
 * password and signs in with it.
 */
package com.dordavex.johnschneider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.EditText;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.LoyaltyServer;

/** The start jobs against the stand-in: the splash's outlet set-up, then signing in, or a new password for a member who forgot it. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /**
     * Starts the server once for the whole class, before any test runs.
     */
    @BeforeClass
    public static void server() {
        LoyaltyServer.start();
    }

    @Test
    public void splashLoadsTheOutletTemplateThenAsksToSignIn() throws Exception {
        // The cast claims the splash, once settled, has moved on to Login; any other resting
        // screen fails with a ClassCastException.
        Login login = (Login) StartApp.settle(Robolectric.buildActivity(MainActivity.class).setup().get());

        assertEquals("1", Login.tempId);
        // The fourth value of the first template row is the background colour, and it must match
        // the colour drawn on temp_bg.
        String background = new CommonUtilities().getTemplateColorArray(login).get(0).get(3);
        assertEquals(Color.parseColor(background),
                ((ColorDrawable) login.findViewById(R.id.temp_bg).getBackground()).getColor());
        // Loading the template alone must not mark the member as signed in.
        assertFalse(Prefs.getBoolean(login, "IS_LOGIN", false));
    }

    @Test
    public void signingInOpensHomeOnlyForTheRightPassword() throws Exception {
        Login login = Robolectric.buildActivity(Login.class).setup().get();

        // Empty fields are rejected with the email prompt before the password is checked.
        signIn(login, "", "");
        assertEquals("Please enter Email", dialogText());
        signIn(login, "anna@mail.example", "wrong");
        assertEquals(login.getString(R.string.invalidpwd), dialogText());
        assertFalse(Prefs.getBoolean(login, "IS_LOGIN", false));

        Activity home = signIn(login, "anna@mail.example", "anna123");
        assertTrue(Prefs.getBoolean(login, "IS_LOGIN", false));
        // Index 1 of the stored parsing array holds the signed-in email.
        assertEquals("anna@mail.example", new CommonUtilities().getParsingArray(login).get(1));
        assertTrue(home instanceof HomeScreen);
    }

    @Test
    public void forgotPasswordMailsAMemberANewOne() throws Exception {
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        assertEquals("Please enter Email", forgotPassword(login, ""));
        assertEquals("No account found for nobody@mail.example", forgotPassword(login, "nobody@mail.example"));

        PrintStream out = System.out;
        ByteArrayOutputStream mail = new ByteArrayOutputStream();
        // Redirects standard output so the mailed password printed during the reset can be read
        // back; autoflush keeps the buffer current.
        System.setOut(new PrintStream(mail, true));
        try {
            assertEquals("A new password has been sent to ben@mail.example", forgotPassword(login, "ben@mail.example"));
        } finally {
            // Restored in finally so a failed assertion does not leave every later test writing
            // into the buffer.
            System.setOut(out);
        }
        // After the reset, the old password must be refused.
        signIn(login, "ben@mail.example", "ben123");
        assertEquals(login.getString(R.string.invalidpwd), dialogText());
        // With (?s) the dots span line breaks, so the first token after the prefix is kept; if the
        // line is missing, replaceAll returns the whole output and the sign-in below fails.
        String sent = mail.toString().replaceAll("(?s).*mail to ben@mail.example: your new password is (\\S+).*", "$1");
        assertTrue(signIn(login, "ben@mail.example", sent) instanceof HomeScreen);
    }

    /** Asks for a new password for that email in the link's dialog; returns the answer shown. */
    private static String forgotPassword(Login login, String email) throws Exception {
        login.findViewById(R.id.forgot_password_text).performClick();
        // Reads the dialog that the link's click just opened.
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) ask.findViewById(android.R.id.edit)).setText(email);
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Settles before reading so the dialog read is the server's reply, not the prompt.
        StartApp.settle(login);
        return dialogText();
    }

    private static Activity signIn(Login login, String email, String password) throws Exception {
        ((EditText) login.findViewById(R.id.user_id)).setText(email);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        login.findViewById(R.id.login).performClick();
        // Returns wherever the app rests after the click: Login again on failure, HomeScreen on
        // success.
        return StartApp.settle(login);
    }

    private static String dialogText() {
        // Throws a NullPointerException if no dialog has been shown yet.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }
}
