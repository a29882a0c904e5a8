/*
 * Scales red by 1.25 and blue by 0.65, then adds a small red and green offset.
 */
package com.zalmeza.insta.square.pic.filter;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/**
 * A strong warm cast.
 */
public class FilterLordKelvin extends GPUImageFilter {

    public FilterLordKelvin(Context context) {
        super(NO_FILTER_VERTEX_SHADER, LookShader.of("c = c * vec3(1.25, 1.0, 0.65) + vec3(0.05, 0.02, 0.0);"));
    }
}
