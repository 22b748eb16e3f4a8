/*
 * Runs the shared full-screen checks of FullScreenAdsTest on the interstitial, whose closes carry
 * reward false. Each hook calls the interstitial's static entry points, and a failed TopOn play is
 * fed in through onInterstitialAdVideoError on its listener.
 */
package com.solsalix.ads;

import com.anythink.core.api.AdError;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CustomCA5_Interstial_AdsTest extends FullScreenAdsTest {
    public CustomCA5_Interstial_AdsTest() {
        super(CustomCA5_Interstial_Ads.class, CustomCA5AndProxy_Cb.CustomCA5_Ads_Interstitial, false);
    }

    @Override void load() { CustomCA5_Interstial_Ads.CtCA5_Load_Ads(""); }
    @Override boolean isLoaded() { return CustomCA5_Interstial_Ads.CtCA5_Is_Loaded(); }
    @Override void show() { CustomCA5_Interstial_Ads.CtCA5_Show_Ads(""); }
    @Override void topOnPlayFails(AdError error) { CustomCA5_Interstial_Ads.m_CtCA5_atInterListener.onInterstitialAdVideoError(error); }
}
