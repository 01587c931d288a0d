// Stand-in for Google Mobile Ads (AdMob, not rebuilt): the result of AdView.loadAd().
package com.google.android.gms.ads;

public abstract class AdListener {
    /**
     * Lacks the real listener's other callbacks, such as onAdOpened, onAdClosed and onAdClicked.
     */
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
