// Stand-in for the ad service's ad request: the real ad service is not part of this build. It
// carries nothing, since the stand-in AdView fetches no ad.
package com.google.android.gms.ads;

public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
