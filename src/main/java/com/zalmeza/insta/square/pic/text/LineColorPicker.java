/*
 * Draws its colours as equal-width bars across the view, with the selected bar full height and the
 * others starting a quarter of the way down. Each touch maps its x position to a bar index and, if
 * that differs from the current selection, redraws and notifies the listener. setColors must come
 * before getColor, drawing or touches matter, since the array starts empty.
 */
package com.zalmeza.insta.square.pic.text;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Its colours side by side in one line; the selected one stands taller. A touch selects the
 * colour under it.
 */
public class LineColorPicker extends View {

    private int[] colors = new int[0];
    /**
     * Index into colors, starting at 0, so the first colour is selected until something changes
     * it.
     */
    private int selected;
    private OnColorChangedListener listener;
    private final Paint paint = new Paint();

    public LineColorPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColors(int[] colors) {
        this.colors = colors;
        invalidate();
    }

    /**
     * If the colour appears more than once, the last match wins; if it is absent, the selection
     * stays as it was. The listener is not told.
     */
    public void setSelectedColor(int color) {
        for (int i = 0; i < colors.length; i++) {
            if (colors[i] == color) {
                selected = i;
            }
        }
        invalidate();
    }

    public int getColor() {
        // With an empty colors array this throws ArrayIndexOutOfBoundsException.
        return colors[selected];
    }

    public void setOnColorChangedListener(OnColorChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Bar width, for example 400 px across 8 colours gives 50 px per bar.
        float cell = getWidth() / (float) colors.length;
        for (int i = 0; i < colors.length; i++) {
            paint.setColor(colors[i]);
            canvas.drawRect(i * cell, i == selected ? 0 : getHeight() / 4f, (i + 1) * cell, getHeight(), paint);
        }
    }

    /**
     * Tells the listener only when the selection changes.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Scales x to an index: x = 130 on a 400 px view with 8 colours gives 1040 / 400 = 2. The
        // clamp keeps drags past either edge on the first or last colour.
        int touchedColor = Math.max(0, Math.min(colors.length - 1, (int) (event.getX() * colors.length / getWidth())));
        if (touchedColor != selected) {
            selected = touchedColor;
            invalidate();
            if (listener != null) {
                listener.onColorChanged(colors[selected]);
            }
        }
        return true;
    }
}
