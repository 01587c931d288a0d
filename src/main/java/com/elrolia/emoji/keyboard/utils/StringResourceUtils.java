/*
 * Resource and drawing helpers: reloading the keyboard through the KeyboardUiManager singleton,
 * looking up a string resource by its name at run time, and tinting a bitmap.
 */
package com.elrolia.emoji.keyboard.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;

import com.elrolia.emoji.keyboard.ui.KeyboardUiManager;

public class StringResourceUtils {
    /** Makes the keyboard take the stored height. */
    public static void reloadKeyboard(Context context) {
        KeyboardUiManager.getInstance().reload();
    }

    /** The app string of that name, or null. */
    public static String getStringByName(Context context, String name) {
        // getIdentifier returns 0 for an unknown name, and a null name is mapped to 0 before any
        // lookup, so both cases give null.
        int id = name == null ? 0 : context.getResources().getIdentifier(name, "string", context.getPackageName());
        return id == 0 ? null : context.getString(id);
    }

    /** The drawable's bitmap tinted with that colour. */
    public static Bitmap tintDrawable(BitmapDrawable drawable, int color) {
        Bitmap source = drawable.getBitmap();
        // The drawing goes into a new ARGB_8888 bitmap of the same size, so the drawable's own
        // bitmap is left as it is.
        Bitmap tinted = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        // SRC_IN keeps each source pixel's alpha and takes the colour from color, so transparent
        // areas stay transparent and opaque ones become solid colour.
        paint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
        new Canvas(tinted).drawBitmap(source, 0, 0, paint);
        return tinted;
    }
}
