package com.zalmeza.insta.square.pic;

import android.content.Context;

/**
 * The filter strip: its thumbnails are shown just as the background patterns are.
 */
public class FilterAdapter extends BackgroundAdapter {

    /**
     * Same cells as the background strip; only the array differs.
     */
    public FilterAdapter(Context context, int[] thumbnails) {
        super(context, thumbnails);
    }
}
