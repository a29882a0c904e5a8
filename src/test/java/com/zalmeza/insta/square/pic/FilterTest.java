/*
 * Taps each thumbnail in the filter strip in turn. After each tap it reads, by reflection, which
 * filter class the editor's gpuImage now holds, and checks that the main image was redrawn with
 * its border.
 */
package com.zalmeza.insta.square.pic;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.zalmeza.insta.square.pic.filter.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import jp.co.cyberagent.android.gpuimage.filter.*;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class FilterTest {

    /**
     * The order must match the strip: a tap on position i is expected to set FILTERS[i].
     */
    private static final Class<?>[] FILTERS = {Filter1977.class, FilterAmaro.class, FilterBrannan.class,
            FilterEarlybird.class, FilterHefe.class, FilterHudson.class, FilterInkwell.class, FilterLomo.class,
            FilterLordKelvin.class, FilterNashville.class, FilterRise.class, FilterSierra.class, FilterSutro.class,
            FilterToaster.class, FilterValencia.class, FilterWalden.class, FilterXproII.class,
            GPUImageContrastFilter.class, GPUImageBrightnessFilter.class, GPUImageSepiaToneFilter.class,
            GPUImageVignetteFilter.class, GPUImageToneCurveFilter.class, GPUImageLookupFilter.class};

    @Test
    public void eachThumbnailHandsItsFilterToGpuImageAndRedrawsWithTheBorder() throws Exception {
        SquareActivity editor = Editor.openOn(Editor.photo());
        editor.findViewById(R.id.filterBtn).performClick();
        Editor.idle();
        RecyclerView strip = (RecyclerView) editor.findViewById(R.id.filter_recycler_view);
        Object gpuImage = ReflectionHelpers.getField(editor, "gpuImage");
        for (int position = 0; position < FILTERS.length; position++) {
            ((ImageView) editor.findViewById(R.id.mainImage)).setImageBitmap(null);
            Editor.tapItem(strip, position);
            Object filter = ReflectionHelpers.getField(gpuImage, "filter");
            assertEquals("position " + position, FILTERS[position], filter.getClass());
            // 610 is the 600 px photo plus the opening border of 5 px on each side.
            assertEquals(610, Editor.shown((ImageView) editor.findViewById(R.id.mainImage)).getWidth());
        }
    }
}
