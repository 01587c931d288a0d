/*
 * Holds the context it was given until release() drops the reference.
 */
package com.elrolia.emoji.keyboard.theme.apk;

import android.content.Context;

/**
 * The resources of an installed theme APK, reached through its package context.
 */
public class APKRescourceUtil {
    private Context hostContext;

    public APKRescourceUtil(Context hostContext) {
        this.hostContext = hostContext;
    }

    /** Releases the theme APK. */
    public void release() {
        hostContext = null;
    }
}
