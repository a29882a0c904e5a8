package com.zalmeza.insta.square.pic.filter;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/**
 * Low contrast in peach, with lifted purple shadows.
 */
public class FilterNashville extends GPUImageFilter {

    public FilterNashville(Context context) {
        // Black lands at (0.185, 0.142, 0.2), with blue highest, giving the purple shadows.
        super(NO_FILTER_VERTEX_SHADER, LookShader.of("c = contrast(c, 0.8) * vec3(1.05, 0.92, 0.8) + vec3(0.08, 0.05, 0.12);"));
    }
}
