/*
 * Tints blue up and red down, brightens by 1.08, and applies a vignette of strength 1.0.
 */
package com.zalmeza.insta.square.pic.filter;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/**
 * Cool and bright, with a light vignette.
 */
public class FilterHudson extends GPUImageFilter {

    public FilterHudson(Context context) {
        super(NO_FILTER_VERTEX_SHADER, LookShader.of("c = c * vec3(0.9, 1.0, 1.15) * 1.08 * vignette(1.0);"));
    }
}
