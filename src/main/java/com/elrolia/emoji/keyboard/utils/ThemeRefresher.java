/*
 * Starts PreviewKeyboardActivity in a new task, so that the method can be called from a context
 * that is not an Activity.
 */
package com.elrolia.emoji.keyboard.utils;

import android.content.Context;
import android.content.Intent;

import com.elrolia.emoji.keyboard.PreviewKeyboardActivity;

public class ThemeRefresher {
    /** Opens the keyboard preview so that the applied theme is seen. */
    public static void refresh(Context context) {
        Intent intent = new Intent(context, PreviewKeyboardActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
