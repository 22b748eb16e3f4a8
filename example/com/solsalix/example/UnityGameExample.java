/*
 * Runs the plug-in end to end in the order a game would, printing each step. It starts an
 * activity, registers it as UnityPlayer.currentActivity and gives the device a camera. It then
 * initialises the ad layer and hands in callbacks, syncs the remote values, and runs banner,
 * interstitial, rewarded video, torch and review. After each plug-in call the main looper is
 * drained, so posted work and the callbacks it makes are printed before the next step. The steps
 * share the plug-in's static state, so they only make sense in this order inside one test.
 */
package com.solsalix.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.hardware.camera2.CameraManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.anythink.banner.api.ATBannerView;
import com.solsalix.ads.CustomCA5AndProxy_Cb;
import com.solsalix.ads.CustomCA5_AD_Ctrl;
import com.solsalix.ads.CustomCA5_Banner_Ads;
import com.solsalix.ads.CustomCA5_Interstial_Ads;
import com.solsalix.ads.CustomCA5_Reward_Ads;
import com.solsalix.flashlight.FlashLight;
import com.solsalix.google.InAppReview;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowLog;

/**
 * The example: it plays the Unity game's side (the host that loads the plug-in), not part of the
 * plug-in. It calls the plug-in as the game's C# side would, hands in its callback object, and prints
 * each step and each callback. Robolectric is the Android host; the app comes from the manifest.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityGameExample {
    /**
     * The activity's android.R.id.content frame. It is set in step 1 of play(), so
     * bannerAttached() can only be used after that.
     */
    private ViewGroup content;

    /**
     * Every printed line goes through here with the [game] prefix, including each callback.
     */
    static void say(String line) {
        System.out.println("[game] " + line);
    }

    /**
     * Runs all tasks now queued on the main looper, so work the plug-in posted there, and the
     * callbacks it makes, happen before the next line reads a result.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The game's callback object, as Unity's C# side hands it in. */
    static class GameCallbacks implements CustomCA5AndProxy_Cb {
        /**
         * Each callback only prints its name and arguments and feeds nothing back into the steps,
         * so the printout is the only record of what the plug-in reported.
         */
        public void CtCA5_OnInit_Success() { say("  cb CtCA5_OnInit_Success()"); }
        public void CtCA5_OnLoad_Finish(String type, String id) { say("  cb CtCA5_OnLoad_Finish(" + type + ", " + id + ")"); }
        public void CtCA5_OnVedio_Close(String type, String id, Boolean reward) { say("  cb CtCA5_OnVedio_Close(" + type + ", " + id + ", " + reward + ")"); }
        public void CtCA5_OnVedio_Click(String type) { say("  cb CtCA5_OnVedio_Click(" + type + ")"); }
        public void CtCA5_On_Display(String type) { say("  cb CtCA5_On_Display(" + type + ")"); }
        public void CtCA5_On_Exception(String type, String failed) { say("  cb CtCA5_On_Exception(" + type + ", " + failed + ")"); }
        public void CtCA5_On_PaySuccess(String product, String order) { say("  cb CtCA5_On_PaySuccess(" + product + ", " + order + ")"); }
        public void CtCA5_On_PayFail(String product, String order) { say("  cb CtCA5_On_PayFail(" + product + ", " + order + ")"); }
    }

    /**
     * Looks only at direct children of the content frame, so a banner wrapped in another container
     * would count as not attached.
     */
    boolean bannerAttached() {
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof ATBannerView) return true;
        }
        return false;
    }

    @Test
    public void play() {
        // setup() takes the activity through create, start and resume, so the plug-in meets an
        // activity in the state it has in a running game.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        say("1. game activity started; the app is " + activity.getApplication().getClass().getName());
        // Gives the content frame one child, the game's own view, so a splash container added
        // later sits above index 0 and the check in step 2 can tell it lies over the game.
        activity.setContentView(new View(activity));
        content = activity.findViewById(android.R.id.content);
        // Set before any plug-in call, so code that reads UnityPlayer.currentActivity finds this
        // activity, as it would in a running Unity game.
        UnityPlayer.currentActivity = activity;
        CameraManager cameras = (CameraManager) activity.getSystemService(Context.CAMERA_SERVICE);
        // Robolectric's camera service starts with no cameras; adding camera "0" gives toggleLight
        // a torch to switch in step 6 and lets getTorchMode("0") be read there.
        shadowOf(cameras).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        say("UnityPlayer.currentActivity set; the device has camera 0");

        say("2. CtCA5_OnAd_Init(activity), then CtCA5_CallInit_Form(callback)");
        // CtCA5_OnAd_Init is an instance call on a fresh CustomCA5_AD_Ctrl and comes first; the
        // callback object is handed in only by the static CtCA5_CallInit_Form that follows.
        new CustomCA5_AD_Ctrl().CtCA5_OnAd_Init(activity);
        CustomCA5_AD_Ctrl.CtCA5_CallInit_Form(new GameCallbacks());
        idle();
        // Takes the last child of the content frame as the splash container; an index above 0
        // means it was added after, and so over, the game's view from step 1.
        ViewGroup splash = (ViewGroup) content.getChildAt(content.getChildCount() - 1);
        say("splash container on screen over the game's view: " + (content.indexOfChild(splash) > 0));
        // The container's first child is the skip placeholder. After the click and idle, the
        // container is expected to be detached, so the line below should print false.
        splash.getChildAt(0).performClick();
        idle();
        say("splash placeholder clicked (skip); container on screen: " + (splash.getParent() != null));

        say("3. CtCA5_Sync_ServerData(rv=2, int=2, topOnFirst=false)");
        // The arguments follow the label: rewarded threshold 2, interstitial threshold 2, TopOn
        // not first. With threshold 2, FullScreenAdsTest expects TopOn, Max, Max, TopOn over four
        // load-and-show rounds, so each two-round loop in step 5 should close a TopOn ad, then a
        // Max ad.
        CustomCA5_AD_Ctrl.CtCA5_Sync_ServerData(2, 2, false);
        say("CtCA5_get_CountryCode() = " + CustomCA5_AD_Ctrl.CtCA5_get_CountryCode());
        // Keys and values are parallel arrays matched by index, giving level=3 and result=win.
        // get(0) takes the first line under the MobclickAgent tag and fails if none was logged.
        CustomCA5_AD_Ctrl.CtCA5_OnEvent("level_end", new String[] {"level", "result"}, new String[] {"3", "win"});
        say("analytics log: " + ShadowLog.getLogsForTag("MobclickAgent").get(0).msg);

        say("4. banner");
        CustomCA5_Banner_Ads.CtCA5_Load_Ads("");
        idle();
        say("loaded; attached: " + bannerAttached());
        // Shows twice, so the printout tells whether a second show adds another banner;
        // CustomCA5_Banner_AdsTest expects the content to gain only one child.
        for (int i = 0; i < 2; i++) {
            CustomCA5_Banner_Ads.CtCA5_Show_Ads("");
            idle();
            say("shown; attached: " + bannerAttached());
        }
        // After remove and idle, bannerAttached() is expected to print false.
        CustomCA5_Banner_Ads.CtCA5_Remove_Ads();
        idle();
        say("removed; attached: " + bannerAttached());

        say("5. interstitial, then rewarded video");
        // Each round loads before it shows, because a shown ad no longer counts as ready; the
        // printed CtCA5_Is_Loaded() tells whether the load finished.
        for (int i = 0; i < 2; i++) {
            CustomCA5_Interstial_Ads.CtCA5_Load_Ads("");
            idle();
            say("interstitial CtCA5_Is_Loaded() = " + CustomCA5_Interstial_Ads.CtCA5_Is_Loaded() + "; show");
            CustomCA5_Interstial_Ads.CtCA5_Show_Ads("");
            idle();
        }
        for (int i = 0; i < 2; i++) {
            CustomCA5_Reward_Ads.CtCA5_Load_Ads("");
            idle();
            say("rewarded CtCA5_Is_Loaded() = " + CustomCA5_Reward_Ads.CtCA5_Is_Loaded() + "; show");
            CustomCA5_Reward_Ads.CtCA5_Show_Ads("");
            idle();
        }

        say("6. torch");
        // Turns the torch on, then off, reading camera 0's torch mode after each, which is
        // expected to print true, then false.
        for (boolean open : new boolean[] {true, false}) {
            FlashLight.toggleLight(open);
            say("toggleLight(" + open + "); torch of camera 0 on: " + shadowOf(cameras).getTorchMode("0"));
        }

        say("7. InAppReview.Review()");
        // InAppReviewTest expects, after idle, the InAppReview log lines "Review Request", "Review
        // onComplete" and "Review fail" in that order; here they are only printed.
        InAppReview.Review();
        idle();
        ShadowLog.getLogsForTag("InAppReview").forEach(log -> say("InAppReview log: " + log.msg));
        say("done");
    }
}
