package com.zalmeza.insta.square.pic.filter;

/**
 * The fragment shader that the named filters share: each gives only the lines that turn the
 * pixel's colour c into its look, with these helpers at hand.
 */
class LookShader {

    /**
     * The look is spliced into main as it stands; it must be GLSL statements that leave the result
     * in c.
     */
    static String of(String look) {
        // The names match GPUImage's default vertex shader and input texture. Only the final
        // colour is clamped, and alpha passes through. vignette is 1 at the centre and 1 -
        // strength / 2 at the corners.
        return "precision mediump float;\n"
                + "varying highp vec2 textureCoordinate;\n"
                + "uniform sampler2D inputImageTexture;\n"
                + "float luma(vec3 c) { return dot(c, vec3(0.299, 0.587, 0.114)); }\n"
                + "vec3 saturate(vec3 c, float s) { return mix(vec3(luma(c)), c, s); }\n"
                + "vec3 contrast(vec3 c, float k) { return (c - 0.5) * k + 0.5; }\n"
                + "float vignette(float strength) {\n"
                + "    vec2 d = textureCoordinate - 0.5;\n"
                + "    return 1.0 - strength * dot(d, d);\n"
                + "}\n"
                + "void main() {\n"
                + "    vec4 pixel = texture2D(inputImageTexture, textureCoordinate);\n"
                + "    vec3 c = pixel.rgb;\n"
                + "    " + look + "\n"
                + "    gl_FragColor = vec4(clamp(c, 0.0, 1.0), pixel.a);\n"
                + "}\n";
    }
}
