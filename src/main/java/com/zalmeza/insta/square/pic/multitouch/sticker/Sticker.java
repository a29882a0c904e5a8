package com.zalmeza.insta.square.pic.multitouch.sticker;

import android.graphics.Canvas;

/**
 * A sticker on the canvas: drawn centred on its centre, scaled, and turned by its angle.
 */
public abstract class Sticker {

    /**
     * scale starts at 1, so an unplaced sticker draws at its own size; angle is in radians.
     */
    private float centerX, centerY, scale = 1, angle;
    private boolean placed;

    protected abstract int getWidth();

    protected abstract int getHeight();

    /**
     * Draws the content centred on the origin, at scale 1 and angle 0.
     */
    protected abstract void drawContent(Canvas canvas);

    public void draw(Canvas canvas) {
        // save and restore keep this transform off the next sticker.
        canvas.save();
        // Translate, rotate, scale: the content is scaled and turned about its own centre, then
        // moved.
        canvas.translate(centerX, centerY);
        // Canvas turns in degrees, while the angle is kept in radians.
        canvas.rotate((float) Math.toDegrees(angle));
        canvas.scale(scale, scale);
        drawContent(canvas);
        canvas.restore();
    }

    /**
     * Whether the point falls on the sticker as it is drawn, turned and scaled.
     */
    public boolean contains(float x, float y) {
        double cos = Math.cos(angle), sin = Math.sin(angle);
        double dx = x - centerX, dy = y - centerY;
        // This undoes the turn, then the scale. At scale 2 and angle 0, a point 30 px right of the
        // centre is 15 px out, inside a 40 px wide sticker.
        double localX = (dx * cos + dy * sin) / scale;
        double localY = (dy * cos - dx * sin) / scale;
        return Math.abs(localX) <= getWidth() / 2.0 && Math.abs(localY) <= getHeight() / 2.0;
    }

    /**
     * Sets the centre, the scale and the angle in radians; the sticker then counts as placed.
     */
    public void setTransform(float centerX, float centerY, float scale, float angle) {
        this.centerX = centerX;
        this.centerY = centerY;
        this.scale = scale;
        this.angle = angle;
        // Any call counts as placed, even one with (0, 0, 1, 0).
        placed = true;
    }

    public boolean isPlaced() {
        return placed;
    }

    public float getCenterX() {
        return centerX;
    }

    public float getCenterY() {
        return centerY;
    }

    public float getScale() {
        return scale;
    }

    public float getAngle() {
        return angle;
    }
}
