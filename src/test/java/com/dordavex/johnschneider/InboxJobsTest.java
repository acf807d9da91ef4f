/*
 * Tests the inbox, the podcast, and the event calendar. The inbox rows live in the static
 * NotificationListing.notiListArrayGlobal, which row searches and setUp clears before each test.
 * List positions are offset by the header count when views are built or clicked.
 */
package com.dordavex.johnschneider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dordavex.johnschneider.calender.EventCalenderActivity;
import com.dordavex.johnschneider.podcast.AudioPlayerActivity;
import com.github.sundeepk.compactcalendarview.CompactCalendarView;
import com.dordavex.johnschneider.podcast.PodAudioActivity;

import java.text.SimpleDateFormat;
import java.util.HashMap;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import standin.LoyaltyServer;

/** What a member reads and hears: the news and deals inbox, the podcast, the event calendar. */
@RunWith(RobolectricTestRunner.class)
public class InboxJobsTest {

    @BeforeClass
    public static void server() {
        LoyaltyServer.start();
    }

    @Before
    public void setUp() throws Exception {
        Member.freshDevice();
        // The list is static and would otherwise keep rows from an earlier test.
        NotificationListing.notiListArrayGlobal.clear();
    }

    @Test
    public void inboxOpensNewsAndDealsMarksThemReadAndDeletesTheSelected() throws Exception {
        HomeScreen home = Member.signIn("anna@mail.example", "anna123");
        NotificationListing inbox = (NotificationListing) Member.tap(home, "News and deals");
        ListView list = inbox.findViewById(R.id.notilistview);

        int news = row(NotificationListing.KEY_NAME, "Open until 9 pm");
        // A read status of "0" means unread before the item is opened.
        assertEquals("0", NotificationListing.notiListArrayGlobal.get(news).get(NotificationListing.KEY_READ_STATUS));
        // Builds the row's view at its list position, header included, and clicks its content area
        // to open the item.
        list.getAdapter().getView(news + list.getHeaderViewsCount(), null, list).findViewById(R.id.noti_contain_ll).performClick();
        Intent read = shadowOf(inbox).getNextStartedActivity();
        assertEquals(NotificationDescription.class.getName(), read.getComponent().getClassName());
        assertEquals("1", read.getStringExtra("nId"));

        int deal = row(NotificationListing.KEY_TITLE, "20% off boots");
        // A deal row opens through the list's own item click rather than a view inside the row.
        shadowOf(list).performItemClick(deal + list.getHeaderViewsCount());
        Intent seen = shadowOf(inbox).getNextStartedActivity();
        assertEquals(SpecialDealDescription.class.getName(), seen.getComponent().getClassName());
        assertEquals("1", seen.getStringExtra("sId"));

        // Reopening reloads the inbox, so the opened news now reads "1" and the opened deal's
        // status is "1".
        inbox = (NotificationListing) Member.tap(home, "News and deals");
        list = inbox.findViewById(R.id.notilistview);
        news = row(NotificationListing.KEY_NAME, "Open until 9 pm");
        assertEquals("1", NotificationListing.notiListArrayGlobal.get(news).get(NotificationListing.KEY_READ_STATUS));
        assertEquals("1", NotificationListing.notiListArrayGlobal.get(row(NotificationListing.KEY_TITLE, "20% off boots")).get(NotificationListing.KEY_STATUS));
        ((CheckBox) list.getAdapter().getView(news + list.getHeaderViewsCount(), null, list).findViewById(R.id.chk_notification)).setChecked(true);
        // Clears the checked item; reopening must drop it and keep the item that was not checked.
        inbox.findViewById(R.id.btn_clearall).performClick();
        Member.open(inbox);
        assertEquals(-1, row(NotificationListing.KEY_NAME, "Open until 9 pm"));
        assertTrue(row(NotificationListing.KEY_NAME, "Earn 2x points") >= 0);
    }

    @Test
    public void podcastEpisodesAreFoundBySearchAndPlayed() throws Exception {
        // Every media source reports 947000 ms, which is 947 s, shown as 15:47 below.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(947000, 0));
        PodAudioActivity podcast = (PodAudioActivity) Member.tap(Member.signIn("anna@mail.example", "anna123"), "Podcast");
        ListView episodes = podcast.findViewById(R.id.list);
        assertEquals(2, episodes.getAdapter().getCount());

        ((EditText) podcast.findViewById(R.id.edtSearch)).setText("WINTER");
        // Typing in the search box filters the adapter from two episodes down to one.
        assertEquals(1, episodes.getAdapter().getCount());
        shadowOf(episodes).performItemClick(0);
        AudioPlayerActivity player = (AudioPlayerActivity) Member.open(podcast);
        ImageView play = player.findViewById(R.id.button_play);
        assertEquals("15:47", ((TextView) player.findViewById(R.id.audio_duration)).getText().toString());
        // The pause icon showing means playback starts as soon as the player opens; a click swaps
        // it to the play icon.
        assertEquals(R.drawable.pause, shadowOf(play.getDrawable()).getCreatedFromResId());
        play.performClick();
        assertEquals(R.drawable.play, shadowOf(play.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void theEventCalendarShowsTodaysEventsAndMarksTheDaysNearby() throws Exception {
        EventCalenderActivity events = (EventCalenderActivity) Member.tap(Member.signIn("anna@mail.example", "anna123"), "Events");
        RecyclerView today = events.findViewById(R.id.recyclerEvent);
        assertEquals(1, today.getAdapter().getItemCount());
        // Idling lets the RecyclerView lay out its children before getChildAt(0).
        Member.idle(100);
        assertEquals("Boot fitting day", ((TextView) today.getChildAt(0).findViewById(R.id.tvTitle)).getText().toString());

        CompactCalendarView calendar = events.findViewById(R.id.compactcalendarView);
        // 7 * 24 * 3600 * 1000 is 604,800,000 ms, one week ahead. Formatting and parsing back
        // drops the time of day, so the lookup is by that whole day.
        long week = System.currentTimeMillis() + 7 * 24 * 3600 * 1000L;
        assertEquals(2, calendar.getEvents(new SimpleDateFormat("yyyy-MM-dd").parse(new SimpleDateFormat("yyyy-MM-dd").format(week))).size());
    }

    private static int row(String key, String value) {
        // Returns the first row whose value under key matches, or -1; value.equals also copes with
        // rows missing that key.
        for (int i = 0; i < NotificationListing.notiListArrayGlobal.size(); i++) {
            HashMap<String, String> row = NotificationListing.notiListArrayGlobal.get(i);
            if (value.equals(row.get(key))) {
                return i;
            }
        }
        return -1;
    }
}
