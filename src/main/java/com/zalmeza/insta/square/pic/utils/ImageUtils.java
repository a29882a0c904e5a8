/*
 * Holds the drawable id tables that the strips and sticker grids show, and decodes image files
 * scaled down to a target size. loadBitmap reads the file twice: once for its dimensions only,
 * then for pixels at the chosen sample size.
 */
package com.zalmeza.insta.square.pic.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.zalmeza.insta.square.pic.R;

public class ImageUtils {

    /**
     * The patterns that BackgroundAdapter shows in the background strip.
     */
    public static int[] backgrounds = {R.drawable.pattern_1, R.drawable.pattern_2, R.drawable.pattern_3};
    /**
     * In the order of SquareActivity.FilterFactory.filters, one thumbnail per filter.
     */
    public static int[] filterThumbnails = {R.drawable.filter_thumb_01, R.drawable.filter_thumb_02,
            R.drawable.filter_thumb_03, R.drawable.filter_thumb_04, R.drawable.filter_thumb_05,
            R.drawable.filter_thumb_06, R.drawable.filter_thumb_07, R.drawable.filter_thumb_08,
            R.drawable.filter_thumb_09, R.drawable.filter_thumb_10, R.drawable.filter_thumb_11,
            R.drawable.filter_thumb_12, R.drawable.filter_thumb_13, R.drawable.filter_thumb_14,
            R.drawable.filter_thumb_15, R.drawable.filter_thumb_16, R.drawable.filter_thumb_17,
            R.drawable.filter_thumb_18, R.drawable.filter_thumb_19, R.drawable.filter_thumb_20,
            R.drawable.filter_thumb_21, R.drawable.filter_thumb_22, R.drawable.filter_thumb_23};
    /**
     * Three stickers per category; StickerAdapter picks one of these five arrays by its type
     * number.
     */
    public static int[] crownStickers = {R.drawable.sticker_crown_1, R.drawable.sticker_crown_2, R.drawable.sticker_crown_3};
    public static int[] smileStickers = {R.drawable.sticker_smile_1, R.drawable.sticker_smile_2, R.drawable.sticker_smile_3};
    public static int[] heartStickers = {R.drawable.sticker_heart_1, R.drawable.sticker_heart_2, R.drawable.sticker_heart_3};
    public static int[] s1Stickers = {R.drawable.sticker_s1_1, R.drawable.sticker_s1_2, R.drawable.sticker_s1_3};
    public static int[] s2Stickers = {R.drawable.sticker_s2_1, R.drawable.sticker_s2_2, R.drawable.sticker_s2_3};

    /**
     * Decodes the file halving it (inSampleSize in powers of two) while both sides stay at least
     * width and height, so it comes out about that size with its aspect kept.
     */
    public static Bitmap loadBitmap(String path, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With this set, decodeFile fills only outWidth and outHeight and returns no bitmap.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        // Doubles while halving once more still meets both targets: for a 4000×3000 file and a
        // 1000×1000 target, 2 passes (2000×1500), 4 fails (750 < 1000), so the file decodes at
        // about 2000×1500.
        while (options.outWidth / (options.inSampleSize * 2) >= width
                && options.outHeight / (options.inSampleSize * 2) >= height) {
            options.inSampleSize *= 2;
        }
        // Must be cleared, or the second decode would also return only the bounds and no bitmap.
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }
}
