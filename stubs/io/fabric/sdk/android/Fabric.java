// Stand-in for Fabric (crash reporting kit host, not served by any registry): with() starts the
// given kit, and isInitialized() then answers true.
package io.fabric.sdk.android;

import android.content.Context;
import android.util.Log;

import com.crashlytics.android.Crashlytics;

public class Fabric {
    private static boolean started;

    private Fabric() {
    }

    public static void with(Context context, Crashlytics kit) {
        // Only sets a flag and logs; the real Fabric.with takes any number of kits, starts each
        // one and returns the Fabric instance.
        started = true;
        Log.i("Fabric", "started " + kit.getClass().getSimpleName() + " for " + context.getPackageName());
    }

    /** Whether a kit has been started. */
    public static boolean isInitialized() {
        return started;
    }
}
