// Stand-in for the Facebook Audience Network SDK (not rebuilt): the result of AdView.loadAd().
package com.facebook.ads;

/**
 * Lacks the real listener's onAdClicked and onLoggingImpression callbacks.
 */
public interface AdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);
}
