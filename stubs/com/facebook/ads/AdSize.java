// Stand-in for the Facebook Audience Network SDK (not rebuilt): banner sizes.
package com.facebook.ads;

public enum AdSize {
    /**
     * Only the 50dp banner; the real SDK also has sizes such as BANNER_HEIGHT_90.
     */
    BANNER_HEIGHT_50(50);

    final int heightDp;

    AdSize(int heightDp) {
        this.heightDp = heightDp;
    }
}
