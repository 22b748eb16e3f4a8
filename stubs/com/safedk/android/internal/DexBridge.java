/* Stand-in for the SafeDK hook that its build step puts into the application class (not served by
 * any registry): a plain hook that does nothing. */
package com.safedk.android.internal;

import android.content.Context;

public class DexBridge {
    public static void appClassOnCreateBefore(Context application) {
    }
}
