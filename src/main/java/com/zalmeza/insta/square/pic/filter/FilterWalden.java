/*
 * Mixes a quarter of a pale yellow into each pixel, then brightens by 1.05.
 */
package com.zalmeza.insta.square.pic.filter;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/**
 * A washed yellow.
 */
public class FilterWalden extends GPUImageFilter {

    public FilterWalden(Context context) {
        super(NO_FILTER_VERTEX_SHADER, LookShader.of("c = mix(c, vec3(1.0, 0.95, 0.6), 0.25) * 1.05;"));
    }
}
