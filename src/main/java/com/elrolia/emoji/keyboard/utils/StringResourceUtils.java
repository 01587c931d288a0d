package com.elrolia.emoji.keyboard.utils;

import android.content.Context;

import com.elrolia.emoji.keyboard.ui.KeyboardUiManager;

public class StringResourceUtils {
    /** Makes the keyboard take the stored height. */
    public static void reloadKeyboard(Context context) {
        KeyboardUiManager.a().d();
    }

    /** The app string of that name, or null. */
    public static String a(Context context, String name) {
        int id = name == null ? 0 : context.getResources().getIdentifier(name, "string", context.getPackageName());
        return id == 0 ? null : context.getString(id);
    }
}
