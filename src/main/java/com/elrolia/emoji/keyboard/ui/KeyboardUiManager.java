/*
 * Holds the keyboard's current theme id and height in one shared instance; reload() refreshes both
 * from RateUtils.
 */
package com.elrolia.emoji.keyboard.ui;

import com.elrolia.emoji.keyboard.utils.RateUtils;

/**
 * The keyboard's look: the theme and the height it is drawn with. The keyboard service that draws
 * it is not part of this project.
 */
public class KeyboardUiManager {
    private static final KeyboardUiManager INSTANCE = new KeyboardUiManager();

    /**
     * Both fields are public and mutable, and stay null until the first reload().
     */
    public String themeId;
    public String keyboardHeight;

    public static KeyboardUiManager getInstance() {
        return INSTANCE;
    }

    /** Reloads the keyboard's look from the stored theme and height. */
    public void reload() {
        // Both values are read again on every call, so a newly saved theme shows up only after
        // reload().
        themeId = RateUtils.getSelectedThemeId();
        keyboardHeight = RateUtils.getKeyboardHeight();
    }
}
