/*
 * Static flags shared across the process: NetworkUtils.openImeSettings sets showPicker, and the
 * main screen clears it once the picker has been asked for.
 */
package com.elrolia.emoji.keyboard.utils;

/**
 * The keyboard's status as the main screen last saw it.
 */
public class ImeStatus {
    public static boolean enabled;
    public static boolean inUse;
    /** Set when the input-method settings are opened: the picker follows once the keyboard is enabled. */
    public static boolean showPicker;
}
