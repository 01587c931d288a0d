// Stand-in for the Facebook Audience Network SDK (not rebuilt): a banner view. loadAd() answers on
// the main thread: loaded for a non-empty placement id, an error for an empty or missing one. The
// loaded banner is a plain labelled box.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView implements Ad {
    private final String placementId;
    private AdListener adListener;
    private boolean destroyed;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.LTGRAY);
        setTextColor(Color.BLACK);
        setHeight((int) (adSize.heightDp * context.getResources().getDisplayMetrics().density));
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        // Nothing is fetched. The answer is posted to the main looper, so it comes only when that
        // looper next runs (in Robolectric, on idle) and never inside loadAd() itself. It goes to
        // whichever listener is set by then.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (destroyed || adListener == null) {
                    return;
                }
                // Any non-empty id loads here; the real SDK asks the server and can fail even for
                // a valid id, for example with no fill.
                if (TextUtils.isEmpty(placementId)) {
                    adListener.onError(AdView.this, new AdError("No placement id"));
                } else {
                    setText("Ad " + placementId);
                    adListener.onAdLoaded(AdView.this);
                }
            }
        });
    }

    public void destroy() {
        // Only stops a pending answer; the real destroy() also frees the ad's resources.
        destroyed = true;
    }
}
