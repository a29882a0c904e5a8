package com.zalmeza.insta.square.pic.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;

public class BorderUtils {

    /**
     * Returns a new bitmap, width px larger on every side and filled with color, with the source
     * drawn inside.
     */
    public static Bitmap addBorder(Bitmap source, int width, int color) {
        // A 1080 x 1080 source with width 20 gives 1120 x 1120.
        Bitmap result = Bitmap.createBitmap(source.getWidth() + 2 * width, source.getHeight() + 2 * width,
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(color);
        // Transparent pixels in the source show the border colour through.
        canvas.drawBitmap(source, width, width, null);
        return result;
    }
}
