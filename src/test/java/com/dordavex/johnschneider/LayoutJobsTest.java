/*
 * Signs in through the login screen, opens the gallery tile from the home list and checks the
 * photo pager it leads to: the page counter after a swipe, the text a shared photo carries into an
 * email, and the pager's children on the last page. The LoyaltyServer is started once for the
 * class. Before each test the database connection and shared context statics are cleared. openTile
 * reaches a tile by its position in the home list, not by its title, and hands back whatever
 * screen settle ends on.
 */
package com.dordavex.johnschneider;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.LoyaltyServer;

/** Jobs that rest on how a screen's layout is built, from the home tiles as a signed-in member. */
@RunWith(RobolectricTestRunner.class)
public class LayoutJobsTest {

    @BeforeClass
    public static void server() {
        LoyaltyServer.start();
    }

    @Before
    public void setUp() throws Exception {
        // Both fields are static and outlive a test in this JVM, so nulling them makes the app
        // open them again against this test's application.
        for (Object[] f : new Object[][]{{DBAdapter.class, "mDBConnection"}, {CommonUtilities.class, "appContext"}}) {
            Field field = ((Class<?>) f[0]).getDeclaredField((String) f[1]);
            field.setAccessible(true);
            field.set(null, null);
        }
    }

    @Test
    public void galleryPhotosSwipeTwoOn() throws Exception {
        Activity gallery = openTile(3);
        AdapterView<?> grid = gallery.findViewById(R.id.gridView);
        // Opens the first photo of the grid; the item click starts the detail screen, which settle
        // then builds and returns.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        ViewPager pager = StartApp.settle(gallery).findViewById(R.id.frame_container);
        // Moves to the second photo without animation; idling the looper lets the pager lay that
        // page out before its counter is read.
        pager.setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        View detail = pager.getRootView();
        assertEquals("2 of 3", ((TextView) detail.findViewById(R.id.photo_no)).getText().toString());
        // The right button shows a share dialog, and its email entry starts a chooser whose
        // EXTRA_INTENT holds the mail.
        detail.findViewById(R.id.right_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.sharebyemail).performClick();
        Intent mail = shadowOf((Activity) pager.getContext()).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The expected text is the photo's title joined straight to its image address, with no
        // separator between them.
        assertEquals("Boot wallhttps://backend.example/img/gallery2.png", mail.getStringExtra(Intent.EXTRA_TEXT));
        pager.setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, pager.getCurrentItem());
        // On the last of three pages, only it and its one neighbour remain attached to the pager,
        // so two children are expected.
        assertEquals(2, pager.getChildCount());
    }

    /** Signs in as the start command does and taps the home list's row. */
    private static Activity openTile(int row) throws Exception {
        StartApp.phone();
        Activity shown = StartApp.settle(Robolectric.buildActivity(MainActivity.class).setup().get());
        ((EditText) shown.findViewById(R.id.user_id)).setText("anna@mail.example");
        ((EditText) shown.findViewById(R.id.password)).setText("anna123");
        shown.findViewById(R.id.login).performClick();
        Activity home = StartApp.settle(shown);
        ListView tiles = home.findViewById(R.id.homescreen_list);
        // setSelection scrolls the row into view and the idle lays it out, so getChildAt reaches
        // it by subtracting the first visible position; for example, row 3 with first visible
        // position 1 is child 2.
        tiles.setSelection(row);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View item = tiles.getChildAt(row - tiles.getFirstVisiblePosition());
        // A tile that has its own click listener handles the click; otherwise the list's item
        // click is used.
        if (!item.performClick()) {
            tiles.performItemClick(item, row, row);
        }
        return StartApp.settle(home);
    }
}
