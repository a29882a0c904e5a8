/*
 * Scales a bitmap to an exact size by centre-cropping. It picks the source rectangle that matches
 * the target's aspect, then draws that rectangle with bitmap filtering onto a new ARGB_8888
 * bitmap, so the source itself is only read.
 */
package com.zalmeza.insta.square.pic.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public class ScalingUtils {

    public enum ScalingLogic {
        CROP
    }

    /**
     * CROP cuts the largest centred part of the source that has the target's aspect and scales it
     * to exactly width x height.
     */
    public static Bitmap createScaledBitmap(Bitmap source, int width, int height, ScalingLogic scalingLogic) {
        int srcWidth = source.getWidth();
        int srcHeight = source.getHeight();
        Rect part;
        // The aspects are compared by cross-multiplying in integers; for a 300x100 source and a
        // 50x50 target, 300*50 > 100*50, so the source is wider, cropWidth = 100*50/50 = 100 and
        // the part spans x 100 to 200.
        if (srcWidth * height > srcHeight * width) {
            int cropWidth = srcHeight * width / height;
            part = new Rect((srcWidth - cropWidth) / 2, 0, (srcWidth + cropWidth) / 2, srcHeight);
        } else {
            int cropHeight = srcWidth * height / width;
            part = new Rect(0, (srcHeight - cropHeight) / 2, srcWidth, (srcHeight + cropHeight) / 2);
        }
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        new Canvas(result).drawBitmap(source, part, new Rect(0, 0, width, height), new Paint(Paint.FILTER_BITMAP_FLAG));
        return result;
    }
}
