// Stand-in for the ad SDK's listener: ad services are not rebuilt.
package com.google.android.gms.ads;

/** Told when an ad loads, closes or fails to load. */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
