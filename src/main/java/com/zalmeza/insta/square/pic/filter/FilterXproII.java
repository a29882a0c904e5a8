/*
 * Saturation 1.2 then contrast 1.5, a slight yellow-green tint and a vignette of strength 2.0.
 */
package com.zalmeza.insta.square.pic.filter;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/**
 * High contrast with a vignette.
 */
public class FilterXproII extends GPUImageFilter {

    public FilterXproII(Context context) {
        super(NO_FILTER_VERTEX_SHADER, LookShader.of("c = contrast(saturate(c, 1.2), 1.5) * vec3(1.0, 1.02, 0.9) * vignette(2.0);"));
    }
}
