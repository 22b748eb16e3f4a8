/*
 * Manages interstitial ads from two networks, AppLovin MAX and TopOn (AnyThink), for a Unity game:
 * it loads both, reports whether either is ready, and picks which one to show. CtCA5_InitInter
 * must run first, because it stores the activity and builds both ad objects with the listeners
 * that the static block creates. CtCA5_Load_Ads, CtCA5_Is_Loaded and CtCA5_Show_Ads then work on
 * that shared static state. A TopOn loading flag and a single pending retry task keep failed TopOn
 * loads from overlapping.
 */
package com.solsalix.ads;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.unity3d.player.UnityPlayer;

import java.util.Timer;
import java.util.TimerTask;

public class CustomCA5_Interstial_Ads{
    /**
     * Built once in the static block and attached to each new MAX ad in CtCA5_InitMaxAds.
     */
    static MaxAdListener m_CtCA5_maxlistener;
    static String m_CtCA5_TopOnAdId;
    static ATInterstitialListener m_CtCA5_atInterListener;
    static String m_CtCA5_MaxAdId;
    /**
     * True while a TopOn load is in flight, so a second load request is skipped until a load or
     * failure callback clears it.
     */
    private static boolean m_CtCA5_isTopLoading;
    private static MaxInterstitialAd m_CtCA5_MaxInterAd;
    private static ATInterstitial m_CtCA5_IntAd;
    private static Activity CtCA5_curMain_Activity;
    private static TimerTask m_CtCA5_Load;
    /**
     * Counts MAX interstitials shown since TopOn was last forced to the front. It starts at 99, so
     * the first show already meets any remote threshold of 99 or less.
     */
    static float m_CtCA5_maxINTTimes;
    static
    {
        m_CtCA5_MaxAdId = "YOUR_MAX_AD_UNIT_ID";
        m_CtCA5_TopOnAdId = "YOUR_TOPON_PLACEMENT_ID";
        m_CtCA5_maxINTTimes = 99.0f;
        // Every MAX event is posted to the Unity activity's UI thread before the shared callback
        // runs.
        m_CtCA5_maxlistener = new MaxAdListener() {
            @Override
            public void onAdLoaded(MaxAd maxAd) {
                UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        CustomCA5_AD_Ctrl.customCA5AndProxy_cb.CtCA5_OnLoad_Finish(CustomCA5AndProxy_Cb.CustomCA5_Ads_Interstitial,  m_CtCA5_MaxAdId );
                    }
                });
            }

            @Override
            public void onAdDisplayed(MaxAd maxAd) {
                UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        CustomCA5_AD_Ctrl.customCA5AndProxy_cb.CtCA5_On_Display(CustomCA5AndProxy_Cb.CustomCA5_Ads_Interstitial);
                        // Runs on the UI thread, in the same place as the reset in CtCA5_Show_Ads,
                        // so count and reset happen in order.
                        m_CtCA5_maxINTTimes++;
                    }
                });
            }

            @Override
            public void onAdHidden(MaxAd maxAd) {
                UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        CustomCA5_AD_Ctrl.customCA5AndProxy_cb.CtCA5_OnVedio_Close(CustomCA5AndProxy_Cb.CustomCA5_Ads_Interstitial, m_CtCA5_MaxAdId, false);
                    }
                });
            }

            @Override
            public void onAdClicked(MaxAd maxAd) {
                UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        CustomCA5_AD_Ctrl.customCA5AndProxy_cb.CtCA5_OnVedio_Click(CustomCA5AndProxy_Cb.CustomCA5_Ads_Interstitial);
                    }
                });
            }

            @Override
            public void onAdLoadFailed(String s, MaxError maxError) {
                UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        CustomCA5_AD_Ctrl.customCA5AndProxy_cb.CtCA5_On_Exception(CustomCA5AndProxy_Cb.CustomCA5_Ads_Interstitial,"errorCode:" + maxError.getMessage());
                    }
                });
            }

            @Override
            public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
                UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        CustomCA5_AD_Ctrl.customCA5AndProxy_cb.CtCA5_On_Exception(CustomCA5AndProxy_Cb.CustomCA5_Ads_Interstitial,"errorCode:" + maxError.getMessage());
                    }
                });
            }
        };


        // TopOn events update the loading flag and schedule retries. Only close and video-error
        // events reach the shared callback.
        m_CtCA5_atInterListener = new ATInterstitialListener(){
            @Override
            public void onInterstitialAdLoaded() {
                m_CtCA5_isTopLoading = false;
            }
            @Override
            public void onInterstitialAdLoadFail(AdError adError) {
                m_CtCA5_isTopLoading = false;
                // A failed load clears the flag first, so the retry that CtCA5_ErrorLoad schedules
                // is allowed to start a new load.
                CtCA5_ErrorLoad();
            }
            // 广告视频开始
            @Override
            public void onInterstitialAdVideoStart(ATAdInfo atAdInfo)  {
            }
            // 广告点击回调
            @Override
            public void onInterstitialAdClicked(ATAdInfo atAdInfo)
            {
            }
            // 广告视频结束
            @Override
            public void onInterstitialAdVideoEnd(ATAdInfo atAdInfo){
            }
            // 广告关闭回调
            @Override
            public void onInterstitialAdClose(ATAdInfo atAdInfo) {
                UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        CustomCA5_AD_Ctrl.customCA5AndProxy_cb.CtCA5_OnVedio_Close(CustomCA5AndProxy_Cb.CustomCA5_Ads_Interstitial, m_CtCA5_TopOnAdId, false);
                    }
                });
            }
            @Override
            public void onInterstitialAdShow(ATAdInfo atAdInfo) {
            }
            @Override
            public void onInterstitialAdVideoError(AdError adError) {
                // The flag is cleared and a retry is scheduled, the same as for a load failure,
                // and the error is also reported to the game.
                m_CtCA5_isTopLoading = false;
                CtCA5_ErrorLoad();
                UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        CustomCA5_AD_Ctrl.customCA5AndProxy_cb.CtCA5_On_Exception(CustomCA5AndProxy_Cb.CustomCA5_Ads_Interstitial, adError.getFullErrorInfo());
                    }
                });
            }
        };
    }
    static void CtCA5_InitMaxAds()
    {
        // CtCA5_curMain_Activity must already be set, which CtCA5_InitInter does before calling
        // this.
        m_CtCA5_MaxInterAd = new MaxInterstitialAd(m_CtCA5_MaxAdId, CtCA5_curMain_Activity);
        m_CtCA5_MaxInterAd.setListener(m_CtCA5_maxlistener);
    }
    static void CtCA5_InitAnyThink()
    {
        // 初始化实例
        m_CtCA5_isTopLoading = false;
        m_CtCA5_IntAd = new ATInterstitial(CtCA5_curMain_Activity, m_CtCA5_TopOnAdId);
        m_CtCA5_IntAd.setAdListener(m_CtCA5_atInterListener);
    }
    public static void CtCA5_InitInter(Context act)
    {
        // The Context passed in must be an Activity, or this cast throws ClassCastException.
        CtCA5_curMain_Activity=(Activity)act;
        CtCA5_InitMaxAds();
        CtCA5_InitAnyThink();
    }
    public static void CtCA5_Load_Ads(String cusParam)
    {
        // TopOn is requested only when no load is pending and no ad is already cached, which
        // avoids duplicate requests.
        if(!m_CtCA5_isTopLoading)
        {
            if(m_CtCA5_IntAd!=null)
            {
                if(!m_CtCA5_IntAd.isAdReady())
                {
                    m_CtCA5_isTopLoading = true;
                    m_CtCA5_IntAd.load();
                }
            }
        }
        // MAX needs no flag here, only its own readiness check.
        if(m_CtCA5_MaxInterAd!=null)if(!m_CtCA5_MaxInterAd.isReady()) m_CtCA5_MaxInterAd.loadAd();
    }
    public static boolean CtCA5_Is_Loaded()
    {
        // 是否有可展示的插屏广告（TopOn 或 MAX）
        boolean isLoaded=false;

        // The first two checks are overwritten by the later ones. The method returns true whenever
        // either network has a ready ad.
        if(m_CtCA5_maxINTTimes>=CustomCA5_AD_Ctrl.CtCA5_MaxINTTimes_RemoteConfig)
            if(m_CtCA5_IntAd!=null)
                isLoaded=m_CtCA5_IntAd.isAdReady();

        if(CustomCA5_AD_Ctrl.CtCA5_IsTopOn_Frist)
            if(m_CtCA5_IntAd!=null)isLoaded=m_CtCA5_IntAd.isAdReady();

        if(!isLoaded)
            if(m_CtCA5_MaxInterAd!=null)isLoaded=m_CtCA5_MaxInterAd.isReady();

        if(!isLoaded)
            if(m_CtCA5_IntAd!=null)isLoaded=m_CtCA5_IntAd.isAdReady();

        return isLoaded;

    }
    public static void CtCA5_Show_Ads(String cusParam)
    {
        // Selection and the counter reset run on the UI thread, where MAX display events also
        // increment the counter.
        CtCA5_curMain_Activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Priority runs as follows: forced TopOn once the counter reaches the remote
                // threshold, then TopOn if it is configured first, then MAX, then TopOn as the
                // fallback. For example, with a threshold of 3 the counter resets to 0, and after
                // three MAX displays TopOn is tried first again.
                if(m_CtCA5_maxINTTimes>=CustomCA5_AD_Ctrl.CtCA5_MaxINTTimes_RemoteConfig)
                {
                    // The counter resets even when TopOn isn't ready and the show falls through to
                    // MAX.
                    m_CtCA5_maxINTTimes=0;
                    if(m_CtCA5_IntAd!=null)
                    {
                        if(m_CtCA5_IntAd.isAdReady())
                        {
                            m_CtCA5_IntAd.show(CtCA5_curMain_Activity);
                            return;
                        }
                    }
                }
                if(CustomCA5_AD_Ctrl.CtCA5_IsTopOn_Frist)
                    if(m_CtCA5_IntAd!=null){
                        if(m_CtCA5_IntAd.isAdReady())
                        {
                            m_CtCA5_IntAd.show(CtCA5_curMain_Activity);
                            return;
                        }
                    }
                // Each branch returns after a show, so only one ad is shown per call. When nothing
                // is ready, nothing happens.
                if(m_CtCA5_MaxInterAd!=null){
                    if(m_CtCA5_MaxInterAd.isReady()){
                        m_CtCA5_MaxInterAd.showAd();
                        return;
                    }
                }
                if(m_CtCA5_IntAd!=null){
                    if(m_CtCA5_IntAd.isAdReady()){
                        m_CtCA5_IntAd.show(CtCA5_curMain_Activity);
                        return;
                    }
                }
            }
        });
    }
    /**
     * Schedules one TopOn reload ten seconds after a failure. A non-null m_CtCA5_Load means a
     * retry is already pending, so repeated failures don't stack timers.
     */
    static void CtCA5_ErrorLoad() {
        if(m_CtCA5_Load==null)
        {
            Timer timer = new Timer();
            m_CtCA5_Load = new TimerTask() {
                @Override
                public void run() {
                    // This timer's only task: its thread ends once the task runs.
                    timer.cancel();
                    // Clearing the field lets a later failure schedule a new retry.
                    m_CtCA5_Load = null;
                    // The same guards as CtCA5_Load_Ads apply, so the retry is dropped if a load
                    // was started or an ad became ready in the meantime.
                    if (!m_CtCA5_isTopLoading)
                        if (m_CtCA5_IntAd != null)
                            if (!m_CtCA5_IntAd.isAdReady()) {
                                m_CtCA5_isTopLoading=true;
                                // The timer runs on its own background thread, so the load itself
                                // is posted to the UI thread, while the flag is set immediately.
                                UnityPlayer.currentActivity.runOnUiThread(new Runnable() {@Override public void run() {
                                    m_CtCA5_IntAd.load();
                                }});
                            }
                }
            };
            timer.schedule(m_CtCA5_Load, 10000);
        }
    }

}
