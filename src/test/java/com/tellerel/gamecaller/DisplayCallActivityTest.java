package com.tellerel.gamecaller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class DisplayCallActivityTest {
    private static final int DURATION_MS = 100;

    /**
     * Lets the host decode only the given raw sound, then opens the call screen as MainActivity
     * does, with the call's name in "sound" (none when null).
     */
    private static DisplayCallActivity open(String sound, int raw) {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://"
                + RuntimeEnvironment.getApplication().getPackageName() + "/" + raw),
                new ShadowMediaPlayer.MediaInfo(DURATION_MS, 0));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DisplayCallActivity.class);
        if (sound != null) {
            intent.putExtra("sound", sound);
        }
        return Robolectric.buildActivity(DisplayCallActivity.class, intent).setup().get();
    }

    private static void assertPlaying(MediaPlayer player, int raw) {
        assertEquals(State.STARTED, shadowOf(player).getState());
        assertEquals(raw, shadowOf(player).getSourceResId());
    }

    private static void assertDialog(String title, String message) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(title, shadowOf(dialog).getTitle());
        assertEquals(message, shadowOf(dialog).getMessage());
    }

    @Test
    public void opensShowingTheCallAndPlaysIt() {
        DisplayCallActivity activity = open("Pig Scream", R.raw.pig_scream);
        assertEquals("Pig Scream", activity.soundTxt.getText().toString());
        assertPlaying(activity.callSound, R.raw.pig_scream);
    }

    @Test
    public void opensWithNoCallPlaysRabbitDistress() {
        assertPlaying(open(null, R.raw.rabbit_distress).callSound, R.raw.rabbit_distress);
    }

    @Test
    public void endedCallPlaysAgainAfterARandomPauseInWhichPauseTurnsLoopingOff() throws Exception {
        DisplayCallActivity activity = open("Quail", R.raw.quail);
        MediaPlayer first = activity.callSound;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(DURATION_MS * 2));
        long ended = System.nanoTime();
        assertFalse(first.isPlaying());

        // Pause in the gap turns looping off; the repeat scheduled at the end still comes.
        activity.pauseBtn.performClick();
        assertFalse(activity.loop);

        long deadline = ended + Duration.ofSeconds(8).toNanos();
        while (activity.callSound == first
                || shadowOf(activity.callSound).getState() != State.STARTED) {
            assertTrue("no repeat within 8 s", System.nanoTime() < deadline);
            Thread.sleep(20);
        }
        assertTrue(System.nanoTime() - ended >= Duration.ofMillis(900).toNanos());
        assertPlaying(activity.callSound, R.raw.quail);
    }

    @Test
    public void playWhilePlayingDoesNothingAndPauseMidPlayKeepsLooping() {
        DisplayCallActivity activity = open("Turkey", R.raw.turkey);
        MediaPlayer first = activity.callSound;
        activity.playBtn.performClick();
        assertSame(first, activity.callSound);
        assertPlaying(first, R.raw.turkey);

        activity.pauseBtn.performClick();
        assertEquals(State.PAUSED, shadowOf(first).getState());
        assertTrue(activity.loop);

        activity.playBtn.performClick();
        assertNotSame(first, activity.callSound);
        assertPlaying(activity.callSound, R.raw.turkey);
    }

    @Test
    public void stopResetsThePlayerAndCloses() {
        DisplayCallActivity activity = open("Buck Bawl", R.raw.buck_bawl);
        MediaPlayer player = activity.callSound;
        activity.stopBtn.performClick();
        assertEquals(State.IDLE, shadowOf(player).getState());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void stopThatThrowsShowsADialogAndStays() {
        DisplayCallActivity activity = open("Doe Estruss", R.raw.doe_estruss);
        activity.callSound = new MediaPlayer() {
            @Override
            public void stop() {
                throw new IllegalStateException();
            }
        };
        activity.stopBtn.performClick();
        assertDialog("Unknown Exception", "Exception on Stop");
        assertFalse(activity.isFinishing());
    }

    @Test
    public void backResetsThePlayerEndsLoopingAndCloses() {
        DisplayCallActivity activity = open("Rattle (Buck Fight)", R.raw.rattle);
        MediaPlayer player = activity.callSound;
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(State.IDLE, shadowOf(player).getState());
        assertFalse(activity.loop);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void callWithNoSoundOffersToBuyIt() {
        open("Elk Bugle", R.raw.pheasant);
        assertDialog("Call not found", "Buy this call from the Google Play Store");
    }
}
