/*
 * Switches the device torch on or off from Unity code, only on Android M (API 23) and later, and
 * keeps a static flag of the last requested state. toggleLight calls Init first, so the
 * CameraManager is fetched from the current Unity activity once and then reused.
 */
package com.solsalix.flashlight;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;
import android.os.Build;

import com.unity3d.player.UnityPlayer;

public class FlashLight {

    public static  String TAG = "MDMTorch";

    protected static boolean isFlashLightOn;

    private static CameraManager mCameraManager;

    /**
     * Needs UnityPlayer.currentActivity to be set on the first call, because later calls reuse the
     * cached manager.
     */
    private static void Init() {
            if(mCameraManager == null)
            {
                mCameraManager = (CameraManager) UnityPlayer.currentActivity.getSystemService(Context.CAMERA_SERVICE);
            }
    }

    public static void toggleLight(boolean open) {
        // Below API 23 the call does nothing and the flag keeps its old value.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Init();
            if (open) {
                try {
                    mCameraManager.setTorchMode("0", true);
                } catch (CameraAccessException e) {
                    e.printStackTrace();
                }
                // The flag is set even when setTorchMode throws. It records the last request.
                isFlashLightOn = true;
            } else {
                try {
                    mCameraManager.setTorchMode("0", false);
                } catch (CameraAccessException e) {
                    e.printStackTrace();
                }
                isFlashLightOn = false;
            }
        }
    }
}
