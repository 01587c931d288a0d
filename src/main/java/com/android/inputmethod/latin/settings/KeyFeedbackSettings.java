/*
 * Reads the key-press sound and vibration flags from preferences, falling back to the defaults in
 * the app's boolean resources.
 */
package com.android.inputmethod.latin.settings;

import android.content.SharedPreferences;
import android.content.res.Resources;

import com.wallpapers.photos.emoji.input.gif.theme.keybaord.R;

/**
 * Reads the keyboard's sound and vibration settings, as SettingsActivity saves them.
 */
public class KeyFeedbackSettings {
    /** Whether key-press sound is on. */
    public static boolean isSoundOn(SharedPreferences prefs, Resources res) {
        // The resource default applies only while "sound_on" has never been stored; a stored false
        // wins over a true default.
        return prefs.getBoolean("sound_on", res.getBoolean(R.bool.config_default_sound_enabled));
    }

    /** Whether key-press vibration is on. */
    public static boolean isVibrateOn(SharedPreferences prefs, Resources res) {
        return prefs.getBoolean("vibrate_on", res.getBoolean(R.bool.config_default_vibration_enabled));
    }
}
