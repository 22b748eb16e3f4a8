/* Stand-in for the Umeng analytics SDK (not served by any registry): instead of sending the event to
 * the analytics server, it logs the event id and its map. */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class MobclickAgent {
    public static void onEventObject(Context context, String eventId, Map<String, Object> map) {
        Log.i("MobclickAgent", "event " + eventId + " " + map);
    }
}
