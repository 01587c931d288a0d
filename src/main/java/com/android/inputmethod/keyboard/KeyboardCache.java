/*
 * Holds a shared, static map of built keyboard objects keyed by string; clear() empties it, so
 * anything built for the old theme must be built again.
 */
package com.android.inputmethod.keyboard;

import java.util.HashMap;

/**
 * What the keyboard built for the current theme. The keyboard service that builds and draws the
 * keyboards is not part of this project.
 */
public class KeyboardCache {
    static final HashMap<String, Object> KEYBOARDS = new HashMap<>();

    /** Drops what the keyboard built for the old theme. */
    public static void clear() {
        KEYBOARDS.clear();
    }
}
