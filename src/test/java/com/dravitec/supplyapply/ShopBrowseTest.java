/*
 * Robolectric tests that drive the signed-in home activity through finding products: category
 * lists, sorting, price filtering, search, deals, barcode scanning, product options, the cart, the
 * wish list, category swipes and a theme change. The loyalty server is started once for the class,
 * and each test begins with Shop.phone() followed by open(), which yields the home activity the
 * test drives. Tests reach screens through screen(), pick rows with tap() and row(), and read
 * titles with rows(). Because screens load their content asynchronously, tests wait with until()
 * before acting on loaded content.
 */
package com.dravitec.supplyapply;

import static com.dravitec.supplyapply.Shop.open;
import static com.dravitec.supplyapply.Shop.row;
import static com.dravitec.supplyapply.Shop.rows;
import static com.dravitec.supplyapply.Shop.screen;
import static com.dravitec.supplyapply.Shop.toast;
import static com.dravitec.supplyapply.Shop.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravitec.supplyapply.stuff.SupplyApplyPref;

import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.LoyaltyServer;

/** Finding products: categories, sorting, filtering, search, deals, scanning; a product's options, the wish list. */
@RunWith(RobolectricTestRunner.class)
public class ShopBrowseTest {

    @BeforeClass
    public static void server() {
        // Runs once before any test, so every phone() and open() below can reach the server.
        LoyaltyServer.start();
    }

    private Activity home;

    @Before
    public void phone() throws Exception {
        // Shop.phone() must run before open(), so each test starts from a fresh signed-in home
        // screen held in the home field.
        Shop.phone();
        home = open("anna@mail.example");
    }

    /** Store, Tools, Hand Tools: its products. */
    @Test
    public void browseACategory() throws Exception {
        assertEquals(List.of("Claw Hammer 16 oz", "Screwdriver Set 6 pcs"), handTools());
    }

    @Test
    public void sortByPriceHighToLow() throws Exception {
        handTools();
        // Opens the sort sheet from the product list reached by handTools().
        screen(home, R.id.nav_catproduct).requireView().findViewById(R.id.catsortclick).performClick();
        View sorts = screen(home, R.id.nav_sheet).requireView().findViewById(R.id.sortrecycler);
        // Checks that row 4 is the high-to-low price option before tapping it, so a reordered
        // sheet fails here instead of applying some other sort.
        assertEquals("Price (High > Low)", ((TextView) row(sorts, 4).findViewById(R.id.textbottomsheet)).getText().toString());
        Shop.tap(sorts, 4);
        // The order is the reverse of browseACategory, which means the screwdriver set is priced
        // above the claw hammer.
        assertEquals(List.of("Screwdriver Set 6 pcs", "Claw Hammer 16 oz"), products(R.id.nav_catproduct, R.id.catproductrecycler, R.id.cart_product_title));
    }

    @Test
    public void filterByPrice() throws Exception {
        handTools();
        screen(home, R.id.nav_catproduct).requireView().findViewById(R.id.catfilterclick).performClick();
        View filter = screen(home, R.id.nav_product_filter).requireView();
        // Waits for the loaded minimum of 18 so the typed 19 goes into a filled field instead of
        // being replaced when the range arrives.
        until("the price range", () -> Shop.text(filter.findViewById(R.id.filtermin)).equals("18"));
        Shop.type(filter.findViewById(R.id.filtermin), "19");
        filter.findViewById(R.id.filterapply).performClick();
        // Raising the minimum from 18 to 19 drops the claw hammer, leaving only the screwdriver
        // set.
        assertEquals(List.of("Screwdriver Set 6 pcs"), products(R.id.nav_catproduct, R.id.catproductrecycler, R.id.cart_product_title));
    }

    @Test
    public void searchByName() throws Exception {
        shadowOf(home).clickMenuItem(R.id.nav_search);
        TextView query = screen(home, R.id.nav_search).requireView().findViewById(R.id.actv);
        query.setText("drill");
        // Sends the keyboard's search action, which is what starts the search.
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(List.of("Cordless Drill 18V"), products(R.id.nav_result, R.id.recyclersearchresult, R.id.sr_product_title));

        // Nothing found: the Filter button does nothing, the result screen stays.
        home.onBackPressed();
        // Looked up again after going back instead of reusing the earlier reference.
        query = screen(home, R.id.nav_search).requireView().findViewById(R.id.actv);
        query.setText("zzz");
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        View result = screen(home, R.id.nav_result).requireView();
        until("no results", () -> Shop.text(result.findViewById(R.id.text_searchresult)).startsWith("No products found!"));
        result.findViewById(R.id.searchfilterclick).performClick();
        // The same view instance shows that the Filter click did not navigate away.
        assertEquals(result, screen(home, R.id.nav_result).requireView());
    }

    @Test
    public void todaysDeals() throws Exception {
        Shop.tab(home, R.id.nav_deals);
        assertEquals(List.of("Screwdriver Set 6 pcs", "Angle Grinder 115 mm", "Lawn Seed"),
                products(R.id.nav_deals, R.id.recyclerdeal, R.id.dod_product_title));
    }

    /** A scanned barcode opens its product. */
    @Test
    public void scanABarcode() throws Exception {
        shadowOf(home).clickMenuItem(R.id.nav_scan);
        screen(home, R.id.nav_scan);
        // The until() result is the scanner launch that was started for a result; its intent is
        // needed to answer it.
        Intent camera = until("the scanner", () -> shadowOf(home).getNextStartedActivityForResult()).intent;
        // The SCAN_RESULT extra carries the barcode, which the app resolves to the drill's product
        // screen.
        shadowOf(home).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "0012345678929"));
        View product = screen(home, R.id.nav_product).requireView();
        until("the product", () -> Shop.text(product.findViewById(R.id.pdesc_title)).equals("Cordless Drill 18V"));
    }

    /** Claw hammer: Add to cart asks for its colour first, then the red one is in the cart. Then it goes on the wish list. */
    @Test
    public void productWithOptionsToCartAndWishList() throws Exception {
        handTools();
        // Row 0 is the claw hammer, and the tap goes to its catfirstcardview card.
        Shop.tap(screen(home, R.id.nav_catproduct).requireView().findViewById(R.id.catproductrecycler), 0, R.id.catfirstcardview);
        View product = screen(home, R.id.nav_product).requireView();
        until("the product", () -> Shop.text(product.findViewById(R.id.pdesc_title)).equals("Claw Hammer 16 oz"));
        product.findViewById(R.id.pdesc_addtocart).performClick();
        toast("Please select product options to add into cart.");
        // Option row 1 is the red one, confirmed by the toast that follows.
        Shop.tap(product.findViewById(R.id.pdesc_size_recycler), 1, R.id.options_card);
        toast("Red");
        product.findViewById(R.id.pdesc_addtocart).performClick();
        toast("Success: You have added Claw Hammer 16 oz to your shopping cart!");
        Shop.tab(home, R.id.nav_cart);
        // A cart title carries the chosen option on a second line, so it reads "Claw Hammer 16
        // oz\nRed".
        assertTrue(products(R.id.nav_cart, R.id.cartrecyclerview, R.id.checkout_product_title).contains("Claw Hammer 16 oz\nRed"));

        // Uses the product view held from before the tab switch.
        product.findViewById(R.id.pdesc_wishlist).performClick();
        toast("to your wish list!");
        Shop.tab(home, R.id.nav_setting);
        // Row 2 of the settings list opens the wish list.
        Shop.tap(screen(home, R.id.nav_setting).requireView().findViewById(R.id.setting_recycler), 2);
        assertEquals(List.of("Claw Hammer 16 oz"), products(R.id.nav_wishlist, R.id.wishlistrecycler, R.id.cart_product_title));
    }

    /** Swiping the categories part way, then tapping a card twice quickly: its one list opens. */
    @Test
    public void swipeThenTapACategoryTwice() throws Exception {
        RecyclerView cards = screen(home, R.id.nav_home).requireView().findViewById(R.id.categoryrecycler);
        // row() is called before getWidth(), so the list is laid out first; the scroll then moves
        // it a third of its width.
        row(cards, 0);
        cards.scrollBy(cards.getWidth() / 3, 0);
        Shop.tap(cards, 0);
        Shop.tap(cards, 0);
        // Two quick taps still give one category list, which holds the Tools subcategories.
        assertEquals(List.of("Hand Tools", "Power Tools"), products(R.id.nav_categorylist, R.id.subcatrecycler, R.id.subcategorytitle));
    }

    /** Theme Three from the menu recreates the screen; the bottom navigation still leads to Deals. */
    @Test
    public void bottomNavigationAfterAThemeChange() throws Exception {
        shadowOf(home).clickMenuItem(R.id.tThree);
        // Returns null while Shop.shown still points at the old activity, so until() keeps waiting
        // until the recreated one appears.
        Activity again = until("the recreated screen", () -> Shop.shown.get() != home ? Shop.shown.get() : null);
        assertEquals("ThemeThree", SupplyApplyPref.GETUSERAppTheme());
        Shop.tab(again, R.id.nav_deals);
        // screen() is used as the check that the Deals screen opened.
        screen(again, R.id.nav_deals);
    }

    /** Store, Tools, Hand Tools: the product names listed. */
    private List<String> handTools() throws Exception {
        // Category 0 is Tools, and subcategory 0 on the next screen is Hand Tools.
        Shop.tap(screen(home, R.id.nav_home).requireView().findViewById(R.id.categoryrecycler), 0);
        Shop.tap(screen(home, R.id.nav_categorylist).requireView().findViewById(R.id.subcatrecycler), 0);
        return products(R.id.nav_catproduct, R.id.catproductrecycler, R.id.cart_product_title);
    }

    /**
     * Finds the list with the given id inside the given screen and returns the text of each row's
     * title view.
     */
    private List<String> products(int screen, int list, int title) throws Exception {
        return rows(screen(home, screen).requireView().findViewById(list), title);
    }
}
