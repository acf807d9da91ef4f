package com.dravitec.supplyapply;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dordavex.johnschneider.firebase.GCMIntentService;
import com.dravitec.supplyapply.stuff.SupplyApplyPref;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.LoyaltyServer;

/** What the shop tests share: a fresh phone with a push token, the shop opened as the loyalty tile opens it, waiting. */
final class Shop {

    static final String BASE = "https://shop.example";

    /** A fresh device: the stand-in runs, the shop's preferences are this device's, FCM has handed over a push token. */
    static void phone() throws Exception {
        LoyaltyServer.start();
        for (String name : new String[] {"mSharedPreferences", "mSharedpreftoken"}) {
            Field f = SupplyApplyPref.class.getDeclaredField(name);
            f.setAccessible(true);
            f.set(null, null);
        }
        SupplyApplyPref.InitSupplyApplyPref(RuntimeEnvironment.getApplication());
        Robolectric.setupService(GCMIntentService.class).onNewToken("push-token-test");
    }

    /** The shop as the loyalty home tile opens it for a signed-in member (email) or a guest (null). */
    static Activity open(String email) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SplashOnBoarding.class)
                .putExtra("mm_outlet", "1").putExtra("mm_baseurl", BASE);
        if (email != null) {
            intent.putExtra("mm_email", email);
        }
        return next(Robolectric.buildActivity(SplashOnBoarding.class, intent).setup().get());
    }

    /** The activity the given one starts next, created and shown. */
    static Activity next(Activity from) throws Exception {
        Intent next = until("an activity started from " + from.getClass().getSimpleName(),
                () -> shadowOf(from).getNextStartedActivity());
        Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** Runs the main looper until what() gives a value (not null, not false); fails after 20 s. */
    static <T> T until(String what, Callable<T> value) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            T v = null;
            try {
                v = value.call();
            } catch (RuntimeException e) {
                // not there yet
            }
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
            Fragment f = shown.get(shown.size() - 1);
            return host.getNavController().getCurrentDestination().getId() == destination && f.getView() != null ? f : null;
        });
    }

    /** Taps that item of the bottom navigation. */
    static void tab(Activity home, int item) {
        ((BottomNavigationView) home.findViewById(R.id.bottom_navigation)).setSelectedItemId(item);
    }

    /** Waits until the list has at least one row, then returns row i's view. */
    static View row(View list, int i) throws Exception {
        RecyclerView rv = (RecyclerView) list;
        return until("row " + i, () -> rv.findViewHolderForAdapterPosition(i).itemView);
    }

    static void type(View field, String text) {
        ((TextView) field).setText(text);
    }

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** The messages of every toast shown so far (the shop's toasts carry their text in a custom view). */
    static List<String> toasts() {
        List<String> all = new ArrayList<>();
        for (Toast t : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            TextView v = t.getView() == null ? null : t.getView().findViewById(R.id.custom_toast_message);
            all.add(v != null ? v.getText().toString() : ShadowToast.getTextOfLatestToast());
        }
        return all;
    }

    /** Waits for a toast with that text. */
    static void toast(String text) throws Exception {
        until("toast \"" + text + "\", shown: " + toasts(), () -> toasts().stream().anyMatch(t -> t.contains(text)));
    }
}
