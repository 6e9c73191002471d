// Stand-in for the ad SDK's request builder: ad services are not rebuilt.
package com.google.android.gms.ads;

/** Builds an ad request. */
public class d_2 {
    /** Names a test device. */
    public d_2 b(String testDevice) {
        return this;
    }

    /** Builds the request. */
    public b_2 a() {
        return new b_2();
    }
}
