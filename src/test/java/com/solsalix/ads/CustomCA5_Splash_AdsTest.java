/*
 * Checks the splash shown at init. It sits over the game's view until skipped and is then
 * released, and when no ad loads nothing is shown at all. In both cases a later RemoveAd changes
 * nothing.
 */
package com.solsalix.ads;

import static com.solsalix.ads.GameHost.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.ViewGroup;

import com.anythink.core.api.ATSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CustomCA5_Splash_AdsTest {

    @Test
    public void splashShowsOverTheContentUntilSkipped() {
        GameHost host = GameHost.start();
        ViewGroup content = host.activity.findViewById(android.R.id.content);
        // Two children: the game's view from GameHost.create and, at index 1, the splash
        // container, whose first child is the skip placeholder.
        assertEquals(2, content.getChildCount());
        ViewGroup container = (ViewGroup) content.getChildAt(1);
        container.getChildAt(0).performClick();
        idle();
        assertEquals(1, content.getChildCount());
        // After the skip, m_CtCA5_atSpAd is expected to be null, and the RemoveAd below must not
        // touch the content frame.
        assertNull(GameHost.get(CustomCA5_Splash_Ads.class, "m_CtCA5_atSpAd"));
        CustomCA5_Splash_Ads.RemoveAd();
        idle();
        assertEquals(1, content.getChildCount());
    }

    @Test
    public void noAdReleasesTheSplashAndShowsNothing() {
        GameHost host = GameHost.create();
        // ATSDK.init with a null id and key runs before host.init(), so the splash load is
        // expected to fail and only the game's view to remain.
        ATSDK.init(host.activity, null, null);
        host.init();
        ViewGroup content = host.activity.findViewById(android.R.id.content);
        assertEquals(1, content.getChildCount());
        assertNull(GameHost.get(CustomCA5_Splash_Ads.class, "m_CtCA5_atSpAd"));
        CustomCA5_Splash_Ads.RemoveAd();
        idle();
        assertEquals(1, content.getChildCount());
    }
}
