// Stand-in for the ad SDK's interstitial: ad services are not rebuilt. It shows nothing; the
// player closes it at once.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    public int requests, shows;
    private boolean loaded;
    private AdListener listener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    /** Loads an ad for the request and tells the listener. */
    public void loadAd(AdRequest request) {
        requests++;
        loaded = true;
        if (listener != null)
            listener.onAdLoaded();
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** Shows the loaded ad, which the player closes. */
    public void show() {
        shows++;
        loaded = false;
        if (listener != null)
            listener.onAdClosed();
    }
}
