/*
 * Drives the audio-notes screens end to end under Robolectric. It signs in, opens the Audio notes
 * tile, records a clip, plays it from the list and deletes it from the wish list, checking the
 * database, both lists and the track name along the way. LoyaltyServer is started once for the
 * class, and Member.freshDevice runs before each test. The test reads HomeActivity's fm and the
 * fragment tagged "1" directly, so that field and that tag must stay reachable from it.
 */
package com.test.myaarlibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.appcompat.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.ListView;
import android.widget.TextView;

import com.dordavex.johnschneider.Member;
import com.test.myaarlibrary.record.DBHelper;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import standin.LoyaltyServer;

/** The audio-notes module from its home tile: record a note, find it in the list, play it, delete it. */
@RunWith(RobolectricTestRunner.class)
public class AudioNotesTest {

    @BeforeClass
    public static void server() {
        LoyaltyServer.start();
    }

    @Before
    public void setUp() throws Exception {
        Member.freshDevice();
        // Any data source that the shadow MediaPlayer opens reports a 4000 ms duration and a zero
        // preparation delay, so the freshly recorded file can be prepared and played without
        // registering its path first.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(4000, 0));
    }

    @Test
    public void aRecordedNoteIsListedPlaysAndCanBeDeleted() throws Exception {
        HomeActivity notes = (HomeActivity) Member.tap(Member.signIn("anna@mail.example", "anna123"), "Audio notes");
        MusicFragment player = (MusicFragment) notes.fm.findFragmentByTag("1");

        notes.findViewById(R.id.linearRecord).performClick();
        Member.idle(100);
        notes.findViewById(R.id.imageRecord).performClick();
        Member.idle(3100);
        notes.findViewById(R.id.imageRecord).performClick();
        assertTrue(((TextView) notes.findViewById(R.id.textStatus)).getText().toString().startsWith("Saved Recording_"));
        assertEquals(1, new DBHelper(notes).getAllItem().size());

        notes.findViewById(R.id.linearMusic).performClick();
        Member.idle(100);
        ListView list = notes.findViewById(R.id.list);
        // The row is built afresh by the adapter, not taken from the screen, so the click reaches
        // the app only if getView attaches the listener to each row it builds.
        list.getAdapter().getView(0, null, list).findViewById(R.id.linearName).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        notes.findViewById(R.id.imagePlay).performClick();
        Member.idle(100);
        assertTrue(player.mediaPlayer.isPlaying());
        assertTrue(((TextView) notes.findViewById(R.id.musicName)).getText().toString().startsWith("Recording_"));

        notes.findViewById(R.id.linearMyWish).performClick();
        Member.idle(100);
        ListView wish = notes.findViewById(R.id.listWish);
        shadowOf(wish).performItemClick(0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Member.idle(100);
        assertEquals(0, new DBHelper(notes).getAllItem().size());
        assertEquals(0, wish.getAdapter().getCount());
        assertEquals(0, list.getAdapter().getCount());
        assertEquals("", ((TextView) notes.findViewById(R.id.musicName)).getText().toString());
    }
}
