/* Stand-in for the Unity engine's UnityPlayer (Unity is not served by any registry): only the game's
 * current activity, which the host sets. */
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayer {
    public static Activity currentActivity;
}
