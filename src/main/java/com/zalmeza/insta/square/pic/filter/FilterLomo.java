/*
 * Raises contrast to 1.2, saturation to 1.6, then darkens corners hard: vignette(2.8) reaches 1 −
 * 2.8·0.5 = −0.4, clamped to black.
 */
package com.zalmeza.insta.square.pic.filter;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/**
 * Strong saturation with a dark vignette.
 */
public class FilterLomo extends GPUImageFilter {

    public FilterLomo(Context context) {
        super(NO_FILTER_VERTEX_SHADER, LookShader.of("c = saturate(contrast(c, 1.2), 1.6) * vignette(2.8);"));
    }
}
