package com.android.inputmethod.keyboard;

import android.content.SharedPreferences;

/**
 * Stores the keyboard theme.
 */
public class h {
    /** Stores the selected theme id; RateUtils.f() reads it back. */
    public static void a(String themeId, SharedPreferences prefs) {
        prefs.edit().putString("selected_theme_id", themeId).apply();
    }
}
