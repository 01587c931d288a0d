/*
 * Base for one ad network's banner: a subclass's load() starts a request and reports through
 * loaded() or failed(). These set the state and load time, then call the listener with this
 * object, and isExpired() compares that time with the node's cache time.
 */
package com.elnetro.adloadhelper.adshelper.view;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.elnetro.adloadhelper.adshelper.AdLoadListener;
import com.elnetro.adloadhelper.bean.AdBaseNode;

/**
 * One banner of one ad network for one AdBaseNode. It reports to its listener with itself, and
 * keeps the loaded ad in adContainer.
 */
public abstract class AdBannerEvent {
    // state 1: loaded, state 3: failed
    public int state;
    /**
     * The network's view is placed into this container on load, so callers can hold the container
     * before any ad exists.
     */
    public final ViewGroup adContainer;
    protected final Context context;
    protected final AdBaseNode adBaseNode;
    private final AdLoadListener listener;
    /**
     * Stays 0 until the first load, so isExpired() is true before then for any cache time shorter
     * than the current epoch time.
     */
    private long loadedAt;

    protected AdBannerEvent(Context context, AdBaseNode adBaseNode, AdLoadListener listener) {
        this.context = context;
        this.adBaseNode = adBaseNode;
        this.listener = listener;
        adContainer = new RelativeLayout(context);
    }

    public boolean isExpired() {
        // With a cache time of 60000, an ad loaded at T is expired from T+60001 on; adBaseNode
        // must not be null here.
        return System.currentTimeMillis() - loadedAt > adBaseNode.getCacheTime();
    }

    public abstract void load();

    public abstract void destroy();

    protected void loaded() {
        // The state and time are set before the listener runs, so the listener already sees a
        // loaded banner.
        state = 1;
        loadedAt = System.currentTimeMillis();
        listener.onAdLoaded(this);
    }

    protected void failed() {
        state = 3;
        listener.onAdFailed(this);
    }
}
