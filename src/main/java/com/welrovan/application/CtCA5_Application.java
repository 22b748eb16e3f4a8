/*
 * Application class that installs multidex support, calls the DexBridge hook before the normal
 * start-up, and then initialises ATSDK with its network debug logging turned off.
 */
package com.welrovan.application;

import android.content.Context;
import android.support.multidex.MultiDex;

import androidx.multidex.MultiDexApplication;

import com.anythink.core.api.ATSDK;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

public class CtCA5_Application  extends MultiDexApplication {
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        Logger.d("SafeDK|SafeDK: App> Lcom/welrovan/application/CtCA5_Application;->onCreate()V");
        DexBridge.appClassOnCreateBefore(this);

        super.onCreate();
        ATSDK.setNetworkLogDebug(false);
        // The key is passed with any '|' characters removed.
        ATSDK.init(getApplicationContext(), "YOUR_APP_ID", "YOUR_APP_KEY".replace("|",""));
    }

}
