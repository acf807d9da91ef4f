/*
 * Tests the screens where a member sends data: receipts, reviews, the queue, and single-page and
 * tabbed forms. Form rows live in a RecyclerView, so type scrolls a row into view before writing
 * into its field. Answers are read from the latest dialog or toast, and StartApp.settle waits for
 * server replies. InformationActivity keeps static form state, which setUp clears before each test
 * together with the device state.
 */
package com.dordavex.johnschneider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dordavex.johnschneider.multi_tab_option.DynamicFormActivity;
import com.dordavex.johnschneider.multi_tab_option.InformationActivity;
import com.dordavex.johnschneider.multi_tab_option.SingleDynamicFormActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.LoyaltyServer;

/** What a member sends in: paper receipts, reviews, forms and a place in the queue. */
@RunWith(RobolectricTestRunner.class)
public class FormJobsTest {

    @BeforeClass
    public static void server() {
        LoyaltyServer.start();
    }

    @Before
    public void setUp() throws Exception {
        Member.freshDevice();
        // These are static, so they outlive activity instances between tests and would otherwise
        // carry one test's tabs and selection into the next.
        InformationActivity.formList.clear();
        InformationActivity.itemClickPosition = -1;
    }

    @Test
    public void aReceiptNeedsEveryFieldAndANumberNotSentBefore() throws Exception {
        ReceiptSubmit receipt = (ReceiptSubmit) Member.tap(Member.signIn("anna@mail.example", "anna123"), "Submit a receipt");

        // Submitting with every field empty shows the form alert; it is dismissed so the next
        // dialog read belongs to the send.
        receipt.findViewById(R.id.register).performClick();
        assertEquals(receipt.getString(R.string.rd_form_alert), message());
        ShadowDialog.getLatestDialog().dismiss();
        assertEquals("Sent successfully", send(receipt, "R-90001"));
        // A successful send clears the receipt number field.
        assertEquals("", ((TextView) receipt.findViewById(R.id.receiptNo)).getText().toString());
        // Sending the same number again is answered "Error".
        assertEquals("Error", send(receipt, "R-90001"));
    }

    @Test
    public void reviewsAreListedAndAMemberAddsOne() throws Exception {
        HomeScreen home = Member.signIn("anna@mail.example", "anna123");
        Testimonial reviews = (Testimonial) Member.tap(home, "Reviews");
        // Reviews already on the server are listed before anything is added.
        assertTrue(names(reviews).contains("Ben O."));

        reviews.findViewById(R.id.right_btn).performClick();
        // The cast requires the activity that right_btn started to be AddTestimonial.
        AddTestimonial add = (AddTestimonial) Member.open(reviews);
        ((EditText) add.findViewById(R.id.name)).setText("Anna");
        ((EditText) add.findViewById(R.id.comment)).setText("Boots fit perfectly.");
        ((EditText) add.findViewById(R.id.email)).setText("");
        add.findViewById(R.id.submit).performClick();
        // An empty email is refused with a toast at once, without waiting on the server.
        assertEquals("Not a valid email", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.email)).setText("anna@mail.example");
        add.findViewById(R.id.submit).performClick();
        StartApp.settle(add);
        assertEquals("Feedback submitted successfully", message());

        // Opening Reviews again must list the newly submitted review.
        assertTrue(names((Testimonial) Member.tap(home, "Reviews")).contains("Anna"));
    }

    @Test
    public void joiningTheQueueGivesAPlaceThenTakesTheForm() throws Exception {
        SingleDynamicFormActivity form = (SingleDynamicFormActivity) Member.tap(Member.signIn("ben@mail.example", "ben123"), "Join the queue");
        // The position is not fixed, so only the sentence shape is checked.
        assertTrue(message().matches("You are number \\d+ in line\\. We will call you shortly\\."));

        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StartApp.settle(form);
        // An empty form reports its first required field by label.
        form.findViewById(R.id.btnOk).performClick();
        assertEquals("Please enter Your name", ShadowToast.getTextOfLatestToast());
        type(form, 0, R.id.etSingleLine, "Ben");
        // Pressing Next on the last row must not block the submit that follows.
        type(form, 1, R.id.etSingleLine, "2").onEditorAction(EditorInfo.IME_ACTION_NEXT);   // Next on the last row
        form.findViewById(R.id.btnOk).performClick();
        StartApp.settle(form);
        assertEquals("You are in the queue.", message());
    }

    @Test
    public void theContactFormAsksForWhatIsRequiredThenConfirmsAndSends() throws Exception {
        SingleDynamicFormActivity form = (SingleDynamicFormActivity) Member.tap(Member.signIn("anna@mail.example", "anna123"), "Contact us");

        type(form, 0, R.id.etSingleLine, "Anna Keller");
        type(form, 1, R.id.etSingleLine, "anna@mail.example");
        form.findViewById(R.id.btnOk).performClick();
        assertEquals("Please enter Message", ShadowToast.getTextOfLatestToast());
        // Row 2 is never filled, and the form still reaches its confirmation below, so that row is
        // optional. The check order is name first, then message: message is reported while name is
        // set, and name once it is cleared.
        type(form, 3, R.id.etMultiLine, "Do you stock size 13 boots?");
        type(form, 0, R.id.etSingleLine, "");
        form.findViewById(R.id.btnOk).performClick();
        assertEquals("Please enter Your name", ShadowToast.getTextOfLatestToast());
        type(form, 0, R.id.etSingleLine, "Anna Keller");
        form.findViewById(R.id.btnOk).performClick();
        // A confirmation dialog comes first; the form is sent only when its positive button is
        // pressed.
        assertEquals("We will answer by email.", message());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StartApp.settle(form);
        assertEquals("Thanks, we will reply within one business day.", message());
    }

    @Test
    public void theTabbedFormIsFilledTabByTabThenSent() throws Exception {
        InformationActivity form = (InformationActivity) Member.tap(Member.signIn("anna@mail.example", "anna123"), "Feedback form");
        RecyclerView tabs = form.findViewById(R.id.listView);

        form.findViewById(R.id.btnSubmit).performClick();
        // The toast names both the missing field and the tab that holds it.
        assertEquals("Please enter Your name in Message", ShadowToast.getTextOfLatestToast());
        tabs.findViewHolderForAdapterPosition(0).itemView.performClick();
        DynamicFormActivity tab = (DynamicFormActivity) Member.open(form);
        type(tab, 0, R.id.etSingleLine, "Anna Keller");
        type(tab, 1, R.id.etSingleLine, "anna@mail.example");
        type(tab, 3, R.id.etMultiLine, "The fitting day was great.");
        // btnOk stores this tab's entries for the parent form to submit.
        tab.findViewById(R.id.btnOk).performClick();
        form.findViewById(R.id.btnSubmit).performClick();
        StartApp.settle(form);
        assertEquals("Thanks, we will reply within one business day.", ShadowToast.getTextOfLatestToast());
        // A successful submit closes the tabbed form.
        assertTrue(form.isFinishing());
    }

    /** Types into a form row's field and returns the field. */
    private static EditText type(Activity form, int row, int field, String text) {
        RecyclerView fields = form.findViewById(R.id.listView);
        // A row off screen has no view holder, and findViewHolderForAdapterPosition would return
        // null; idling lets the list lay the row out first.
        fields.scrollToPosition(row);
        Member.idle(100);
        EditText typed = fields.findViewHolderForAdapterPosition(row).itemView.findViewById(field);
        typed.setText(text);
        return typed;
    }

    /** Picks the first store, types the receipt and returns what the app answers. */
    private static String send(ReceiptSubmit receipt, String number) throws Exception {
        receipt.findViewById(R.id.locID).performClick();
        StartApp.settle(receipt);
        AlertDialog stores = (AlertDialog) ShadowDialog.getLatestDialog();
        // Chooses the first store in the list dialog and confirms the choice.
        shadowOf(stores.getListView()).performItemClick(0);
        stores.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Member.idle(100);
        ((EditText) receipt.findViewById(R.id.receiptNo)).setText(number);
        ((EditText) receipt.findViewById(R.id.transDate)).setText("2026-12-01");
        ((EditText) receipt.findViewById(R.id.amt)).setText("19.99");
        receipt.findViewById(R.id.register).performClick();
        StartApp.settle(receipt);
        // Read before the dialog is dismissed, so the answer is the server's reply.
        String answer = message();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Member.idle(100);
        return answer;
    }

    private static List<String> names(Testimonial reviews) {
        ListView list = reviews.findViewById(R.id.testimoniallistview);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Adapter items are maps keyed by Testimonial.KEY_NAME; a row without a name would
            // throw here.
            names.add(((HashMap<?, ?>) list.getAdapter().getItem(i)).get(Testimonial.KEY_NAME).toString());
        }
        return names;
    }

    private static String message() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }
}
