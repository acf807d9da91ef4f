/*
 * Checks the push paths on a phone set up by StartApp.phone, which stores a device token and hands
 * it to GCMIntentService. One test signs in and taps home row 10 through StartApp.steps. It
 * expects the shop's Home screen, with the shop preferences holding the same token that
 * FirebaseInstanceId reports. The other test feeds messages straight to the messaging service and
 * follows the posted notification's content intent into MainActivity.
 */
package com.dordavex.johnschneider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.dordavex.johnschneider.firebase.GCMIntentService;
import com.dravitec.supplyapply.Home;
import com.dravitec.supplyapply.stuff.SupplyApplyPref;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.RemoteMessage;

import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.LoyaltyServer;

/** The push jobs: the device's push token reaches the shop, and a pushed message opens the app. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    @BeforeClass
    public static void server() {
        LoyaltyServer.start();
    }

    @Before
    public void phone() {
        StartApp.phone();
    }

    @Test
    public void pushTokenSignsTheMemberIntoTheShop() throws Exception {
        // The step string types the credentials into the fields named by id, taps login, then taps
        // row 10 of the home list, with settle after each step.
        Activity shown = StartApp.steps(StartApp.settle(Robolectric.buildActivity(MainActivity.class).setup().get()),
                "type:user_id=anna@mail.example,type:password=anna123,tap:login,tap:homescreen_list=10");

        assertTrue(shown instanceof Home);
        assertEquals(FirebaseInstanceId.getInstance().getToken(), SupplyApplyPref.GETFCMTOKEN());
    }

    @Test
    public void pushedMessageOpensTheAppWithItsId() throws Exception {
        GCMIntentService messaging = Robolectric.setupService(GCMIntentService.class);
        // A message with an id but no title or message is expected to post nothing; only the
        // second message adds one, hence exactly one notification below.
        messaging.onMessageReceived(new RemoteMessage.Builder("0@gcm.googleapis.com").addData("id", "2").build());
        messaging.onMessageReceived(new RemoteMessage.Builder("0@gcm.googleapis.com")
                .addData("id", "2").addData("title", "Weekend").addData("message", "Double points").build());

        List<Notification> posted = shadowOf(messaging.getSystemService(NotificationManager.class)).getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals("Double points", posted.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // Sending the content intent starts the activity it wraps; its "id" extra carries the
        // pushed message's id.
        posted.get(0).contentIntent.send();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("2", opened.getStringExtra("id"));
        // Opened with that intent on a device where nobody signed in, the app is expected to end
        // on Login.
        assertTrue(StartApp.settle(Robolectric.buildActivity(MainActivity.class, opened).setup().get()) instanceof Login);
    }
}
