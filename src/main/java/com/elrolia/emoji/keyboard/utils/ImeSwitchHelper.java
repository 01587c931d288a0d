/*
 * Asks the system to show its input-method picker, first logging one line under the tag
 * ImeSwitchHelper; the main-screen tests count those lines as picker requests.
 */
package com.elrolia.emoji.keyboard.utils;

import android.app.Activity;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;

public class ImeSwitchHelper {
    /** Shows the system's input-method picker. */
    public static void showInputMethodPicker(Activity activity, SharedPreferences preferences, InputMethodManager manager) {
        Log.i("ImeSwitchHelper", "input method picker for " + activity.getPackageName());
        manager.showInputMethodPicker();
    }
}
