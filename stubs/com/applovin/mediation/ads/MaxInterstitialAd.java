/* Stand-in for the AppLovin MAX interstitial (an ad service, not served by any registry). A load
 * fails when the ad unit id is empty, else the ad is ready; showAd plays a ready ad through once.
 * Answers come on the main thread after the call returns. */
package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

public class MaxInterstitialAd {
    final String adUnitId;
    final MaxAd ad = new MaxAd();
    MaxAdListener listener;
    private boolean ready;

    public MaxInterstitialAd(String adUnitId, Activity activity) {
        // The activity is not kept in this stub.
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        post(() -> {
            if (adUnitId == null || adUnitId.isEmpty()) {
                listener.onAdLoadFailed(adUnitId, new MaxError("no ad unit id"));
            } else {
                ready = true;
                listener.onAdLoaded(ad);
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd() {
        if (!ready) return;
        ready = false;
        post(() -> {
            listener.onAdDisplayed(ad);
            playThrough();
            listener.onAdHidden(ad);
        });
    }

    /** What happens between display and hide; a rewarded video plays and rewards here. */
    void playThrough() {
    }

    private static void post(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }
}
