/* Stand-in for the AppLovin MAX SDK's settings (an ad service, not served by any registry). */
package com.applovin.sdk;

public class AppLovinSdkSettings {
    /** The stand-in has no creative debugger to turn on or off. */
    public void setCreativeDebuggerEnabled(boolean enabled) {
    }
}
