/*
 * Robolectric tests run a member's own flows end to end against LoyaltyServer: sign-up with its
 * checks, the points balance and its history, a transfer to another member, and the punch card.
 * Each step clicks a view, then StartApp.settle runs the pending work and returns the screen now
 * in front, which the next step drives. The sign-up fields are reached by their hint text, through
 * type and find, not by id. The server's data lives as long as the JVM, so the balance checks are
 * written to hold however many points other tests have added.
 */
package com.dordavex.johnschneider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.dordavex.johnschneider.new_punch.NewPunchActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.LoyaltyServer;

/** A member's own jobs: signing up, the points balance and history, a transfer, the punch card. */
@RunWith(RobolectricTestRunner.class)
public class MemberJobsTest {

    @BeforeClass
    public static void server() {
        LoyaltyServer.start();
    }

    @Before
    public void freshDevice() throws Exception {
        Jobs.freshDevice();
    }

    @Test
    public void signUpNeedsTheFieldsThenTheNewMemberSignsIn() throws Exception {
        // Settling the launched MainActivity yields the login screen the app opens on when signed
        // out.
        Activity login = StartApp.settle(Robolectric.buildActivity(MainActivity.class).setup().get());
        login.findViewById(R.id.ll_signup).performClick();
        Activity signUp = StartApp.settle(login);
        assertTrue(signUp instanceof SignUpActivity);

        // Submitting the empty form stops at the first missing field, first name, and reports it
        // in a toast.
        signUp.findViewById(R.id.btn_sign_up).performClick();
        assertEquals("Please enter first name.", ShadowToast.getTextOfLatestToast());
        type(signUp, "First name *", "Dora");
        type(signUp, "Last name *", "Lind");
        type(signUp, "Email *", "dora.new@mail.example");
        // the referrer list is shown also when back cancelled its loading dialog
        find(signUp.getWindow().getDecorView(), "Referral code").performClick();
        // The started intent is only recorded, so ReferFriend is built from it to run that screen.
        Activity refer = Robolectric.buildActivity(ReferFriend.class, shadowOf(signUp).getNextStartedActivity()).setup().get();
        // Cancelling the latest dialog is what back does to the loading dialog; the list must
        // still fill in afterwards.
        ShadowDialog.getLatestDialog().cancel();
        assertTrue(Jobs.texts(StartApp.settle(refer).findViewById(R.id.country_state_list)).contains("Anna Keller"));
        // "do" is two characters, under the four-character minimum the next toast names.
        type(signUp, "Password *", "do");
        signUp.findViewById(R.id.btn_sign_up).performClick();
        assertEquals("Password must contain minimum 4 characters.", ShadowToast.getTextOfLatestToast());

        type(signUp, "Password *", "dora123");
        signUp.findViewById(R.id.btn_sign_up).performClick();
        // A successful sign-up returns to Login with the new email already in the user field.
        Activity back = StartApp.settle(signUp);
        assertTrue(back instanceof Login);
        assertEquals("dora.new@mail.example", ((TextView) back.findViewById(R.id.user_id)).getText().toString());
        ((EditText) back.findViewById(R.id.password)).setText("dora123");
        back.findViewById(R.id.login).performClick();
        // a new member is signed in and asked for an invite code first
        assertTrue(StartApp.settle(back) instanceof InviteCodeActivity);
        assertTrue(Prefs.getBoolean(back, "IS_LOGIN", false));
    }

    @Test
    public void pointsShowTheBalanceAndTheHistoryBehindIt() throws Exception {
        HomeScreen home = Member.signIn("anna@mail.example", "anna123");
        Activity points = Jobs.tapRow(home, R.id.homescreen_list, "My points");
        // the balance is what the history adds up to (other tests of this JVM add to anna's history)
        assertEquals(value(points, R.id.txt_tota_earn_value) - value(points, R.id.txt_total_used_value)
                + value(points, R.id.txt_transfer_in_value) - value(points, R.id.txt_transfer_out_value)
                + value(points, R.id.txt_refferal_value) + value(points, R.id.txt_reward_value),
                value(points, R.id.available_doller_value), 0.001);
        // "At least" rather than equal, because points earned in other tests stay on the server.
        assertTrue(value(points, R.id.txt_tota_earn_value) >= 165);

        // The earned card opens the history behind that total, whose text must include both seeded
        // invoices.
        points.findViewById(R.id.card_total_earn).performClick();
        String history = Jobs.texts(StartApp.settle(points).getWindow().getDecorView());
        assertTrue(history, history.contains("INV-1001") && history.contains("INV-1002"));
    }

    @Test
    public void transferNeedsAMemberAndEnoughPoints() throws Exception {
        // anna has points in from ben (the seed), so her transfer out makes transfers both ways
        HomeScreen home = Member.signIn("anna@mail.example", "anna123");
        Activity points = Jobs.tapRow(home, R.id.homescreen_list, "My points");
        points.findViewById(R.id.transfer).performClick();
        TransferDollar transfer = (TransferDollar) StartApp.settle(points);
        // the outlet counts in points, and the amount field says so
        assertEquals("Points", ((EditText) transfer.findViewById(R.id.doller)).getHint().toString());
        transfer.findViewById(R.id.trans_doller_submit).performClick();
        // Submitting without a recipient stops before any amount check.
        assertEquals("Please enter Name", Jobs.alert());

        // The name field opens the member picker instead of taking typed text.
        transfer.findViewById(R.id.name).performClick();
        Activity members = StartApp.settle(transfer);
        EditText search = members.findViewById(R.id.search);
        search.setText("ben");
        // The search view needs focus for the Enter key event to reach it and run the search.
        shadowOf(members).setCurrentFocus(search);
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        StartApp.settle(members);
        // A second search replaces the first results, so the row tapped must come from the second
        // query.
        search.setText("dana");
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        StartApp.settle(members);
        Jobs.tapRow(members, R.id.transferUserlist, "Dana Brooks");
        // Choosing a member leaves the picker; calling onRestart on the transfer screen is what
        // fills in the chosen name there.
        InstrumentationRegistry.getInstrumentation().callActivityOnRestart(transfer);
        assertEquals("Dana Brooks", ((TextView) transfer.findViewById(R.id.name)).getText().toString());

        ((EditText) transfer.findViewById(R.id.doller)).setText("100000");
        transfer.findViewById(R.id.trans_doller_submit).performClick();
        StartApp.settle(transfer);
        assertEquals("Dollars are not available", Jobs.alert());
        ((EditText) transfer.findViewById(R.id.doller)).setText("5");
        transfer.findViewById(R.id.trans_doller_submit).performClick();
        StartApp.settle(transfer);
        assertEquals("Dollars Transferred Successfully", Jobs.alert());

        // Redeem's balance counts the points sent beside those received, as My points does
        Activity redeem = Jobs.tapRow(home, R.id.homescreen_list, "Redeem");
        points = Jobs.tapRow(home, R.id.homescreen_list, "My points");
        assertEquals(value(points, R.id.available_doller_value), value(redeem, R.id.mydendolleramt_text), 0.001);
        // the points went to the member tapped after the second search
        points.findViewById(R.id.card_transfer_out).performClick();
        String sent = Jobs.texts(StartApp.settle(points).getWindow().getDecorView());
        assertTrue(sent, sent.contains("Dana Brooks"));
    }

    @Test
    public void punchCardTakesPunchesWithTheStaffCodeAndRedeemsWhenFull() throws Exception {
        HomeScreen home = Member.signIn("anna@mail.example", "anna123");
        Activity card = Jobs.tapRow(home, R.id.homescreen_list, "Coffee card");
        assertTrue(card instanceof NewPunchActivity);
        GridView grid = card.findViewById(R.id.gridView);
        // The card has eight stamps, filled or empty.
        assertEquals(8, grid.getAdapter().getCount());

        // A count of zero is refused before any scan.
        punch(card, "0");
        assertEquals("You cannot punch 0 !", Jobs.alert());
        // Nine exceeds the free stamps left, which the alert gives as 5.
        punch(card, "9");
        assertEquals("You have only 5 Free Cards Left", Jobs.alert());
        // An 11-digit count, beyond the int range, gets the same alert as nine.
        punch(card, "99999999999");
        assertEquals("You have only 5 Free Cards Left", Jobs.alert());
        // Two is accepted and asks for a staff scan; the wrong code "0000" is refused.
        punch(card, "2");
        Jobs.scanned(card, "0000");
        assertEquals("Scanned wrong QR code.!", Jobs.alert());
        // Five punches, matching the five left, confirmed with the staff code, fill the card and
        // show the redeem button.
        punch(card, "5");
        Jobs.scanned(card, "1111");
        View redeem = card.findViewById(R.id.right_btn1);
        assertEquals(View.VISIBLE, redeem.getVisibility());

        // Redeeming also takes the staff code; after it the button is hidden again.
        redeem.performClick();
        Jobs.scanned(card, "1111");
        assertEquals(View.GONE, redeem.getVisibility());
    }

    /** Taps the first empty stamp and asks for this many punches. */
    private static void punch(Activity card, String count) throws Exception {
        // The adapter item of an empty stamp is the string "unselected"; the loop walks from the
        // first stamp to the first empty one.
        GridView grid = card.findViewById(R.id.gridView);
        int empty = 0;
        while (!"unselected".equals(grid.getAdapter().getItem(empty))) {
            empty++;
        }
        // performItemClick needs a view for that position, so the adapter builds one; the position
        // doubles as the row id.
        grid.performItemClick(grid.getAdapter().getView(empty, null, grid), empty, empty);
        StartApp.settle(card);
        // The tap opens a dialog that takes the number of punches, and its scan button submits it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.input)).setText(count);
        dialog.findViewById(R.id.scan).performClick();
        StartApp.settle(card);
    }

    private static double value(Activity shown, int id) {
        // Every character but digits and the dot is dropped before parsing, so a shown "$1,234.50"
        // reads as 1234.5.
        return Double.parseDouble(((TextView) shown.findViewById(id)).getText().toString().replaceAll("[^0-9.]", ""));
    }

    /** Types into the sign-up field with this hint. */
    private static void type(Activity shown, String hint, String text) {
        ((EditText) find(shown.getWindow().getDecorView(), hint)).setText(text);
    }

    /**
     * Depth-first search over the view tree for the first EditText whose hint equals the given
     * text.
     */
    private static View find(View view, String hint) {
        // A missing hint counts as an empty string, so an EditText with no hint never matches a
        // non-empty hint.
        if (view instanceof EditText && hint.contentEquals(((EditText) view).getHint() == null ? "" : ((EditText) view).getHint())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Children are searched in order, and the first hit anywhere below is returned.
                View hit = find(((ViewGroup) view).getChildAt(i), hint);
                if (hit != null) {
                    return hit;
                }
            }
        }
        // Null means no EditText in this subtree has that hint.
        return null;
    }
}
