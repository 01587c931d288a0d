/*
 * Starts ThemeDetailActivity in a new task, with the theme parcelled into a Bundle.
 */
package com.elrolia.emoji.keyboard.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.elrolia.emoji.keyboard.ThemeDetailActivity;
import com.elrolia.emoji.keyboard.theme.bean.CustomThemeItem;

public class ThemeDownloadHelper {
    /** Opens the detail screen of a theme that is not installed. */
    public static void openThemeDetail(Context context, CustomThemeItem theme) {
        Bundle bundle = new Bundle();
        // The theme is nested two levels deep: it sits under theme_download_url inside a bundle,
        // and the bundle sits under bundle_data_name, so the receiving screen must unpack both
        // keys.
        bundle.putParcelable("theme_download_url", theme);
        Intent intent = new Intent(context, ThemeDetailActivity.class);
        intent.putExtra("bundle_data_name", bundle);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
