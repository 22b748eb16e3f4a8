/* Stand-in for the TopOn SDK (an ad service, not served by any registry): init records the app id and
 * key, and a load is answered here for all its ad formats, on the main thread after the call returns:
 * it fails when the placement id is empty or init has not run, else the ad is loaded. */
package com.anythink.core.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.function.Consumer;

public class ATSDK {
    private static String appId, appKey;

    /** The stand-in makes no network calls to log. */
    public static void setNetworkLogDebug(boolean debug) {
    }

    public static void init(Context context, String id, String key) {
        appId = id;
        appKey = key;
    }

    public static void load(String placementId, Runnable loaded, Consumer<AdError> failed) {
        post(() -> {
            if (appId == null || appKey == null) failed.accept(new AdError("ATSDK.init has not run"));
            else if (placementId == null || placementId.isEmpty()) failed.accept(new AdError("no placement id"));
            else loaded.run();
        });
    }

    public static void post(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }
}
