package com.elrolia.emoji.keyboard.utils;

import android.util.DisplayMetrics;

import com.elrolia.emoji.keyboard.ImeApplication;

import java.io.File;

public class DisplayUtils {
    public static DisplayMetrics getDisplayMetrics() {
        return ImeApplication.getInstance().getResources().getDisplayMetrics();
    }

    /** The folder of the keyboard's dictionaries, ending in a separator. */
    public static String getDictionaryDir() {
        return ImeApplication.getInstance().getFilesDir() + File.separator + "dict" + File.separator;
    }
}
