// Stand-in for Crashlytics (crash reporting, not served by any registry): the kit handed to
// Fabric.with.
package com.crashlytics.android;

/**
 * Empty in this stub; the real kit also offers logging such as Crashlytics.logException.
 */
public class Crashlytics {
}
