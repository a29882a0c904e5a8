/*
 * Shows one square ImageView per drawable resource id in the given array, in array order, for a
 * RecyclerView strip. Each view is built in code rather than inflated, so its size, crop and
 * padding are all set in onCreateViewHolder.
 */
package com.zalmeza.insta.square.pic;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * A strip of square images, one per drawable resource id.
 */
public class BackgroundAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private final int[] images;

    public BackgroundAdapter(Context context, int[] images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(context);
        // Converts 56 dp to pixels, so a density of 2.0 gives a 112 px square; the int cast
        // truncates any fraction.
        int side = (int) (56 * context.getResources().getDisplayMetrics().density);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(side, side));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setPadding(2, 2, 2, 2);
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is enough to hold
        // the image view.
        return new RecyclerView.ViewHolder(imageView) {
        };
    }

    /**
     * The position must lie within images; the item count returned below keeps it so.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ImageView) holder.itemView).setImageResource(images[position]);
    }

    @Override
    public int getItemCount() {
        return images.length;
    }
}
