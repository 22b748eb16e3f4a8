/*
 * Wraps two rewarded-video sources, a MAX ad and an AnyThink (TopOn) ad, behind static load,
 * readiness and show calls, and reports their events to CustomCA5_AD_Ctrl's callback object on the
 * UI thread. CtCA5_InitReward must run first, because it stores the activity both ads are built
 * with and installs their listeners. CtCA5_Load_Ads requests whichever ad is not ready, and
 * CtCA5_Is_Loaded and CtCA5_Show_Ads choose a source in the same priority order. A failed AnyThink
 * load or play schedules one retry ten seconds later. The shared m_CtCA5_IsReward flag is cleared
 * before each show, set by reward or completion callbacks, passed along on close, and then cleared
 * again.
 */
package com.solsalix.ads;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.unity3d.player.UnityPlayer;

import java.util.Timer;
import java.util.TimerTask;

public class CustomCA5_Reward_Ads {
    /**
     * These ids build each ad and are also passed back to the callback on load finish and on
     * close.
     */
    static String m_CtCA5_MaxAdId="YOUR_MAX_AD_UNIT_ID";
    static String m_CtCA5_TopOnAdId="YOUR_TOPON_PLACEMENT_ID";
    /**
     * Counts MAX displays since AnyThink was last forced to the front; starting at 99 means that
     * with a remote threshold of, say, 5, the first show tries AnyThink first because 99 >= 5,
     * then resets the count to 0.
     */
    static int m_CtCA5_maxRvTimes=99;

    private static Activity m_CtCA5_curMainActivity;
    private static MaxRewardedAd m_CtCA5_MAXRvAd;
    private static ATRewardVideoAd m_CtCA5_ATRVAd;
    /**
     * Guards against overlapping AnyThink loads: it is set just before load() and cleared when the
     * load succeeds or fails, and during a play failure.
     */
    private static boolean m_CtCA5_isATLoading;
    /**
     * Non-null while a retry is pending, so CtCA5_ErrorLoad never schedules a second timer on top
     * of it.
     */
    private static TimerTask m_CtCA5_Load;
    /**
     * Set by the completion or reward callbacks of either ad and handed to the close callback,
     * which tells the caller whether to grant the reward.
     */
    public static boolean m_CtCA5_IsReward =false;

    public static void CtCA5_InitReward(Context mainAc) {
        // The caller must pass an Activity; any other Context fails this cast.
        m_CtCA5_curMainActivity = (Activity) mainAc;
        CtCA5_InitMAXRV();
        CtCA5_InitATRV();
    }

    /*初始化广告----------------------------------------------------*/
    static void CtCA5_InitMAXRV(){
        m_CtCA5_MAXRvAd=MaxRewardedAd.getInstance(m_CtCA5_MaxAdId, m_CtCA5_curMainActivity);

        m_CtCA5_MAXRvAd.setListener(new MaxRewardedAdListener() {
            @Override
            public void onAdLoaded(MaxAd maxAd) {
                // Each MAX callback is forwarded on the Unity activity's UI thread, so the
                // callback object always runs on that thread.
                UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        CustomCA5_AD_Ctrl.customCA5AndProxy_cb.CtCA5_OnLoad_Finish(
                                CustomCA5AndProxy_Cb.CustomCA5_Ads_Reward, m_CtCA5_MaxAdId);
                    }
                });
            }

            @Override
            public void onAdLoadFailed(String s, MaxError maxError) {
                UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        CustomCA5_AD_Ctrl.customCA5AndProxy_cb.CtCA5_On_Exception(
                                CustomCA5AndProxy_Cb.CustomCA5_Ads_Reward, "errorCode:" + maxError.getMessage());
                    }
                });
            }

            @Override
            public void onAdDisplayed(MaxAd maxAd) {
                UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        CustomCA5_AD_Ctrl.customCA5AndProxy_cb.CtCA5_On_Display(CustomCA5AndProxy_Cb.CustomCA5_Ads_Reward);
                        // Counting MAX displays feeds the threshold checks that periodically push
                        // AnyThink ahead of MAX.
                        m_CtCA5_maxRvTimes++;
                    }
                });
            }

            @Override
            public void onAdHidden(MaxAd maxAd) {
                UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        CustomCA5_AD_Ctrl.customCA5AndProxy_cb.CtCA5_OnVedio_Close(
                                CustomCA5AndProxy_Cb.CustomCA5_Ads_Reward, m_CtCA5_MaxAdId, m_CtCA5_IsReward);
                        // Reset after reporting, so the next close does not inherit this ad's
                        // reward.
                        m_CtCA5_IsReward = false;
                    }
                });
            }

            @Override
            public void onAdClicked(MaxAd maxAd) {
                UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        CustomCA5_AD_Ctrl.customCA5AndProxy_cb.CtCA5_OnVedio_Click(CustomCA5AndProxy_Cb.CustomCA5_Ads_Reward);
                    }
                });
            }

            @Override
            public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
                UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        CustomCA5_AD_Ctrl.customCA5AndProxy_cb.CtCA5_On_Exception(
                                CustomCA5AndProxy_Cb.CustomCA5_Ads_Reward, "errorCode:" + maxError.getMessage());
                    }
                });
            }

            @Override
            public void onRewardedVideoStarted(MaxAd maxAd) {

            }

            @Override
            public void onRewardedVideoCompleted(MaxAd maxAd) {
                // Either completion or the reward event alone is enough to mark the view as
                // rewarded.
                m_CtCA5_IsReward = true;
            }

            @Override
            public void onUserRewarded(MaxAd maxAd, MaxReward maxReward) {
                m_CtCA5_IsReward = true;
            }
        });
    }

    static void CtCA5_InitATRV(){
        m_CtCA5_isATLoading=false;
        m_CtCA5_ATRVAd = new ATRewardVideoAd(m_CtCA5_curMainActivity, m_CtCA5_TopOnAdId);
        m_CtCA5_ATRVAd.setAdListener(m_CtCA5_atListen);
    }

    /*加载广告----------------------------------------------------*/
    public static void CtCA5_Load_Ads(final String adid) {
        // Loads only when the ad is not ready, so a cached ad is kept rather than reloaded.
        if(m_CtCA5_MAXRvAd!=null&&!m_CtCA5_MAXRvAd.isReady()) {
            m_CtCA5_MAXRvAd.loadAd();
        }
        // A load already in flight is not started again; the flag is cleared by the listener's
        // loaded or failed callbacks.
        if(!m_CtCA5_isATLoading) {
            if (m_CtCA5_ATRVAd!=null&&!m_CtCA5_ATRVAd.isAdReady()) {
                m_CtCA5_isATLoading = true;
                m_CtCA5_ATRVAd.load();
            }
        }
    }

    public static boolean CtCA5_Is_Loaded() {
        boolean isLoaded=false;
        // Mirrors the order in CtCA5_Show_Ads so that "loaded" means the show call will find
        // something. For example, with threshold 3, count 1, TopOn-first off, MAX not ready and
        // AnyThink ready, the check falls through to the last branch and returns true.
        if(m_CtCA5_maxRvTimes>=CustomCA5_AD_Ctrl.CtCA5_MaxRvTimes_RemoteConfig
            &&m_CtCA5_ATRVAd!=null&&m_CtCA5_ATRVAd.isAdReady()){
            isLoaded=true;
        }

        if(CustomCA5_AD_Ctrl.CtCA5_IsTopOn_Frist&&m_CtCA5_ATRVAd!=null&&m_CtCA5_ATRVAd.isAdReady()){
            isLoaded=true;
        }
        if(!isLoaded) {
            if(m_CtCA5_MAXRvAd!=null&&m_CtCA5_MAXRvAd.isReady()){
                isLoaded=true;
            }
        }
        if(!isLoaded){
            if(m_CtCA5_ATRVAd!=null&&m_CtCA5_ATRVAd.isAdReady()){
                isLoaded=true;
            }
        }
        return isLoaded;
    }

    /**
     * Shared listener for the single AnyThink ad. Load state, the reward flag and the retry all go
     * through it.
     */
    static ATRewardVideoListener m_CtCA5_atListen = new ATRewardVideoListener() {

        @Override
        public void onReward(ATAdInfo entity) {
            m_CtCA5_IsReward=true;
        }

        //notice !!! 奖励下发时机 该回调代表的是该广告视频播放完毕 用来判定广告是否有播放完
        @Override
        public void onRewardedVideoAdPlayEnd(ATAdInfo entity) {
            m_CtCA5_IsReward=true;
        }

        @Override
        public void onRewardedVideoAdLoaded() {
            m_CtCA5_isATLoading=false;
        }

        @Override
        public void onRewardedVideoAdFailed(AdError errorCode) {
            m_CtCA5_isATLoading=false;
            // A failed load is retried after ten seconds instead of immediately.
            CtCA5_ErrorLoad();
        }

        @Override
        public void onRewardedVideoAdPlayStart(ATAdInfo entity) {

        }

        @Override
        public void onRewardedVideoAdPlayFailed(AdError errorCode, ATAdInfo entity) {
            m_CtCA5_isATLoading=false;
            // A play failure also clears the load guard and schedules a reload, because the failed
            // ad cannot be shown again.
            CtCA5_ErrorLoad();
            UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    CustomCA5_AD_Ctrl.customCA5AndProxy_cb.CtCA5_On_Exception(CustomCA5AndProxy_Cb.CustomCA5_Ads_Reward, errorCode.getFullErrorInfo());
                }
            });
        }

        @Override
        public void onRewardedVideoAdClosed(ATAdInfo entity) {
            UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    CustomCA5_AD_Ctrl.customCA5AndProxy_cb.CtCA5_OnVedio_Close(CustomCA5AndProxy_Cb.CustomCA5_Ads_Reward, m_CtCA5_TopOnAdId, m_CtCA5_IsReward);
                    m_CtCA5_IsReward=false;
                }
            });
        }

        @Override
        public void onRewardedVideoAdPlayClicked(ATAdInfo entity) {

        }
    };

    public static void CtCA5_Show_Ads(final String adid) {
        m_CtCA5_curMainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Cleared before any show, so a reward from an earlier view cannot leak into this
                // one.
                m_CtCA5_IsReward =false;

                if(m_CtCA5_maxRvTimes>=CustomCA5_AD_Ctrl.CtCA5_MaxRvTimes_RemoteConfig){
                    // The count resets even when AnyThink is not ready. In that case control falls
                    // through to the normal order below.
                    m_CtCA5_maxRvTimes=0;
                    if(m_CtCA5_ATRVAd!=null&&m_CtCA5_ATRVAd.isAdReady()){
                        m_CtCA5_ATRVAd.show(m_CtCA5_curMainActivity);
                        return;
                    }
                }

                // When TopOn-first is on, a ready AnyThink ad wins over MAX.
                if(CustomCA5_AD_Ctrl.CtCA5_IsTopOn_Frist&&m_CtCA5_ATRVAd!=null&&m_CtCA5_ATRVAd.isAdReady()){
                    m_CtCA5_ATRVAd.show(m_CtCA5_curMainActivity);
                    return;
                }
                // MAX is the default choice. AnyThink is used only as a fallback when MAX is not
                // ready.
                if(m_CtCA5_MAXRvAd!=null&&m_CtCA5_MAXRvAd.isReady()){
                    m_CtCA5_MAXRvAd.showAd();
                    return;
                }

                if(m_CtCA5_ATRVAd!=null&&m_CtCA5_ATRVAd.isAdReady()){
                    m_CtCA5_ATRVAd.show(m_CtCA5_curMainActivity);
                }
            }
        });
    }

    static void CtCA5_ErrorLoad(){
        if(m_CtCA5_Load==null) {
            // Each retry gets its own Timer. The task cancels it when it runs, so its thread ends.
            Timer timer = new Timer();
            m_CtCA5_Load = new TimerTask() {
                @Override
                public void run() {
                    // This timer's only task: its thread ends once the task runs.
                    timer.cancel();
                    // Cleared before reloading, so a failure from this reload can schedule a fresh
                    // retry.
                    m_CtCA5_Load=null;
                    // Skips the reload if another load began during the wait.
                    if(!m_CtCA5_isATLoading) {
                        if (m_CtCA5_ATRVAd != null && !m_CtCA5_ATRVAd.isAdReady()) {
                            m_CtCA5_isATLoading = true;
                            m_CtCA5_ATRVAd.load();
                        }
                    }
                }
            };
            // Runs once, 10000 ms after the failure.
            timer.schedule(m_CtCA5_Load, 10000);
        }
    }
}
