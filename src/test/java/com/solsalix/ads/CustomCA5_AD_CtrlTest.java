/*
 * Checks the ad layer's entry points from the game's side: that init reports CtCA5_OnInit_Success
 * exactly once and readies every format, that the values given to CtCA5_Sync_ServerData steer
 * which network a show uses, that the country code follows the activity's locale, and that events
 * pair keys with values. Each test begins from GameHost, which resets the plug-in's static fields
 * and records each callback as a string compared through take().
 */
package com.solsalix.ads;

import static com.solsalix.ads.GameHost.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CustomCA5_AD_CtrlTest {

    @Test
    public void initSetsUpEveryFormatAndReportsSuccess() {
        GameHost host = GameHost.start();
        assertEquals(List.of("CtCA5_OnInit_Success"), host.take());
        // All three loads are queued before one idle. Both full-screen formats are expected to
        // report the Max ad id, not the TopOn one.
        CustomCA5_Banner_Ads.CtCA5_Load_Ads("");
        CustomCA5_Interstial_Ads.CtCA5_Load_Ads("");
        CustomCA5_Reward_Ads.CtCA5_Load_Ads("");
        idle();
        assertEquals(List.of(
                "CtCA5_OnLoad_Finish CustomCA5_Ads_Banner " + CustomCA5_Banner_Ads.CtCA5_BannerId,
                "CtCA5_OnLoad_Finish CustomCA5_Ads_Interstitial " + CustomCA5_Interstial_Ads.m_CtCA5_MaxAdId,
                "CtCA5_OnLoad_Finish CustomCA5_Ads_Reward " + CustomCA5_Reward_Ads.m_CtCA5_MaxAdId), host.take());
    }

    @Test
    public void initSuccessArrivesOnceWhicheverFinishesLast() {
        // The callback is registered before any idle, so nothing can arrive until the looper runs;
        // the success then comes exactly once.
        GameHost unityFirst = GameHost.create();
        new CustomCA5_AD_Ctrl().CtCA5_OnAd_Init(unityFirst.activity);
        CustomCA5_AD_Ctrl.CtCA5_CallInit_Form(unityFirst);
        assertEquals(List.of(), unityFirst.take());
        idle();
        assertEquals(List.of("CtCA5_OnInit_Success"), unityFirst.take());

        // Here idle() runs between init and registration, so the init work finishes first; the
        // success must still come, once, after the callback is registered.
        GameHost appLovinFirst = GameHost.create();
        new CustomCA5_AD_Ctrl().CtCA5_OnAd_Init(appLovinFirst.activity);
        idle();
        CustomCA5_AD_Ctrl.CtCA5_CallInit_Form(appLovinFirst);
        idle();
        assertEquals(List.of("CtCA5_OnInit_Success"), appLovinFirst.take());
    }

    @Test
    public void remoteConfigSteersWhichNetworkShowsFirst() {
        GameHost host = GameHost.start();
        // The first argument is the rewarded threshold, the second the interstitial one.
        // GameHost.create left m_CtCA5_maxRvTimes and m_CtCA5_maxINTTimes at 99. The expected
        // calls show the interstitial, with threshold 5, closing a TopOn ad, and the rewarded
        // video, with threshold 1000, displaying and then closing a Max ad with reward true.
        CustomCA5_AD_Ctrl.CtCA5_Sync_ServerData(1000, 5, false);
        CustomCA5_Interstial_Ads.CtCA5_Load_Ads("");
        CustomCA5_Reward_Ads.CtCA5_Load_Ads("");
        idle();
        // Drops the load reports, so only the show callbacks are compared.
        host.take();
        CustomCA5_Interstial_Ads.CtCA5_Show_Ads("");
        CustomCA5_Reward_Ads.CtCA5_Show_Ads("");
        idle();
        assertEquals(List.of(
                "CtCA5_OnVedio_Close CustomCA5_Ads_Interstitial " + CustomCA5_Interstial_Ads.m_CtCA5_TopOnAdId + " false",
                "CtCA5_On_Display CustomCA5_Ads_Reward",
                "CtCA5_OnVedio_Close CustomCA5_Ads_Reward " + CustomCA5_Reward_Ads.m_CtCA5_MaxAdId + " true"), host.take());
    }

    @Test
    @Config(qualifiers = "ru-rRU")
    public void countryCodeComesFromTheActivityLocale() {
        // Only create() runs; the country code needs no ad init, only the activity whose locale
        // the ru-rRU qualifier sets.
        GameHost.create();
        assertEquals("RU", CustomCA5_AD_Ctrl.CtCA5_get_CountryCode());
    }

    @Test
    public void eventPairsEachKeyWithItsValue() {
        GameHost.create();
        // Keys and values match by index; the test checks the prefix and each pair with contains,
        // not the order of the pairs.
        CustomCA5_AD_Ctrl.CtCA5_OnEvent("level_end", new String[] {"level", "result"}, new String[] {"3", "win"});
        String logged = ShadowLog.getLogsForTag("MobclickAgent").get(0).msg;
        assertTrue(logged, logged.startsWith("event level_end {"));
        assertTrue(logged, logged.contains("level=3") && logged.contains("result=win"));
    }
}
