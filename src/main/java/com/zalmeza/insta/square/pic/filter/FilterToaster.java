/*
 * Contrast 1.2, an orange tint and a vignette of strength 1.8, then adds red and some green.
 */
package com.zalmeza.insta.square.pic.filter;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/**
 * A burnt orange glow with a vignette.
 */
public class FilterToaster extends GPUImageFilter {

    public FilterToaster(Context context) {
        super(NO_FILTER_VERTEX_SHADER, LookShader.of("c = contrast(c, 1.2) * vec3(1.2, 0.95, 0.8) * vignette(1.8) + vec3(0.1, 0.03, 0.0);"));
    }
}
