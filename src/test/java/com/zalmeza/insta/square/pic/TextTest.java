/*
 * Follows a text sticker from the editor's text button through TextActivity and back. An empty
 * Done is refused with a toast, while typed text with a picked colour finishes the screen. On
 * resume the editor holds one sticker drawn only in that colour.
 */
package com.zalmeza.insta.square.pic;

import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.EditText;

import com.zalmeza.insta.square.pic.text.LineColors;
import com.zalmeza.insta.square.pic.text.TextActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TextTest {

    @Test
    public void typedTextInThePickedColourComesBackOntoTheCanvas() throws Exception {
        ActivityController<SquareActivity> editor = Editor.open(Editor.photo());
        editor.get().findViewById(R.id.textBtn).performClick();
        Intent opened = shadowOf(editor.get()).getNextStartedActivity();
        assertEquals(TextActivity.class.getName(), opened.getComponent().getClassName());
        TextActivity text = Robolectric.buildActivity(TextActivity.class, opened).setup().get();
        // The editor is paused while the text screen is in front, so the later resume() runs the
        // editor's resume work, which must show the new sticker.
        editor.pause();

        text.findViewById(R.id.doneBtn).performClick();
        assertFalse(text.isFinishing());
        assertEquals("Please type some text", ShadowToast.getTextOfLatestToast());

        ((EditText) text.findViewById(R.id.textInput)).setText("Hello");
        Editor.pick(text.findViewById(R.id.textColorPicker), 2);
        text.findViewById(R.id.doneBtn).performClick();
        assertTrue(text.isFinishing());
        editor.resume();

        assertEquals(1, editor.get().stickers.size());
        Bitmap canvas = Editor.drawn(editor.get().findViewById(R.id.photoSorter));
        // Every fully opaque pixel must be exactly the picked colour, and partly transparent ones
        // such as soft edges are skipped. More than 50 opaque pixels shows that text was really
        // drawn.
        int opaque = 0;
        for (int x = 0; x < canvas.getWidth(); x++) {
            for (int y = 0; y < canvas.getHeight(); y++) {
                int pixel = canvas.getPixel(x, y);
                // An unsigned shift by 24 isolates the alpha byte, so 0xFF means fully opaque.
                if (pixel >>> 24 == 0xFF) {
                    assertEquals(LineColors.colors[2], pixel);
                    opaque++;
                }
            }
        }
        assertTrue(opaque > 50);
    }
}
