/*
 * LineColorPicker calls it with the colour a touch newly selects.
 */
package com.zalmeza.insta.square.pic.text;

public interface OnColorChangedListener {
    void onColorChanged(int color);
}
