package com.zalmeza.insta.square.pic;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void pickedPhotoOpensOnTheSquareCanvasWithAWhiteBorderAndItsBlurBehind() throws Exception {
        SquareActivity editor = Editor.openOn(Editor.photo());
        Bitmap shown = ((BitmapDrawable) ((ImageView) editor.findViewById(R.id.mainImage)).getDrawable()).getBitmap();
        assertEquals(600 + 10, shown.getWidth());
        assertEquals(400 + 10, shown.getHeight());
        assertEquals(Color.WHITE, shown.getPixel(2, 2));
        assertEquals(Color.RED, shown.getPixel(100, 200));
        assertEquals(Color.BLUE, shown.getPixel(500, 200));
        assertTrue(editor.canvasLayout.getBackground() instanceof BitmapDrawable);
        assertEquals(editor.canvasLayout.getWidth(), editor.canvasLayout.getHeight());
    }
}
