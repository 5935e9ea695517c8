/*
 * Robolectric tests of the main screen: each test gets a freshly built MainActivity along with its
 * game spinner and call list. The tests read adapter contents through items(). After a spinner
 * change they idle the main looper so the selection listener runs. They click the select button
 * and inspect the Intent it starts, and they check each screen's ad view by comparing window
 * positions.
 */
package com.tellerel.gamecaller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * JUnit makes a new instance for each test method, so every test starts from a freshly set-up
     * activity.
     */
    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    private final Spinner spinner = (Spinner) activity.findViewById(R.id.gameSelelctSpnr);
    private final ListView callList = (ListView) activity.findViewById(R.id.callList);

    /**
     * Gathers each adapter entry's toString() in adapter order, so it can be compared with a fixed
     * list.
     */
    private static List<String> items(Adapter adapter) {
        List<String> items = new ArrayList<String>();
        for (int i = 0; i < adapter.getCount(); i++) {
            items.add(adapter.getItem(i).toString());
        }
        return items;
    }

    private Intent clickSelectCall() {
        // The select button is taken as the third child of the list's parent; reordering that
        // layout breaks this lookup.
        View button = ((ViewGroup) callList.getParent()).getChildAt(2);
        button.performClick();
        // Takes the Intent from the shadow's queue of started activities.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void opensWithGameTypesAndTheFirstTypesCalls() {
        assertEquals(Arrays.asList("Predator", "Deer", "Turkey", "Birds"), items(spinner.getAdapter()));
        assertEquals(Arrays.asList("Rabbit Distress", "Rabbit Distress w/Coyote", "Pig Scream"),
                items(callList.getAdapter()));
    }

    @Test
    public void choosingAnotherGameTypeReplacesTheCalls() {
        // Index 3 is "Birds" in the order checked above.
        spinner.setSelection(3);
        // The selection listener runs from the looper, so the list is only replaced after idling.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("Quail", "Pheasant"), items(callList.getAdapter()));
    }

    @Test
    public void selectCallOpensTheTappedCallOrNoneWhenNothingWasTapped() {
        Intent untapped = clickSelectCall();
        assertEquals(DisplayCallActivity.class.getName(), untapped.getComponent().getClassName());
        assertNull(untapped.getStringExtra("sound"));

        // Index 1 is "Deer"; position 2 is that type's third call, which the test expects to be
        // "Buck Bawl".
        spinner.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        callList.performItemClick(null, 2, 2);
        assertEquals("Buck Bawl", clickSelectCall().getStringExtra("sound"));
    }

    @Test
    public void eachScreenShowsItsAdBelowItsOwnViews() {
        // Built without an Intent, so this call screen gets no "sound" extra.
        DisplayCallActivity call = Robolectric.buildActivity(DisplayCallActivity.class).setup().get();
        View[][] screens = {
                {callList, activity.findViewById(R.id.mainAdView)},
                {call.stopBtn, call.findViewById(R.id.displayCallAdView)}};
        for (View[] screen : screens) {
            View ad = screen[1];
            assertTrue(ad.isShown());
            int[] last = new int[2];
            int[] adAt = new int[2];
            screen[0].getLocationInWindow(last);
            ad.getLocationInWindow(adAt);
            // The ad's top must be at or below the bottom of the screen's last view. For example,
            // a view at y=500 with height 80 needs the ad at y of 580 or more.
            assertTrue(adAt[1] >= last[1] + screen[0].getHeight());
            assertTrue(ad.getHeight() > 0);
        }
    }
}
