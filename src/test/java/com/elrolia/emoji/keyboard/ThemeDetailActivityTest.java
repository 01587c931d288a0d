/*
 * Builds ThemeDetailActivity from an intent whose bundle_data_name extra is a Bundle holding the
 * CustomThemeItem under theme_download_url, which is the shape the detail helper makes. One test
 * clicks download and checks two things: the Play Store intent, and the event that
 * Answers.logCustom writes to the log under the tag Answers. It then checks that download_content
 * finishes the activity. The other test shows that a Bundle without a theme finishes the activity.
 */
package com.elrolia.emoji.keyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.ViewGroup;

import com.elnetro.adloadhelper.adshelper.LoadingAdView;
import com.elrolia.emoji.keyboard.theme.bean.CustomThemeItem;
import com.wallpapers.photos.emoji.input.gif.theme.keybaord.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ThemeDetailActivityTest {
    private static Intent detail(CustomThemeItem theme) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("theme_download_url", theme);
        return new Intent(RuntimeEnvironment.getApplication(), ThemeDetailActivity.class).putExtra("bundle_data_name", bundle);
    }

    @Test
    public void downloadOpensTheStorePageAndLogsTheTheme() {
        String pkg = "com.wallpapers.photos.emoji.input.gif.theme.keybaord.theme.neon";
        Activity activity = Robolectric.buildActivity(ThemeDetailActivity.class,
                detail(new CustomThemeItem(10001, "theme_name_neon", "theme_preview_neon", pkg, 3, null, pkg))).setup().get();
        // The ad container already holds a LoadingAdView right after setup.
        assertTrue(((ViewGroup) activity.findViewById(R.id.adcomtainer)).getChildAt(0) instanceof LoadingAdView);

        activity.findViewById(R.id.download).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=" + pkg, shadowOf(activity).getNextStartedActivity().getDataString());
        boolean logged = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Answers")) {
            // Any one matching log line is enough; |= keeps the flag true once a match is found.
            logged |= item.msg.contains("DOWNLOAD_APK_THEME") && item.msg.contains(pkg);
        }
        assertTrue(logged);

        activity.findViewById(R.id.download_content).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void finishesAtOnceWithoutATheme() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ThemeDetailActivity.class).putExtra("bundle_data_name", new Bundle());
        Activity activity = Robolectric.buildActivity(ThemeDetailActivity.class, intent).setup().get();
        // Runs anything posted during setup before finishing is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
