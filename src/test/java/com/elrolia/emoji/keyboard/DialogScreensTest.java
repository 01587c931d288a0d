/*
 * Robolectric tests of the small dialog-style screens: the auto-correction and keyboard-height
 * pickers, the first setup step, and the second rate screen. Each test builds the activity and
 * finds views in the latest dialog (or, for the rate screen, in the activity itself). It then
 * clicks and checks the stored values, the next started activity and whether the activity is
 * finishing.
 */
package com.elrolia.emoji.keyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.RadioButton;
import android.widget.TextView;

import com.elrolia.emoji.keyboard.ui.KeyboardUiManager;
import com.elrolia.emoji.keyboard.ui.rate.RateImeSecondActivity;
import com.elrolia.emoji.keyboard.utils.RateUtils;
import com.wallpapers.photos.emoji.input.gif.theme.keybaord.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DialogScreensTest {
    /**
     * These are the default preferences, where the correction threshold lives; the keyboard height
     * is instead read through RateUtils from that class's own file.
     */
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

    private static RadioButton radio(int id) {
        // Looks in the most recently shown dialog, which is where these screens put their radio
        // buttons.
        return ShadowDialog.getLatestDialog().findViewById(id);
    }

    @Test
    public void correctionStoresAnotherThresholdAndCloses() {
        // commit writes synchronously, so the threshold is in place before the activity reads it.
        prefs.edit().putString("auto_correction_threshold", "1").commit();
        Activity activity = Robolectric.buildActivity(CorrectionActivity.class).setup().get();
        // A stored "1" checks the second button, and picking the fourth stores "3": each button
        // stores its one-based position minus one.
        assertTrue(radio(R.id.radio_button_two).isChecked());
        assertEquals("Modest", radio(R.id.radio_button_two).getText().toString());
        // Clicking the choice that is already checked leaves the screen open.
        radio(R.id.radio_button_two).performClick();
        assertFalse(activity.isFinishing());

        radio(R.id.radio_button_four).performClick();
        assertEquals("3", prefs.getString("auto_correction_threshold", null));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void keyboardHeightStoresAnotherHeightAndOpensThePreview() {
        Activity activity = Robolectric.buildActivity(KeyboardHeightActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Keyboard height", ((TextView) dialog.findViewById(R.id.textview_title)).getText().toString());
        // With nothing stored the first height is checked, and no screen has been started yet.
        assertTrue(radio(R.id.radio_button_one).isChecked());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());

        // The third choice stores "2" both through RateUtils and in KeyboardUiManager, then opens
        // the preview and finishes.
        radio(R.id.radio_button_three).performClick();
        assertEquals("2", RateUtils.getKeyboardHeight());
        assertEquals("2", KeyboardUiManager.getInstance().keyboardHeight);
        assertEquals(PreviewKeyboardActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void setupDialogShowsBothTextsAndFinishesOnItsButton() {
        Activity activity = Robolectric.buildActivity(SetupStep1Activity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Enable Emoji Keyboard", ((TextView) dialog.findViewById(R.id.foto_wizard_title)).getText().toString());
        assertTrue(((TextView) dialog.findViewById(R.id.setup_wizard_dialog)).getText().toString().contains("Emoji Keyboard"));
        dialog.findViewById(R.id.foto_wizard_enable_bt).performClick();
        // The dismissal is posted, so the looper is idled before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void rateButtonOpensTheStorePage() {
        Activity activity = Robolectric.buildActivity(RateImeSecondActivity.class).setup().get();
        assertTrue(((TextView) activity.findViewById(R.id.rate_message)).getText().toString().contains("rating"));
        // No app is registered for market URIs here, so the button falls back to the web store
        // page for this package.
        activity.findViewById(R.id.rate_button).performClick();
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://play.google.com/store/apps/details?id=" + activity.getPackageName(), web.getDataString());
        assertTrue(activity.isFinishing());

        Uri market = Uri.parse("market://details?id=" + activity.getPackageName());
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new android.content.pm.ActivityInfo();
        store.activityInfo.packageName = "store";
        store.activityInfo.name = "Store";
        // Registering an activity for the market URI makes the next screen's button send that URI
        // instead.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, market), store);
        // A fresh activity is built because the first one has already finished.
        Activity second = Robolectric.buildActivity(RateImeSecondActivity.class).setup().get();
        second.findViewById(R.id.rate_button).performClick();
        assertEquals(market, shadowOf(second).getNextStartedActivity().getData());

        Activity later = Robolectric.buildActivity(RateImeSecondActivity.class).setup().get();
        // Rate later only finishes the screen and starts nothing.
        later.findViewById(R.id.rate_later_button).performClick();
        assertEquals(null, shadowOf(later).getNextStartedActivity());
        assertTrue(later.isFinishing());
    }
}
