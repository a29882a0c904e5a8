/*
 * Tests the bitmap helpers: blur, centre crop, border and sampled loading. Each one works on
 * bands(), a three-colour bitmap whose middle third along the longer side is red, so exact pixel
 * colours can be predicted.
 */
package com.zalmeza.insta.square.pic.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    /**
     * Green, then red in the middle third, then blue, along the longer side.
     */
    private static Bitmap bands(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.GREEN);
        int third = Math.max(width, height) / 3;
        // The second clip narrows the first, so blue covers only the last third. For 90x30, third
        // is 30, red is x 30..59 and blue is x 60..89.
        canvas.clipRect(width > height ? third : 0, width > height ? 0 : third, width, height);
        canvas.drawColor(Color.RED);
        canvas.clipRect(width > height ? 2 * third : 0, width > height ? 0 : 2 * third, width, height);
        canvas.drawColor(Color.BLUE);
        return bitmap;
    }

    @Test
    public void blurSpreadsColourAcrossEdgesKeepsTheSizeAndLeavesItsInputAlone() {
        Bitmap source = bands(90, 30);
        Bitmap blurred = BlurUtils.blur(null, source, 5);
        assertEquals(90, blurred.getWidth());
        assertEquals(30, blurred.getHeight());
        assertEquals(Color.RED, source.getPixel(31, 15));
        // Pixel 31 is one step inside the red band, so the blur must change it while the source
        // stays pure red. Pixel 45 lies 15 px from both edges and stays red.
        assertNotEquals(Color.RED, blurred.getPixel(31, 15));
        assertEquals(Color.RED, blurred.getPixel(45, 15));
    }

    @Test
    public void cropKeepsTheCentreOfWideAndTallPhotos() {
        for (Bitmap source : new Bitmap[]{bands(300, 100), bands(100, 300)}) {
            // For 300x100 the crop keeps x 100..199, exactly the red band, so both corners of the
            // 50x50 result are red. The tall photo is the same case turned.
            Bitmap cropped = ScalingUtils.createScaledBitmap(source, 50, 50, ScalingUtils.ScalingLogic.CROP);
            assertEquals(50, cropped.getWidth());
            assertEquals(50, cropped.getHeight());
            assertEquals(Color.RED, cropped.getPixel(0, 0));
            assertEquals(Color.RED, cropped.getPixel(49, 49));
        }
    }

    @Test
    public void borderGrowsEachSideByItsWidthInItsColour() {
        Bitmap source = bands(30, 10);
        // A width of 0 leaves the size unchanged.
        assertEquals(30, BorderUtils.addBorder(source, 0, Color.BLACK).getWidth());
        Bitmap framed = BorderUtils.addBorder(source, 3, Color.BLACK);
        assertEquals(36, framed.getWidth());
        assertEquals(16, framed.getHeight());
        // Pixels 0..2 are border and pixel 3 is the first of the source's green band.
        assertEquals(Color.BLACK, framed.getPixel(2, 2));
        assertEquals(Color.GREEN, framed.getPixel(3, 3));
    }

    @Test
    public void loadBitmapHalvesWhileBothSidesStayAtLeastTheSizeAsked() throws Exception {
        File file = File.createTempFile("photo", ".png");
        FileOutputStream out = new FileOutputStream(file);
        bands(1600, 1100).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        // The loader halves the decoded size while both sides stay at least 500. 1600x1100 halves
        // once to 800x550, because a second halving would give 400x275.
        Bitmap loaded = ImageUtils.loadBitmap(file.getPath(), 500, 500);
        assertEquals(800, loaded.getWidth());
        assertEquals(550, loaded.getHeight());
    }
}
