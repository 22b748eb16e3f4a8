/* Stand-in for the AppLovin MAX SDK's configuration (an ad service, not served by any registry). */
package com.applovin.sdk;

public class AppLovinSdkConfiguration {
}
