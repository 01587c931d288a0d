/*
 * Draws a centred row of dots sized from the view's height. The setters store the count or the
 * position and invalidate, so onDraw repaints with the new values.
 */
package com.elrolia.emoji.keyboard.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * One dot per item; the current one is drawn solid.
 */
public class IndicatorView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int countItems;
    private int itemPosition;

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCountItems(int countItems) {
        this.countItems = countItems;
        invalidate();
    }

    public void setItemPosition(int itemPosition) {
        this.itemPosition = itemPosition;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The gap between dot centres (four radii) equals the height. Example: height 20, width
        // 200, 3 dots: radius 5, step 20, first centre (200-40)/2=80, so the centres are at 80,
        // 100 and 120. A count of 0 draws nothing.
        float radius = getHeight() / 4f;
        float step = radius * 4;
        float x = (getWidth() - step * (countItems - 1)) / 2f;
        for (int i = 0; i < countItems; i++) {
            // The other dots are half-transparent white at 60% of the radius. A position outside
            // 0..countItems-1 leaves every dot small.
            paint.setColor(i == itemPosition ? Color.WHITE : 0x80FFFFFF);
            canvas.drawCircle(x + i * step, getHeight() / 2f, i == itemPosition ? radius : radius * 0.6f, paint);
        }
    }
}
