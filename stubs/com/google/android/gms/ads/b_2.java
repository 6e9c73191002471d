// Stand-in for the ad SDK's ad request: ad services are not rebuilt.
package com.google.android.gms.ads;

/** A request for an ad, for one test device. */
public class b_2 {
    public final String testDevice;

    b_2(String testDevice) {
        this.testDevice = testDevice;
    }
}
