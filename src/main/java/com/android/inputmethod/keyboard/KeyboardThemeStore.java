package com.android.inputmethod.keyboard;

import android.content.SharedPreferences;

/**
 * Stores the keyboard theme.
 */
public class KeyboardThemeStore {
    /** Stores the selected theme id; RateUtils.getSelectedThemeId() reads it back. */
    public static void saveThemeId(String themeId, SharedPreferences prefs) {
        // apply() writes asynchronously, so the method returns before the value reaches disk,
        // although reads through the same preferences object already see it.
        prefs.edit().putString("selected_theme_id", themeId).apply();
    }
}
