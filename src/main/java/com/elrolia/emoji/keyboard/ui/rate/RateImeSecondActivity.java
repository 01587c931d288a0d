/*
 * Same prompt as RateImeFirstActivity, with only the message resource replaced.
 */
package com.elrolia.emoji.keyboard.ui.rate;

import com.wallpapers.photos.emoji.input.gif.theme.keybaord.R;

/**
 * The other style of the rate prompt, with its own message.
 */
public class RateImeSecondActivity extends RateImeFirstActivity {
    @Override
    protected int getMessage() {
        return R.string.rate_second_message;
    }
}
