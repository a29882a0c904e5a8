/*
 * Drives the sticker canvas directly. Stickers are added by clicking a tab and then a grid item.
 * Raw one- and two-finger MotionEvents are then sent to the PhotoSortrView to drag, raise, scale
 * and turn them. editor.stickers is read as the stacking order, with the last element on top.
 */
package com.zalmeza.insta.square.pic;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.GridView;

import com.zalmeza.insta.square.pic.multitouch.photosortr.PhotoSortrView;
import com.zalmeza.insta.square.pic.multitouch.sticker.Sticker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class StickerTest {

    private SquareActivity editor;
    private PhotoSortrView photoSorter;

    @Before
    public void openEditor() throws Exception {
        editor = Editor.openOn(Editor.photo());
        photoSorter = (PhotoSortrView) editor.findViewById(R.id.photoSorter);
        // Sticker mode is switched on before each test so the tabs and the grid exist.
        editor.findViewById(R.id.stickerBtn).performClick();
    }

    private void addFromTab(int tab, int position) {
        editor.findViewById(tab).performClick();
        GridView grid = (GridView) editor.findViewById(R.id.stickerGridView);
        // The grid's own adapter builds the item view, and the position doubles as the item id.
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
    }

    /**
     * One event of a gesture, with the fingers at the given x, y pairs.
     */
    private boolean touch(int action, float... xy) {
        // xy holds x, y pairs, so half its length is the finger count. Pointer ids run 0..n-1 in
        // argument order.
        int pointers = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[pointers];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[pointers];
        for (int i = 0; i < pointers; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        // The event goes to onTouchEvent rather than being dispatched, so the return value shows
        // whether the sorter took it.
        return photoSorter.onTouchEvent(MotionEvent.obtain(0, 0, action, pointers, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    private Sticker top() {
        return editor.stickers.get(editor.stickers.size() - 1);
    }

    @Test
    public void aTappedStickerLandsAtTheCentreAndAnotherTabAddsFromItsOwnArray() {
        addFromTab(R.id.btn_smile, 1);
        float cx = photoSorter.getWidth() / 2f, cy = photoSorter.getHeight() / 2f;
        assertEquals(1, editor.stickers.size());
        // The centre pixel takes the colour of the sticker added last, so it is expected to change
        // after the second add.
        assertEquals(0xFFFDD835, Editor.drawn(photoSorter).getPixel((int) cx, (int) cy));
        // the smile tab's second placeholder is a triangle, clear beside its apex, where the first one's circle is not
        assertEquals(0, Editor.drawn(photoSorter).getPixel((int) cx - 20, (int) cy - 20));
        addFromTab(R.id.btn_sticker, 0);
        assertEquals(2, editor.stickers.size());
        assertEquals(0xFFE53935, Editor.drawn(photoSorter).getPixel((int) cx, (int) cy));
    }

    @Test
    public void oneFingerDragsTheTopStickerAndTwoScaleAndTurnItUntilTheCentreKey() {
        addFromTab(R.id.btn_crown, 0);
        addFromTab(R.id.btn_crown, 2);
        // Both stickers land at the centre, so x, y hits both and the one added last is on top.
        Sticker under = editor.stickers.get(0), over = top();
        float x = under.getCenterX(), y = under.getCenterY();
        // false means the sorter did not consume the event, leaving it for views below.
        assertFalse("a touch on no sticker goes on below", touch(MotionEvent.ACTION_DOWN, 2, 2));

        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_MOVE, x + 30, y + 20);
        touch(MotionEvent.ACTION_UP, x + 30, y + 20);
        // The drag moves only the upper sticker, by (30, 20); the lower one keeps its centre.
        assertEquals(x + 30, over.getCenterX(), 0.01);
        assertEquals(y + 20, over.getCenterY(), 0.01);
        assertEquals(x, under.getCenterX(), 0.01);

        // a touch where only the lower sticker is brings it to the top
        touch(MotionEvent.ACTION_DOWN, x - 10, y - 10);
        touch(MotionEvent.ACTION_UP, x - 10, y - 10);
        // After a tap on the lower sticker, it is moved to the end of the list.
        assertSame(under, top());

        // a spread from 20 px to 40 px apart, turned a quarter
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), x, y, x + 20, y);
        // The fingers go from 20 px apart along +x to 40 px apart along +y. The distance doubling
        // gives scale 2, and the line turning from +x to +y gives pi/2.
        touch(MotionEvent.ACTION_MOVE, x, y, x, y + 40);
        touch(MotionEvent.ACTION_UP, x, y);
        assertEquals(2, under.getScale(), 0.01);
        assertEquals(Math.PI / 2, under.getAngle(), 0.01);

        // After the centre key, a pinch from 40 px to 20 px apart with the second finger crossing
        // to the other side leaves the scale at 1 and the angle at pi/2.
        editor.onKeyDown(KeyEvent.KEYCODE_DPAD_CENTER, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), x, y, x + 40, y);
        touch(MotionEvent.ACTION_MOVE, x, y, x - 20, y);
        assertEquals(1, under.getScale(), 0.01);
        assertEquals(Math.PI / 2, under.getAngle(), 0.01);
    }
}
