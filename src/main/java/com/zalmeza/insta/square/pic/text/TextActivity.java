/*
 * Lets the user type text and pick its colour, then renders the text onto a tightly sized
 * transparent bitmap and adds it as a BitmapSticker to SquareActivity's sticker list before
 * finishing. The sticker is added unplaced, so a PhotoSortrView that later loads that list centres
 * it.
 */
package com.zalmeza.insta.square.pic.text;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.zalmeza.insta.square.pic.R;
import com.zalmeza.insta.square.pic.SquareActivity;
import com.zalmeza.insta.square.pic.multitouch.sticker.BitmapSticker;

/**
 * Turns the typed text, in the picked colour, into a sticker for the editor.
 */
public class TextActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text);
        final EditText textInput = (EditText) findViewById(R.id.textInput);
        final LineColorPicker colorPicker = (LineColorPicker) findViewById(R.id.textColorPicker);
        // No selected colour is set here, so the picker starts on index 0, black.
        colorPicker.setColors(LineColors.colors);
        findViewById(R.id.doneBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String text = textInput.getText().toString();
                // Empty text shows a toast and keeps the activity open.
                if (text.isEmpty()) {
                    Toast.makeText(TextActivity.this, "Please type some text", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The sticker goes straight into the shared list held by the SquareActivity
                // instance; nothing is passed back through a result.
                SquareActivity.getInstance().stickers.add(new BitmapSticker(textBitmap(text, colorPicker.getColor()), getResources()));
                finish();
            }
        });
    }

    /**
     * The text on a transparent bitmap just large enough for it.
     */
    private Bitmap textBitmap(String text, int color) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        // 40 scaled by density, so a density of 2.0 gives 80 px text.
        paint.setTextSize(40 * getResources().getDisplayMetrics().density);
        Rect bounds = new Rect();
        // The bounds are relative to the baseline origin, so top is negative and left may be
        // non-zero.
        paint.getTextBounds(text, 0, text.length(), bounds);
        // Bitmap.createBitmap rejects zero sizes, and text of only spaces has empty ink bounds, so
        // each side is at least 1 px.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, bounds.width()), Math.max(1, bounds.height()), Bitmap.Config.ARGB_8888);
        // Shifting by −left and −top puts the ink box's corner at 0,0: with bounds left 3 and top
        // −60, the text is drawn at (−3, 60), its baseline 60 px down.
        new Canvas(bitmap).drawText(text, -bounds.left, -bounds.top, paint);
        return bitmap;
    }
}
