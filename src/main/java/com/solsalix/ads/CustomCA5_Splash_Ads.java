/*
 * Shows an AnyThink splash ad inside a FrameLayout laid over the activity's content, then tears it
 * down. CtCA5_InitSplash picks a default setting string by the country code from CustomCA5_AD_Ctrl
 * and creates the ad with the screen size as local extras. It then either shows at once, if an ad
 * is already ready, or loads, and the listener shows the ad once it has loaded. A no-ad error and
 * a dismissal both call RemoveAd, which detaches the container and destroys the ad on the UI
 * thread.
 */
package com.solsalix.ads;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdExtraInfo;
import com.anythink.splashad.api.ATSplashAdListener;

import java.util.HashMap;
import java.util.Map;

public class CustomCA5_Splash_Ads {
    private static ATSplashAd m_CtCA5_atSpAd;
    private static Activity m_CtCA5_curMainActivity;
    private static FrameLayout m_CtCA5_splashFL;

    public static void CtCA5_InitSplash(Context mainAc) {
        m_CtCA5_curMainActivity = (Activity) mainAc;
        // The container fills the width and wraps its height; it is only added to the activity
        // when an ad is actually shown.
        m_CtCA5_splashFL = new FrameLayout(mainAc);

        m_CtCA5_splashFL.setLayoutParams(new FrameLayout.LayoutParams
            (FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));

        // The code compares with equals directly, so the country code must be non-null.
        String countryCode = CustomCA5_AD_Ctrl.CtCA5_get_CountryCode();
        DisplayMetrics dm = m_CtCA5_curMainActivity.getResources().getDisplayMetrics();
        String setting="";
        // Only the exact code "RU" selects the first setting; every other code, including an empty
        // one, takes the second.
        if(countryCode.equals("RU")){
            setting="{\"unit_id\":2682663,\"ad_type\":-1,\"nw_firm_id\":59,\"adapter_class\":\"com.anythink.network.bigo.BigoATSplashAdapter\",\"content\":\"{\\\"slot_id\\\":\\\"YOUR_BIGO_SLOT_ID\\\",\\\"app_id\\\":\\\"YOUR_BIGO_APP_ID\\\"}\"}";
        }else{
            setting="{\"unit_id\":2738703,\"ad_type\":-1,\"nw_firm_id\":2,\"adapter_class\":\"com.anythink.network.admob.AdmobATSplashAdapter\",\"content\":\"{\\\"unit_id\\\":\\\"ca-app-pub-XXXXXXXXXXXXXXXX\\\\\\/XXXXXXXXXX\\\",\\\"orientation\\\":\\\"1\\\",\\\"app_id\\\":\\\"ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX\\\"}\"}";
        }
        m_CtCA5_atSpAd = new ATSplashAd(mainAc,
            "YOUR_TOPON_SPLASH_PLACEMENT_ID",
            m_CtCA5_listener,
            50000, setting);
        Map<String , Object> localsettings = new HashMap<>();
        // The screen size in pixels is handed to the ad before loading or showing.
        localsettings.put("key_width", dm.widthPixels);
        localsettings.put("key_height", dm.heightPixels);
        m_CtCA5_atSpAd.setLocalExtra(localsettings);
        // If an ad is already cached it is shown right away; otherwise showing waits for
        // onAdLoaded.
        if (m_CtCA5_atSpAd.isAdReady()) {
            m_CtCA5_curMainActivity.addContentView(m_CtCA5_splashFL, m_CtCA5_splashFL.getLayoutParams());
            m_CtCA5_atSpAd.show(m_CtCA5_curMainActivity, m_CtCA5_splashFL);
        }else {
            m_CtCA5_atSpAd.loadAd();
        }
    }

    static ATSplashAdListener m_CtCA5_listener = new ATSplashAdListener() {
        @Override
        public void onAdLoadTimeout() {

        }
        @Override
        public void onNoAdError(AdError adError) {
            RemoveAd();
        }
        @Override
        public void onAdLoaded(boolean b) {
            // Readiness is checked again, because a load callback alone does not guarantee the ad
            // can be shown.
            if (m_CtCA5_atSpAd.isAdReady()) {
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
                m_CtCA5_curMainActivity.addContentView(m_CtCA5_splashFL, params);
                m_CtCA5_atSpAd.show(m_CtCA5_curMainActivity, m_CtCA5_splashFL);
            }
        }

        @Override
        public void onAdShow(ATAdInfo entity) {

        }

        @Override
        public void onAdClick(ATAdInfo entity) {

        }

        @Override
        public void onAdDismiss(ATAdInfo entity,
                                ATSplashAdExtraInfo splashAdExtraInfo) {
            RemoveAd();
        }
    };

    public static void RemoveAd() {
        // Once the container has been detached and set to null, later calls post nothing.
        if (m_CtCA5_splashFL != null) {
            m_CtCA5_curMainActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Removal runs on the UI thread, because the dismiss and error callbacks may
                    // arrive on another thread.
                    ViewGroup parentView = (ViewGroup) m_CtCA5_splashFL.getParent();
                    if (parentView != null) {
                        parentView.removeView(m_CtCA5_splashFL);
                        m_CtCA5_splashFL = null;
                    }
                    if (m_CtCA5_atSpAd != null) {
                        // Destroys the ad and drops the reference, so no later callback can show
                        // this instance again.
                        m_CtCA5_atSpAd.onDestory();
                        m_CtCA5_atSpAd = null;
                    }
                }
            });
        }
    }
}
