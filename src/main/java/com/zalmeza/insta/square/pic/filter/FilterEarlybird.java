/*
 * Cuts saturation to 0.7, tints warm (red up, blue down) and darkens toward the corners with a
 * vignette of strength 1.6.
 */
package com.zalmeza.insta.square.pic.filter;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/**
 * Faded warm sepia with a soft vignette.
 */
public class FilterEarlybird extends GPUImageFilter {

    public FilterEarlybird(Context context) {
        super(NO_FILTER_VERTEX_SHADER, LookShader.of("c = saturate(c, 0.7) * vec3(1.1, 0.95, 0.75) * vignette(1.6);"));
    }
}
