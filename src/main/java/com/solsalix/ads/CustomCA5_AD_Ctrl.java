/*
 * Starts the AppLovin MAX SDK and the banner, interstitial, reward and splash helpers. The Unity
 * init callback fires only once both the SDK and the Unity side are ready. Two static flags record
 * each side, and whichever finishes second calls CtCA5_AllSDK_InitSucc with the other flag already
 * true. The class also holds remote-config values pushed from Unity and forwards analytics events
 * to Umeng.
 */
package com.solsalix.ads;

import android.app.Activity;
import android.content.Context;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.umeng.analytics.MobclickAgent;
import com.unity3d.player.UnityPlayer;

import java.util.HashMap;
import java.util.Map;

/**底层广告控制类
 * 广告初始化、远程配置等控制参数
 */

public class CustomCA5_AD_Ctrl{
    private Activity customCA5_curUnityPlayerActivity;
    /**
     * Both caps stay at 99 until CtCA5_Sync_ServerData overwrites them.
     */
    public static float CtCA5_MaxRvTimes_RemoteConfig = 99;
    public static float CtCA5_MaxINTTimes_RemoteConfig = 99;
    public static boolean CtCA5_IsTopOn_Frist = false;
    // 回调
    public static CustomCA5AndProxy_Cb customCA5AndProxy_cb;
    // 初始化状态
    private static boolean CtCA5_andInit_Succ,CtCA5_unity_InitSuc;

    public void CtCA5_OnAd_Init(Context _ctx) {

        // The context must be an Activity or this cast throws; CtCA5_Init_MaxFunc reads this
        // field, so it has to be set first.
        customCA5_curUnityPlayerActivity = (Activity) _ctx;
        // Max Init
        CtCA5_Init_MaxFunc();

        // banner init
        CustomCA5_Banner_Ads.CtCA5_Init_Banner(customCA5_curUnityPlayerActivity);
        // interstitial / reward / splash init
        CustomCA5_Interstial_Ads.CtCA5_InitInter(customCA5_curUnityPlayerActivity);
        CustomCA5_Reward_Ads.CtCA5_InitReward(customCA5_curUnityPlayerActivity);
        CustomCA5_Splash_Ads.CtCA5_InitSplash(customCA5_curUnityPlayerActivity);

    }

    void CtCA5_Init_MaxFunc() {
        AppLovinSdk.getInstance(customCA5_curUnityPlayerActivity).setMediationProvider("max");
        AppLovinSdk.getInstance(customCA5_curUnityPlayerActivity).getSettings().setCreativeDebuggerEnabled( false );
        AppLovinSdk.initializeSdk( customCA5_curUnityPlayerActivity, new AppLovinSdk.SdkInitializationListener() {
            @Override
            public void onSdkInitialized(final AppLovinSdkConfiguration configuration) {
                // AppLovin SDK 初始化完成
                CtCA5_andInit_Succ = true;
                // If Unity has not registered yet, this call does nothing and CtCA5_CallInit_Form
                // fires the callback later.
                CtCA5_AllSDK_InitSucc();
            }
        } );
    }

    public static void CtCA5_CallInit_Form(final CustomCA5AndProxy_Cb _customCA5AndProxy_cb){
        CtCA5_unity_InitSuc = true;
        customCA5AndProxy_cb = _customCA5AndProxy_cb;
        // Covers the case where the SDK finished first; otherwise the SDK listener fires the
        // callback when it completes.
        if (CtCA5_andInit_Succ)CtCA5_AllSDK_InitSucc();
    }

    public static String CtCA5_get_CountryCode(){
        // Reads the region code of the current Unity activity's locale, for example "US" for
        // English (United States).
        return UnityPlayer.currentActivity.getResources().getConfiguration().locale.getCountry();
    }

    public static void CtCA5_Sync_ServerData(float _freq_rv,float _freq_int,boolean _isFrist){
        CtCA5_MaxINTTimes_RemoteConfig =  _freq_int;
        CtCA5_MaxRvTimes_RemoteConfig =  _freq_rv;
        CtCA5_IsTopOn_Frist = _isFrist;
    }

    public static void CtCA5_AllSDK_InitSucc(){
        // SDK 与 Unity 均初始化完成后回调Unity广告初始化完成接口
        if (CtCA5_unity_InitSuc)UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Runs on the UI thread and relies on customCA5AndProxy_cb having been set by
                // CtCA5_CallInit_Form.
                customCA5AndProxy_cb.CtCA5_OnInit_Success();
            }
        });
    }

    /**
     * Keys and values pair by index. _values must be at least as long as _Keys, and a repeated key
     * keeps its last value.
     */
    public static void CtCA5_OnEvent(String _eventID,String[] _Keys,String[] _values){
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < _Keys.length; i++) {
                    map.put(_Keys[i],_values[i]);
        }
        // The map goes to Umeng with the current Unity activity as context; an empty _Keys array
        // sends the event with no attributes.
        MobclickAgent.onEventObject(UnityPlayer.currentActivity, _eventID, map);
    }

}
