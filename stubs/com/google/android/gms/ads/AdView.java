// Stand-in for the ad service's banner view: the real ad service is not part of this build. It
// shows as a plain view (its layout gives it a placeholder colour) and loads no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Fetches nothing: there is no ad service behind this stand-in.
     */
    public void loadAd(AdRequest adRequest) {
    }
}
