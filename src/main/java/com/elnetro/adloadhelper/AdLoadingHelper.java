/*
 * Reads ad nodes from a JSON asset into the static adNodeMap, then loads one full-screen ad for a
 * chosen activity and ad key through both ad networks. The call order is init(AdConfig) once, then
 * init(activity, adKey) and loadAd() per screen, then destroy(). The first network that loads is
 * shown in a full-screen Dialog; the listener from AdConfig hears loads, failures and the close.
 */
package com.elnetro.adloadhelper;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.ViewGroup;

import com.elnetro.adloadhelper.adshelper.AdLoadListener;
import com.elnetro.adloadhelper.adshelper.view.AdBannerEvent;
import com.elnetro.adloadhelper.adshelper.view.AdmobView;
import com.elnetro.adloadhelper.adshelper.view.FbView;
import com.elnetro.adloadhelper.bean.AdBaseNode;
import com.elnetro.adloadhelper.bean.AdmobBean;
import com.elnetro.adloadhelper.bean.FbBean;

import org.json.JSONObject;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Holds the ad nodes read from the config asset, the last banner of each network per ad key, and
 * one full-screen ad shown over an activity.
 */
public class AdLoadingHelper {
    private static final String TAG = "AdLoadingHelper";
    private static AdLoadingHelper instance;

    /**
     * The map is static, so every caller shares it, and a second init(AdConfig) overwrites keys
     * that repeat but keeps the others.
     */
    public static HashMap<String, AdBaseNode> adNodeMap = new HashMap<>();
    public HashMap<String, AdBannerEvent> fbViewMap = new HashMap<>();
    public HashMap<String, AdBannerEvent> admobViewMap = new HashMap<>();

    private AdLoadListener fullScreenListener;
    private Context activity;
    private String fullScreenKey;
    private AdBannerEvent[] fullScreenViews;
    private Dialog fullScreenDialog;

    /**
     * Synchronized, so two threads calling it first at the same moment still get one instance.
     */
    public static synchronized AdLoadingHelper getInstance() {
        if (instance == null) {
            instance = new AdLoadingHelper();
        }
        return instance;
    }

    /**
     * Each top-level key of the asset becomes one AdBaseNode; opt* fills missing fields with "", 0
     * or false.
     */
    public void init(AdConfig config) {
        fullScreenListener = config.listener;
        try (InputStream in = config.context.getAssets().open(config.assetConfigName)) {
            byte[] data = new byte[in.available()];
            int read = 0;
            while (read < data.length) {
                read += in.read(data, read, data.length - read);
            }
            // The root must be a JSON object whose values are objects; otherwise the exception
            // stops parsing and only the nodes stored before it stay.
            JSONObject root = new JSONObject(new String(data, "UTF-8"));
            for (Iterator<String> keys = root.keys(); keys.hasNext(); ) {
                String key = keys.next();
                JSONObject entry = root.getJSONObject(key);
                AdBaseNode node = new AdBaseNode();
                FbBean fbBean = new FbBean();
                fbBean.setPlacementId(entry.optString("fb_placement_id"));
                node.setFbBean(fbBean);
                AdmobBean admobBean = new AdmobBean();
                admobBean.setAdUnitId(entry.optString("admob_ad_unit_id"));
                node.setAdmobBean(admobBean);
                node.setCacheTime(entry.optLong("cache_time"));
                node.setClickToReload(entry.optBoolean("click_to_reload"));
                node.setDescribe(entry.optString("describe"));
                node.setAdType(entry.optInt("ad_type"));
                adNodeMap.put(key, node);
                if (config.debugMode) {
                    Log.d(TAG, key + " " + node);
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "ad config not read: " + config.assetConfigName, e);
        }
    }

    /** Chooses the activity and the ad key of the full-screen ad that loadAd() loads. */
    public void init(Context activity, String adKey) {
        // destroy() runs first, so the dialog and views of an earlier screen are released before
        // the new activity is kept.
        destroy();
        this.activity = activity;
        this.fullScreenKey = adKey;
    }

    /** Loads the full-screen ad through both networks; the first one loaded is shown. */
    public void loadAd() {
        // Without init(activity, adKey), or after destroy(), there is nothing to show on.
        if (activity == null) {
            return;
        }
        // An unknown key gives a null node; both views then load with a null id.
        AdBaseNode node = adNodeMap.get(fullScreenKey);
        // This listener is shared by both network views: a load shows the ad and a failure is
        // passed on.
        AdLoadListener listener = new AdLoadListener() {
            @Override
            public void onAdLoaded(AdBannerEvent adBannerEvent) {
                showFullScreen(adBannerEvent);
            }

            @Override
            public void onAdFailed(AdBannerEvent adBannerEvent) {
                // Each network's failure is passed on, so the caller may hear a failure even
                // though the other network then loads and shows.
                if (fullScreenListener != null) {
                    fullScreenListener.onAdFailed(adBannerEvent);
                }
            }

            // Closing is reported by the dialog's dismiss listener instead.
            @Override
            public void onAdClosed(AdBannerEvent adBannerEvent) {
            }
        };
        // Both networks request at once; whichever reports loaded first is shown.
        fullScreenViews = new AdBannerEvent[]{new FbView(activity, node, listener), new AdmobView(activity, node, listener)};
        for (AdBannerEvent view : fullScreenViews) {
            view.load();
        }
    }

    private void showFullScreen(final AdBannerEvent view) {
        // A second load finds the dialog already set and is ignored, as is any load after
        // destroy().
        if (fullScreenDialog != null || activity == null) {
            return;
        }
        // A view can have only one parent, so the container is taken out of any earlier one before
        // it becomes the dialog's content.
        if (view.adContainer.getParent() != null) {
            ((ViewGroup) view.adContainer.getParent()).removeView(view.adContainer);
        }
        fullScreenDialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        fullScreenDialog.setContentView(view.adContainer);
        fullScreenDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (fullScreenListener != null) {
                    fullScreenListener.onAdClosed(view);
                }
            }
        });
        // show() throws when the activity's window is gone; clearing the field lets a later load
        // try again.
        try {
            fullScreenDialog.show();
        } catch (RuntimeException e) {
            // the activity has already gone
            fullScreenDialog = null;
            return;
        }
        // The caller hears onAdLoaded only after the dialog is really showing.
        if (fullScreenListener != null) {
            fullScreenListener.onAdLoaded(view);
        }
    }

    /** Closes the full-screen ad and destroys its views. */
    public void destroy() {
        if (fullScreenDialog != null) {
            try {
                // dismiss() also fires the dismiss listener, so fullScreenListener hears
                // onAdClosed from destroy() too.
                fullScreenDialog.dismiss();
            } catch (RuntimeException e) {
                // the window has already gone with its activity
            }
            fullScreenDialog = null;
        }
        if (fullScreenViews != null) {
            for (AdBannerEvent view : fullScreenViews) {
                view.destroy();
            }
            fullScreenViews = null;
        }
        // Clearing the activity makes any load that arrives later return early in showFullScreen.
        activity = null;
    }

}
