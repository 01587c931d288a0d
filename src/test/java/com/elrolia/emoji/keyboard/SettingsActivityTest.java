/*
 * Checks SettingsActivity against the app's default SharedPreferences. Each test seeds booleans
 * with commit(), builds the activity through Robolectric, reads checkboxes and labels, clicks, and
 * then pauses the controller before reading the preferences back, so a value counts as saved only
 * if the activity wrote it by onPause. NoGestureSettingsActivity swaps in Resources whose gesture
 * build flag is false, to show that flag hides the gesture row and clears the stored choice. The
 * last test reads started intents from the activity's shadow.
 */
package com.elrolia.emoji.keyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.elrolia.emoji.keyboard.ui.rate.RateImeFirstActivity;
import com.elrolia.emoji.keyboard.ui.rate.RateImeSecondActivity;
import com.wallpapers.photos.emoji.input.gif.theme.keybaord.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    /**
     * Seeding uses commit() rather than apply() so the values are written before the activity
     * reads them.
     */
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

    /** A build whose config turns gesture input off. */
    public static class NoGestureSettingsActivity extends SettingsActivity {
        /**
         * Created on the first getResources() call and then reused, so every caller sees the same
         * wrapper.
         */
        private Resources resources;

        @Override
        public Resources getResources() {
            if (resources == null) {
                Resources base = super.getResources();
                resources = new Resources(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration()) {
                    @Override
                    public boolean getBoolean(int id) {
                        // Only the gesture build flag is forced to false; any other id falls
                        // through to the real value, so this flag reads false even where the app's
                        // resource says true.
                        return id != R.bool.config_gesture_input_enabled_by_build_config && super.getBoolean(id);
                    }
                };
            }
            return resources;
        }
    }

    /**
     * Casts without a check: an id missing from the layout gives a NullPointerException, and a
     * view that is not a TextView gives a ClassCastException.
     */
    private static String text(SettingsActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsStoredValuesAndSavesChangesUnderTheSameKeys() {
        // The seeded values alternate, so each checkbox shows whether it reads its own key;
        // gesture_input starts false so the click below turns it on.
        prefs.edit().putBoolean("sound_on", true).putBoolean("vibrate_on", false).putBoolean("auto_cap", true)
                .putBoolean("popup_on", false).putBoolean("next_word_prediction", false).putBoolean("gesture_input", false).commit();
        // setup() runs create, start, resume and visible, so the views show the stored values
        // before the checks.
        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class).setup();
        SettingsActivity activity = controller.get();
        CheckBox sound = activity.findViewById(R.id.keysound_cb);
        CheckBox vibrate = activity.findViewById(R.id.keyvibrate_cb);
        assertTrue(sound.isChecked());
        assertFalse(vibrate.isChecked());
        assertTrue(((CheckBox) activity.findViewById(R.id.auto_cap_checkbox)).isChecked());
        assertFalse(((CheckBox) activity.findViewById(R.id.pref_popup_on_checkbox)).isChecked());
        assertFalse(((CheckBox) activity.findViewById(R.id.keyprediction_cb)).isChecked());
        assertFalse(((CheckBox) activity.findViewById(R.id.gesture_fs)).isChecked());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.gesture_container_rl).getVisibility());
        assertEquals("Sound on", text(activity, R.id.keysound_tv));
        assertEquals("Off", text(activity, R.id.gesture_tv));

        vibrate.performClick();
        sound.performClick();
        activity.findViewById(R.id.gesture_fs).performClick();
        assertEquals("Vibration on", text(activity, R.id.keyvibrate_tv));
        assertEquals("Sound off", text(activity, R.id.keysound_tv));
        assertEquals("On", text(activity, R.id.gesture_tv));
        // Each getBoolean below uses the opposite of the expected value as its default, so a key
        // that pause did not write fails; for example, vibrate_on passes only if true was written.
        controller.pause();
        assertTrue(prefs.getBoolean("vibrate_on", false));
        assertFalse(prefs.getBoolean("sound_on", true));
        assertTrue(prefs.getBoolean("gesture_input", false));
    }

    @Test
    public void gestureRowIsHiddenWhenTheBuildTurnsGesturesOff() {
        // Stored true, so the checks show that the build flag wins over the saved choice.
        prefs.edit().putBoolean("gesture_input", true).commit();
        ActivityController<NoGestureSettingsActivity> controller = Robolectric.buildActivity(NoGestureSettingsActivity.class);
        SettingsActivity activity = controller.get();
        // The theme is set after building but before setup(), so it is in place when onCreate
        // inflates the layout.
        activity.setTheme(android.R.style.Theme_Light);
        controller.setup();
        assertEquals(View.GONE, activity.findViewById(R.id.gesture_container_rl).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.gesture_line_tv).getVisibility());
        assertFalse(((CheckBox) activity.findViewById(R.id.gesture_fs)).isChecked());
        controller.pause();
        // The default is true, so this passes only if pause wrote false under gesture_input.
        assertFalse(prefs.getBoolean("gesture_input", true));
    }

    @Test
    public void rowsOpenCorrectionAndOneRateScreen() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        activity.findViewById(R.id.auto_correction).performClick();
        // getNextStartedActivity removes the intent it returns, so each later call sees only a
        // start made after it.
        assertEquals(CorrectionActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        activity.findViewById(R.id.rl_rate).performClick();
        String first = shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
        assertTrue(Arrays.asList(RateImeFirstActivity.class.getName(), RateImeSecondActivity.class.getName()).contains(first));
        // Five more clicks must each open the same screen as the first, so the choice is kept once
        // made rather than drawn again per click.
        for (int i = 0; i < 5; i++) {
            activity.findViewById(R.id.rl_rate).performClick();
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(first, next.getComponent().getClassName());
        }
    }
}
