/*
 * Reads and writes a few flags and values in the app's private preference file, reached through
 * ImeApplication's instance, so the methods need no context but do need the application to be
 * created. Writes use apply, so a read made right after a write already sees the new value. Only
 * the theme id is read from the default preference store, which is a separate file.
 */
package com.elrolia.emoji.keyboard.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.elrolia.emoji.keyboard.ImeApplication;
import com.wallpapers.photos.emoji.input.gif.theme.keybaord.R;

/**
 * Small stored values of the app: which rate screen was chosen, the keyboard height and the
 * selected theme.
 */
public class RateUtils {
    private static SharedPreferences prefs() {
        return ImeApplication.getInstance().getSharedPreferences("com.elrolia.emoji.keyboard.pref", Context.MODE_PRIVATE);
    }

    public static boolean isRateScreenChosen() {
        return prefs().getBoolean("rate_screen_chosen", false);
    }

    public static void setRateScreenChosen(boolean chosen) {
        prefs().edit().putBoolean("rate_screen_chosen", chosen).apply();
    }

    public static boolean isFirstRateScreen() {
        // Defaults to true, so on a fresh install this reports being at the first rate screen.
        return prefs().getBoolean("first_rate_screen", true);
    }

    public static void setFirstRateScreen(boolean first) {
        prefs().edit().putBoolean("first_rate_screen", first).apply();
    }

    public static String getKeyboardHeight() {
        // The height is stored as a string index; with nothing stored, the resource default is
        // returned. The height dialog stores "2" for its third choice.
        return prefs().getString("keyboard_height",
                ImeApplication.getInstance().getString(R.string.keyboard_height_default_index));
    }

    public static void setKeyboardHeight(String height) {
        prefs().edit().putString("keyboard_height", height).apply();
    }

    /**
     * The selected theme id, as KeyboardThemeStore.saveThemeId stores it in the app's default
     * preferences.
     */
    public static String getSelectedThemeId() {
        // Gives "0" when no theme has been saved.
        return PreferenceManager.getDefaultSharedPreferences(ImeApplication.getInstance())
                .getString("selected_theme_id", "0");
    }
}
