package com.zalmeza.insta.square.pic.filter;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/**
 * A rosy fade: lifted blacks and a pink cast.
 */
public class Filter1977 extends GPUImageFilter {

    public Filter1977(Context context) {
        // Black becomes (0.15, 0.08, 0.1); white becomes about (1.0, 0.80, 0.87).
        super(NO_FILTER_VERTEX_SHADER, LookShader.of("c = saturate(c, 0.9) * vec3(1.0, 0.85, 0.9) * 0.85 + vec3(0.15, 0.08, 0.1);"));
    }
}
