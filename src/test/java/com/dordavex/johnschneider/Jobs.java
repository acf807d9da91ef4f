package com.dordavex.johnschneider;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.lang.reflect.Field;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Set-up the job tests share: a fresh device's statics, the start and sign-in, a tap on a row by its text. */
final class Jobs {

    /** Clears what the app keeps in statics between tests and allows its permissions, as a user does. */
    static void freshDevice() throws Exception {
        Field db = DBAdapter.class.getDeclaredField("mDBConnection");
        db.setAccessible(true);
        db.set(null, null);
        CommonUtilities.outletId = "1";
        CommonUtilities.URI = null;
        CommonUtilities.browse_without_login = false;
        CommonUtilities.SCRATCHCARD_ID = "";
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PERMISSIONS).requestedPermissions);
    }

    /** Starts the app and signs in as the start command does; returns the home screen. */
    static HomeScreen signedIn(String email, String password) throws Exception {
        Activity login = StartApp.settle(Robolectric.buildActivity(MainActivity.class).setup().get());
        ((EditText) login.findViewById(R.id.user_id)).setText(email);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        login.findViewById(R.id.login).performClick();
        return (HomeScreen) StartApp.settle(login);
    }

    /** Taps the row of the list that shows this text, as a user would; returns the screen then shown. */
    static Activity tapRow(Activity shown, int listId, String text) throws Exception {
        ListView list = shown.findViewById(listId);
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, list);
            View hit = find(row, text);
            if (hit != null) {
                // a row answers its own click (the home tiles) or the list's item click (menus)
                if (!clickUp(hit, row) && !list.performItemClick(row, i, i)) {
                    fail("row not clickable: " + text);
                }
                return StartApp.settle(shown);
            }
        }
        fail("no row shows " + text);
        return null;
    }

    /** Taps the view on screen that shows this text (or the nearest clickable view around it). */
    static void tapText(Activity shown, String text) {
        View root = shown.getWindow().getDecorView();
        View hit = find(root, text);
        if (hit == null || !clickUp(hit, root)) {
            fail("nothing to tap shows " + text);
        }
    }

    static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view.getVisibility() == View.VISIBLE && view instanceof TextView) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ListView && ((ListView) view).getAdapter() != null) {
            // every row, also those not laid out on screen
            ListAdapter adapter = ((ListView) view).getAdapter();
            for (int i = 0; i < adapter.getCount(); i++) {
                out.append(texts(adapter.getView(i, null, (ListView) view)));
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View hit = find(((ViewGroup) view).getChildAt(i), text);
                if (hit != null) {
                    return hit;
                }
            }
        }
        return null;
    }

    private static boolean clickUp(View view, View row) {
        for (View v = view; v != null; v = v == row ? null : (View) v.getParent()) {
            if (v.hasOnClickListeners()) {
                return v.performClick();
            }
        }
        return false;
    }
}
