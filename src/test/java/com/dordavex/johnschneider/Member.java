package com.dordavex.johnschneider;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import java.lang.reflect.Field;
import java.time.Duration;

import org.robolectric.Robolectric;

/** A member using the app as the start command does: a fresh phone, signed in, tapping home tiles by title. */
public final class Member {

    /** Clears what the app keeps in statics between tests and sets up the phone (the stand-in runs). */
    public static void freshDevice() throws Exception {
        Field db = DBAdapter.class.getDeclaredField("mDBConnection");
        db.setAccessible(true);
        // Clearing the connection makes the next database use open a new one on this test's
        // device.
        db.set(null, null);
        CommonUtilities.outletId = "1";
        CommonUtilities.URI = null;
        CommonUtilities.SCRATCHCARD_ID = "";
        StartApp.phone();
    }

    /** From the splash, signs in and returns the home screen. */
    public static HomeScreen signIn(String email, String password) throws Exception {
        // MainActivity is the splash, and settle returns the login screen that it moves on to.
        Activity login = StartApp.settle(Robolectric.buildActivity(MainActivity.class).setup().get());
        ((EditText) login.findViewById(R.id.user_id)).setText(email);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        login.findViewById(R.id.login).performClick();
        // The cast fails if signing in leads anywhere other than home, such as invite-code or
        // mobile verification.
        return (HomeScreen) StartApp.settle(login);
    }

    /** Taps the home tile with this title and returns the screen it opens. */
    public static Activity tap(HomeScreen home, String title) throws Exception {
        click(home, title);
        return open(home);
    }

    /** Taps the home tile with this title. */
    public static void click(HomeScreen home, String title) {
        ListView list = home.findViewById(R.id.homescreen_list);
        for (int i = 0; i < home.modelList.size(); i++) {
            if (home.modelList.get(i).getTitle().equals(title)) {
                // The tile's view is built from the adapter at the index of the first model whose
                // title matches, and rel_parent is the part that carries the click.
                list.getAdapter().getView(i, null, list).findViewById(R.id.rel_parent).performClick();
                return;
            }
        }
        throw new AssertionError("no tile " + title);
    }

    /** Starts the screen this one asks for (waiting up to 10 s), with its intent, and lets it load. */
    public static Activity open(Activity from) throws Exception {
        // This polls up to 100 times. Each round runs the looper for 100 ms and sleeps 100 ms of
        // real time, so replies from the server can arrive.
        for (int wait = 0; wait < 100 && shadowOf(from).peekNextStartedActivity() == null; wait++) {
            idle(100);
            Thread.sleep(100);
        }
        // If nothing has started by now, next is null and the test fails on getComponent.
        Intent next = shadowOf(from).getNextStartedActivity();
        // The activity is built with the intent that was started, so it receives the extras the
        // caller put in.
        Activity shown = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        StartApp.settle(shown);
        return shown;
    }

    /** Runs the main looper for this long. */
    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
