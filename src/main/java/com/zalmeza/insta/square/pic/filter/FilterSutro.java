package com.zalmeza.insta.square.pic.filter;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/**
 * Dark and muted in purple-brown, with a heavy vignette.
 */
public class FilterSutro extends GPUImageFilter {

    public FilterSutro(Context context) {
        // vignette(2.0) is exactly 0 at the corners; a white centre becomes (0.9, 0.77, 0.86).
        super(NO_FILTER_VERTEX_SHADER, LookShader.of("c = saturate(c, 0.6) * vec3(1.0, 0.85, 0.95) * 0.9 * vignette(2.0);"));
    }
}
