/*
 * Static display and file helpers: screen metrics, dp-to-px conversion, the dictionary folder
 * path, and logging a custom Answers event.
 */
package com.elrolia.emoji.keyboard.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.elrolia.emoji.keyboard.ImeApplication;

import java.io.File;

public class DisplayUtils {
    /**
     * Reads the application's resources, so this works without an activity context.
     */
    public static DisplayMetrics getDisplayMetrics() {
        return ImeApplication.getInstance().getResources().getDisplayMetrics();
    }

    /** The folder of the keyboard's dictionaries, ending in a separator. */
    public static String getDictionaryDir() {
        // The result is the app's files folder followed by "dict" and a separator, and the folder
        // itself is not created here.
        return ImeApplication.getInstance().getFilesDir() + File.separator + "dict" + File.separator;
    }

    /** The screen width in px. */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** dp to px. */
    public static int dpToPx(Context context, float dp) {
        // The cast truncates: at density 1.5, 10.3 dp gives 15.45 px and so 15.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /** Logs that feature event. */
    public static void logFeatureEvent(String feature) {
        // Sends a custom event named by the feature string.
        Answers.getInstance().logCustom(new CustomEvent(feature));
    }
}
