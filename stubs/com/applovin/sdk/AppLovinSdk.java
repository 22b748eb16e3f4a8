/* Stand-in for the AppLovin MAX SDK (an ad service, not served by any registry). Its answers come on
 * the main thread after the call returns, as the real SDK's do. */
package com.applovin.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AppLovinSdk {
    private static AppLovinSdk instance;
    private final AppLovinSdkSettings settings = new AppLovinSdkSettings();

    public interface SdkInitializationListener {
        void onSdkInitialized(AppLovinSdkConfiguration configuration);
    }

    public static AppLovinSdk getInstance(Context context) {
        // The context is ignored in this stub, and one instance serves every caller.
        if (instance == null) instance = new AppLovinSdk();
        return instance;
    }

    /** Only "max" is stood in for, so the provider changes nothing here. */
    public void setMediationProvider(String provider) {
    }

    public AppLovinSdkSettings getSettings() {
        return settings;
    }

    public static void initializeSdk(Context context, SdkInitializationListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onSdkInitialized(new AppLovinSdkConfiguration()));
    }
}
