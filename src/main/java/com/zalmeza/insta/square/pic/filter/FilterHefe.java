package com.zalmeza.insta.square.pic.filter;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/**
 * Rich contrast and saturation, warm, with a vignette.
 */
public class FilterHefe extends GPUImageFilter {

    public FilterHefe(Context context) {
        // Contrast comes before saturation; vignette(1.2) leaves the corners at 0.4.
        super(NO_FILTER_VERTEX_SHADER, LookShader.of("c = saturate(contrast(c, 1.25), 1.3) * vec3(1.05, 1.0, 0.9) * vignette(1.2);"));
    }
}
