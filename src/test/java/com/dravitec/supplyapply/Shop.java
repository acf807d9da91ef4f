package com.dravitec.supplyapply;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.graphics.Rect;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dordavex.johnschneider.StartApp;
import com.dravitec.supplyapply.networking.Config;
import com.dravitec.supplyapply.networking.RetrofitClient;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** What the shop tests share: a fresh phone with a push token, the shop opened as the loyalty tile opens it, waiting. */
final class Shop {

    /**
     * Passed as the shop's base URL in open(); the licence test expects the stored licence URL to
     * start with it, so both uses must agree.
     */
    static final String BASE = "https://shop.example";

    /** The activity last shown by next(); after a recreate, get() is the new instance. */
    static ActivityController<? extends Activity> shown;

    /** A fresh device (StartApp.phone: permissions, push token, network; its own shop preferences) and a fresh Retrofit client; the stand-in runs. */
    static void phone() throws Exception {
        StartApp.phone();
        // RetrofitClient keeps its client in the static mInstance. Clearing it drops the client an
        // earlier test built. Field.set with a null target works only because the field is static.
        Field retrofit = RetrofitClient.class.getDeclaredField("mInstance");
        retrofit.setAccessible(true);
        retrofit.set(null, null);
    }

    /** The shop as the loyalty home tile opens it for a signed-in member (email) or a guest (null). */
    static Activity open(String email) throws Exception {
        // These extras are what the tile passes: outlet "1" and this base URL. Leaving mm_email
        // out opens a guest session.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SplashOnBoarding.class)
                .putExtra("mm_outlet", "1").putExtra("mm_baseurl", BASE);
        if (email != null) {
            intent.putExtra("mm_email", email);
        }
        // The splash starts the shop's own activity; next() builds that one, shows it and records
        // it in shown.
        Activity shop = next(Robolectric.buildActivity(SplashOnBoarding.class, intent).setup().get());
        // Config (read once the splash has stored the base URL) keeps an earlier test's checkout choices.
        Config.Companion.setCustid(null);
        Config.Companion.setDelicode(null);
        Config.Companion.setShipcode(null);
        Config.Companion.setPaycode(null);
        return shop;
    }

    /** The activity the given one starts next, created and shown. */
    static Activity next(Activity from) throws Exception {
        Intent next = until("an activity started from " + from.getClass().getSimpleName(),
                () -> shadowOf(from).getNextStartedActivity());
        // The started intent names its class only as a string. asSubclass fails at once if it is
        // not an Activity.
        Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs create, start, resume and visible, so views exist and can be laid out
        // before anyone looks for them.
        shown = Robolectric.buildActivity(type, next).setup();
        return shown.get();
    }

    /** Runs the main looper until what() gives a value (not null, not false); fails after 20 s. */
    static <T> T until(String what, Callable<T> value) throws Exception {
        // This is a wall-clock deadline. Network replies arrive on other threads, and advancing
        // the looper cannot hurry them; the 50 ms sleep below gives them time.
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            // Each round moves the main looper 100 ms ahead, running posted and delayed tasks due
            // in that span.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            T v = null;
            try {
                // Views, lists or dialogs that are not there yet make lookups throw (null, index
                // out of range); that counts as not ready. Checked exceptions are not caught and
                // end the wait.
                v = value.call();
            } catch (RuntimeException e) {
                // not there yet
            }
            // Boolean.FALSE counts as not ready, so boolean conditions can be waited on. Any other
            // non-null value, even an empty string or 0, is returned.
            if (v != null && !Boolean.FALSE.equals(v)) {
                return v;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            Thread.sleep(50);
        }
    }

    /** Waits for the shop screen of that navigation id to be shown in Home, and returns it. */
    static Fragment screen(Activity home, int destination) throws Exception {
        NavHostFragment host = (NavHostFragment) ((Home) home).getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        return until("screen " + home.getResources().getResourceEntryName(destination), () -> {
            List<Fragment> shown = host.getChildFragmentManager().getFragments();
            // The last child fragment is taken as the one on top. An empty list throws and is
            // retried.
            Fragment f = shown.get(shown.size() - 1);
            // Both must hold: the controller can switch destination before the new fragment's view
            // exists.
            return host.getNavController().getCurrentDestination().getId() == destination && f.getView() != null ? f : null;
        });
    }

    /** Taps that item of the bottom navigation. */
    static void tab(Activity home, int item) {
        ((BottomNavigationView) home.findViewById(R.id.bottom_navigation)).setSelectedItemId(item);
    }

    /** Waits until the list has at least one row, then returns row i's view, scrolled into sight. */
    static View row(View list, int i) throws Exception {
        RecyclerView rv = (RecyclerView) list;
        // The wait ends only once i is below the item count; a shorter list times out after 20 s.
        until("a list's rows", () -> rv.getAdapter().getItemCount() > i);
        // Only rows near the visible area get holders. Until row i has one,
        // findViewHolderForAdapterPosition returns null, the lookup throws, and the wait retries.
        rv.scrollToPosition(i);
        return until("row " + i, () -> {
            View v = rv.findViewHolderForAdapterPosition(i).itemView;
            // A width above 0 means the row has been laid out after the scroll.
            return v.isShown() && v.getWidth() > 0 ? v : null;
        });
    }

    /** The texts of that view in each of the list's rows. */
    static List<String> rows(View list, int id) throws Exception {
        // Waiting for the first row first means the count below is the loaded one, not an empty
        // adapter's 0.
        row(list, 0);
        List<String> all = new ArrayList<>();
        for (int i = 0; i < ((RecyclerView) list).getAdapter().getItemCount(); i++) {
            all.add(text(row(list, i).findViewById(id)));
        }
        return all;
    }

    /** A finger's tap on the middle of the view, given to the list it sits in. */
    static void touch(ViewGroup list, View v) {
        // The view's own bounds, moved into the list's coordinates so the tap lands on it.
        Rect r = new Rect(0, 0, v.getWidth(), v.getHeight());
        list.offsetDescendantRectToMyCoords(v, r);
        long t = SystemClock.uptimeMillis();
        // Both events share one down time; the up comes 50 ms later, which makes a plain tap
        // rather than a long press.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, r.exactCenterX(), r.exactCenterY(), 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, r.exactCenterX(), r.exactCenterY(), 0));
        // Runs what the touch posted, such as a click.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps row i of the list (or the view of that id in it): a click, or for lists that watch touches, a finger. */
    static void tap(View list, int i, int... id) throws Exception {
        View r = row(list, i);
        View target = id.length == 0 ? r : r.findViewById(id[0]);
        // performClick returns false when no click listener is set. Only then is a finger sent,
        // which reaches rows that react to touches instead.
        if (!target.performClick()) {
            touch((ViewGroup) list, target);
        }
    }

    static void type(View field, String text) {
        ((TextView) field).setText(text);
    }

    /** Every text shown in the view and its children. */
    static List<String> texts(View view) {
        List<String> all = new ArrayList<>();
        // Buttons and edit fields are TextViews too and count as texts. The order is depth-first,
        // as the views are nested.
        if (view instanceof TextView) {
            all.add(text(view));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return all;
    }

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** The messages of every toast shown so far (the shop's toasts carry their text in a custom view). */
    static List<String> toasts() {
        List<String> all = new ArrayList<>();
        for (Toast t : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            // A toast with a view is read from its custom message field; otherwise the text of the
            // latest toast is used.
            TextView v = t.getView() == null ? null : t.getView().findViewById(R.id.custom_toast_message);
            all.add(v != null ? v.getText().toString() : ShadowToast.getTextOfLatestToast());
        }
        return all;
    }

    /** Waits for a toast with that text. */
    static void toast(String text) throws Exception {
        // A part of the message is enough to match. The list in the failure message is built once,
        // at the call, so it shows the toasts from before the wait.
        until("toast \"" + text + "\", shown: " + toasts(), () -> toasts().stream().anyMatch(t -> t.contains(text)));
    }
}
