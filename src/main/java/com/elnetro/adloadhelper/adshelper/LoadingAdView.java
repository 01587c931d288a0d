/*
 * Fills an ad slot for adKey, showing a cached ad if possible or otherwise loading one. requestAd
 * and reload both go through loadOrShowAd. That method first asks showCachedAd, which checks
 * AdLoadingHelper's singleton fbViewMap and then admobViewMap for a loaded, unexpired view. If
 * neither is usable, loadAd inflates a spinner placeholder and starts an FbView and an AdmobView
 * request together, registering each in its map under adKey before it loads. A successful callback
 * moves the view's adContainer into this layout through showAd. A failed callback switches the
 * placeholder to its failure image, and a tap on that image calls reload.
 */
package com.elnetro.adloadhelper.adshelper;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.elnetro.adloadhelper.AdLoadingHelper;
import com.elnetro.adloadhelper.NativeAdLayout;
import com.elnetro.adloadhelper.ResourceIds;
import com.elnetro.adloadhelper.adshelper.view.AdBannerEvent;
import com.elnetro.adloadhelper.adshelper.view.AdmobView;
import com.elnetro.adloadhelper.adshelper.view.FbView;
import com.elnetro.adloadhelper.bean.AdBaseNode;

public class LoadingAdView extends NativeAdLayout {
    /**
     * All three are null until initLoadingView runs, and showLoadFailed dereferences progressBar
     * and failImage. In the shown code the failure callbacks are only created in loadAd, after
     * initLoadingView has run.
     */
    private View loadingView;
    private ProgressBar progressBar;
    private ImageView failImage;
    private static int maxRetry = 3;
    /**
     * context and adKey, which are used throughout, are inherited from NativeAdLayout.
     */
    public LoadingAdView(Context context, BaseContainerView containerView, String adKey, AdLoadListener adLoadListener) {
        super(context, containerView, adKey, adLoadListener);
    }
    /**
     *  false 加载新的广告
     *  true 缓存有
     * */
    public boolean showCachedAd(){
        // state 1: loaded, state 3: failed
        if(AdLoadingHelper.getInstance().fbViewMap.containsKey(adKey)){
            // FbView is checked before AdmobView, so a usable FbView wins. A state-3 FbView
            // returns false at once unless an AdmobView is cached for adKey, which is then
            // consulted. Any other state, or an expired view, falls through.
            FbView view = (FbView) AdLoadingHelper.getInstance().fbViewMap.get(adKey);
            if(view!=null){
                if(view.state==1){
                    if(!view.isExpired()){
                        showAd(view);
                        return true;
                    }
                }else if(view.state==3 && !AdLoadingHelper.getInstance().admobViewMap.containsKey(adKey)){
                    return false;
                }
            }
        }
        // Example: the FbView is in state 1 but expired, and the AdmobView is in state 3. The
        // FbView falls through, and this block returns false, so loadOrShowAd starts a fresh load.
        if(AdLoadingHelper.getInstance().admobViewMap.containsKey(adKey)){
            AdmobView view =(AdmobView) AdLoadingHelper.getInstance().admobViewMap.get(adKey);
            if(view!=null){
                if(view.state==1){
                    if(!view.isExpired()){
                        showAd(view);
                        return true;
                    }
                }else if(view.state==3){
                    return false;
                }
            }
        }
        return false;
    }

    /**
     * The placeholder is built before either request so that a failure callback finds progressBar
     * and failImage. Both networks are asked at once. The first to load is shown, and a later
     * success replaces it because showAd clears all children.
     */
    public boolean loadAd(){
        initLoadingView();
        loadFbView();
        loadAdmobView();

        return false;
    }

    private void loadAdmobView() {
        try {
            // adNodeMap is read statically rather than through getInstance. A missing key hands
            // null to the constructor. Any Exception or OutOfMemoryError from construction or
            // load() is swallowed, leaving the spinner on screen.
            AdBaseNode adBaseNode = AdLoadingHelper.adNodeMap.get(adKey);
            AdmobView admobView = new AdmobView(context, adBaseNode, new AdLoadListener() {
                @Override
                public void onAdLoaded(AdBannerEvent adBannerEvent) {
                    if(AdLoadingHelper.getInstance().admobViewMap.containsKey(adKey)){
                        AdmobView oldAdmobView=(AdmobView)AdLoadingHelper.getInstance().admobViewMap.get(adKey);
                        // This view was stored under adKey at load time. A different entry means a
                        // later load took the key; that view is destroyed in favour of this one
                        // only once it has failed, since it may still be loading or on screen.
                        if(adBannerEvent!=oldAdmobView && oldAdmobView.state==3){
                            oldAdmobView.destroy();
                            AdLoadingHelper.getInstance().admobViewMap.remove(adKey);
                            AdLoadingHelper.getInstance().admobViewMap.put(adKey, adBannerEvent);
                        }
                    }else {
                        AdLoadingHelper.getInstance().admobViewMap.put(adKey, adBannerEvent);
                    }
                    showAd(adBannerEvent);
                }

                // The placeholder shows its failure image; a tap on it then reloads.
                @Override
                public void onAdFailed(AdBannerEvent adBannerEvent) {
                    showLoadFailed();
                }

                @Override
                public void onAdClosed(AdBannerEvent adBannerEvent) {
                    
                }
            });
            // Any earlier view under adKey is replaced before load(), so onAdLoaded normally finds
            // this same instance in the map and only shows it.
            if(admobView!=null) {
                if (AdLoadingHelper.getInstance().admobViewMap.containsKey(adKey)) {
                    AdLoadingHelper.getInstance().admobViewMap.remove(adKey);
                }
                AdLoadingHelper.getInstance().admobViewMap.put(adKey, admobView);
                admobView.load();
            }
        }catch (Exception | OutOfMemoryError e){
        }
    }

    private void loadFbView() {
        try {
            AdBaseNode adBaseNode = AdLoadingHelper.adNodeMap.get(adKey);
            FbView fbView = new FbView(context, adBaseNode, new AdLoadListener() {
                @Override
                public void onAdLoaded(AdBannerEvent adBannerEvent) {
                    if(AdLoadingHelper.getInstance().fbViewMap.containsKey(adKey)){
                        FbView fbView=(FbView)AdLoadingHelper.getInstance().fbViewMap.get(adKey);
                        // If the map holds another FbView that is not in state 3, the map keeps
                        // that view, but this one is still shown.
                        if(adBannerEvent!=fbView && fbView.state==3){
                            fbView.destroy();
                            AdLoadingHelper.getInstance().fbViewMap.remove(adKey);
                            AdLoadingHelper.getInstance().fbViewMap.put(adKey, adBannerEvent);
                        }
                    }else {
                        AdLoadingHelper.getInstance().fbViewMap.put(adKey, adBannerEvent);
                    }
                    showAd(adBannerEvent);
                }

                @Override
                public void onAdFailed(AdBannerEvent adBannerEvent) {
                    // A failure from either network hides the spinner, even while the other
                    // request is still pending. If that request later loads, showAd replaces the
                    // placeholder with the ad.
                    showLoadFailed();
                }

                @Override
                public void onAdClosed(AdBannerEvent adBannerEvent) {

                }
            });
            if(fbView!=null) {
                if (AdLoadingHelper.getInstance().fbViewMap.containsKey(adKey)) {
                    AdLoadingHelper.getInstance().fbViewMap.remove(adKey);
                }
                AdLoadingHelper.getInstance().fbViewMap.put(adKey, fbView);
                fbView.load();
            }
        }catch (Exception | OutOfMemoryError e){
        }
    }
    /**
     * Cache first, then a new load. Every Exception and OutOfMemoryError stops here, so callers
     * never see a failure.
     */
    public void loadOrShowAd() {
        try {
            if (!showCachedAd()) {
                loadAd();
            }
        }catch (Exception | OutOfMemoryError e){
        }
    }

    @Override
    protected void requestAd() {
        loadOrShowAd();
    }

    /**
     * Only FbView and AdmobView provide a container. Any other AdBannerEvent, or a null container,
     * leaves the current children in place.
     */
    private void showAd(AdBannerEvent view) {
        if (view != null) {
            try {
                ViewGroup viewGroup = null;
                if (view instanceof FbView) {
                    viewGroup = ((FbView) view).adContainer;
                } else if (view instanceof AdmobView) {
                    viewGroup = ((AdmobView) view).adContainer;
                }
                if (viewGroup != null) {
                    // removeAllViews drops the placeholder and any earlier ad. detachView is
                    // needed because addView throws IllegalStateException for a child that still
                    // has a parent, for example a cached container still held by another
                    // LoadingAdView.
                    removeAllViews();
                    detachView(viewGroup);
                    addCentered(viewGroup);
                }
            }catch (Exception e){
            }
        }
    }
    /**
     * Wraps the ad in a fresh RelativeLayout that is added with MATCH_PARENT in both directions
     * and centre gravity.
     */
    private void addCentered(final View v) {
        RelativeLayout view=new RelativeLayout(getContext());
        view.addView(v);
        LinearLayout.LayoutParams lp=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
        lp.gravity = Gravity.CENTER;
        this.addView(view,lp);
    }
    private void detachView(View view) {
        if(view!=null) {
            ViewGroup viewGroup = (ViewGroup) view.getParent();
            if (viewGroup != null) {
                viewGroup.removeView(view);
            }
        }
    }

    private void showLoadFailed() {
        progressBar.setVisibility(GONE);
        failImage.setVisibility(VISIBLE);
    }

    @Override
    public void reload() {
        // This goes back through the cache check. After an FbView failure, a tap shows the
        // AdmobView if it has since loaded and has not expired, instead of loading again.
        requestAd();
    }

    private void initLoadingView() {
        // Inflating with a null root drops the layout params of the XML root, which is why
        // explicit MATCH_PARENT params are set before addView.
        loadingView = LayoutInflater.from(getContext()).inflate(ResourceIds.Layout.animate_to_loading,null);
        loadingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // retry only while the failure image is shown
                if (failImage.getVisibility() == VISIBLE) {
                    reload();
                }
            }
        });
        progressBar=(ProgressBar)loadingView.findViewById(ResourceIds.Id.progressbar);
        progressBar.setVisibility(VISIBLE);
        failImage=(ImageView)loadingView.findViewById(ResourceIds.Id.load_fail);
        failImage.setVisibility(GONE);
        loadingView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        addView(loadingView);
    }
}
