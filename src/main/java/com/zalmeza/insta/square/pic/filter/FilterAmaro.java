/*
 * Lowers contrast to 0.9 around mid-grey, brightens by 1.1 and adds a little green and blue.
 */
package com.zalmeza.insta.square.pic.filter;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/**
 * Brighter and softer, with cool highlights.
 */
public class FilterAmaro extends GPUImageFilter {

    public FilterAmaro(Context context) {
        super(NO_FILTER_VERTEX_SHADER, LookShader.of("c = contrast(c, 0.9) * 1.1 + vec3(0.0, 0.02, 0.06);"));
    }
}
