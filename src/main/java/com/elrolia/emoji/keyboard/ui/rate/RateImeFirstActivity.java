/*
 * Shows the rate layout with the message from getMessage(); the rate button opens this app's store
 * page and closes, the later button only closes.
 */
package com.elrolia.emoji.keyboard.ui.rate;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.elrolia.emoji.keyboard.theme.ThemeHelper;
import com.wallpapers.photos.emoji.input.gif.theme.keybaord.R;

/**
 * Asks for a rating: the rate button opens this app's store page, the later button closes.
 */
public class RateImeFirstActivity extends Activity {
    /**
     * Subclasses return their own string resource; onCreate sets it after the layout is loaded.
     */
    protected int getMessage() {
        return R.string.rate_first_message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rate_ime_activity);
        ((TextView) findViewById(R.id.rate_message)).setText(getMessage());
        findViewById(R.id.rate_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // downloadTheme is given this app's own package, so it opens this app's store
                // page, or the web page when no store app exists.
                ThemeHelper.downloadTheme(RateImeFirstActivity.this, getPackageName());
                finish();
            }
        });
        findViewById(R.id.rate_later_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
