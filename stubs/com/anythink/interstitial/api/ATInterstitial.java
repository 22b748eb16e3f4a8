/* Stand-in for the TopOn interstitial (an ad service, not served by any registry): loads through
 * ATSDK, and show plays a ready ad through once (shown, closed). */
package com.anythink.interstitial.api;

import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATFullScreenAd;
import com.anythink.core.api.AdError;

public class ATInterstitial extends ATFullScreenAd<ATInterstitialListener> {
    public ATInterstitial(Context context, String placementId) {
        // The context is unused in this stub.
        super(placementId);
    }

    @Override
    protected void loaded() {
        listener.onInterstitialAdLoaded();
    }

    @Override
    protected void failed(AdError error) {
        listener.onInterstitialAdLoadFail(error);
    }

    @Override
    protected void playThrough(ATAdInfo info) {
        listener.onInterstitialAdShow(info);
        listener.onInterstitialAdClose(info);
    }
}
