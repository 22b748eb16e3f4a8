/*
 * Checks the application that Robolectric builds from the manifest: it is CtCA5_Application with
 * package com.welrovan.application, its onCreate is logged under the SafeDK tag, and it has set up
 * TopOn, so an interstitial created with the app as context loads.
 */
package com.welrovan.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;
import com.solsalix.ads.GameHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CtCA5_ApplicationTest {

    @Test
    public void appFromManifestRunsSafeDkHookAndInitsTopOn() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof CtCA5_Application);
        assertEquals("com.welrovan.application", app.getPackageName());
        // get(0) is the first SafeDK line; it must name CtCA5_Application's onCreate in JVM
        // descriptor form.
        assertTrue(ShadowLog.getLogsForTag("SafeDK").get(0).msg.contains("CtCA5_Application;->onCreate()V"));

        List<String> answers = new ArrayList<>();
        ATInterstitial ad = new ATInterstitial(app, "placement");
        ad.setAdListener(new ATInterstitialListener() {
            public void onInterstitialAdLoaded() { answers.add("loaded"); }
            // A failed load adds its full error text instead of "loaded", so the list shows which
            // way the load went.
            public void onInterstitialAdLoadFail(AdError e) { answers.add(e.getFullErrorInfo()); }
            public void onInterstitialAdClicked(ATAdInfo i) { }
            public void onInterstitialAdShow(ATAdInfo i) { }
            public void onInterstitialAdClose(ATAdInfo i) { }
            public void onInterstitialAdVideoStart(ATAdInfo i) { }
            public void onInterstitialAdVideoEnd(ATAdInfo i) { }
            public void onInterstitialAdVideoError(AdError e) { }
        });
        ad.load();
        // idle() runs any reply posted to the main looper before the list is checked.
        GameHost.idle();
        assertEquals(List.of("loaded"), answers);
    }
}
