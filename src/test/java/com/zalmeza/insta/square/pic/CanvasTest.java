/*
 * Exercises the editor's canvas controls on the 600x400 red and blue test photo: the blur button
 * and its seek bar, the pattern strip, the two colour pickers and the border seek bar. Each test
 * opens a fresh editor and acts on the views as a user would. It then reads back either the canvas
 * layout's background or the bitmap shown in the main image.
 */
package com.zalmeza.insta.square.pic;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.zalmeza.insta.square.pic.text.LineColors;
import com.zalmeza.insta.square.pic.utils.ImageUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CanvasTest {

    private SquareActivity editor;

    @Before
    public void openEditor() throws Exception {
        editor = Editor.openOn(Editor.photo());
    }

    private Bitmap background() {
        return ((BitmapDrawable) editor.canvasLayout.getBackground()).getBitmap();
    }

    private Bitmap shown() {
        return Editor.shown((ImageView) editor.findViewById(R.id.mainImage));
    }

    @Test
    public void blurButtonShowsTheBlurAndLettingGoOfTheSeekBarRecomputesIt() {
        // Black is set first, so a BitmapDrawable afterwards can only come from the blur button;
        // background() casts to that type.
        editor.canvasLayout.setBackgroundColor(Color.BLACK);
        editor.findViewById(R.id.blurBtn).performClick();
        // The photo's centre, cropped to 400x400, is red up to x = 200 and blue after it.
        Bitmap blurred = background();
        assertEquals(400, blurred.getWidth());
        // Pixel 190 lies 10 px from the red to blue edge at 200, so the blur mixes blue into it.
        // At progress 0 the recomputed background keeps it pure red.
        assertNotEquals(Color.RED, blurred.getPixel(190, 200));
        SeekBar seekBar = (SeekBar) editor.findViewById(R.id.bgSeekBar);
        seekBar.setProgress(0);
        // setProgress raises no touch-tracking callback, so the release is called by hand. idle()
        // then runs what the editor posted to the main looper.
        editor.onStopTrackingTouch(seekBar);
        Editor.idle();
        assertEquals(Color.RED, background().getPixel(190, 200));
    }

    @Test
    public void aTapOnThePatternStripSetsThatPattern() {
        editor.findViewById(R.id.blurBtn).performClick();
        Editor.idle();
        Editor.tapItem((RecyclerView) editor.findViewById(R.id.background_recycler_view), 2);
        // The pattern is identified by the resource id that Robolectric records for the drawable,
        // here index 2 of ImageUtils.backgrounds.
        assertEquals(ImageUtils.backgrounds[2], shadowOf(editor.canvasLayout.getBackground()).getCreatedFromResId());
    }

    @Test
    public void thePickersPaintTheCanvasAndRecolourTheBorderOnlyWhenTheColourChanges() {
        editor.findViewById(R.id.blurBtn).performClick();
        Editor.idle();
        Bitmap blurred = background();
        // Both pickers start on the second colour: a touch on it changes nothing.
        Editor.pick(editor.findViewById(R.id.bgColorPicker), 1);
        assertSame(blurred, background());
        Editor.pick(editor.findViewById(R.id.bgColorPicker), 5);
        // Picking another colour replaces the blurred bitmap with a plain ColorDrawable of that
        // colour.
        assertEquals(LineColors.colors[5], ((ColorDrawable) editor.canvasLayout.getBackground()).getColor());

        editor.findViewById(R.id.borderColorBtn).performClick();
        Editor.idle();
        Editor.pick(editor.findViewById(R.id.borderColorpicker), 6);
        // Pixel (2, 2) lies in the border and (100, 200) inside the red half, so only the border
        // took the new colour.
        assertEquals(LineColors.colors[6], shown().getPixel(2, 2));
        assertEquals(Color.RED, shown().getPixel(100, 200));
    }

    @Test
    public void theBorderSeekBarSetsTheWidthToProgressOverTwenty() {
        ((SeekBar) editor.findViewById(R.id.borderSizeSeekbar)).setProgress(430);
        // 430 / 20 is 21 in integer division, so each side grows by 21 px and each dimension by
        // 42. Pixel 20 is the last border pixel and 21 is the first pixel of the photo.
        assertEquals(600 + 42, shown().getWidth());
        assertEquals(400 + 42, shown().getHeight());
        assertEquals(Color.WHITE, shown().getPixel(20, 20));
        assertEquals(Color.RED, shown().getPixel(21, 21));
    }
}
