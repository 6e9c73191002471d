// Stand-in for the ad SDK's banner view: ad services are not rebuilt. It shows a blank banner.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    public int requests;
    private a_2 listener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(e_2 adSize) {
    }

    public void setAdListener(a_2 listener) {
        this.listener = listener;
    }

    /** Loads a blank banner for the request and tells the listener. */
    public void a(b_2 request) {
        requests++;
        if (listener != null)
            listener.onAdLoaded();
    }
}
