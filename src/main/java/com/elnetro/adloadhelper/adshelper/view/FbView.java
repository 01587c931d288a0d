/*
 * Requests a 50-dp-high Facebook Audience Network banner for the node's placement id and, on
 * success, puts the AdView into adContainer before reporting loaded; an error reports failed.
 */
package com.elnetro.adloadhelper.adshelper.view;

import android.content.Context;

import com.elnetro.adloadhelper.adshelper.AdLoadListener;
import com.elnetro.adloadhelper.bean.AdBaseNode;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

/**
 * A Facebook Audience Network banner for the node's FbBean placement id.
 */
public class FbView extends AdBannerEvent {
    private AdView adView;

    public FbView(Context context, AdBaseNode adBaseNode, AdLoadListener listener) {
        super(context, adBaseNode, listener);
    }

    @Override
    public void load() {
        // With no node or no FbBean, the placement id is null.
        String placementId = adBaseNode == null || adBaseNode.getFbBean() == null
                ? null : adBaseNode.getFbBean().getPlacementId();
        adView = new AdView(context, placementId, AdSize.BANNER_HEIGHT_50);
        adView.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // The AdError is dropped; the listener learns only that loading failed.
                failed();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Clearing first leaves only the newest ad in the container.
                adContainer.removeAllViews();
                adContainer.addView(adView);
                loaded();
            }
        });
        // The request is asynchronous; the callbacks above run later.
        adView.loadAd();
    }

    @Override
    public void destroy() {
        // adView is null when load() was never called, so destroy() may run before any request.
        if (adView != null) {
            adView.destroy();
        }
        adContainer.removeAllViews();
    }
}
