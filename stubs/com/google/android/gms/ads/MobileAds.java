// Stand-in for Google Mobile Ads (AdMob, not rebuilt): start-up with the app id.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class MobileAds {
    private MobileAds() {
    }

    public static void initialize(Context context, String applicationId) {
        // Only logs the id; the real call starts the Mobile Ads SDK.
        Log.i("MobileAds", "initialized for " + applicationId);
    }
}
