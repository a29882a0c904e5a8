/*
 * Contrast 0.75 and saturation 0.8 flatten the image; a small red and green offset then warms it.
 */
package com.zalmeza.insta.square.pic.filter;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/**
 * Faded and soft, with little saturation.
 */
public class FilterSierra extends GPUImageFilter {

    public FilterSierra(Context context) {
        super(NO_FILTER_VERTEX_SHADER, LookShader.of("c = saturate(contrast(c, 0.75), 0.8) + vec3(0.05, 0.03, 0.0);"));
    }
}
