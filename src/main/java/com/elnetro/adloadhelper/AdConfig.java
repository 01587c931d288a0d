/*
 * A builder-made holder of what AdLoadingHelper.init reads: context, listener, config asset name
 * and debug flag. Builder collects values through chained setters, and build() copies them into an
 * immutable AdConfig.
 */
package com.elnetro.adloadhelper;

import android.content.Context;

import com.elnetro.adloadhelper.adshelper.AdLoadListener;

/**
 * What AdLoadingHelper.init needs: the asset that lists the ad keys, and the listener of the
 * full-screen ad.
 */
public class AdConfig {
    /**
     * These fields are package-private so that AdLoadingHelper.init, in the same package, reads
     * them directly.
     */
    final Context context;
    final AdLoadListener listener;
    final String assetConfigName;
    final boolean debugMode;

    /**
     * The values are copied at build time, so changing the builder afterwards leaves this config
     * unchanged.
     */
    private AdConfig(Builder builder) {
        context = builder.context;
        listener = builder.listener;
        assetConfigName = builder.assetConfigName;
        debugMode = builder.debugMode;
    }

    public static class Builder {
        private final Context context;
        private AdLoadListener listener;
        private String assetConfigName;
        private boolean debugMode;

        /**
         * The context is the only value required up front; every other value may stay unset.
         */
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

        /** No remote config is fetched: the asset is the whole config. */
        public Builder setRemoteConfigUrl(String remoteConfigUrl) {
            return this;
        }

        public Builder setDebugMode(boolean debugMode) {
            this.debugMode = debugMode;
            return this;
        }

        /**
         * Nothing is checked here; a listener that was never set reaches init as null.
         */
        public AdConfig build() {
            return new AdConfig(this);
        }
    }
}
