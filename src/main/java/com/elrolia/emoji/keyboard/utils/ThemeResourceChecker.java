/*
 * Tells whether a package is installed by asking PackageManager for its info. The sticker check
 * also requires the name to contain "strickers.".
 */
package com.elrolia.emoji.keyboard.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Whether a theme APK is installed.
 */
public class ThemeResourceChecker {
    /** Whether the installed package is a sticker theme APK. */
    public static boolean isStickerThemeInstalled(Context context, String packageName) {
        // The name test runs first, so names without that text never reach PackageManager.
        return packageName != null && packageName.contains("strickers.") && isThemeInstalled(context, packageName);
    }

    /** Whether the theme APK is installed. */
    public static boolean isThemeInstalled(Context context, String packageName) {
        if (packageName == null) {
            return false;
        }
        try {
            // This call throws NameNotFoundException when no such package is installed, and the
            // catch below turns that into false.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
