// Stand-in for the ad SDK's ad request and its builder: ad services are not rebuilt.
package com.google.android.gms.ads;

/** A request for an ad. */
public class AdRequest {
    /** Builds an ad request. */
    public static class Builder {
        /** Names a test device. */
        public Builder addTestDevice(String testDevice) {
            return this;
        }

        /** Builds the request. */
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
