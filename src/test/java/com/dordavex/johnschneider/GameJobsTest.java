/*
 * Tests the prize games opened from home tiles. Games are played with synthetic touch events and
 * then settled. The claim helper checks an empty code and a wrong one, then enters the staff
 * passcode, and returns the app's answer to the wrong one. The test class runs with native
 * graphics, so drawing to a canvas behaves as on a device.
 */
package com.dordavex.johnschneider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dordavex.johnschneider.scratchimage.ScratchImageActivity;
import com.dordavex.johnschneider.scratchimage.ScratchImageView;
import com.dordavex.johnschneider.spinwheel.SpinWheelActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.LoyaltyServer;

/** The prize games from their home tiles: spin to win, scratch cards. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameJobsTest {

    @BeforeClass
    public static void server() {
        LoyaltyServer.start();
    }

    @Before
    public void setUp() throws Exception {
        Member.freshDevice();
    }

    @Test
    public void aSpinWinsAPrizeThatStaffClaimWithTheirPasscode() throws Exception {
        SpinWheelActivity spin = (SpinWheelActivity) Member.tap(Member.signIn("anna@mail.example", "anna123"), "Spin to Win");

        // A downward swipe of 400 px over 200 ms spins the wheel; once it settles, the redeem
        // panel must be visible.
        swipe(spin, 800, 300, 800, 700);
        StartApp.settle(spin);
        assertEquals(View.VISIBLE, spin.findViewById(R.id.layoutRedeem).getVisibility());
        // "9999" is entered last as the staff passcode; the label then changing to validated shows
        // it was accepted.
        assertEquals("Password Not matched", claim(spin, "9999"));
        assertEquals(spin.getString(R.string.validated), ((Button) spin.findViewById(R.id.btnRetry)).getText().toString());

        spin.findViewById(R.id.btnRetry).performClick();   // the card loads again in this visit
        StartApp.settle(spin);
        // A dialog still showing after the retry settles means the card never finished loading.
        assertFalse("still loading", ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aScratchedCardShowsItsPrizeForStaffToClaim() throws Exception {
        ScratchImageActivity card = (ScratchImageActivity) Member.tap(Member.signIn("anna@mail.example", "anna123"), "Scratch and Save");
        ScratchImageView cover = (ScratchImageView) ((ViewGroup) card.findViewById(R.id.ll_scratch)).getChildAt(0);

        // Scratches in rows 30 px apart, each row as four strokes a quarter of the width long; for
        // a 400 px cover that gives strokes from x 0, 100, 200 and 300. Both loops stop as soon as
        // the redeem panel shows, or after a row 40 px below the bottom.
        float w = cover.getWidth(), h = cover.getHeight();
        for (float y = 0; card.findViewById(R.id.layoutRedeem).getVisibility() != View.VISIBLE && y < h + 40; y += 30) {
            for (float x = 0; x < w && card.findViewById(R.id.layoutRedeem).getVisibility() != View.VISIBLE; x += w / 4) {
                long now = SystemClock.uptimeMillis();
                cover.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
                cover.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x + w / 4, y, 0));
            }
        }
        StartApp.settle(card);
        // Scratching enough reveals the code field that staff fill in.
        assertEquals(View.VISIBLE, card.findViewById(R.id.edtPwd).getVisibility());
        assertEquals("Invalid Coupon code", claim(card, "8888"));
        assertEquals(card.getString(R.string.validated), ((Button) card.findViewById(R.id.btnRedeem)).getText().toString());
    }

    @Test
    public void thePasswordCardOpensOnlyWithItsPassword() throws Exception {
        ScratchImageActivity card = (ScratchImageActivity) Member.tap(Member.signIn("ben@mail.example", "ben123"), "VIP Scratch");

        // The card asks for its password on opening; each call returns the message as it stood
        // before that submission, so the second read is the reply to the wrong password.
        assertEquals("Please enter the card password", password("wrong"));
        StartApp.settle(card);
        assertEquals("Wrong password", password("vip"));
        StartApp.settle(card);
        assertEquals("VIP Scratch", ((TextView) card.findViewById(R.id.txtHeader)).getText().toString());
        // The correct password shows the card's header and its scratch area.
        assertEquals(View.VISIBLE, card.findViewById(R.id.ll_scratch).getVisibility());
    }

    /** Staff claim the prize: with no code, with a wrong one (returns the app's answer), then with theirs. */
    private static String claim(Activity game, String passcode) throws Exception {
        game.findViewById(R.id.btnRedeem).performClick();
        // With the field empty, the toast appears at once, without settling.
        assertEquals("Please enter the Reedem code", ShadowToast.getTextOfLatestToast());
        ((EditText) game.findViewById(R.id.edtPwd)).setText("1234");
        game.findViewById(R.id.btnRedeem).performClick();
        StartApp.settle(game);
        // The reply to the wrong code, read after the server answers.
        String wrong = ShadowToast.getTextOfLatestToast();
        ((EditText) game.findViewById(R.id.edtPwd)).setText(passcode);
        game.findViewById(R.id.btnRedeem).performClick();
        StartApp.settle(game);
        return wrong;
    }

    /** Reads the password dialog's message, then types the password and submits. */
    private static String password(String password) {
        Dialog ask = ShadowDialog.getLatestDialog();
        // Read before submitting so the caller sees the prompt the dialog showed for this attempt.
        String message = ((TextView) ask.findViewById(R.id.txt_message)).getText().toString();
        ((EditText) ask.findViewById(R.id.et_password)).setText(password);
        ask.findViewById(R.id.btn_submit).performClick();
        return message;
    }

    private static void swipe(SpinWheelActivity spin, float x1, float y1, float x2, float y2) {
        long now = SystemClock.uptimeMillis();
        spin.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x1, y1, 0));
        // The up event is stamped 200 ms after the down event, giving the gesture a duration and a
        // speed.
        spin.onTouchEvent(MotionEvent.obtain(now, now + 200, MotionEvent.ACTION_UP, x2, y2, 0));
    }
}
