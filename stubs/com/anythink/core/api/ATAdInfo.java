/* Stand-in for a TopOn ad's info (an ad service, not served by any registry). */
package com.anythink.core.api;

/**
 * Empty here; TopOn's ATAdInfo carries ad details.
 */
public class ATAdInfo {
}
