package com.dordavex.johnschneider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.dordavex.johnschneider.multi_tab_option.StoreDetailActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.LoyaltyServer;

/** The outlet's own pages: store detail, information pages and social media. */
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
    public void storeTileShowsTheStoreFromTheServer() throws Exception {
        HomeScreen home = Jobs.signedIn("anna@mail.example", "anna123");
        Activity store = Jobs.tapRow(home, R.id.homescreen_list, "Downtown store");

        assertTrue(store instanceof StoreDetailActivity);
        assertEquals("John Schneider Downtown", ((TextView) store.findViewById(R.id.store_name_text)).getText().toString());
    }

    @Test
    public void informationTileListsPagesThatOpenTheirText() throws Exception {
        HomeScreen home = Jobs.signedIn("anna@mail.example", "anna123");
        Activity pages = Jobs.tapRow(home, R.id.homescreen_list, "About us");
        assertTrue(pages instanceof Information);
        // the outlet's pages show as an image list (no titles): About us, Services, Our website
        ListView list = pages.findViewById(R.id.listview);
        assertEquals(3, list.getAdapter().getCount());

        list.getAdapter().getView(1, null, list).performClick();
        Activity page = StartApp.settle(pages);
        assertTrue(page instanceof DescriptionActivity);
        String text = shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data;
        assertTrue(text, text.contains("Alterations, repairs and boot fitting."));
    }

    @Test
    public void socialMediaListsTheTabsPagesAndOpensOne() throws Exception {
        Jobs.signedIn("anna@mail.example", "anna123");
        Intent intent = new Intent().putExtra("class", "HomeScreen").putExtra("label", "Follow us").putExtra("webTabId", "1");
        Activity social = StartApp.settle(Robolectric.buildActivity(SocialMedia.class, intent).setup().get());
        String shown = Jobs.texts(social.findViewById(R.id.social_list));
        assertTrue(shown, shown.contains("Facebook") && shown.contains("Instagram") && !shown.contains("Store blog"));

        assertTrue(Jobs.tapRow(social, R.id.social_list, "Instagram") instanceof WebbrowserActivity);
        assertEquals("https://www.instagram.example/johnschneider", CommonUtilities.URI.toString());
    }
}
