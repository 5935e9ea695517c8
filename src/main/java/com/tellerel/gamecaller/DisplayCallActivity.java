/*
 * Plays one chosen game call on a MediaPlayer and repeats it after random pauses until the user
 * pauses, stops or goes back. onCreate reads the "sound" extra, wires Play, Pause and Stop, and
 * starts playback at once through playSound. playSound compares sound with currentCall to choose
 * between rebuilding the player and resuming it, and setSound swaps in a fresh player for a name.
 * The flags loop and playing are shared by the buttons, the Back key and the completion listener;
 * playing decides whether Play starts anything, and loop decides whether a repeat fires.
 */
package com.tellerel.gamecaller;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBarActivity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.Random;

public class DisplayCallActivity extends ActionBarActivity {
    /**
     * Application context in a static field; setSound uses it for resources and the package name,
     * so it must be set in onCreate before the first playSound.
     */
    private static Context context;

    /**
     * The single live player; setSound releases and replaces it, and it stays null until a create
     * succeeds.
     */
    MediaPlayer callSound;
    /**
     * Display name of the chosen call, taken from the "sound" extra; setSound matches against this
     * exact text.
     */
    String sound;
    /**
     * While true, each finished play schedules another; Pause (only when nothing is sounding),
     * Stop and Back clear it.
     */
    boolean loop = true;
    /**
     * Set by playSound and Play, cleared by Pause and Stop; a finished call does not clear it, so
     * Play pressed during the random gap does nothing.
     */
    boolean playing = false;
    TextView soundTxt;
    /**
     * Name of the call last started without an exception; null before the first start and after
     * Pause.
     */
    private String currentCall;
    Button playBtn, pauseBtn, stopBtn;
    private Random rand;

    private boolean debug = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_display_call);

        // get the application context
        context = getApplicationContext();

        // Get intent that created this activity
        Intent srcIntent = getIntent();
        // Null when no list item was tapped; playSound then falls back to "Rabbit Distress", since
        // no player exists yet.
        sound = srcIntent.getStringExtra("sound");
        println("OnCreate sound is " + sound);

        soundTxt = (TextView) findViewById(R.id.callLabel);
        soundTxt.setText(sound);

        // Hide the Up button in the action bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);

        playBtn = (Button) findViewById(R.id.btnPlay);
        playBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                println("Sound is " + sound);
                println("currentCall is " + currentCall);
                println("playing is " + playing);
                println("call to isPlaying is " + (callSound != null && callSound.isPlaying()));
                // playSound is skipped while playing is true, so repeated taps do not restart a
                // running call.
                if (!playing) {
                    playSound();
                }
                // Both flags are set after the check, so a tap also turns repeats back on after
                // Pause cleared loop.
                playing = true;
                loop = true;
            }
        });

        pauseBtn = (Button) findViewById(R.id.btnPause);
        pauseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                println("Sound is " + sound);
                println("currentCall is " + currentCall);
                println("playing is " + playing);
                // A null callSound throws on the first call here and ends in the "Exception on
                // Pause" dialog.
                try {
                    // Clearing loop only when nothing is sounding cancels a repeat waiting in its
                    // random gap; a call paused mid-play keeps loop, but a paused player does not
                    // complete, so no repeat fires.
                    if (!callSound.isPlaying()) {
                        loop = false;
                    }
                    callSound.pause();
                    playing = false;
                    // No call is started now, so Play takes the resume path of playSound.
                    currentCall = null;
                } catch (Exception e) {
                    AlertDialog.Builder dlgAlert = new AlertDialog.Builder(DisplayCallActivity.this);
                    dlgAlert.setMessage("Exception on Pause");
                    dlgAlert.setTitle("Unknown Exception");
                    dlgAlert.setPositiveButton("OK", null);
                    dlgAlert.setCancelable(true);
                    dlgAlert.create().show();
                }
            }
        });

        stopBtn = (Button) findViewById(R.id.btnStop);
        stopBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                println("Sound is " + sound);
                println("currentCall is " + currentCall);
                println("playing is " + playing);
                println("call to isPlaying is " + (callSound != null && callSound.isPlaying()));
                try {
                    // reset puts the player back to idle and clearing loop makes any delayed
                    // repeat return early; finish closes the screen even when no player exists.
                    if (callSound != null) {
                        println("Current position before stop " + callSound.getCurrentPosition());
                        callSound.stop();
                        callSound.reset();
                        playing = false;
                        loop = false;
                        println("Current position after stop " + callSound.getCurrentPosition());
                    }
                    finish();
                } catch (Exception e) {
                    AlertDialog.Builder dlgAlert = new AlertDialog.Builder(DisplayCallActivity.this);
                    dlgAlert.setMessage("Exception on Stop");
                    dlgAlert.setTitle("Unknown Exception");
                    dlgAlert.setPositiveButton("OK", null);
                    dlgAlert.setCancelable(true);
                    dlgAlert.create().show();
                }
            }
        });

        // The call starts as soon as the screen opens, so Play is only needed after Pause.
        this.playSound();
    }

    /**
     * Builds, rebuilds or resumes callSound, then sets currentCall only if no exception was
     * thrown. Any exception, such as a null player for a name setSound does not know, is caught
     * and shown as a dialog.
     */
    public void playSound() {
        println("playSound - sound is " + sound);
        println("Sound is " + sound);
        println("currentCall is " + currentCall);
        println("playing is " + playing);
        playing = true;
        try {
            // Only the first call, or one after setSound produced no player, builds here; the
            // null-name default applies only on this path.
            if (callSound == null) {
                if (sound == null) {
                    sound = "Rabbit Distress";
                }
                setSound(sound);
            }
            // Example: onCreate plays "Turkey" and sets currentCall to "Turkey"; each timed repeat
            // lands here and recreates the player to play from the start. After Pause, currentCall
            // is null, so the else branch resumes from the paused position.
            if (sound.equals(currentCall)) {
                println(currentCall + " sound is playing");
                println("But now you want to play " + sound);
                if (callSound != null) {
                    callSound.stop();
                    callSound.reset();
                }
                setSound(sound);
                callSound.start();
            } else {
                // A player that ran to its end reports position equal to duration; it is rebuilt
                // before start.
                if (callSound.getCurrentPosition() == callSound.getDuration()) {
                    println("Restarting " + sound);
                    setSound(sound);
                    callSound.start();
                } else {
                    callSound.start();
                }
            }
            currentCall = sound;
        } catch (Exception e) {
            e.printStackTrace();
            String message;
            String title;
            // sound is null here only when sound.equals threw with a player already present; any
            // other failure, for example no player for an unknown name, gives "Call not found".
            if (sound == null) {
                message = "Please select a call";
                title = "No call selected";
            } else {
                message = "Buy this call from the Google Play Store";
                title = "Call not found";
            }
            AlertDialog.Builder dlgAlert = new AlertDialog.Builder(this);
            dlgAlert.setMessage(message);
            dlgAlert.setTitle(title);
            dlgAlert.setPositiveButton("OK", null);
            dlgAlert.setCancelable(true);
            dlgAlert.create().show();
        }
        // Replay after a random pause while looping is on
        if (callSound != null) {
            // Attached again on each playSound because setSound replaces the player and the new
            // one has no listener.
            callSound.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    if (loop) {
                        // loop is read when the call finishes and again when the delay ends, so
                        // Pause, Stop or Back in the gap cancel the repeat. Each repeat waits
                        // randInt(1, 5) whole seconds on the main thread, then rebuilds the player
                        // and plays again.
                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                if (!loop) {
                                    return;
                                }
                                println("Random wait");
                                // On a repeat currentCall already equals sound, so playSound
                                // rebuilds once more through its restart branch.
                                setSound(sound);
                                playSound();
                            }
                        }, randInt(1, 5) * 1000);
                    }
                }
            });
        }
    }

    /**
     * Maps a display name to a string resource whose value is a raw resource name, then releases
     * the old player and creates a new one from it. Names must match the list entries exactly,
     * including case and punctuation.
     */
    private void setSound(String sound) {
        Resources res = context.getResources();
        println("Setting sound to " + sound);
        // The old player is released before a new one is created, so at most one is held; a name
        // matching no branch creates none.
        if (callSound != null) {
            callSound.release();
        }
        // Each branch reads a string resource holding the raw file name and resolves it with
        // getIdentifier at run time, so a missing raw file shows up only when the player is
        // created.
        if (sound.equals("Rabbit Distress")) {
            callSound = MediaPlayer.create(this, res.getIdentifier
                    (getString(R.string.RabbitDistress), "raw", context.getPackageName()));
        } else if (sound.equals("Rabbit Distress w/Coyote")) {
            callSound = MediaPlayer.create(this, res.getIdentifier
                    (getString(R.string.RabbitDistresswCoyote), "raw", context.getPackageName()));
        } else if (sound.equals("Pig Scream")) {
            callSound = MediaPlayer.create(this, res.getIdentifier
                    (getString(R.string.PigScream), "raw", context.getPackageName()));
        } else if (sound.equals("Rattle (Buck Fight)")) {
            callSound = MediaPlayer.create(this, res.getIdentifier
                    (getString(R.string.Rattle), "raw", context.getPackageName()));
        } else if (sound.equals("Doe Estruss")) {
            callSound = MediaPlayer.create(this, res.getIdentifier
                    (getString(R.string.DoeEstruss), "raw", context.getPackageName()));
        } else if (sound.equals("Buck Bawl")) {
            callSound = MediaPlayer.create(this, res.getIdentifier
                    (getString(R.string.BuckBawl), "raw", context.getPackageName()));
        } else if (sound.equals("Turkey")) {
            callSound = MediaPlayer.create(this, res.getIdentifier
                    (getString(R.string.Turkey), "raw", context.getPackageName()));
        } else if (sound.equals("Quail")) {
            callSound = MediaPlayer.create(this, res.getIdentifier
                    (getString(R.string.Quail), "raw", context.getPackageName()));
        } else if (sound.equals("Pheasant")) {
            callSound = MediaPlayer.create(this, res.getIdentifier
                    (getString(R.string.Pheasant), "raw", context.getPackageName()));
        }

    }

    /**
     * With (1, 5), nextInt(5) gives 0 to 4 and adding min gives 1 to 5, so a repeat waits 1000 to
     * 5000 ms; a new Random is made on each call.
     */
    private int randInt(int min, int max) {

            rand = new Random();

            // nextInt is normally exclusive of the top value,
            // so add 1 to make it inclusive
            int randomNum = rand.nextInt((max - min) + 1) + min;

            return randomNum;
        }

    /**
     * Trace output only; with debug false nothing is printed.
     */
    private void println(String str) {
        if (debug) {
            System.out.println(str);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back stops and resets the player and clears loop so a pending repeat exits, then
        // finishes; other keys go straight to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (callSound != null) {
                println("Current position before stop " + callSound.getCurrentPosition());
                callSound.stop();
                callSound.reset();
                loop = false;
                println("Current position after stop " + callSound.getCurrentPosition());
            }
            this.finish();
        }
            // Back also reaches super after finish.
            return super.onKeyDown(keyCode, event);
    }


    /**
     * A fragment containing ad placeholder.
     */
    public static class AdFragment extends Fragment {

        public AdFragment() {
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.fragment_display_call_ad, container, false);
            return rootView;
        }

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);

            // build adRequest to display banner Ad
            AdView mAdView = (AdView) getView().findViewById(R.id.displayCallAdView);
            // Runs after onCreateView, so getView returns the inflated ad layout, which must
            // contain displayCallAdView; a default request is loaded into it.
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
        }
    }

    /**
     * A placeholder fragment.
     */
    public static class PlaceholderFragment extends Fragment {

        public PlaceholderFragment() {
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            // Only inflates its layout; it holds no state.
            View rootView = inflater.inflate(R.layout.fragment_display_call, container, false);
            return rootView;
        }

    }
}
