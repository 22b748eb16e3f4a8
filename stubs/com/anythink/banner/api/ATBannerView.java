/* Stand-in for the TopOn banner view (an ad service, not served by any registry): loads through
 * ATSDK and then shows a plain coloured placeholder; a loaded banner attached to a window reports
 * onBannerShow. */
package com.anythink.banner.api;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;

public class ATBannerView extends FrameLayout {
    private String placementId;
    private ATBannerListener listener;
    private boolean loaded;

    public ATBannerView(Context context) {
        super(context);
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setBannerAdListener(ATBannerListener listener) {
        this.listener = listener;
    }

    /**
     * Paints a flat colour and never refreshes, unlike TopOn's banner, which renders a served ad
     * and can refresh itself.
     */
    public void loadAd() {
        ATSDK.load(placementId, () -> {
            loaded = true;
            setBackgroundColor(Color.rgb(255, 193, 7));
            listener.onBannerLoaded();
            reportShow();
        }, error -> listener.onBannerFailed(error));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        reportShow();
    }

    private void reportShow() {
        if (loaded && isAttachedToWindow()) listener.onBannerShow(new ATAdInfo());
    }
}
