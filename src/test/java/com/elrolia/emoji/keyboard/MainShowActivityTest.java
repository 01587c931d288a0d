/*
 * Robolectric tests of the main screen: its tabs, the drawer, back handling, the banner that asks
 * to enable the keyboard, the delayed input-method picker, the rate screen on the second launch,
 * and the theme and emoji tabs. Keyboard state is faked through the shadow InputMethodManager and
 * the secure default-input-method setting. Launches idle the main looper so that posted work runs,
 * and started activities are read one at a time, most recent first.
 */
package com.elrolia.emoji.keyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListView;

import com.elrolia.emoji.keyboard.adapter.ThemeRecyclerAdapter;
import com.elrolia.emoji.keyboard.theme.ThemeHelper;
import com.elrolia.emoji.keyboard.ui.LanguageSettingActivity;
import com.elrolia.emoji.keyboard.ui.rate.RateImeFirstActivity;
import com.elrolia.emoji.keyboard.ui.rate.RateImeSecondActivity;
import com.elrolia.emoji.keyboard.utils.ImeStatus;
import com.wallpapers.photos.emoji.input.gif.theme.keybaord.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class MainShowActivityTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // showPicker is static, so it is reset here to keep a value left by an earlier test from
        // triggering the picker.
        ImeStatus.showPicker = false;
    }

    /**
     * enabled puts this package's LatinIME in the enabled list; current makes it the default input
     * method, and otherwise another input method is the default.
     */
    private void keyboard(boolean enabled, boolean current) {
        InputMethodManager imm = (InputMethodManager) app.getSystemService(Context.INPUT_METHOD_SERVICE);
        shadowOf(imm).setEnabledInputMethodInfoList(enabled
                ? Collections.singletonList(new InputMethodInfo(app.getPackageName(), "LatinIME", "Emoji", null))
                : Collections.<InputMethodInfo>emptyList());
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD,
                current ? app.getPackageName() + "/LatinIME" : "other.ime/Ime");
    }

    private MainShowActivity launch() {
        MainShowActivity activity = Robolectric.buildActivity(MainShowActivity.class).setup().get();
        // Runs whatever the activity posted while it was being created, such as starting a rate
        // screen.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static String next(MainShowActivity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Explicit intents give their class name and implicit ones, such as the settings intent,
        // their action. Returns null when nothing is left to read.
        return intent == null ? null : intent.getComponent() == null ? intent.getAction() : intent.getComponent().getClassName();
    }

    /** Lets the drawer's slide run to its end, as drawing frames would. */
    private static void settle(DrawerLayout drawer) {
        // Robolectric draws no frames, so after letting time pass the test calls computeScroll by
        // hand to finish the drawer's slide, then runs the posted callbacks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        drawer.computeScroll();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int pickerRequests() {
        // Each call to ImeSwitchHelper.showInputMethodPicker logs one line under this tag, so the
        // count equals the number of picker requests.
        return ShadowLog.getLogsForTag("ImeSwitchHelper").size();
    }

    @Test
    public void showsFiveTabsWithTheThemeGridFirst() {
        MainShowActivity activity = launch();
        TabLayout tabs = activity.findViewById(R.id.tabs);
        String[] titles = new String[tabs.getTabCount()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = tabs.getTabAt(i).getText().toString();
        }
        assertEquals(Arrays.asList("Theme", "Customize", "Emoji", "Sound", "Font"), Arrays.asList(titles));
        assertTrue(activity.findViewById(R.id.recommend_fragment_rv).isShown());
    }

    @Test
    public void drawerItemsOpenTheirScreensAndCloseTheDrawer() {
        MainShowActivity activity = launch();
        // Drains any screen started at launch, so that only starts caused by drawer clicks are
        // read below.
        next(activity);
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        ListView list = activity.findViewById(R.id.left_drawer);
        String[] screens = {SettingsActivity.class.getName(), LanguageSettingActivity.class.getName(), KeyboardHeightActivity.class.getName()};
        // There are four items: the first three open fixed screens, and the fourth opens one of
        // the two rate screens.
        for (int i = 0; i < 4; i++) {
            drawer.openDrawer(list, false);
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(drawer.isDrawerOpen(list));
            // Position and id are both i. The drawer is reopened before every click because each
            // item closes it.
            list.performItemClick(list.getChildAt(i), i, i);
            settle(drawer);
            assertFalse(drawer.isDrawerOpen(list));
            String started = next(activity);
            if (i < 3) {
                assertEquals(screens[i], started);
            } else {
                assertTrue(Arrays.asList(RateImeFirstActivity.class.getName(), RateImeSecondActivity.class.getName()).contains(started));
            }
        }
    }

    @Test
    public void backClosesAnOpenDrawer() {
        MainShowActivity activity = launch();
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        ListView list = activity.findViewById(R.id.left_drawer);
        drawer.openDrawer(list, false);
        shadowOf(Looper.getMainLooper()).idle();
        // The first back only closes the drawer; the second one finishes the activity.
        activity.onBackPressed();
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(list));
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void bannerShowsUntilTheKeyboardIsEnabledAndCurrentAndOpensTheSettings() {
        keyboard(true, false);
        MainShowActivity activity = launch();
        View banner = activity.findViewById(R.id.active_ime);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // Discards whatever the launch started, so the next reads come from the banner click.
        next(activity);
        banner.performClick();
        // the guide is started last, over the settings
        assertEquals(SetupStep1Activity.class.getName(), next(activity));
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, next(activity));
        // The click also sets the static flag that makes the picker follow.
        assertTrue(ImeStatus.showPicker);

        keyboard(true, true);
        // Regaining focus re-reads the keyboard state; only enabled and current together hide the
        // banner.
        activity.onWindowFocusChanged(true);
        assertEquals(View.GONE, banner.getVisibility());
        // A keyboard that is current but no longer enabled brings the banner back.
        keyboard(false, true);
        activity.onWindowFocusChanged(true);
        assertEquals(View.VISIBLE, banner.getVisibility());
    }

    @Test
    public void pickerIsAskedForOnceWhenEnabledButNotCurrent() {
        keyboard(true, false);
        ImeStatus.showPicker = true;
        MainShowActivity activity = launch();
        // The picker request is delayed, so one second of looper time passes before counting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, pickerRequests());
        // Regaining focus after the flag has been cleared does not ask a second time.
        activity.onWindowFocusChanged(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, pickerRequests());
        assertFalse(ImeStatus.showPicker);
    }

    @Test
    public void rateScreenOpensOnTheSecondLaunchOnly() {
        // Each launch builds a new activity within the same test: the first and the third start
        // nothing, and the second starts one of the two rate screens.
        assertNull(next(launch()));
        String second = next(launch());
        assertTrue(Arrays.asList(RateImeFirstActivity.class.getName(), RateImeSecondActivity.class.getName()).contains(second));
        assertNull(next(launch()));
    }

    @Test
    public void themeTabAfterTheEmojiTabHoldsEachRecommendThemeOnce() {
        MainShowActivity activity = launch();
        ViewPager tabs = activity.findViewById(R.id.main_show_viewpager);
        // Moving two tabs away lets the pager destroy the theme tab and rebuild it on return; the
        // adapter and the indicator must still count each theme once, not twice.
        tabs.setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();
        tabs.setCurrentItem(0, false);
        shadowOf(Looper.getMainLooper()).idle();
        // The expected count is the number of themes in the first category of the
        // keyboard_theme_recommend config.
        int themes = ThemeHelper.parseCategories(ThemeHelper.loadConfig(app, "keyboard_theme_recommend")).get(0).getThemes().size();
        RecyclerView grid = activity.findViewById(R.id.recommend_fragment_rv);
        assertEquals(themes, ((ThemeRecyclerAdapter) grid.getAdapter()).recommendViews.size());
        // countItems is private, so it is read by reflection.
        assertEquals(themes, (int) ReflectionHelpers.getField(activity.findViewById(R.id.indicator_view), "countItems"));
    }

    @Test
    public void emojiTabButtonOpensTheEmojiPreview() {
        MainShowActivity activity = launch();
        next(activity);
        ((ViewPager) activity.findViewById(R.id.main_show_viewpager)).setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.emoji_preview_button).performClick();
        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals(PreviewKeyboardInTabEmojiActivity.class.getName(), preview.getComponent().getClassName());
        // toggle_action 100 is the extra that makes the emoji preview switch to emojis, as
        // PreviewKeyboardTest checks.
        assertEquals(100, preview.getIntExtra("toggle_action", 0));
    }
}
