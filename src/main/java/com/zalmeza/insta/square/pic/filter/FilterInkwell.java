package com.zalmeza.insta.square.pic.filter;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/**
 * Black and white with a little more contrast.
 */
public class FilterInkwell extends GPUImageFilter {

    public FilterInkwell(Context context) {
        // With luma's weights pure red becomes grey 0.299, then 0.26 after contrast.
        super(NO_FILTER_VERTEX_SHADER, LookShader.of("c = contrast(vec3(luma(c)), 1.2);"));
    }
}
