/*
 * Raises each channel to the power 0.8, lifting mid-tones (0.5 becomes about 0.57), then warms
 * slightly.
 */
package com.zalmeza.insta.square.pic.filter;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/**
 * A soft glow: brightened mid-tones, slightly warm.
 */
public class FilterRise extends GPUImageFilter {

    public FilterRise(Context context) {
        super(NO_FILTER_VERTEX_SHADER, LookShader.of("c = pow(c, vec3(0.8)) * vec3(1.05, 1.0, 0.92);"));
    }
}
