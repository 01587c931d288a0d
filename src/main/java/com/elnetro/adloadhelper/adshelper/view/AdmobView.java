/*
 * Requests a standard-size AdMob banner for the node's ad unit id and, on success, puts the AdView
 * into adContainer before reporting loaded; a failure reports failed.
 */
package com.elnetro.adloadhelper.adshelper.view;

import android.content.Context;

import com.elnetro.adloadhelper.adshelper.AdLoadListener;
import com.elnetro.adloadhelper.bean.AdBaseNode;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * An AdMob banner for the node's AdmobBean ad unit id.
 */
public class AdmobView extends AdBannerEvent {
    private AdView adView;

    public AdmobView(Context context, AdBaseNode adBaseNode, AdLoadListener listener) {
        super(context, adBaseNode, listener);
    }

    @Override
    public void load() {
        // Every load() builds a fresh AdView.
        adView = new AdView(context);
        adView.setAdSize(AdSize.BANNER);
        // With no node or no AdmobBean, the ad unit id is set to null.
        adView.setAdUnitId(adBaseNode == null || adBaseNode.getAdmobBean() == null
                ? null : adBaseNode.getAdmobBean().getAdUnitId());
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Clearing first leaves only the newest ad in the container.
                adContainer.removeAllViews();
                adContainer.addView(adView);
                loaded();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // The error code is dropped; the listener learns only that loading failed.
                failed();
            }
        });
        // The request is asynchronous; the callbacks above run later.
        adView.loadAd(new AdRequest.Builder().build());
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
