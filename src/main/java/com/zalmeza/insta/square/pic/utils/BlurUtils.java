package com.zalmeza.insta.square.pic.utils;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * A box blur in plain Java, across the rows and then down the columns, with the edges clamped.
 */
public class BlurUtils {

    /**
     * Returns a new blurred bitmap of the same size; the source is left as it is.
     */
    public static Bitmap blur(Context context, Bitmap source, int radius) {
        int width = source.getWidth();
        int height = source.getHeight();
        // Each array holds width * height ints: 4000 x 3000 is 12 million ints, 48 MB, and there
        // are two.
        int[] pixels = new int[width * height];
        int[] rowsBlurred = new int[width * height];
        source.getPixels(pixels, 0, width, 0, 0, width, height);
        // Rows: neighbours are 1 apart, and rows start width apart.
        blurLines(pixels, rowsBlurred, width, height, 1, width, radius);
        // Columns: the same helper with neighbours width apart and columns 1 apart; the result
        // lands back in pixels.
        blurLines(rowsBlurred, pixels, height, width, width, 1, radius);
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }

    /**
     * Averages each pixel of each line with its neighbours up to radius away along the line.
     */
    private static void blurLines(int[] in, int[] out, int length, int lines, int step, int lineStep, int radius) {
        // Radius 2 averages 5 pixels; radius 0 copies the line unchanged.
        int count = 2 * radius + 1;
        for (int line = 0; line < lines; line++) {
            int start = line * lineStep;
            for (int i = 0; i < length; i++) {
                int a = 0, r = 0, g = 0, b = 0;
                for (int k = i - radius; k <= i + radius; k++) {
                    // Clamping the index repeats the edge pixel, so borders are not darkened.
                    int pixel = in[start + Math.min(length - 1, Math.max(0, k)) * step];
                    // The unsigned shift keeps alpha 0..255; a signed shift would give negative
                    // values.
                    a += pixel >>> 24;
                    r += (pixel >> 16) & 0xff;
                    g += (pixel >> 8) & 0xff;
                    b += pixel & 0xff;
                }
                // Integer division truncates; the sums stay at most 255 * count, well within int.
                out[start + i * step] = (a / count) << 24 | (r / count) << 16 | (g / count) << 8 | b / count;
            }
        }
    }
}
