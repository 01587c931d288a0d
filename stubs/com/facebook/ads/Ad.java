// Stand-in for the Facebook Audience Network SDK (not rebuilt): an ad that reports to an AdListener.
package com.facebook.ads;

/**
 * Declares no methods, while the real interface has ones such as destroy() and getPlacementId().
 */
public interface Ad {
}
