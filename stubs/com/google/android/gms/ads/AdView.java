// Stand-in for Google Mobile Ads (AdMob, not rebuilt): a banner view. loadAd() answers on the main
// thread: loaded for a non-empty ad unit id, failed (invalid request) for an empty or missing one.
// The loaded banner is a plain labelled box.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {
    private String adUnitId;
    private AdListener adListener;
    private boolean destroyed;

    public AdView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.LTGRAY);
        setTextColor(Color.BLACK);
    }

    public void setAdSize(AdSize adSize) {
        // Can be called any number of times and is never required here; the real AdView accepts
        // the size only once and throws from loadAd() if it is missing.
        setHeight((int) (adSize.heightDp * getResources().getDisplayMetrics().density));
    }

    public void setAdUnitId(String adUnitId) {
        // Replaceable here; the real AdView allows the ad unit id to be set only once.
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        // The request is ignored and nothing is fetched; the answer is posted to the main looper
        // and arrives when that looper next runs.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (destroyed || adListener == null) {
                    return;
                }
                if (TextUtils.isEmpty(adUnitId)) {
                    // The real AdView throws IllegalStateException from loadAd() when the id was
                    // never set, instead of reporting a failure.
                    adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
                } else {
                    setText("Ad " + adUnitId);
                    adListener.onAdLoaded();
                }
            }
        });
    }

    public void destroy() {
        destroyed = true;
    }
}
