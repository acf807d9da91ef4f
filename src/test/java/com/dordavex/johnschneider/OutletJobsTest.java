/*
 * Signs in as a member and taps home-list rows by their shown text through Jobs, then checks the
 * outlet page each one opens: a store's details with its call button, the information pages down
 * to one page's web text, the social media list, and the contact tiles. Jobs.freshDevice runs
 * before each test to clear the statics an earlier test left and to set the phone up again. The
 * LoyaltyServer, started once for the class, supplies the stores, pages, links and numbers
 * asserted here. A dial is read back through lastCall as the ACTION_CALL intent the app started.
 */
package com.dordavex.johnschneider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.dordavex.johnschneider.multi_tab_option.ContactListActivity;
import com.dordavex.johnschneider.multi_tab_option.StoreDetailActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.LoyaltyServer;

/** The outlet's own pages: store detail, information pages, social media and contact us. */
@RunWith(RobolectricTestRunner.class)
public class OutletJobsTest {

    @BeforeClass
    public static void server() {
        LoyaltyServer.start();
    }

    @Before
    public void freshDevice() throws Exception {
        Jobs.freshDevice();
    }

    @Test
    public void storeTilesShowTheStoreFromTheServerAndCallIt() throws Exception {
        HomeScreen home = Member.signIn("anna@mail.example", "anna123");
        // The store's name and phone come from the server, so this store and the next one, both
        // opened through the same activity, must show different numbers.
        Activity store = Jobs.tapRow(home, R.id.homescreen_list, "Downtown store");

        assertTrue(store instanceof StoreDetailActivity);
        assertEquals("John Schneider Downtown", ((TextView) store.findViewById(R.id.store_name_text)).getText().toString());
        store.findViewById(R.id.img_phone).performClick();
        assertEquals("tel:555-0100", lastCall(store));
        // The second store is opened from the same home screen, showing that each tile passes its
        // own store rather than repeating the first.
        store = Jobs.tapRow(home, R.id.homescreen_list, "Westgate store");
        store.findViewById(R.id.img_phone).performClick();
        assertEquals("tel:555-0200", lastCall(store));
    }

    @Test
    public void informationTileListsPagesThatOpenTheirText() throws Exception {
        HomeScreen home = Member.signIn("anna@mail.example", "anna123");
        Activity pages = Jobs.tapRow(home, R.id.homescreen_list, "About us");
        assertTrue(pages instanceof Information);
        // the outlet's pages show as an image list (no titles): About us, Services (with pages), Our website
        assertEquals(3, Jobs.rows(pages.findViewById(R.id.listview)).size());
        Jobs.rows(pages.findViewById(R.id.listview)).get(1).performClick();
        Activity services = StartApp.settle(pages);
        assertTrue(services instanceof ChildActivity);

        Jobs.rows(services.findViewById(R.id.listview)).get(0).performClick();
        Activity page = StartApp.settle(services);
        assertTrue(page instanceof DescriptionActivity);
        // The page text is put into the WebView with loadDataWithBaseURL, so the shadow's last
        // loaded data holds it.
        String text = shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data;
        assertTrue(text, text.contains("Hemming from $12. Ready in 3 days."));
    }

    @Test
    public void socialMediaListsTheTabsPagesAndOpensOne() throws Exception {
        HomeScreen home = Member.signIn("anna@mail.example", "anna123");
        Activity social = Jobs.tapRow(home, R.id.homescreen_list, "Follow us");
        String shown = Jobs.texts(social.findViewById(R.id.social_list));
        // Facebook and Instagram must both be listed while Store blog must not be.
        assertTrue(shown, shown.contains("Facebook") && shown.contains("Instagram") && !shown.contains("Store blog"));

        assertTrue(Jobs.tapRow(social, R.id.social_list, "Instagram") instanceof WebbrowserActivity);
        // The app keeps the address to open in the static CommonUtilities.URI, so the browser
        // screen's target is read from there.
        assertEquals("https://www.instagram.example/johnschneider", CommonUtilities.URI.toString());
    }

    @Test
    public void contactTilesDialOneNumberOrListSeveral() throws Exception {
        HomeScreen home = Member.signIn("anna@mail.example", "anna123");
        // Only taps, without settling, so the call intent is still waiting when lastCall takes it.
        Jobs.tap(home, R.id.homescreen_list, "Call Downtown");
        assertEquals("tel:5550100", lastCall(home));

        Activity contacts = Jobs.tapRow(home, R.id.homescreen_list, "Call a store");
        assertTrue(contacts instanceof ContactListActivity);
        // The contact list shows one row per number; tapping the Westgate row dials that store.
        Jobs.tap(contacts, R.id.listView, "Westgate");
        assertEquals("tel:5550200", lastCall(contacts));
    }

    private static String lastCall(Activity shown) {
        // Takes the next intent the app started and requires it to be a direct call; its data
        // string is the tel: address that was dialed.
        Intent call = shadowOf(shown.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        return call.getDataString();
    }
}
