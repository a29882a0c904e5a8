/*
 * Wraps a bitmap in a BitmapDrawable whose bounds are centred on the origin, so Sticker's draw,
 * which first translates, turns and scales the canvas, places it around the sticker's centre. The
 * drawable's intrinsic size serves as the width and height that contains() tests touches against.
 */
package com.zalmeza.insta.square.pic.multitouch.sticker;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;

/**
 * A sticker that shows a bitmap, at the screen's density.
 */
public class BitmapSticker extends Sticker {

    private final BitmapDrawable drawable;

    public BitmapSticker(Bitmap bitmap, Resources resources) {
        drawable = new BitmapDrawable(resources, bitmap);
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        // Splitting this way keeps odd sizes exact: a width of 5 gives bounds from −2 to 3, still
        // 5 wide.
        drawable.setBounds(-width / 2, -height / 2, width - width / 2, height - height / 2);
    }

    @Override
    protected int getWidth() {
        return drawable.getIntrinsicWidth();
    }

    @Override
    protected int getHeight() {
        return drawable.getIntrinsicHeight();
    }

    @Override
    protected void drawContent(Canvas canvas) {
        drawable.draw(canvas);
    }
}
