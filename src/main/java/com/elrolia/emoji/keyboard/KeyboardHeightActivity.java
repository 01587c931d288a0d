/*
 * Lets the user choose one of four keyboard heights in a dialog, reusing the auto-correction
 * dialog layout with its title replaced. The current height comes from RateUtils.getKeyboardHeight
 * and is preselected. Choosing a different height stores it with RateUtils.setKeyboardHeight, then
 * openPreview reloads the keyboard, opens PreviewKeyboardActivity and finishes. Cancel, back,
 * touching outside or any other dismissal just finishes without saving. onCreate must load
 * modeLabels before setupDialog, which reads them.
 */
package com.elrolia.emoji.keyboard;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.elrolia.emoji.keyboard.utils.RateUtils;
import com.elrolia.emoji.keyboard.utils.StringResourceUtils;
import com.wallpapers.photos.emoji.input.gif.theme.keybaord.R;

public class KeyboardHeightActivity extends Activity {

    private RadioButton radioButtonOne;
    private RadioButton radioButtonTwo;
    private RadioButton radioButtonThree;
    private RadioButton radioButtonFour;
    private RadioGroup radioGroup;
    private TextView cancelButton;
    private String[] modeLabels;
    private Dialog dialog;

    /**
     * Holds the height read when the dialog opens; the listener saves only choices that differ
     * from it.
     */
    private String currentHeight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Shares the correction screen's activity layout; only the dialog content differs.
        setContentView(R.layout.correction_activity);
        // Indices 0 to 3 label buttons one to four, which map to the default, max, mid and min
        // heights. The array must follow that order and hold at least four entries.
        modeLabels = getResources().getStringArray(R.array.keyboard_heights_prompt);
        setupDialog();
    }

    private void checkCurrentMode() {
        // Assigned before radioGroup.check, because the listener registered in setupDialog fires
        // on each check and compares against currentHeight. For example, a stored max value checks
        // button two, the listener finds max equal to currentHeight, and nothing is saved or
        // previewed.
        currentHeight = RateUtils.getKeyboardHeight();
        if (currentHeight.equals(getString(R.string.keyboard_height_default_index)))
            radioGroup.check(R.id.radio_button_one);
        else if (currentHeight.equals(getString(R.string.keyboard_height_max_index)))
            radioGroup.check(R.id.radio_button_two);
        else if (currentHeight.equals(getString(R.string.keyboard_height_mid_index)))
            radioGroup.check(R.id.radio_button_three);
        else if (currentHeight.equals(getString(R.string.keyboard_height_min_index)))
            radioGroup.check(R.id.radio_button_four);
        else {
            // Taken as the default, so that checking button one saves nothing and opens no preview.
            currentHeight = getString(R.string.keyboard_height_default_index);
            radioGroup.check(R.id.radio_button_one);
        }
    }

    private void saveMode(String height) {
        RateUtils.setKeyboardHeight(height);
    }

    private void setupDialog() {
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View mainView = LayoutInflater.from(this).inflate(R.layout.correction_activity_dialog, null);
        dialog.setContentView(mainView);

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                finish();
            }
        });

        radioGroup = (RadioGroup) mainView.findViewById(R.id.radio_group);
        // The button-to-height mapping here must match checkCurrentMode. A differing choice saves
        // the height and hands over to openPreview, which finishes this activity.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                switch (checkedId) {
                    case R.id.radio_button_one:
                        if (!currentHeight.equals(getString(R.string.keyboard_height_default_index))){
                            saveMode(getString(R.string.keyboard_height_default_index));
                            openPreview();
                        }
                        break;
                    case R.id.radio_button_two:
                        if (!currentHeight.equals(getString(R.string.keyboard_height_max_index))){
                            saveMode(getString(R.string.keyboard_height_max_index));
                            openPreview();
                        }
                        break;
                    case R.id.radio_button_three:
                        if (!currentHeight.equals(getString(R.string.keyboard_height_mid_index))){
                            saveMode(getString(R.string.keyboard_height_mid_index));
                            openPreview();
                        }
                        break;
                    case R.id.radio_button_four:
                        if (!currentHeight.equals(getString(R.string.keyboard_height_min_index))){
                            saveMode(getString(R.string.keyboard_height_min_index));
                            openPreview();
                        }
                        break;
                }
            }
        });

        // The shared dialog layout's title is overwritten so it reads as the keyboard height
        // setting.
        TextView titleTextView= (TextView) mainView.findViewById(R.id.textview_title);
        titleTextView.setText(getResources().getString(R.string.keyboard_height_str));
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
            // Dismisses a dialog still on screen so its window does not outlive the activity, for
            // example after openPreview calls finish. Any exception from dismissing is ignored.
            if (dialog != null && dialog.isShowing())
                dialog.dismiss();
        } catch (Exception e) {
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Only the first back event, not key repeats, dismisses the dialog and finishes. The event
        // then continues to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            try {
                if (dialog != null && dialog.isShowing())
                    dialog.dismiss();
            } catch (Exception e) {
            }
            finish();
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // The default back handling finishes the activity, and any dialog still showing is then
        // dismissed.
        super.onBackPressed();
        try {
            if (dialog != null && dialog.isShowing())
                dialog.dismiss();
        } catch (Exception e) {
        }
    }

    private void openPreview() {
        // Runs after saveMode has stored the new height and before the preview starts.
        StringResourceUtils.reloadKeyboard(this);
        Intent intent = new Intent(this, PreviewKeyboardActivity.class);
        startActivity(intent);
        // Finishing destroys this activity, and onDestroy then dismisses the dialog.
        finish();
    }
}
