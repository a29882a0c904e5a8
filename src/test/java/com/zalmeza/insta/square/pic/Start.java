package com.zalmeza.insta.square.pic;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (see README): `mvn test -Dtest=Start -Dphoto=PATH` runs the app in its host,
 * picks that photo, lets the editor open and writes what the screen shows to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void run() throws Exception {
        // Needs -Dphoto. Without it getProperty returns null, and new File(null) throws
        // NullPointerException.
        SquareActivity editor = Editor.openOn(new File(System.getProperty("photo")));
        // The decor view holds the whole window, so every layer of the screen is drawn.
        View screen = editor.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // Written relative to the working folder. FileOutputStream does not create a missing
        // target folder.
        FileOutputStream out = new FileOutputStream("target/screen.png");
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
    }
}
