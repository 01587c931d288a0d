/*
 * Lets the user pick one of four auto-correction threshold modes in a dialog and stores the pick
 * as a string under the "auto_correction_threshold" key of the default shared preferences. The
 * activity is a fullscreen, untitled host whose only job is the dialog. onCreate loads the
 * preferences and mode labels, then setupDialog builds the dialog, preselects the stored mode
 * through checkCurrentMode and shows it. Picking a mode other than the stored one saves it and
 * finishes the activity. Cancel, back, touching outside or any other dismissal also finishes it.
 */
package com.elrolia.emoji.keyboard;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.wallpapers.photos.emoji.input.gif.theme.keybaord.R;

public class CorrectionActivity extends Activity {

    /**
     * These are views of the dialog, not of the activity's own layout, and setupDialog fills them
     * all.
     */
    private RadioButton radioButtonOne;
    private RadioButton radioButtonTwo;
    private RadioButton radioButtonThree;
    private RadioButton radioButtonFour;
    private RadioGroup radioGroup;
    private TextView cancelButton;
    /**
     * Indices 0 to 3 label buttons one to four, which stand for off, modest, aggressive and very
     * aggressive. The resource array must list them in that order and hold at least four entries,
     * or setupDialog throws.
     */
    private String[] modeLabels;
    private Dialog dialog;
    private SharedPreferences prefs;
    /**
     * Holds the mode read when the dialog opens. The change listener compares each choice against
     * it, so re-checking the stored mode writes nothing.
     */
    private String currentMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.correction_activity);
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        modeLabels = getResources().getStringArray(R.array.auto_correction_threshold_modes);
        // Must come after prefs and modeLabels are set, because building the dialog reads both.
        setupDialog();
    }

    private void checkCurrentMode() {
        String offMode = getString(R.string.auto_correction_threshold_mode_index_off);
        // Assigned before any radioGroup.check below, because check fires the change listener
        // registered in setupDialog, which reads currentMode. Setting it first means preselecting
        // a recognised mode finds it equal and saves nothing.
        currentMode  = prefs.getString("auto_correction_threshold", "0");
        if (currentMode.equals(offMode))
            radioGroup.check(R.id.radio_button_one);
        else if (currentMode.equals(getString(R.string.auto_correction_threshold_mode_index_modest)))
            radioGroup.check(R.id.radio_button_two);
        else if (currentMode.equals(getString(R.string.auto_correction_threshold_mode_index_aggressive)))
            radioGroup.check(R.id.radio_button_three);
        else if (currentMode.equals(getString(R.string.auto_correction_threshold_mode_index_very_aggressive)))
            radioGroup.check(R.id.radio_button_four);
        else
            radioGroup.check(R.id.radio_button_one);
    }

    private void saveMode(String mode) {

        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // the caller can finish right after.
        prefs.edit().putString("auto_correction_threshold", mode).apply();
    }

    private void setupDialog() {
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View mainView = LayoutInflater.from(this).inflate(R.layout.correction_activity_dialog, null);
        dialog.setContentView(mainView);

        // Every way the dialog closes, including the outside touches enabled below, ends the
        // activity, so no empty fullscreen window stays behind.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                finish();
            }
        });

        radioGroup = (RadioGroup) mainView.findViewById(R.id.radio_group);
        // Registered before checkCurrentMode, so the programmatic preselection also passes through
        // here. Only a choice that differs from currentMode is saved, and the activity then
        // finishes at once.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                switch (checkedId) {
                    case R.id.radio_button_one:
                        if (!currentMode.equals(getString(R.string.auto_correction_threshold_mode_index_off))) {
                            saveMode(getString(R.string.auto_correction_threshold_mode_index_off));
                            finish();
                        }
                        break;
                    case R.id.radio_button_two:
                        if (!currentMode.equals(getString(R.string.auto_correction_threshold_mode_index_modest))) {
                            saveMode(getString(R.string.auto_correction_threshold_mode_index_modest));
                            finish();
                        }
                        break;
                    case R.id.radio_button_three:
                        if (!currentMode.equals(getString(R.string.auto_correction_threshold_mode_index_aggressive))) {
                            saveMode(getString(R.string.auto_correction_threshold_mode_index_aggressive));
                            finish();
                        }
                        break;
                    case R.id.radio_button_four:
                        if (!currentMode.equals(getString(R.string.auto_correction_threshold_mode_index_very_aggressive))) {
                            saveMode(getString(R.string.auto_correction_threshold_mode_index_very_aggressive));
                            finish();
                        }
                        break;
                }
            }
        });

        radioButtonOne = (RadioButton) mainView.findViewById(R.id.radio_button_one);
        radioButtonTwo = (RadioButton) mainView.findViewById(R.id.radio_button_two);
        radioButtonThree = (RadioButton) mainView.findViewById(R.id.radio_button_three);
        radioButtonFour = (RadioButton) mainView.findViewById(R.id.radio_button_four);
        cancelButton = (TextView) mainView.findViewById(R.id.cancel);

        radioButtonOne.setText(modeLabels[0]);
        radioButtonTwo.setText(modeLabels[1]);
        radioButtonThree.setText(modeLabels[2]);
        radioButtonFour.setText(modeLabels[3]);
        checkCurrentMode();
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Dismisses a dialog still on screen so its window does not outlive the destroyed
            // activity. Any exception from dismissing is ignored.
            if (dialog != null && dialog.isShowing())
                dialog.dismiss();
        } catch (Exception e) {
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Only the first back event is handled here, not key repeats. Dismissing also triggers the
        // dismiss listener's finish alongside the explicit call below.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            try {
                if (dialog != null && dialog.isShowing())
                    dialog.dismiss();
            } catch (Exception e) {
            }
            finish();
        }

        // The event still goes to the default handling after finishing.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // The default back handling finishes the activity first, and any dialog still showing is
        // then dismissed.
        super.onBackPressed();
        try {
            if (dialog != null && dialog.isShowing())
                dialog.dismiss();
        } catch (Exception e) {
        }
    }
}
