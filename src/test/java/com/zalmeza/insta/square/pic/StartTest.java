/*
 * Checks how the app starts. Opening the editor on the test photo shows it with a 5 px white
 * border on a square canvas with a bitmap behind it. The launcher asks for images, and a cancelled
 * pick starts nothing more.
 */
package com.zalmeza.insta.square.pic;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void pickedPhotoOpensOnTheSquareCanvasWithAWhiteBorderAndItsBlurBehind() throws Exception {
        SquareActivity editor = Editor.openOn(Editor.photo());
        Bitmap shown = Editor.shown((ImageView) editor.findViewById(R.id.mainImage));
        // Adding 10 means 5 px of border on each side. So (2, 2) is border, and (100, 200) and
        // (500, 200) fall inside the red and blue halves, shifted by 5.
        assertEquals(600 + 10, shown.getWidth());
        assertEquals(400 + 10, shown.getHeight());
        assertEquals(Color.WHITE, shown.getPixel(2, 2));
        assertEquals(Color.RED, shown.getPixel(100, 200));
        assertEquals(Color.BLUE, shown.getPixel(500, 200));
        // The background starts as a BitmapDrawable, not a plain colour.
        assertTrue(editor.canvasLayout.getBackground() instanceof BitmapDrawable);
        assertEquals(editor.canvasLayout.getWidth(), editor.canvasLayout.getHeight());
    }

    @Test
    public void theLauncherAsksForAnImageAndACancelledPickStartsNothing() throws Exception {
        WelcomeActivity launcher = Robolectric.setupActivity(WelcomeActivity.class);
        launcher.findViewById(R.id.pickBtn).performClick();
        ShadowActivity welcome = shadowOf(launcher);
        Intent pick = welcome.getNextStartedActivityForResult().intent;
        assertEquals("image/*", pick.getType());
        // The result carries a valid image Uri, but RESULT_CANCELED alone must keep the editor
        // from opening.
        welcome.receiveResult(pick, Activity.RESULT_CANCELED, new Intent().setData(Uri.fromFile(Editor.photo())));
        // the pick is the one activity started
        assertEquals(Intent.ACTION_GET_CONTENT, welcome.getNextStartedActivity().getAction());
        // A second poll that returns null shows that no editor intent followed the pick.
        assertNull(welcome.getNextStartedActivity());
    }
}
