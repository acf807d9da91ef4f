/*
 * Tests home-screen jobs that depend on location or a scanned code. Scans are faked by answering
 * the scanner intent the activity started with a SCAN_RESULT extra. Scans for points and for the
 * wallet then take an amount in a dialog and settle for the server's reply, which the tests read
 * from toasts. Every test signs in fresh after Member.freshDevice.
 */
package com.dordavex.johnschneider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import standin.LoyaltyServer;

/** GPS coupons and scanning a till's QR code (points, wallet, website), from the home tiles. */
@RunWith(RobolectricTestRunner.class)
public class CouponJobsTest {

    @BeforeClass
    public static void server() {
        // Started once for the class; freshDevice below runs before each test.
        LoyaltyServer.start();
    }

    @Before
    public void setUp() throws Exception {
        Member.freshDevice();
    }

    @Test
    public void gpsCouponsOpenOnlyWithinTheirRange() throws Exception {
        HomeScreen home = Member.signIn("anna@mail.example", "anna123");
        // The "More" tile leads to a second HomeScreen, and the coupon tile is tapped from there.
        GPRSCoupon coupons = (GPRSCoupon) Member.tap((HomeScreen) Member.tap(home, "More"), "Nearby coupons");

        ListView list = coupons.findViewById(R.id.store_list);
        int near = -1, far = -1;
        // Finds each coupon's row by name; a name never seen leaves its index at -1.
        for (int i = 0; i < coupons.gprsListArray.size(); i++) {
            String name = coupons.gprsListArray.get(i).get(GPRSCoupon.KEY_NAME);
            near = name.equals("Downtown 10% off") ? i : near;
            far = name.equals("Westgate coffee") ? i : far;
        }
        // Both named coupons must be in a list of exactly two.
        assertEquals(2, coupons.gprsListArray.size());
        // Calls the handler directly with a null view, passing the row index as both position and
        // id; the out-of-range coupon must start nothing.
        coupons.onItemClick(list, null, far, far);
        assertNull(shadowOf(coupons).getNextStartedActivity());
        coupons.onItemClick(list, null, near, near);
        Intent open = shadowOf(coupons).getNextStartedActivity();
        assertEquals(GPRSCouponDescription.class.getName(), open.getComponent().getClassName());
        assertEquals("Downtown 10% off", open.getStringExtra("name"));
    }

    @Test
    public void scanningTheTillCodeAddsPointsForTheAmountSpent() throws Exception {
        HomeScreen home = Member.signIn("ben@mail.example", "ben123");
        // Read before scanning so the gain can be measured.
        double earned = earned(home);
        Activity qr = Member.tap((HomeScreen) Member.tap(home, "More"), "Scan for points");

        scan(qr, "TILL-7", "12.50");
        assertEquals("Successfully added", ShadowToast.getTextOfLatestToast());
        // The assertion expects 12.50 spent to add exactly 12 points, so the fraction earns
        // nothing; 0.001 absorbs floating-point error.
        assertEquals(earned + 12, earned(home), 0.001);
    }

    @Test
    public void walletPaysWithPointsOnlyWhenTheBalanceCovers() throws Exception {
        Activity qr = Member.tap(Member.signIn("ben@mail.example", "ben123"), "Pay with points");

        // An amount far above the balance is refused; the small one right after on the same screen
        // is approved.
        scan(qr, "TILL-8", "100000");
        assertEquals("Not enough points", ShadowToast.getTextOfLatestToast());
        scan(qr, "TILL-8", "5");
        assertEquals("Payment approved", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void scanningAnOutletCodeOpensItsWebsite() throws Exception {
        HomeScreen home = Member.signIn("anna@mail.example", "anna123");
        Member.click(home, "Scan a shelf code");
        // Builds the scanner screen from the intent that home started, then idles 100 ms so it can
        // start its own scanner intent.
        QrScanpointsActivity qr = Robolectric.buildActivity(QrScanpointsActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        Member.idle(100);

        answerScan(qr, "42");
        Intent open = shadowOf(qr).getNextStartedActivity();
        assertEquals(WebbrowserActivity.class.getName(), open.getComponent().getClassName());
        // The code's value 42 must appear as the id parameter of the website address recorded in
        // CommonUtilities.URI.
        assertEquals("https://www.storefront.example/products?id=42", CommonUtilities.URI.toString());
    }

    /** Taps scan, answers as the scanner app would, types the amount spent and waits for the reply. */
    private static void scan(Activity qr, String code, String amount) throws Exception {
        qr.findViewById(R.id.scan).performClick();
        answerScan(qr, code);
        // The amount dialog opens only after the scan result arrives.
        AlertDialog spent = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) spent.findViewById(R.id.spent_amount_etxt)).setText(amount);
        spent.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StartApp.settle(qr);
    }

    private static void answerScan(Activity qr, String code) {
        // The next started activity is the scanner request; if none was started this is null and
        // the result delivery fails.
        Intent scanner = shadowOf(qr).getNextStartedActivity();
        shadowOf(qr).receiveResult(scanner, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", code));
    }

    /** Total earned as the points screen shows it. */
    private static double earned(HomeScreen home) throws Exception {
        TextView earned = Member.tap(home, "My points").findViewById(R.id.txt_tota_earn_value);
        // Keeps only digits and dots, so a label such as "Total 24.5" reads as 24.5.
        return Double.parseDouble(earned.getText().toString().replaceAll("[^0-9.]", ""));
    }
}
