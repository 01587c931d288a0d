package com.elrolia.emoji.keyboard.utils;

import android.content.Context;

import com.elrolia.emoji.keyboard.ui.KeyboardUiManager;

public class StringResourceUtils {
    /** Makes the keyboard take the stored height. */
    public static void reloadKeyboard(Context context) {
        KeyboardUiManager.a().d();
    }
}
