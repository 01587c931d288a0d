// Stand-in for Google Mobile Ads (AdMob, not rebuilt): banner sizes.
package com.google.android.gms.ads;

public class AdSize {
    /**
     * Holds only the height; the real BANNER is 320 by 50 dp, and the real class has other sizes
     * such as LARGE_BANNER.
     */
    public static final AdSize BANNER = new AdSize(50);

    final int heightDp;

    private AdSize(int heightDp) {
        this.heightDp = heightDp;
    }
}
