/*
 * Calls the app's redeem requests directly on MyRedeem and ReedemForm, without going through their
 * screens, against the LoyaltyServer started once for the class. The member's email and password
 * are saved with the app's own CommonUtilities and read back as the credential list the app posts.
 * The test then checks four answers in turn: a wrong PIN is refused, the right PIN yields a redeem
 * id, points above the balance are refused, and a small redeem succeeds. Last, pointsOf sends the
 * points request itself and parses the reply with the app's PointsHandler to find the new redeem
 * row.
 */
package com.dordavex.johnschneider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.xml.parsers.SAXParserFactory;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

import standin.LoyaltyServer;

/** The stand-in answers the redeem requests the app sends from what it holds for the member. */
@RunWith(RobolectricTestRunner.class)
public class RedeemTest {

    @BeforeClass
    public static void server() {
        LoyaltyServer.start();
    }

    @Test
    public void redeemNeedsThePinAndLowersTheBalance() throws Exception {
        HashMap<String, String> member = new HashMap<>();
        member.put("emailAddress", "ben@mail.example");
        member.put("password", "ben123");
        // The profile is saved with "1" and "2" alongside the email and password. getParsingArray
        // then gives the list whose first three entries pointsOf posts as oId, email and password.
        new CommonUtilities().saveUserProfileInfo(RuntimeEnvironment.getApplication(), member, "1", "2");
        ArrayList<String> credentials = new CommonUtilities().getParsingArray(RuntimeEnvironment.getApplication());

        // Only create runs, so the request methods can be called without the activity being
        // resumed.
        MyRedeem redeem = Robolectric.buildActivity(MyRedeem.class).create().get();
        redeem.postRedeemData(credentials, "0000");
        // redeemResponse holds the server's reply: "invalid" for a wrong PIN, otherwise the redeem
        // id, which parseInt turns into the number the form needs.
        assertEquals("invalid", redeem.redeemResponse);
        redeem.postRedeemData(credentials, "4321");
        int redeemId = Integer.parseInt(redeem.redeemResponse);

        // The form reads the redeem id from the "redeemoid" extra as an int.
        Intent intent = new Intent().putExtra("redeemoid", redeemId);
        ReedemForm form = Robolectric.buildActivity(ReedemForm.class, intent).create().get();
        // A million points is beyond the member's balance and is refused with that reply text;
        // five points then succeeds, with "1" as the reply.
        form.postRedeemPoints(credentials, "1000000", "INV-77", "12-12-2026");
        assertEquals("insufficent points", form.redeemResponse);
        form.postRedeemPoints(credentials, "5", "INV-77", "12-12-2026");
        assertEquals("1", form.redeemResponse);

        PointsHandler points = pointsOf(credentials);
        boolean listed = false;
        // Counts as listed when any row carries both the invoice number and the 5 points just
        // redeemed; |= keeps the hit once one is found.
        for (RedeemGetterSetter row : points.getRedeemList()) {
            listed |= row.getInvoiceNo().equals("INV-77") && row.getrePoints().equals("5");
        }
        assertTrue(listed);
    }

    /** The points sync's request, read by the app's PointsHandler. */
    private static PointsHandler pointsOf(ArrayList<String> credentials) throws Exception {
        // Posts action=points with the first three credential entries as form fields; the reply
        // text is parsed by a SAX reader into PointsHandler, whose redeem list the test then
        // scans.
        HttpPost post = new HttpPost("https://loyalty-server.example/xml.php?");
        List<NameValuePair> form = new ArrayList<>();
        form.add(new BasicNameValuePair("action", "points"));
        form.add(new BasicNameValuePair("oId", credentials.get(0)));
        form.add(new BasicNameValuePair("emailAddress", credentials.get(1)));
        form.add(new BasicNameValuePair("password", credentials.get(2)));
        post.setEntity(new UrlEncodedFormEntity(form));
        String reply = new DefaultHttpClient().execute(post, new BasicResponseHandler());
        XMLReader reader = SAXParserFactory.newInstance().newSAXParser().getXMLReader();
        PointsHandler handler = new PointsHandler();
        reader.setContentHandler(handler);
        reader.parse(new InputSource(new StringReader(reply)));
        return handler;
    }
}
