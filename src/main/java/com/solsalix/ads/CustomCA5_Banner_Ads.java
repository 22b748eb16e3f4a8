/*
 * Builds a single AnyThink banner view of 320x50 dp, loads it on request, attaches it to the
 * bottom centre of the current Unity activity and detaches it again. CtCA5_Init_Banner must run
 * first, because loading, showing and dp conversion all read the view and activity it stores. Each
 * SDK event is posted to the UI thread and forwarded to the Unity callback with the banner type
 * tag. CtCA5_hasShow tracks whether the view is attached.
 */
package com.solsalix.ads;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.anythink.banner.api.ATBannerListener;
import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.unity3d.player.UnityPlayer;

/**
 * 封装安卓代码处理
 */

public class CustomCA5_Banner_Ads {
    // 横幅Id
    public static String CtCA5_BannerId = "YOUR_TOPON_BANNER_PLACEMENT_ID";

    /**
     * True only between an attach in CtCA5_Show_Ads and the next detach.
     */
    private static boolean CtCA5_hasShow;
    /**
     * Pixel width of 320 dp on this device, computed once at init and reused for every attach.
     */
    static int CtCA5_banner_Width;
    private static ATBannerView CtCA5_bannerV;
    private static Activity CtCA5_curMain_Activity;

    /**
     * Every forwarding callback dereferences CustomCA5_AD_Ctrl.customCA5AndProxy_cb, so Unity must
     * register it before the banner loads.
     */
    static ATBannerListener atBannerListener = new ATBannerListener() {
            @Override
            public void onBannerLoaded() {
                UnityPlayer.currentActivity.runOnUiThread( new Runnable()
                {
                    public void run()
                    {
                        CustomCA5_AD_Ctrl.customCA5AndProxy_cb.CtCA5_OnLoad_Finish(CustomCA5AndProxy_Cb.CustomCA5_Ads_Banner, CustomCA5_Banner_Ads.CtCA5_BannerId);

                    }
                } );

            }

            @Override
            public void onBannerFailed(AdError adError) {
                UnityPlayer.currentActivity.runOnUiThread( new Runnable()
                {
                    public void run()
                    {
                        // Only the full error text is passed on, and refresh failures below arrive
                        // through this same exception callback.
                        CustomCA5_AD_Ctrl.customCA5AndProxy_cb.CtCA5_On_Exception(CustomCA5AndProxy_Cb.CustomCA5_Ads_Banner, adError.getFullErrorInfo());

                    }
                } );
            }

            // Clicks and successful auto-refreshes are not forwarded to Unity.
            @Override
            public void onBannerClicked(ATAdInfo atAdInfo) {

            }

            @Override
            public void onBannerShow(ATAdInfo atAdInfo) {
                UnityPlayer.currentActivity.runOnUiThread( new Runnable()
                {
                    public void run()
                    {
                        CustomCA5_AD_Ctrl.customCA5AndProxy_cb.CtCA5_On_Display(CustomCA5AndProxy_Cb.CustomCA5_Ads_Banner);

                    }
                } );
            }

            @Override
            public void onBannerClose(ATAdInfo atAdInfo) {
                UnityPlayer.currentActivity.runOnUiThread( new Runnable()
                {
                    public void run()
                    {
                        // Only an attached banner is detached and reported as closed, with no
                        // reward; a close while detached sends nothing to Unity.
                        if( CtCA5_bannerV != null )
                        {
                            if(CtCA5_bannerV.getParent() != null)
                            {
                                ((ViewGroup)CtCA5_bannerV.getParent()).removeView(CtCA5_bannerV);
                                CtCA5_hasShow = false;
                                CustomCA5_AD_Ctrl.customCA5AndProxy_cb.CtCA5_OnVedio_Close(CustomCA5AndProxy_Cb.CustomCA5_Ads_Banner,CustomCA5_Banner_Ads.CtCA5_BannerId,false);
                            }
                        }

                    }
                } );
            }

            @Override
            public void onBannerAutoRefreshed(ATAdInfo atAdInfo) {

            }

            @Override
            public void onBannerAutoRefreshFail(AdError adError) {
                UnityPlayer.currentActivity.runOnUiThread( new Runnable()
                {
                    public void run()
                    {
                        CustomCA5_AD_Ctrl.customCA5AndProxy_cb.CtCA5_On_Exception(CustomCA5AndProxy_Cb.CustomCA5_Ads_Banner, adError.getFullErrorInfo());

                    }
                } );
            }
        };

    public static void CtCA5_Init_Banner(Context _mainActivity) {

        // Stored before the dp conversions below, because CtCA5_dip2pixFunc reads this activity's
        // display density.
        CtCA5_curMain_Activity = (Activity) _mainActivity;
        /* Banner请传入Activity */
        CtCA5_banner_Width = CtCA5_dip2pixFunc(320);

        // The view is created and configured here but not loaded or attached; CtCA5_Load_Ads and
        // CtCA5_Show_Ads do that.
        CtCA5_bannerV = new ATBannerView(_mainActivity);
        CtCA5_bannerV.setPlacementId(CtCA5_BannerId);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(CtCA5_banner_Width,CtCA5_dip2pixFunc(50));
        CtCA5_bannerV.setLayoutParams(layoutParams);
        CtCA5_bannerV.setBannerAdListener(atBannerListener);
    }

    static int CtCA5_dip2pixFunc(float dpValue) {
        final float scale = CtCA5_curMain_Activity.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel: at density 2.75, 320 dp
        // gives 880 + 0.5 → 880 px and 50 dp gives 137.5 + 0.5 → 138 px.
        return (int) (dpValue * scale + 0.5f);
    }

    public static void CtCA5_Show_Ads(String BANNER_AD_CODE) {
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            public void run() {
                // Adding a view that already has a parent throws, so this flag keeps the banner
                // attached at most once. CtCA5_Remove_Ads and a close clear it.
                if (!CtCA5_hasShow){
                    // New params replace the ones set at init, so the view sits at the bottom
                    // centre of the activity's content area.
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(CtCA5_banner_Width,CtCA5_dip2pixFunc(50));
                    params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                    UnityPlayer.currentActivity.addContentView(CtCA5_bannerV, params);
                    CtCA5_hasShow = true;
                }
            }
        });
    }

    public static void CtCA5_Load_Ads(String BANNER_AD_CODE) {
        // Does nothing if CtCA5_Init_Banner has not run; unlike show and remove, this call is not
        // posted to the UI thread.
        if( CtCA5_bannerV != null )
        {
            CtCA5_bannerV.loadAd();
        }
    }

    public static void CtCA5_Remove_Ads() {
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            public void run() {
                if( CtCA5_bannerV != null && CtCA5_hasShow)
                {
                    ViewGroup parent = (ViewGroup) CtCA5_bannerV.getParent();
                    // A banner already detached elsewhere still gets its flag cleared, so a later
                    // show can attach it again.
                    if(parent != null)parent.removeView(CtCA5_bannerV);
                    CtCA5_hasShow = false;
                }
            }
        });
    }
}
