// Stand-in for the ad SDK's banner sizes: ad services are not rebuilt.
package com.google.android.gms.ads;

/** A banner size; g is the smart banner. */
public class e_2 {
    public static final e_2 g = new e_2();
}
