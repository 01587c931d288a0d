/*
 * Shows six keyboard preferences as checkboxes, each beside a label reading open or closed, and
 * links to an auto-correction screen and to one of two rating screens. Values are read from the
 * default shared preferences by loadSettings in onCreate and again in every onResume. They are
 * written back by saveSettings in both onPause and onStop, so a box toggled on screen is stored
 * only when the activity leaves the foreground. The shared checkbox listener only refreshes label
 * text and never touches preferences. Gesture input is hidden and forced off when the build
 * resource disables it.
 */
package com.elrolia.emoji.keyboard;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.inputmethod.latin.settings.KeyFeedbackSettings;
import com.elrolia.emoji.keyboard.ui.rate.RateImeFirstActivity;
import com.elrolia.emoji.keyboard.ui.rate.RateImeSecondActivity;
import com.elrolia.emoji.keyboard.utils.RateUtils;
import com.wallpapers.photos.emoji.input.gif.theme.keybaord.R;

public class SettingsActivity extends Activity{

	private static final String TAG = SettingsActivity.class.getSimpleName();

	private CompoundButton.OnCheckedChangeListener checkedChangeListener;


	private CheckBox soundCheckBox;
	private CheckBox vibrateCheckBox;
	private CheckBox autoCapCheckBox;
	private CheckBox predictionCheckBox;
	private CheckBox gestureCheckBox;
	private CheckBox popupCheckBox;

	private TextView soundLabel;
	private TextView vibrateLabel;
	private TextView gestureLabel;
	private TextView predictionLabel;
	private TextView autoCapLabel;
	private TextView popupLabel;

	private RelativeLayout gestureContainer;

	private RelativeLayout autoCorrectionItem;

	private SharedPreferences prefs;
	private SharedPreferences keyboardPrefs;
	private TextView gestureLineLabel;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// A window feature has to be requested before content is set, so this comes ahead of
		// setContentView; the custom title layout is applied after it.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		super.onCreate(savedInstanceState);
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		setContentView(R.layout.setting_activity);

		keyboardPrefs = getSharedPreferences(
				"com.elrolia.emoji.keyboard.pref", Context.MODE_PRIVATE);

		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.foto_mytitilebar);
		getWindow().setBackgroundDrawable(getResources().getDrawable(R.color.bkcolor));
		initViews();
		loadSettings();
	}

	private void initViews() {
		soundCheckBox = (CheckBox)findViewById(R.id.keysound_cb);
		vibrateCheckBox = (CheckBox)findViewById(R.id.keyvibrate_cb);
		predictionCheckBox = (CheckBox) findViewById(R.id.keyprediction_cb);
		soundLabel = (TextView)findViewById(R.id.keysound_tv);
		vibrateLabel = (TextView)findViewById(R.id.keyvibrate_tv);
		predictionLabel = (TextView) findViewById(R.id.keyprediction_tv);
		autoCapLabel = (TextView) findViewById(R.id.auto_cap);
		autoCapCheckBox = (CheckBox) findViewById(R.id.auto_cap_checkbox);
		popupLabel = (TextView) findViewById(R.id.pref_popup_on);
		popupCheckBox = (CheckBox) findViewById(R.id.pref_popup_on_checkbox);
		gestureLabel = (TextView) findViewById(R.id.gesture_tv);
		gestureCheckBox = (CheckBox) findViewById(R.id.gesture_fs);
		gestureContainer = (RelativeLayout) findViewById(R.id.gesture_container_rl);
		gestureLineLabel = (TextView) findViewById(R.id.gesture_line_tv);
		autoCorrectionItem = (RelativeLayout)findViewById(R.id.auto_correction);

		autoCorrectionItem.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				Intent intent = new Intent(SettingsActivity.this,CorrectionActivity.class);
				// SINGLE_TOP reuses the correction screen if it is already on top, instead of
				// stacking another copy.
				intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(intent);
			}
		});


		// One listener serves all six boxes and dispatches on the view id. CompoundButton calls it
		// only when the checked state actually changes, including changes made by setChecked in
		// loadSettings.
		checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton checkbox, boolean checked) {
				switch (checkbox.getId()) {
				// Sound and vibration use their own open/close strings; the other four boxes share
				// one pair.
				case R.id.keysound_cb:
					if (soundCheckBox.isChecked()) {
						soundLabel.setText(R.string.setting_activity_sst_open_text);
					} else {
						soundLabel.setText(R.string.setting_activity_sst_close_text);

					}
					break;
				case R.id.keyvibrate_cb:
					if (vibrateCheckBox.isChecked()) {
						vibrateLabel.setText(R.string.setting_activity_vst_open_text);
					} else {
						vibrateLabel.setText(R.string.setting_activity_vst_close_text);

					}
					break;
				case R.id.auto_cap_checkbox:
					if (autoCapCheckBox.isChecked()) {
						autoCapLabel.setText(R.string.setting_activity_pst_open_text);
					} else {
						autoCapLabel.setText(R.string.setting_activity_pst_close_text);

					}
					break;
				case R.id.pref_popup_on_checkbox:
					if (popupCheckBox.isChecked()) {
						popupLabel.setText(R.string.setting_activity_pst_open_text);
					} else {
						popupLabel.setText(R.string.setting_activity_pst_close_text);

					}
					break;
				case R.id.keyprediction_cb:
					if (predictionCheckBox.isChecked()) {
						predictionLabel.setText(R.string.setting_activity_pst_open_text);
					} else {
						predictionLabel.setText(R.string.setting_activity_pst_close_text);
					}
					break;
				case R.id.gesture_fs:
					if (gestureCheckBox.isChecked()) {
						gestureLabel.setText(R.string.setting_activity_pst_open_text);
					} else {
						gestureLabel.setText(R.string.setting_activity_pst_close_text);
					}
					break;
				default:
				}
			}
		};

		gestureCheckBox.setOnCheckedChangeListener(checkedChangeListener);
		soundCheckBox.setOnCheckedChangeListener(checkedChangeListener);
		vibrateCheckBox.setOnCheckedChangeListener(checkedChangeListener);
		predictionCheckBox.setOnCheckedChangeListener(checkedChangeListener);
		autoCapCheckBox.setOnCheckedChangeListener(checkedChangeListener);
		popupCheckBox.setOnCheckedChangeListener(checkedChangeListener);
		
		findViewById(R.id.rl_rate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            	boolean firstScreen = false;
                // pick one of the two rating screens at random once, then keep that choice
                if (RateUtils.isRateScreenChosen()) {
                    firstScreen = RateUtils.isFirstRateScreen();
                } else {
                	// r falls in 0 to 99, and an even value picks the first screen, giving even
                	// odds; for example 42 picks the first screen and 57 the second.
                	int r = (int)(100.0 * Math.random());
                	firstScreen = (r % 2 == 0);
                    // Both the choice and the fact that one was made are recorded through
                    // RateUtils, so every later tap takes the branch above.
                    RateUtils.setFirstRateScreen(firstScreen);
                    RateUtils.setRateScreenChosen(true);
                }

                if (firstScreen) {
                    startActivity(new Intent(SettingsActivity.this, RateImeFirstActivity.class));
                } else {
                    startActivity(new Intent(SettingsActivity.this, RateImeSecondActivity.class));
                }
            }
        });
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
		saveSettings();
	}

	@Override
	protected void onResume() {
		super.onResume();
		loadSettings();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		saveSettings();
	}

	/**
	 * Writes the on-screen state of every box under the keys loadSettings reads; apply returns
	 * before the write reaches disk.
	 */
	private void saveSettings() {
		SharedPreferences.Editor editor = prefs.edit();

		editor.putBoolean("sound_on", soundCheckBox.isChecked());
		editor.putBoolean("vibrate_on", vibrateCheckBox.isChecked());
		editor.putBoolean("auto_cap", autoCapCheckBox.isChecked());
		editor.putBoolean("popup_on", popupCheckBox.isChecked());
		editor.putBoolean("next_word_prediction", predictionCheckBox.isChecked());
		editor.putBoolean("gesture_input", gestureCheckBox.isChecked());

		editor.apply();
	}

	private void loadSettings() {
		final Resources res = getResources();
		// Sound and vibration come through KeyFeedbackSettings with the resources. The rest are
		// read straight from prefs with their own defaults: auto_cap off, popup_on on, and
		// prediction taken from a resource bool.
		soundCheckBox.setChecked(KeyFeedbackSettings.isSoundOn(prefs, res));
		vibrateCheckBox.setChecked(KeyFeedbackSettings.isVibrateOn(prefs, res));

		autoCapCheckBox.setChecked(prefs.getBoolean("auto_cap", false));
		popupCheckBox.setChecked(prefs.getBoolean("popup_on", true));
		predictionCheckBox.setChecked(prefs.getBoolean("next_word_prediction",
				res.getBoolean(R.bool.config_default_next_word_prediction)));
		// The gesture row and its divider line are visible only when the build resource allows
		// gesture input.
		if (!res.getBoolean(R.bool.config_gesture_input_enabled_by_build_config)) {
			gestureContainer.setVisibility(View.GONE);
			gestureLineLabel.setVisibility(View.GONE);
		} else {
			gestureContainer.setVisibility(View.VISIBLE);
			gestureLineLabel.setVisibility(View.VISIBLE);
		}

		// Example: with the build flag false and a stored true, the value becomes false, the box
		// is unchecked, the label shows the closed text, and the next saveSettings stores false.
		boolean gestureInputOn = prefs.getBoolean("gesture_input", res.getBoolean(R.bool.config_gesture_input_enabled_by_build_config));

		// See if gesture input is enabled for this build
		if (!res.getBoolean(R.bool.config_gesture_input_enabled_by_build_config)) {
			gestureInputOn = false;
		}
		// The label is set directly as well, because setChecked does not call the listener when
		// the box already holds this value.
		gestureLabel.setText(gestureInputOn ? R.string.setting_activity_pst_open_text
				: R.string.setting_activity_pst_close_text);
		gestureCheckBox.setChecked(gestureInputOn);
	}
}
