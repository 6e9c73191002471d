// Stand-in for the ad SDK's banner view: ad services are not rebuilt. It shows a blank banner.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    public int requests;
    private AdListener listener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /** Loads a blank banner for the request and tells the listener. */
    public void loadAd(AdRequest request) {
        requests++;
        if (listener != null)
            listener.onAdLoaded();
    }
}
