/*
 * Checks this app's keyboard against the system's input methods: by package name in the enabled
 * list, and by the package prefix of the default input method id.
 */
package com.android.inputmethod.latin.utils;

import android.content.Context;
import android.provider.Settings;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

/**
 * Whether this app's keyboard is enabled, and whether it is the current input method.
 */
public class ImeStatusUtils {
    public static boolean isImeEnabled(Context context, InputMethodManager manager) {
        // Any enabled input method from this package counts, so one match is enough.
        for (InputMethodInfo info : manager.getEnabledInputMethodList()) {
            if (context.getPackageName().equals(info.getPackageName())) {
                return true;
            }
        }
        return false;
    }

    public static boolean isImeCurrent(Context context, InputMethodManager manager) {
        String current = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD);
        // The default method id has the form package/class; the "/" keeps a package such as
        // "com.a.bx" from matching "com.a.b".
        return current != null && current.startsWith(context.getPackageName() + "/");
    }
}
