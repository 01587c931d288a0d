package com.elnetro.adloadhelper;

import android.content.Context;

import com.elnetro.adloadhelper.adshelper.AdLoadListener;

/**
 * What AdLoadingHelper.init needs: the asset that lists the ad keys, and the listener of the
 * full-screen ad.
 */
public class AdConfig {
    final Context context;
    final AdLoadListener listener;
    final String assetConfigName;
    final String remoteConfigUrl;
    final boolean debugMode;

    private AdConfig(Builder builder) {
        context = builder.context;
        listener = builder.listener;
        assetConfigName = builder.assetConfigName;
        remoteConfigUrl = builder.remoteConfigUrl;
        debugMode = builder.debugMode;
    }

    public static class Builder {
        private final Context context;
        private AdLoadListener listener;
        private String assetConfigName;
        private String remoteConfigUrl;
        private boolean debugMode;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setListener(AdLoadListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setAssetConfigName(String assetConfigName) {
            this.assetConfigName = assetConfigName;
            return this;
        }

        public Builder setRemoteConfigUrl(String remoteConfigUrl) {
            this.remoteConfigUrl = remoteConfigUrl;
            return this;
        }

        public Builder setDebugMode(boolean debugMode) {
            this.debugMode = debugMode;
            return this;
        }

        public AdConfig build() {
            return new AdConfig(this);
        }
    }
}
