package com.dordavex.johnschneider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.LoyaltyServer;

/** The two start jobs against the stand-in: the splash's outlet set-up, then signing in. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @BeforeClass
    public static void server() {
        LoyaltyServer.start();
    }

    @Test
    public void splashLoadsTheOutletTemplateThenAsksToSignIn() throws Exception {
        Login login = (Login) StartApp.settle(Robolectric.buildActivity(MainActivity.class).setup().get());

        assertEquals("1", Login.tempId);
        String background = new CommonUtilities().getTemplateColorArray(login).get(0).get(3);
        assertEquals(Color.parseColor(background),
                ((ColorDrawable) login.findViewById(R.id.temp_bg).getBackground()).getColor());
        assertFalse(Prefs.getBoolean(login, "IS_LOGIN", false));
    }

    @Test
    public void signingInOpensHomeOnlyForTheRightPassword() throws Exception {
        Login login = Robolectric.buildActivity(Login.class).setup().get();

        signIn(login, "", "");
        assertEquals("Please enter Email", dialogText());
        signIn(login, "anna@mail.example", "wrong");
        assertEquals(login.getString(R.string.invalidpwd), dialogText());
        assertFalse(Prefs.getBoolean(login, "IS_LOGIN", false));

        Activity home = signIn(login, "anna@mail.example", "anna123");
        assertTrue(Prefs.getBoolean(login, "IS_LOGIN", false));
        assertEquals("anna@mail.example", new CommonUtilities().getParsingArray(login).get(1));
        assertTrue(home instanceof HomeScreen);
    }

    private static Activity signIn(Login login, String email, String password) throws Exception {
        ((EditText) login.findViewById(R.id.user_id)).setText(email);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        login.findViewById(R.id.login).performClick();
        return StartApp.settle(login);
    }

    private static String dialogText() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }
}
