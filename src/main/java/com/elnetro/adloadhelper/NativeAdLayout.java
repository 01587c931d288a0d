/*
 * Base for ad layouts: stores the context and ad key, and leaves requestAd and reload to
 * subclasses.
 */
package com.elnetro.adloadhelper;

import android.content.Context;
import android.widget.LinearLayout;

import com.elnetro.adloadhelper.adshelper.AdLoadListener;
import com.elnetro.adloadhelper.adshelper.BaseContainerView;

/**
 * Base of the ad layouts: keeps the context and the ad key, and makes the first request as soon as
 * it is created.
 */
public abstract class NativeAdLayout extends LinearLayout {
    protected Context context;
    protected String adKey;

    public NativeAdLayout(Context context, BaseContainerView containerView, String adKey, AdLoadListener adLoadListener) {
        super(context);
        this.context = context;
        this.adKey = adKey;
        // requestAd() runs inside this constructor, before any subclass field initializers, so it
        // sees only context and adKey.
        requestAd();
    }

    protected abstract void requestAd();

    public abstract void reload();
}
