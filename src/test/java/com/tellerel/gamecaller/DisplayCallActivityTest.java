/*
 * Robolectric tests of the call screen: each test opens it through open(), which registers decode
 * info for one raw sound and starts the activity with an optional "sound" extra. The tests then
 * press play, pause or stop, or send the back key, and check the player's shadow state, the loop
 * flag, the latest dialog and whether the activity is finishing. Timed behaviour is driven by
 * advancing the main looper's clock with idle(), so scheduled repeats run without real waiting.
 */
package com.tellerel.gamecaller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
    /**
     * Every registered sound reports this 100 ms length, so playback completes after 100 ms of
     * looper time; the waits in the repeat test are sized from it.
     */
    private static final int DURATION_MS = 100;

    /**
     * Lets the host decode only the given raw sound, then opens the call screen as MainActivity
     * does, with the call's name in "sound" (none when null).
     */
    private static DisplayCallActivity open(String sound, int raw) {
        // The key is the android.resource URI built from the package name and resource id, and
        // MediaInfo(DURATION_MS, 0) gives a 100 ms length and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://"
                + RuntimeEnvironment.getApplication().getPackageName() + "/" + raw),
                new ShadowMediaPlayer.MediaInfo(DURATION_MS, 0));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DisplayCallActivity.class);
        if (sound != null) {
            intent.putExtra("sound", sound);
        }
        // setup() runs the activity through create, start and resume, so the call is already
        // playing when the activity is returned.
        return Robolectric.buildActivity(DisplayCallActivity.class, intent).setup().get();
    }

    private static void assertPlaying(MediaPlayer player, int raw) {
        // Both checks are needed: a player that is started on the wrong resource still fails.
        assertEquals(State.STARTED, shadowOf(player).getState());
        assertEquals(raw, shadowOf(player).getSourceResId());
    }

    private static void assertDialog(String title, String message) {
        // The latest shown dialog is the one checked, so an earlier dialog in the same test cannot
        // satisfy this.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(title, shadowOf(dialog).getTitle());
        assertEquals(message, shadowOf(dialog).getMessage());
    }

    @Test
    public void opensShowingTheCallAndPlaysIt() {
        DisplayCallActivity activity = open("Pig Scream", R.raw.pig_scream);
        // The label shows the extra's text as given.
        assertEquals("Pig Scream", activity.soundTxt.getText().toString());
        assertPlaying(activity.callSound, R.raw.pig_scream);
    }

    @Test
    public void opensWithNoCallPlaysRabbitDistress() {
        // With no extra the screen falls back to rabbit_distress, and only that resource has
        // decode info here.
        assertPlaying(open(null, R.raw.rabbit_distress).callSound, R.raw.rabbit_distress);
    }

    private static void idle(long ms) {
        // Advancing the clock runs everything posted up to that time, including completion
        // callbacks and delayed repeats.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void endedCallPlaysAgainAfterARandomPauseInWhichPauseTurnsLoopingOff() {
        DisplayCallActivity activity = open("Quail", R.raw.quail);
        MediaPlayer first = activity.callSound;
        // The sound ends at 100 ms; the extra 900 ms checks that the repeat does not come straight
        // after the end.
        idle(DURATION_MS + 900);
        assertSame(first, activity.callSound);
        assertFalse(first.isPlaying());

        // The repeat comes on the main thread within 5 s of the end, on a new player; the old one
        // is released.
        for (int waited = 0; activity.callSound == first; waited += 50) {
            assertTrue("no repeat within 5 s", waited < 4200);
            idle(50);
        }
        assertPlaying(activity.callSound, R.raw.quail);
        // END means the old player was released, not just stopped.
        assertEquals(State.END, shadowOf(first).getState());

        // Pause in the gap turns looping off, and the repeat already scheduled does not come.
        MediaPlayer second = activity.callSound;
        // Lets the second play run its full 100 ms, so the pause click falls in the gap before the
        // next repeat.
        idle(DURATION_MS);
        activity.pauseBtn.performClick();
        assertFalse(activity.loop);
        // 6000 ms is longer than any wait the polling loop above allowed, so a repeat that was
        // still scheduled would have run by now.
        idle(6000);
        assertSame(second, activity.callSound);
        assertFalse(second.isPlaying());
    }

    @Test
    public void playWhilePlayingDoesNothingAndPauseMidPlayKeepsLoopingAndResumes() {
        DisplayCallActivity activity = open("Turkey", R.raw.turkey);
        MediaPlayer first = activity.callSound;
        // A play click while already playing must keep the same instance and must not restart it.
        activity.playBtn.performClick();
        assertSame(first, activity.callSound);
        assertPlaying(first, R.raw.turkey);

        // A pause during playback, unlike a pause in the gap, leaves loop true.
        activity.pauseBtn.performClick();
        assertEquals(State.PAUSED, shadowOf(first).getState());
        assertTrue(activity.loop);

        // Play after a pause resumes the same player.
        activity.playBtn.performClick();
        assertSame(first, activity.callSound);
        assertPlaying(first, R.raw.turkey);
    }

    @Test
    public void stopResetsThePlayerAndCloses() {
        DisplayCallActivity activity = open("Buck Bawl", R.raw.buck_bawl);
        MediaPlayer player = activity.callSound;
        activity.stopBtn.performClick();
        // IDLE rather than STOPPED shows the player was reset after stopping.
        assertEquals(State.IDLE, shadowOf(player).getState());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void stopThatThrowsShowsADialogAndStays() {
        DisplayCallActivity activity = open("Doe Estruss", R.raw.doe_estruss);
        // The test replaces the player through the package-visible field, so the stop button must
        // use whatever player the field holds when it is clicked.
        activity.callSound = new MediaPlayer() {
            @Override
            public void stop() {
                throw new IllegalStateException();
            }
        };
        activity.stopBtn.performClick();
        assertDialog("Unknown Exception", "Exception on Stop");
        // After the error the screen stays open.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void backResetsThePlayerEndsLoopingAndCloses() {
        DisplayCallActivity activity = open("Rattle (Buck Fight)", R.raw.rattle);
        MediaPlayer player = activity.callSound;
        // Only the key-down event is sent, and that is enough to close the screen.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(State.IDLE, shadowOf(player).getState());
        assertFalse(activity.loop);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void callWithNoSoundOffersToBuyItAndStillCloses() {
        // Only pheasant is registered, but the screen is asked for "Elk Bugle", and the test
        // expects the not-found dialog.
        DisplayCallActivity activity = open("Elk Bugle", R.raw.pheasant);
        assertDialog("Call not found", "Buy this call from the Google Play Store");
        // Play with no loaded sound must not throw, and back still closes the screen.
        activity.playBtn.performClick();
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());

        // A fresh screen checks that stop alone also closes it.
        activity = open("Elk Bugle", R.raw.pheasant);
        activity.stopBtn.performClick();
        assertTrue(activity.isFinishing());
    }
}
