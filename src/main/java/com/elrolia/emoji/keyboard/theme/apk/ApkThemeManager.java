/*
 * An eagerly created singleton that holds the current APKRescourceUtil, or null.
 */
package com.elrolia.emoji.keyboard.theme.apk;

/**
 * The theme APK in use, if any.
 */
public class ApkThemeManager {
    private static final ApkThemeManager INSTANCE = new ApkThemeManager();
    private APKRescourceUtil current;

    public static ApkThemeManager getInstance() {
        return INSTANCE;
    }

    /** The theme APK in use, or null for the built-in themes. */
    public APKRescourceUtil getCurrent() {
        return current;
    }

    /**
     * The earlier value is replaced without release(); reset() is the path that releases it.
     */
    public void setCurrent(APKRescourceUtil util) {
        current = util;
    }

    /** Back to the built-in themes. */
    public void reset() {
        // The old theme APK is released before the reference is dropped.
        if (current != null) {
            current.release();
        }
        current = null;
    }
}
