/*
 * Checks that the editor's banner follows the editor's lifecycle by reading private fields of the
 * AdView through reflection after opening, pause, resume and destroy.
 */
package com.zalmeza.insta.square.pic;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.util.ReflectionHelpers.getField;

@RunWith(RobolectricTestRunner.class)
public class AdTest {

    @Test
    public void theBannerFollowsTheEditorsLifecycle() throws Exception {
        ActivityController<SquareActivity> editor = Editor.open(Editor.photo());
        AdView adView = (AdView) editor.get().findViewById(R.id.adView);
        // By the time the editor has finished opening, the banner already holds a request.
        assertNotNull(getField(adView, "request"));
        editor.pause();
        assertEquals(true, getField(adView, "paused"));
        editor.resume();
        assertEquals(false, getField(adView, "paused"));
        // The controller drives the lifecycle in its real order, so destroy is reached through
        // pause and stop.
        editor.pause().stop().destroy();
        assertEquals(true, getField(adView, "destroyed"));
    }
}
