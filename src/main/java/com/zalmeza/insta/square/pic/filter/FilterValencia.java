/*
 * Contrast 1.08 with red raised and blue lowered, plus a small red and green offset.
 */
package com.zalmeza.insta.square.pic.filter;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/**
 * Warm and slightly faded.
 */
public class FilterValencia extends GPUImageFilter {

    public FilterValencia(Context context) {
        super(NO_FILTER_VERTEX_SHADER, LookShader.of("c = contrast(c, 1.08) * vec3(1.08, 1.0, 0.9) + vec3(0.03, 0.02, 0.0);"));
    }
}
