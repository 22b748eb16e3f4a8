/* Stand-in for the TopOn splash's extra info (an ad service, not served by any registry). */
package com.anythink.splashad.api;

public class ATSplashAdExtraInfo {
}
