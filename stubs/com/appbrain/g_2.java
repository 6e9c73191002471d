// Stand-in for the AppBrain ad network's entry point: ad services are not rebuilt. It sets up
// and asks for offers, showing nothing.
package com.appbrain;

import android.app.Activity;
import android.content.Context;

public class g_2 {
    private static final g_2 ads = new g_2();
    public int offersAsked;
    public Activity lastActivity;

    /** Sets the network up with the app's id. */
    public static void a(String id) {
    }

    /** Sets the network up for the app. */
    public static void a(Context c) {
    }

    /** The ads object. */
    public static g_2 a() {
        return ads;
    }

    /** Asks for an offer for the activity. */
    public void b(Activity activity) {
        offersAsked++;
        lastActivity = activity;
    }
}
