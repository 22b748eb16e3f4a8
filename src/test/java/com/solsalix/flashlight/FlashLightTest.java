/*
 * Checks that FlashLight.toggleLight sets camera 0's torch to exactly its argument, repeats
 * included, on a camera service given a single camera.
 */
package com.solsalix.flashlight;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.camera2.CameraManager;

import com.solsalix.ads.GameHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCameraCharacteristics;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FlashLightTest {

    @Test
    public void torchFollowsTheArgument() {
        GameHost host = GameHost.create();
        CameraManager cameras = (CameraManager) host.activity.getSystemService(Context.CAMERA_SERVICE);
        // Without this camera the service lists none, and there is no torch to switch.
        shadowOf(cameras).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        List<Boolean> torch = new ArrayList<>();
        // The sequence false, true, true, false includes off while already off and on while
        // already on, so toggleLight must follow its argument, not flip the torch.
        for (boolean open : new boolean[] {false, true, true, false}) {
            FlashLight.toggleLight(open);
            torch.add(shadowOf(cameras).getTorchMode("0"));
        }
        assertEquals(List.of(false, true, true, false), torch);
    }
}
