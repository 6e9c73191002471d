// Stand-in for the ad SDK's interstitial: ad services are not rebuilt. It shows nothing; the
// player closes it at once.
package com.google.android.gms.ads;

import android.content.Context;

public class f {
    public int requests, shows;
    private boolean loaded;
    private a_2 listener;

    public f(Context context) {
    }

    /** Sets the ad unit. */
    public void a(String adUnitId) {
    }

    /** Loads an ad for the request and tells the listener. */
    public void a(b_2 request) {
        requests++;
        loaded = true;
        if (listener != null)
            listener.onAdLoaded();
    }

    /** Sets the listener. */
    public void a(a_2 listener) {
        this.listener = listener;
    }

    /** Whether an ad is loaded. */
    public boolean a() {
        return loaded;
    }

    /** Shows the loaded ad, which the player closes. */
    public void b() {
        shows++;
        loaded = false;
        if (listener != null)
            listener.onAdClosed();
    }
}
