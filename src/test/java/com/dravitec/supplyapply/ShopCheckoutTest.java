/*
 * Takes a signed-in member's cart through checkout under Robolectric, against a LoyaltyServer
 * started once for the class. The private helpers chain along the usual path: hoseInCart searches
 * and adds a hose, cart shows the cart tab, checkout opens the delivery step, and summary chooses
 * flat-rate shipping and a payment by its code. All helpers share the home field, which hoseInCart
 * or reorder must set first. Each screen is found by its navigation id, because Shop.screen waits
 * until it is current and laid out. Results are read from toasts, list rows and dialogs, and yes()
 * confirms the app's alert dialogs.
 */
package com.dravitec.supplyapply;

import static com.dravitec.supplyapply.Shop.open;
import static com.dravitec.supplyapply.Shop.row;
import static com.dravitec.supplyapply.Shop.rows;
import static com.dravitec.supplyapply.Shop.screen;
import static com.dravitec.supplyapply.Shop.tap;
import static com.dravitec.supplyapply.Shop.text;
import static com.dravitec.supplyapply.Shop.toast;
import static com.dravitec.supplyapply.Shop.type;
import static com.dravitec.supplyapply.Shop.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.stripe.android.view.PaymentMethodsActivity;

import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import standin.LoyaltyServer;

/** From the cart to a placed order: editing the cart, adding an address, shipping and payment, cash and card, reordering. */
@RunWith(RobolectricTestRunner.class)
public class ShopCheckoutTest {

    @BeforeClass
    public static void server() {
        // Started once for the class; each test still gets its own device from phone().
        LoyaltyServer.start();
    }

    /**
     * The shop's Home for the current test. hoseInCart or reorder set it before any other helper
     * reads it.
     */
    private Activity home;

    @Before
    public void phone() throws Exception {
        // A new device and Retrofit client for each test.
        Shop.phone();
    }

    /** One more hose, updated and confirmed; then the hose removed. */
    @Test
    public void editTheCart() throws Exception {
        View cart = hoseInCart("ben@mail.example");
        // The hose is found by its title, because the cart may hold other products and its
        // position is not fixed.
        int hose = rows(cart, R.id.checkout_product_title).indexOf("Garden Hose 25 m");
        // The quantity before the edit, so the check below is relative rather than a fixed number.
        int before = Integer.parseInt(text(row(cart, hose).findViewById(R.id.checkout_qtyupdate)));
        // Increase, then update, each with the row's own button; the update asks for confirmation,
        // which yes() gives.
        tap(cart, hose, R.id.checkout_increase);
        tap(cart, hose, R.id.checkout_updateqty);
        yes();
        toast("Success: You have modified your shopping cart!");
        // The cart is shown again and the hose row looked up afresh, since the rows are rebuilt
        // after the update; the count must be one higher.
        cart = cart();
        assertEquals(String.valueOf(before + 1), text(row(cart, rows(cart, R.id.checkout_product_title).indexOf("Garden Hose 25 m")).findViewById(R.id.checkout_qtyupdate)));

        tap(cart, rows(cart, R.id.checkout_product_title).indexOf("Garden Hose 25 m"), R.id.checkout_remove);
        yes();
        toast("Success: You have removed an item from your shopping cart!");
    }

    /** At checkout a new delivery address: the form asks for the city, then the address is chosen for delivery. */
    @Test
    public void addAnAddress() throws Exception {
        hoseInCart("ben@mail.example");
        View delivery = checkout();
        // Adding an address goes through the address list, whose first row is awaited before a new
        // one is added.
        delivery.findViewById(R.id.shipping_add_address).performClick();
        View list = screen(home, R.id.nav_add_address).requireView();
        row(list.findViewById(R.id.recycler_address), 0);
        list.findViewById(R.id.add_new_address).performClick();
        View form = screen(home, R.id.nav_order_address).requireView();
        // The form is filled only once the country spinner has entries.
        until("the countries", () -> ((android.widget.Spinner) form.findViewById(R.id.order_address_country)).getCount() > 0);
        type(form.findViewById(R.id.order_address_firstname), "Ben");
        type(form.findViewById(R.id.order_address_lastname), "Ortiz");
        type(form.findViewById(R.id.order_address_phone), "5551230002");
        type(form.findViewById(R.id.order_address_line), "77 Quay Street");
        type(form.findViewById(R.id.order_address_postcode), "K2P1L4");
        // City is left empty so that this first save is refused with a toast.
        form.findViewById(R.id.order_address_save).performClick();
        toast("Please enter city");
        type(form.findViewById(R.id.order_address_city), "Kingston");
        form.findViewById(R.id.order_address_save).performClick();
        toast("Success: Your address has been saved.");
        // After saving, the app is back on the checkout step, which must show the new address as
        // its delivery detail.
        View chosen = screen(home, R.id.nav_checkout).requireView();
        until("the new address", () -> text(chosen.findViewById(R.id.shipping_add_detail)).contains("77 Quay Street"));
    }

    /** Shipping and payment must each be chosen; flat rate and cash on delivery then show in the order summary. */
    @Test
    public void chooseShippingAndPayment() throws Exception {
        hoseInCart("cara@mail.example");
        // summary() continues each step once before choosing, which raises the two toasts checked
        // below. Shown toasts are kept, so the order in which they are checked does not matter.
        View summary = summary(checkout(), "cod");
        // The subtotal text names the flat rate once the summary has loaded.
        until("the summary", () -> text(summary.findViewById(R.id.summarysubtotal)).contains("Flat Shipping Rate"));
        toast("Select Shipping method! to continue.");
        toast("Select payment method! to continue.");
    }

    /** Cash on delivery: the order is placed and heads the order history. */
    @Test
    public void placeACashOrder() throws Exception {
        hoseInCart("cara@mail.example");
        View summary = summary(checkout(), "cod");
        // Waits for an enabled button and a filled total before the order is placed.
        until("the summary", () -> summary.findViewById(R.id.summary_checkout).isEnabled() && text(summary.findViewById(R.id.summarycarttotaldata)).length() > 0);
        summary.findViewById(R.id.summary_checkout).performClick();
        // toast() matches by substring, so only the end of the message has to be known.
        toast("has been placed!");
        // order_track on the success screen opens the order history, where the new order must be
        // the first row, still Pending.
        screen(home, R.id.nav_order_success).requireView().findViewById(R.id.order_track).performClick();
        View orders = screen(home, R.id.nav_order).requireView().findViewById(R.id.ordershistoryrecycler);
        assertEquals("Pending", text(row(orders, 0).findViewById(R.id.orderhistoryStatus)));
    }

    /** Card by Stripe: Stripe's card list can't be had from Stripe's servers; backing out, nothing is paid and no order is placed. */
    @Test
    public void stripeEndsUnpaid() throws Exception {
        hoseInCart("ben@mail.example");
        // stripepro is the third entry of summary's list of codes.
        View summary = summary(checkout(), "stripepro");
        until("the summary", () -> text(summary.findViewById(R.id.summarycarttotaldata)).length() > 0);
        summary.findViewById(R.id.summary_checkout).performClick();
        // Checkout starts Stripe's method picker for a result from Home; it is built here by hand
        // so its result can be fed back.
        IntentForResult picker = until("Stripe's payment methods", () -> shadowOf(home).getNextStartedActivityForResult());
        ActivityController<PaymentMethodsActivity> stripe = Robolectric.buildActivity(PaymentMethodsActivity.class, picker.intent).setup();
        // Until a dialog exists, getLatestDialog gives null and the call throws, so until()
        // retries. After that it looks for Stripe's network error among the dialog's texts.
        String error = until("Stripe's answer", () -> Shop.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).stream()
                .filter(t -> t.startsWith("IOException during API request to Stripe")).findFirst().orElse(null));
        assertTrue(error, error.contains("Please check your internet connection"));
        // Backing out finishes the picker with whatever result it set, which is handed to Home as
        // Android would deliver it.
        stripe.get().onBackPressed();
        shadowOf(home).receiveResult(picker.intent, shadowOf(stripe.get()).getResultCode(), shadowOf(stripe.get()).getResultIntent());
        // Orders are the second Settings row (index 1); the empty-history text shows that no order
        // was placed.
        Shop.tab(home, R.id.nav_setting);
        tap(screen(home, R.id.nav_setting).requireView().findViewById(R.id.setting_recycler), 1);
        until("the order history", () -> text(screen(home, R.id.nav_order).requireView().findViewById(R.id.txt_ordersproduct)).contains("not made any"));
    }

    /** Settings, Orders: an earlier order's products go back into the cart. */
    @Test
    public void reorder() throws Exception {
        home = open("anna@mail.example");
        Shop.tab(home, R.id.nav_setting);
        tap(screen(home, R.id.nav_setting).requireView().findViewById(R.id.setting_recycler), 1);
        View orders = screen(home, R.id.nav_order).requireView().findViewById(R.id.ordershistoryrecycler);
        // row() first waits for at least one row, and last is then the index of the list's final
        // row.
        int last = row(orders, 0) == null ? 0 : ((androidx.recyclerview.widget.RecyclerView) orders).getAdapter().getItemCount() - 1;
        tap(orders, last, R.id.btn_reorder);
        toast("product(s) from order #1001 to your cart!");
        // A cart title holds the product name with its option on a second line.
        assertTrue(rows(cart(), R.id.checkout_product_title).contains("Wood Screws\n100 pcs"));
    }

    /** Signed in as that member, a garden hose put in the cart from a search; the cart shown. */
    private View hoseInCart(String email) throws Exception {
        // Sets the shared home that the other helpers use.
        home = open(email);
        // Search is opened through its menu item, not by tapping the bottom bar.
        shadowOf(home).clickMenuItem(R.id.nav_search);
        TextView query = screen(home, R.id.nav_search).requireView().findViewById(R.id.actv);
        query.setText("hose");
        // The keyboard's search action submits the query, and the app moves to the results screen.
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The first result's add-to-cart button; the toast names the product that was added.
        tap(screen(home, R.id.nav_result).requireView().findViewById(R.id.recyclersearchresult), 0, R.id.sr_addtocart);
        toast("Success: You have added Garden Hose 25 m to your shopping cart!");
        return cart();
    }

    /**
     * Shows the cart tab and waits for its first row, so callers get a list with at least one row,
     * or the test times out.
     */
    private View cart() throws Exception {
        Shop.tab(home, R.id.nav_cart);
        View cart = screen(home, R.id.nav_cart).requireView().findViewById(R.id.cartrecyclerview);
        row(cart, 0);
        return cart;
    }

    /** Checkout from the cart: the delivery step, its address loaded. */
    private View checkout() throws Exception {
        // Checkout is pressed on the cart screen, so cart() must have shown it first.
        screen(home, R.id.nav_cart).requireView().findViewById(R.id.cart_checkout).performClick();
        View delivery = screen(home, R.id.nav_checkout).requireView();
        // The delivery address loads after the screen does; it is awaited so that continuing has
        // an address.
        until("the delivery address", () -> text(delivery.findViewById(R.id.shipping_add_detail)).length() > 0);
        return delivery;
    }

    /** Delivery, then flat-rate shipping, then that payment method (each first continued without a choice): the summary. */
    private View summary(View delivery, String payment) throws Exception {
        // Each step is first continued with nothing chosen, which makes the app toast its
        // reminder; only then is the first shipping row chosen.
        delivery.findViewById(R.id.delivery_continue).performClick();
        View shipping = screen(home, R.id.nav_shipping).requireView();
        row(shipping.findViewById(R.id.shippingrecycler), 0);
        shipping.findViewById(R.id.shipping_continue).performClick();
        tap(shipping.findViewById(R.id.shippingrecycler), 0, R.id.ship_method_card);
        shipping.findViewById(R.id.shipping_continue).performClick();
        View pay = screen(home, R.id.nav_paymethod).requireView();
        View methods = pay.findViewById(R.id.pay_method_recycler);
        row(methods, 0);
        pay.findViewById(R.id.paymethod_continue).performClick();
        // The payment rows are taken to come in this order. An unknown code gives index -1, and
        // row() then times out.
        List<String> codes = List.of("cod", "cheque", "stripepro");
        tap(methods, codes.indexOf(payment), R.id.pay_method_card);
        pay.findViewById(R.id.paymethod_continue).performClick();
        return screen(home, R.id.nav_order_summary).requireView();
    }

    /**
     * Waits for the latest dialog to show, with until() retrying while there is none, then presses
     * its positive button.
     */
    private static void yes() throws Exception {
        until("the confirmation", () -> ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }
}
