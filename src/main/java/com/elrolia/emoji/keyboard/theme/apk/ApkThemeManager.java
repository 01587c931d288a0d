package com.elrolia.emoji.keyboard.theme.apk;

/**
 * The theme APK in use, if any.
 */
public class ApkThemeManager {
    private static final ApkThemeManager INSTANCE = new ApkThemeManager();
    private APKRescourceUtil current;

    public static ApkThemeManager a() {
        return INSTANCE;
    }

    /** The theme APK in use, or null for the built-in themes. */
    public APKRescourceUtil b() {
        return current;
    }

    public void a(APKRescourceUtil util) {
        current = util;
    }

    /** Back to the built-in themes. */
    public void c() {
        if (current != null) {
            current.e();
        }
        current = null;
    }
}
