/*
 * Declares the callbacks that the native ad and payment code uses to report back to the Unity
 * side: init completion, ad load, display, click, close with a reward flag, errors and payment
 * results. Ad events carry one of the three type tags as _AdType.
 */
package com.solsalix.ads;

public interface CustomCA5AndProxy_Cb {

    // AdType
    static String CustomCA5_Ads_Interstitial = "CustomCA5_Ads_Interstitial";
    static String CustomCA5_Ads_Banner = "CustomCA5_Ads_Banner";
    static String CustomCA5_Ads_Reward = "CustomCA5_Ads_Reward";

    // Unity 初始化完成回调
    void CtCA5_OnInit_Success();
    // 广告加载完成回调
    void CtCA5_OnLoad_Finish(String _AdType, String _AdId);
    // 广告关闭回调
    void CtCA5_OnVedio_Close(String _AdType, String _AdId,Boolean _HasReward);
    // 激励视频点击回调
    void CtCA5_OnVedio_Click(String _AdType);
    // 插屏/banner展示回调
    void CtCA5_On_Display(String _AdType);
    // 异常回调(广告加载/显示异常)
    void CtCA5_On_Exception(String _AdType,String _Failed);
    // 支付成功回调
    void CtCA5_On_PaySuccess(String _PayProductId,String _OrderId);
    // 支付失败回调
    void CtCA5_On_PayFail(String _PayProductId,String _OrderId);

}
