/* Stand-in for the TopOn SDK (an ad service, not served by any registry): what its interstitial and
 * rewarded video share. A load goes through ATSDK; show plays a ready ad through once, on the main
 * thread after the call returns. */
package com.anythink.core.api;

import android.app.Activity;

public abstract class ATFullScreenAd<L> {
    private final String placementId;
    protected L listener;
    private boolean ready;

    protected ATFullScreenAd(String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(L listener) {
        this.listener = listener;
    }

    public void load() {
        ATSDK.load(placementId, () -> {
            ready = true;
            loaded();
        }, this::failed);
    }

    public boolean isAdReady() {
        return ready;
    }

    /**
     * Ignores the activity and opens no ad screen, unlike TopOn, which shows the ad over the given
     * activity.
     */
    public void show(Activity activity) {
        if (!ready) return;
        ready = false;
        ATAdInfo info = new ATAdInfo();
        ATSDK.post(() -> playThrough(info));
    }

    protected abstract void loaded();

    protected abstract void failed(AdError error);

    protected abstract void playThrough(ATAdInfo info);
}
