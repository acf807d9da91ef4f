package com.dordavex.johnschneider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.shadows.ShadowDialog;

/** What the job tests share besides Member: the statics it leaves, a tap on a list row by its text, a scanner's answer. */
final class Jobs {

    /** Member's fresh device, and the statics it leaves: the shared context, the sign-up and browse flags. */
    static void freshDevice() throws Exception {
        // This adds to Member's reset the statics that only the sign-up and browse flows change.
        Member.freshDevice();
        // appContext is private and static, so reflection clears it; otherwise it would keep the
        // previous test's context.
        Field context = CommonUtilities.class.getDeclaredField("appContext");
        context.setAccessible(true);
        context.set(null, null);
        CommonUtilities.browse_without_login = false;
        CommonUtilities.refral_screen = "";
    }

    /** Taps the row of the list that shows this text, as a user would; returns the screen then shown. */
    static Activity tapRow(Activity shown, int listId, String text) throws Exception {
        tap(shown, listId, text);
        return StartApp.settle(shown);
    }

    /** Taps the row of the list that shows this text, and no more (what it starts stays to be seen). */
    static void tap(Activity shown, int listId, String text) {
        View list = shown.findViewById(listId);
        List<View> rows = rows(list);
        for (int i = 0; i < rows.size(); i++) {
            View hit = find(rows.get(i), text);
            if (hit != null) {
                // a row answers its own click (the home tiles) or the list's item click (menus)
                if (!clickUp(hit, rows.get(i)) && !((AdapterView<?>) list).performItemClick(rows.get(i), i, i)) {
                    fail("row not clickable: " + text);
                }
                return;
            }
        }
        fail("no row shows " + text);
    }

    /** Every row of a list as its adapter draws it, also those not laid out on screen. */
    static List<View> rows(View list) {
        // The rows are new views built by the adapter, not the list's children, so a click reaches
        // their listeners even though they are off screen.
        List<View> rows = new ArrayList<>();
        if (list instanceof RecyclerView) {
            RecyclerView.Adapter adapter = ((RecyclerView) list).getAdapter();
            for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
                // A new holder is created and bound for each position, using that position's view
                // type, so rows of mixed types come out right.
                RecyclerView.ViewHolder holder = adapter.createViewHolder((RecyclerView) list, adapter.getItemViewType(i));
                adapter.bindViewHolder(holder, i);
                rows.add(holder.itemView);
            }
        } else {
            ListAdapter adapter = ((ListView) list).getAdapter();
            for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
                rows.add(adapter.getView(i, null, (ListView) list));
            }
        }
        return rows;
    }

    /** Answers the scanner the app started for a result with this code, as the scanner app would. */
    static void scanned(Activity shown, String code) throws Exception {
        // This takes the pending start-for-result and checks that it asks for the zxing SCAN
        // action. The code then comes back under SCAN_RESULT with RESULT_OK.
        Intent asked = shadowOf(shown).getNextStartedActivityForResult().intent;
        assertEquals("com.google.zxing.client.android.SCAN", asked.getAction());
        shadowOf(shown).receiveResult(asked, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", code));
        StartApp.settle(shown);
    }

    /** The text of the alert shown last. */
    static String alert() {
        // This reads the message view of the most recent dialog, which is the message of an
        // AlertDialog.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    /**
     * Collects the text of every visible TextView, one per line, with list rows expanded through
     * rows(). Only the TextView's own visibility is checked, so text inside a hidden group is
     * still collected.
     */
    static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view.getVisibility() == View.VISIBLE && view instanceof TextView) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ListView || view instanceof RecyclerView) {
            for (View row : rows(view)) {
                out.append(texts(row));
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }

    private static View find(View view, String text) {
        // The match is exact, character by character through contentEquals, and the search is
        // depth-first, so the first match wins.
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
        // This walks up from the hit and stops after the row itself, so a listener on the list or
        // above it is never used. The first view that has a listener takes the click.
        for (View v = view; v != null; v = v == row ? null : (View) v.getParent()) {
            if (v.hasOnClickListeners()) {
                return v.performClick();
            }
        }
        return false;
    }
}
