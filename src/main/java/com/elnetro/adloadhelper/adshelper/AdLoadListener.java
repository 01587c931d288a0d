/*
 * Callback contract through which an ad view reports load success, failure or closing.
 */
package com.elnetro.adloadhelper.adshelper;

import com.elnetro.adloadhelper.adshelper.view.AdBannerEvent;

public interface AdLoadListener {
    void onAdLoaded(AdBannerEvent adBannerEvent);
    void onAdFailed(AdBannerEvent adBannerEvent);
    void onAdClosed(AdBannerEvent adBannerEvent);
}
