/*
 * Builds a subtype-settings intent for this app's input method, starts it, and finishes at once,
 * so the activity never shows a screen of its own.
 */
package com.elrolia.emoji.keyboard.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

/**
 * Opens the system's input-method language settings for this keyboard, and finishes.
 */
public class LanguageSettingActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent(Settings.ACTION_INPUT_METHOD_SUBTYPE_SETTINGS);
        // NEW_TASK starts the settings screen as its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The list holds every installed input method, enabled or not; the last one from this
        // package supplies the id.
        for (InputMethodInfo info : manager.getInputMethodList()) {
            if (getPackageName().equals(info.getPackageName())) {
                // With no match the extra is missing, and the settings screen is not limited to
                // this keyboard.
                intent.putExtra(Settings.EXTRA_INPUT_METHOD_ID, info.getId());
            }
        }
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // If no settings screen exists, the failure is only printed.
            e.printStackTrace();
        }
        // finish() runs whether or not the settings screen started.
        finish();
    }
}
