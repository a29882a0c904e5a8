/*
 * Covers saving and what follows from it: numbered JPEGs under the app's folder on mounted
 * external storage, and one file in internal storage otherwise. It also checks the toast when the
 * folder cannot be made, the share screen built from the save's intent, and the exit prompt that
 * back shows until a save succeeds. save() clicks the save button and returns the next started
 * activity, which is null if nothing was started.
 */
package com.zalmeza.insta.square.pic;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SaveTest {

    private Intent save(SquareActivity editor) {
        editor.findViewById(R.id.saveBtn).performClick();
        return shadowOf(editor).getNextStartedActivity();
    }

    @Test
    public void saveWritesNumberedJpegsAndTheShareScreenSendsThem() throws Exception {
        // Mounting the external storage sends saves into the DCIM folder; the test that leaves
        // this line out checks the internal path instead.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        SquareActivity editor = Editor.openOn(Editor.photo());
        // The saved JPEG must be square, with the side of the canvas layout.
        int side = editor.canvasLayout.getWidth();
        File dcim = new File(Environment.getExternalStorageDirectory(), "Insta Square Pic/DCIM");

        Intent share = save(editor);
        File first = new File(dcim, "insta_square_1.jpg");
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Bounds-only decoding fills in the size and MIME type without decoding any pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(first.getPath(), options);
        assertEquals("image/jpeg", options.outMimeType);
        assertEquals(side, options.outWidth);
        assertEquals(side, options.outHeight);
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        assertEquals(first.getAbsolutePath(), share.getStringExtra("mImageUri"));
        // After the save copies the snapshot, the launcher's temporary snapshot file is deleted.
        assertFalse(WelcomeActivity.tempFile.exists());

        // The second save gets the next number, 2.
        share = save(editor);
        File second = new File(dcim, "insta_square_2.jpg");
        assertEquals(second.getAbsolutePath(), share.getStringExtra("mImageUri"));

        ShareActivity shareScreen = Robolectric.buildActivity(ShareActivity.class, share).setup().get();
        assertEquals(side, Editor.shown((ImageView) shareScreen.findViewById(R.id.shareImage)).getWidth());
        shareScreen.findViewById(R.id.shareBtn).performClick();
        Intent chooser = shadowOf(shareScreen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the send intent as EXTRA_INTENT, and its stream is the Uri of the
        // latest file.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        assertEquals(Uri.fromFile(second), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void withoutExternalStorageEachSaveGoesToOneFixedFile() throws Exception {
        SquareActivity editor = Editor.openOn(Editor.photo());
        Intent share = save(editor);
        // Without mounted storage, the file sits in the app's files dir and its name is the bare
        // prefix, with no number and no extension.
        assertEquals(new File(editor.getFilesDir(), "insta_square_").getAbsolutePath(), share.getStringExtra("mImageUri"));
        assertTrue(new File(share.getStringExtra("mImageUri")).length() > 0);
    }

    @Test
    public void aSaveThatCannotBeWrittenSaysSoAndOpensNoShareScreen() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // A file stands where the app's gallery folder would be made.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "Insta Square Pic").createNewFile());
        SquareActivity editor = Editor.openOn(Editor.photo());
        // Earlier starts are cleared, so a null from save() proves this save started nothing.
        shadowOf(editor).clearNextStartedActivities();
        assertNull(save(editor));
        assertEquals("Could not save to : Insta Square Pic", ShadowToast.getTextOfLatestToast());
        // A failed save still leaves the work unsaved, so back brings up the exit dialog.
        editor.onBackPressed();
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void backAsksBeforeUnsavedWorkIsLostAndLeavesAtOnceAfterASave() throws Exception {
        SquareActivity editor = Editor.openOn(Editor.photo());
        editor.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure you want to Exit?", shadowOf(dialog).getMessage());
        // The negative button closes the dialog and keeps the editor open; the positive button
        // further down finishes the editor.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Editor.idle();
        assertFalse(dialog.isShowing());
        assertFalse(editor.isFinishing());
        editor.onBackPressed();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Editor.idle();
        assertTrue(editor.isFinishing());

        // Recorded dialogs are cleared, so a null latest dialog proves the second editor showed
        // none.
        ShadowAlertDialog.reset();
        editor = Editor.openOn(Editor.photo());
        save(editor);
        editor.onBackPressed();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(editor.isFinishing());
    }
}
