/*
 * Backs a sticker grid with the resource ids of one category, chosen once in the constructor. It
 * reuses recycled image views where the grid offers them.
 */
package com.zalmeza.insta.square.pic;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.zalmeza.insta.square.pic.utils.ImageUtils;

/**
 * The sticker grid over one category: 9 crown, 10 smile, 11 heart, 12 s1, 13 s2, as
 * SquareActivity's tabs and item click use them. Any other type shows nothing.
 */
public class StickerAdapter extends BaseAdapter {

    private final Context context;
    private final int[] stickers;

    /**
     * The array is fixed here for the adapter's lifetime; an unknown type gets an empty array, so
     * getCount returns 0 and getView is never asked for.
     */
    public StickerAdapter(Context context, int type) {
        this.context = context;
        switch (type) {
            case 9:
                stickers = ImageUtils.crownStickers;
                break;
            case 10:
                stickers = ImageUtils.smileStickers;
                break;
            case 11:
                stickers = ImageUtils.heartStickers;
                break;
            case 12:
                stickers = ImageUtils.s1Stickers;
                break;
            case 13:
                stickers = ImageUtils.s2Stickers;
                break;
            default:
                stickers = new int[0];
        }
    }

    @Override
    public int getCount() {
        return stickers.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the drawable resource id boxed as an Integer.
        return stickers[position];
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, since the array never changes after construction.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast relies on the grid handing back only views this method made earlier.
        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            imageView = new ImageView(context);
            // The 56 dp size is set only on new views; recycled ones keep the size they were given
            // when created.
            int side = (int) (56 * context.getResources().getDisplayMetrics().density);
            imageView.setLayoutParams(new AbsListView.LayoutParams(side, side));
        }
        // Always reset, because a recycled view may still show another position's sticker.
        imageView.setImageResource(stickers[position]);
        return imageView;
    }
}
