package com.zalmeza.insta.square.pic.filter;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/**
 * High contrast, low saturation and a metallic yellow.
 */
public class FilterBrannan extends GPUImageFilter {

    public FilterBrannan(Context context) {
        // Contrast 1.3 takes 0.8 to 0.89 and 0.2 to 0.11; grey 0.5 stays.
        super(NO_FILTER_VERTEX_SHADER, LookShader.of("c = saturate(contrast(c, 1.3), 0.6) * vec3(1.05, 1.02, 0.85);"));
    }
}
