/*
 * Starts the editor the way a user does. A test photo is written to a temp PNG, the launcher's
 * pick button is clicked, the pick is answered with that file, and the editor is built from the
 * intent the launcher then starts. The other helpers feed touches into views and read their
 * bitmaps back. The helpers that touch a view or open the editor end with idle(), so work posted
 * to the main looper has run before a test asserts.
 */
package com.zalmeza.insta.square.pic;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zalmeza.insta.square.pic.text.LineColors;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test helper: opens the editor as the program does, from the launcher with its pick answered.
 */
class Editor {

    /**
     * A 600x400 photo: red on the left half, blue on the right.
     */
    static File photo() throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        Canvas canvas = new Canvas(bitmap);
        // The clip limits drawColor to x 300..599, which makes the right half blue.
        canvas.clipRect(300, 0, 600, 400);
        canvas.drawColor(Color.BLUE);
        File file = File.createTempFile("photo", ".png");
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return file;
    }

    static ActivityController<SquareActivity> open(File photo) {
        // AsyncTask background work runs inline on the calling thread. Results posted to the main
        // looper are drained by the idle() at the end.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        WelcomeActivity launcher = Robolectric.setupActivity(WelcomeActivity.class);
        launcher.findViewById(R.id.pickBtn).performClick();
        ShadowActivity welcome = shadowOf(launcher);
        Intent pick = welcome.getNextStartedActivityForResult().intent;
        // Answering the pick with RESULT_OK and the file's Uri makes the launcher start the
        // editor. That editor intent is read back as the next started activity.
        welcome.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // setup() takes the editor through create, start and resume and lays out its views, so
        // widths are known.
        ActivityController<SquareActivity> editor = Robolectric.buildActivity(SquareActivity.class, welcome.getNextStartedActivity()).setup();
        idle();
        return editor;
    }

    static SquareActivity openOn(File photo) {
        return open(photo).get();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A finger put down and lifted at a point of the view.
     */
    static void tap(View view, float x, float y) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /**
     * Scrolls the strip to the item and taps it.
     */
    static void tapItem(RecyclerView strip, int position) {
        // Items are looked up as children of the strip's first child, so position indexes that
        // group rather than the adapter.
        View item = ((ViewGroup) strip.getChildAt(0)).getChildAt(position);
        strip.scrollTo(item.getLeft(), 0);
        // The scroll is subtracted to turn the item's left edge into the strip's on-screen x, and
        // the tap is aimed at the item's middle.
        tap(strip, item.getLeft() - strip.getScrollX() + item.getWidth() / 2f, item.getHeight() / 2f);
    }

    /**
     * Taps the picker's colour at that index.
     */
    static void pick(View picker, int index) {
        // The picker is treated as LineColors.colors.length equal cells across its width. With n
        // colours, index 5 is tapped at 5.5/n of the width, the middle of cell 5.
        tap(picker, (index + 0.5f) * picker.getWidth() / LineColors.colors.length, picker.getHeight() / 2f);
    }

    static Bitmap shown(ImageView imageView) {
        return ((BitmapDrawable) imageView.getDrawable()).getBitmap();
    }

    /**
     * Renders the view as it draws itself, which is how tests inspect custom-drawn views such as
     * the sticker canvas.
     */
    static Bitmap drawn(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
