/* Stand-in for the TopOn splash ad (an ad service, not served by any registry): loads through ATSDK;
 * show puts a plain placeholder, sized by the local extras key_width and key_height, into the
 * container and reports onAdShow; a click on it (the user's skip) reports onAdDismiss; onDestory
 * releases it. */
package com.anythink.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;

import java.util.HashMap;
import java.util.Map;

public class ATSplashAd {
    private final String placementId;
    private ATSplashAdListener listener;
    private Map<String, Object> localExtra = new HashMap<>();
    private boolean ready;
    private TextView placeholder;

    /**
     * The timeout and default source config are ignored here, so onAdLoadTimeout is never sent and
     * onAdLoaded always gets false, unlike TopOn, which reports a fetch that runs past the
     * timeout.
     */
    public ATSplashAd(Context context, String placementId, ATSplashAdListener listener, int fetchAdTimeout,
                      String defaultAdSourceConfig) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public void setLocalExtra(Map<String, Object> localExtra) {
        this.localExtra = localExtra;
    }

    public boolean isAdReady() {
        return ready;
    }

    public void loadAd() {
        ATSDK.load(placementId, () -> {
            ready = true;
            if (listener != null) listener.onAdLoaded(false);
        }, error -> {
            if (listener != null) listener.onNoAdError(error);
        });
    }

    public void show(Activity activity, ViewGroup container) {
        if (!ready) return;
        ready = false;
        ATAdInfo info = new ATAdInfo();
        placeholder = new TextView(activity);
        placeholder.setText("Splash ad - tap to skip");
        placeholder.setTextColor(Color.WHITE);
        placeholder.setBackgroundColor(Color.rgb(30, 58, 95));
        placeholder.setGravity(Gravity.CENTER);
        placeholder.setOnClickListener(v -> {
            if (listener != null) listener.onAdDismiss(info, new ATSplashAdExtraInfo());
        });
        container.addView(placeholder, new ViewGroup.LayoutParams(size("key_width"), size("key_height")));
        ATSDK.post(() -> {
            if (listener != null) listener.onAdShow(info);
        });
    }

    private int size(String key) {
        Object value = localExtra.get(key);
        return value instanceof Integer ? (Integer) value : ViewGroup.LayoutParams.MATCH_PARENT;
    }

    public void onDestory() {
        if (placeholder != null && placeholder.getParent() != null) {
            ((ViewGroup) placeholder.getParent()).removeView(placeholder);
        }
        placeholder = null;
        listener = null;
    }
}
