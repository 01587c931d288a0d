/*
 * Two separate helpers: a connectivity check through ConnectivityManager, and a launcher that
 * opens the system's input-method settings with the setup guide on top and sets
 * ImeStatus.showPicker so that the picker can follow.
 */
package com.elrolia.emoji.keyboard.utils;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

import com.elrolia.emoji.keyboard.SetupStep1Activity;

public class NetworkUtils {
    /** Whether the network is connected. */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager and a missing active network both give false.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Opens the system's input-method settings with the setup guide over them; the picker follows
     * once the keyboard is enabled but not current.
     */
    public static void openImeSettings(Context context) {
        Intent settings = new Intent(Settings.ACTION_INPUT_METHOD_SETTINGS);
        settings.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(settings);
        // The guide is started after the settings so that it lands above them. Both intents need
        // FLAG_ACTIVITY_NEW_TASK because the context may not be an Activity.
        Intent guide = new Intent(context, SetupStep1Activity.class);
        guide.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(guide);
        ImeStatus.showPicker = true;
    }
}
