package com.zalmeza.insta.square.pic.multitouch.photosortr;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.zalmeza.insta.square.pic.multitouch.sticker.Sticker;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws the stickers over the canvas in list order. One finger drags the topmost sticker under
 * it, which comes to the top; two fingers scale it and turn it. Touches on no sticker go on to the
 * views below.
 */
public class PhotoSortrView extends View {

    /**
     * loadStickers replaces this with the caller's list, and touches reorder that same list in
     * place.
     */
    private List<Sticker> stickers = new ArrayList<>();
    /**
     * This is the sticker under the current gesture; null makes the touches pass on to the views
     * below.
     */
    private Sticker touched;
    /**
     * Switched by the centre key: two fingers then scale without turning.
     */
    private boolean scaleOnly;
    /**
     * The fingers as last seen; -1 pointers after a finger went up or down, so the next move only
     * takes them as they are.
     */
    private int lastPointers;
    private float lastX, lastY, lastSpan, lastAngle;

    public PhotoSortrView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Keeps the list itself, so later loads see later additions, and puts each sticker not yet
     * placed at the view's centre.
     */
    public void loadStickers(Context context, List<Sticker> stickers) {
        this.stickers = stickers;
        for (Sticker sticker : stickers) {
            if (!sticker.isPlaced()) {
                // Before layout the width and height are 0, so stickers loaded then sit at (0, 0).
                sticker.setTransform(getWidth() / 2f, getHeight() / 2f, 1, 0);
            }
        }
    }

    public void onCenterKeyPressed() {
        scaleOnly = !scaleOnly;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Sticker sticker : stickers) {
            sticker.draw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            touched = null;
            // The search runs from the end, because the last sticker drawn lies on top.
            for (int i = stickers.size() - 1; i >= 0 && touched == null; i--) {
                if (stickers.get(i).contains(event.getX(), event.getY())) {
                    // Moving it to the end draws it above the rest from now on.
                    touched = stickers.remove(i);
                    stickers.add(touched);
                }
            }
        }
        if (touched == null) {
            // Returning false on the down event means this view gets nothing more of the gesture.
            return false;
        }
        int pointers = event.getPointerCount();
        float span = 0, angle = 0;
        if (pointers > 1) {
            // Only pointers 0 and 1 count, so a third finger is ignored.
            float dx = event.getX(1) - event.getX(0);
            float dy = event.getY(1) - event.getY(0);
            span = (float) Math.hypot(dx, dy);
            angle = (float) Math.atan2(dy, dx);
        }
        // A change in finger count skips this move, so the sticker does not jump to the new
        // fingers.
        if (action == MotionEvent.ACTION_MOVE && pointers == lastPointers) {
            if (pointers == 1) {
                // One finger moves the centre by the finger's travel since the last event; scale
                // and angle stay.
                touched.setTransform(touched.getCenterX() + event.getX() - lastX,
                        touched.getCenterY() + event.getY() - lastY, touched.getScale(), touched.getAngle());
            } else if (lastSpan > 0) {
                // The scale follows the ratio of finger spans: 100 px growing to 150 px multiplies
                // it by 1.5. Turns are in radians, and a zero last span is never divided by.
                touched.setTransform(touched.getCenterX(), touched.getCenterY(), touched.getScale() * span / lastSpan,
                        scaleOnly ? touched.getAngle() : touched.getAngle() + angle - lastAngle);
            }
        }
        // -1 makes the move after a finger lifts only record positions.
        lastPointers = action == MotionEvent.ACTION_POINTER_UP ? -1 : pointers;
        // This is pointer 0, read by the next one-finger move.
        lastX = event.getX();
        lastY = event.getY();
        lastSpan = span;
        lastAngle = angle;
        // The gesture is over; the next down event searches afresh.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            touched = null;
        }
        invalidate();
        return true;
    }
}
