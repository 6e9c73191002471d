// Stand-in for the ad SDK's banner sizes: ad services are not rebuilt.
package com.google.android.gms.ads;

/** A banner size. */
public class AdSize {
    public static final AdSize SMART_BANNER = new AdSize();
}
