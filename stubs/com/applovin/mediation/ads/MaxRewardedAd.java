/* Stand-in for the AppLovin MAX rewarded ad (an ad service, not served by any registry): loads like
 * the interstitial, and a shown ad plays to its end and rewards the user. */
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;

public class MaxRewardedAd extends MaxInterstitialAd {
    private MaxRewardedAd(String adUnitId, Activity activity) {
        super(adUnitId, activity);
    }

    public static MaxRewardedAd getInstance(String adUnitId, Activity activity) {
        // This stub makes a new ad on every call, while AppLovin MAX keeps one per ad unit id.
        return new MaxRewardedAd(adUnitId, activity);
    }

    @Override
    void playThrough() {
        MaxRewardedAdListener rewarded = (MaxRewardedAdListener) listener;
        rewarded.onRewardedVideoStarted(ad);
        rewarded.onRewardedVideoCompleted(ad);
        rewarded.onUserRewarded(ad, new MaxReward());
    }
}
