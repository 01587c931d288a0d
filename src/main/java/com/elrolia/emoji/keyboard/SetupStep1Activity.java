/*
 * Shows a setup dialog whose title and message are built by inserting the app name into two format
 * strings, and finishes once the dialog is dismissed by its button or by a touch outside it.
 */
package com.elrolia.emoji.keyboard;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.wallpapers.photos.emoji.input.gif.theme.keybaord.R;

public class SetupStep1Activity extends Activity {

	private Dialog dialog;
	private String enableKeyboardMessage;
	private String setupWizardMessage;
	private String appName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		appName = getResources().getString(R.string.application_name);
		View view = LayoutInflater.from(this).inflate(R.layout.foto_wizard_enable_keyboard, null);
		TextView titleTV = (TextView)view.findViewById(R.id.foto_wizard_title);
		TextView msgTV = (TextView)view.findViewById(R.id.setup_wizard_dialog);
		enableKeyboardMessage = getResources().getString(R.string.enable_keyboard);
		// String.format fills the resource's placeholder with appName; this message is also reused
		// for the toast in onDestroy.
		enableKeyboardMessage = String.format(enableKeyboardMessage, appName);

		setupWizardMessage = getResources().getString(R.string.setup_wizard_dialog);
		setupWizardMessage = String.format(setupWizardMessage, appName);

		titleTV.setText(enableKeyboardMessage);
		msgTV.setText(setupWizardMessage);

		dialog = new Dialog(this, R.style.customDialog);
		dialog.setContentView(view);
		dialog.setCanceledOnTouchOutside(true);
		// Every dismissal path ends the activity, so the dialog's lifetime bounds the screen's.
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

			@Override
			public void onDismiss(DialogInterface dialogInterface) {
				finish();
			}
		});

		Button enableBT = (Button)view.findViewById(R.id.foto_wizard_enable_bt);
		enableBT.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				dialog.dismiss();
			}
		});

		dialog.show();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Dismisses a dialog that is still open when the activity is destroyed some other way,
		// then shows the enable message as a long toast on every destroy.
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		Toast.makeText(this, enableKeyboardMessage, Toast.LENGTH_LONG).show();
	}
}
