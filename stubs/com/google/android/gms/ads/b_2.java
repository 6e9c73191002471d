// Stand-in for the ad SDK's ad request: ad services are not rebuilt.
package com.google.android.gms.ads;

/** A request for an ad. */
public class b_2 {
}
