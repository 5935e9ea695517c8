/*
 * Shows a spinner of game types over a list of that type's calls and opens DisplayCallActivity for
 * the tapped call. onCreate reads the game_type string array, builds cMap from each type name to
 * the string array resource of the same name, and fills the list. Choosing a spinner item rebuilds
 * the list from cMap, tapping a list item only records its text in sound, and newActivity passes
 * that text on as the "sound" extra.
 */
package com.tellerel.gamecaller;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainActivity extends ActionBarActivity {
    private static Context context;

    /**
     * Game type to its call names; filled once in onCreate and read by populateCallList.
     */
    Map<String, List<String>> cMap;
    private Spinner gameSelectSpnr;
    private ListView callList;
    ArrayAdapter<String> listAdapter;
    String callType;
    /**
     * Last tapped call name, null until a tap and kept across spinner changes; its text must match
     * a name DisplayCallActivity.setSound knows.
     */
    String sound;

    private boolean debug = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // get the application context
        context = getApplicationContext();

        Resources res = context.getResources();
        // Used only to build cMap; the spinner adapter loads the same array itself.
        List<String> list = Arrays.asList(getResources().getStringArray(R.array.game_type));

        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.game_type,
                android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        gameSelectSpnr = (Spinner) findViewById(R.id.gameSelelctSpnr);
        gameSelectSpnr.setAdapter(adapter);
        // Each selection rebuilds the list adapter from cMap, so the list follows the spinner.
        gameSelectSpnr.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                callType = (String) gameSelectSpnr.getSelectedItem();
                populateCallList();
                println("Call Type is " + callType);

            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        // Each type name doubles as an array resource name: for type s, getIdentifier looks up an
        // array named exactly s, and when none exists it returns 0 and getStringArray throws,
        // ending onCreate.
        cMap = new HashMap<String, List<String>>();
        for (String s : list) {
            cMap.put(s, Arrays.asList(getResources().getStringArray(res.getIdentifier(s, "array", context.getPackageName()))));
        }

        // dump out cMap as a test
        if (debug) {
            for (Map.Entry<String, List<String>> entry : cMap.entrySet()) {
                String k = entry.getKey();
                Object v = entry.getValue();
                println("Key " + k + " - " + v);
            }
        }

        callList = (ListView) findViewById(R.id.callList);
        // Must follow the cMap loop because populateCallList reads cMap; it shows the calls of the
        // spinner's initial selection.
        populateCallList();

    }

    private void populateCallList() {
        // The selected spinner item is the cMap key, and both come from the same game_type array.
        // A new adapter and click listener are set on every call.
        listAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_list_item_1,
                android.R.id.text1,
                cMap.get(gameSelectSpnr.getSelectedItem()));
        callList.setAdapter(listAdapter);
        callList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping only records the name; nothing plays until newActivity.
                String itemValue = (String) callList.getItemAtPosition(position);
                sound = itemValue;
                println("Sound is " + sound);
            }
        });
    }

    public void newActivity(View view) {
        Intent intent = new Intent(this, DisplayCallActivity.class);
        // With no tap, sound is null and DisplayCallActivity plays "Rabbit Distress".
        intent.putExtra("sound", sound);
        startActivity(intent);
    }

    /**
     * Trace output only; with debug false nothing is printed.
     */
    private void println(String str) {
        if (debug) {
            System.out.println(str);
        }
    }

    /**
     * A fragment containing an ad.
     */
    public static class AdFragment extends Fragment {

        public AdFragment() {
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.fragment_main_ad, container, false);

            return rootView;
        }

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);

            // build adRequest to display banner Ad
            AdView mAdView = (AdView) getView().findViewById(R.id.mainAdView);
            // Runs after onCreateView, so getView returns the inflated ad layout, which must
            // contain mainAdView; a default request is loaded into it.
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
            View rootView = inflater.inflate(R.layout.fragment_main, container, false);

            return rootView;
        }
    }
}
