/* Stand-in for an AppLovin MAX ad (an ad service, not served by any registry). */
package com.applovin.mediation;

public class MaxAd {
}
