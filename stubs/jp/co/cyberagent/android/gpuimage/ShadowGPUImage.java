/*
 * Stand-in for GPUImage's GPU rendering, as a Robolectric shadow: GPUImage renders with OpenGL
 * ES, which no machine here has, and a renderer is not rebuilt. Only the GPU parts are replaced:
 * the device check answers yes, and a filtered bitmap is a copy of its input, not rendered.
 * Everything else in GPUImage and its filters stays real. Registered in
 * src/test/resources/robolectric.properties for every test and the start.
 */
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(GPUImage.class)
public class ShadowGPUImage {

    @Implementation
    protected boolean supportsOpenGLES2(Context context) {
        return true;
    }

    @Implementation
    protected Bitmap getBitmapWithFilterApplied(Bitmap bitmap) {
        return bitmap.copy(Bitmap.Config.ARGB_8888, true);
    }
}
