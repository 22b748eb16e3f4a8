/*
 * Gives each test a fresh game. create() puts the plug-in's static fields back to fixed values,
 * builds a resumed activity with a content view and makes it UnityPlayer.currentActivity; init()
 * then runs the ad layer's init with this object as the callback. The plug-in keeps its state in
 * statics that outlive a test, so without this reset one test's flags and counters would steer the
 * next. Each callback is recorded as one string, take() returns and clears what came since the
 * last take, and get and set reach private statics by reflection.
 */
package com.solsalix.ads;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.solsalix.flashlight.FlashLight;
import com.solsalix.google.InAppReview;
import com.unity3d.player.UnityPlayer;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Plays the Unity side for the tests: the game's activity with its view, the ad layer's init, and a
 * callback that records each call that reaches it as "method arg arg...".
 */
public class GameHost implements CustomCA5AndProxy_Cb {
    /**
     * Emptied only by take().
     */
    private final List<String> calls = new ArrayList<>();
    public Activity activity;

    /** The plugin's statics back at their defaults, and a new game activity that Unity calls from. */
    public static GameHost create() {
        set(CustomCA5_AD_Ctrl.class, "CtCA5_andInit_Succ", false);
        set(CustomCA5_AD_Ctrl.class, "CtCA5_unity_InitSuc", false);
        // With both init flags false and no callback registered, the next init starts over and
        // must report CtCA5_OnInit_Success again.
        CustomCA5_AD_Ctrl.customCA5AndProxy_cb = null;
        // Thresholds of 99, with m_CtCA5_maxINTTimes and m_CtCA5_maxRvTimes also set to 99 below,
        // are the defaults the tests reason from; under them TopOn takes the first show.
        CustomCA5_AD_Ctrl.CtCA5_Sync_ServerData(99, 99, false);
        set(CustomCA5_Banner_Ads.class, "CtCA5_hasShow", false);
        CustomCA5_Interstial_Ads.m_CtCA5_maxINTTimes = 99;
        set(CustomCA5_Interstial_Ads.class, "m_CtCA5_Load", null);
        CustomCA5_Reward_Ads.m_CtCA5_maxRvTimes = 99;
        // Clears a reward left by an earlier test, so it cannot reach the next close.
        CustomCA5_Reward_Ads.m_CtCA5_IsReward = false;
        set(CustomCA5_Reward_Ads.class, "m_CtCA5_Load", null);
        set(FlashLight.class, "isFlashLightOn", false);
        set(FlashLight.class, "mCameraManager", null);
        set(InAppReview.class, "mgr", null);
        GameHost host = new GameHost();
        // setup() brings the activity to resumed, and the content view gives android.R.id.content
        // one child, so a splash added later lands at index 1.
        host.activity = Robolectric.buildActivity(Activity.class).setup().get();
        host.activity.setContentView(new View(host.activity));
        // Set last, once the activity is ready; no plug-in call is made before create() returns.
        UnityPlayer.currentActivity = host.activity;
        return host;
    }

    /**
     * Most tests want a game whose init has finished and reported, hence create() then init().
     */
    public static GameHost start() {
        return create().init();
    }

    /** What the game does at start: the ad layer's init, then registering this callback. */
    public GameHost init() {
        // Ad init first, then the callback, as in the game; idle() then runs the posted init work
        // and its CtCA5_OnInit_Success.
        new CustomCA5_AD_Ctrl().CtCA5_OnAd_Init(activity);
        CustomCA5_AD_Ctrl.CtCA5_CallInit_Form(this);
        idle();
        return this;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The calls recorded since the last take. */
    public List<String> take() {
        // Copies before clearing, so the list returned stays as it was when later calls arrive.
        List<String> taken = new ArrayList<>(calls);
        calls.clear();
        return taken;
    }

    /**
     * Reads a static field by name, private or not; a missing field fails the test as an
     * AssertionError, not as a checked exception.
     */
    public static Object get(Class<?> owner, String name) {
        try {
            return field(owner, name).get(null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Writes a static field by name; a value of the wrong type throws IllegalArgumentException,
     * which is not caught here.
     */
    public static void set(Class<?> owner, String name, Object value) {
        try {
            field(owner, name).set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static Field field(Class<?> owner, String name) throws NoSuchFieldException {
        // getDeclaredField finds only fields declared on owner itself, not inherited ones.
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    /**
     * Joins the method name and each argument with single spaces, so a null argument is written as
     * "null" and a Boolean reward as true or false. For example, a banner load becomes
     * "CtCA5_OnLoad_Finish CustomCA5_Ads_Banner", then the id.
     */
    private void record(String method, Object... args) {
        StringBuilder call = new StringBuilder(method);
        Arrays.stream(args).forEach(arg -> call.append(' ').append(arg));
        calls.add(call.toString());
    }

    @Override public void CtCA5_OnInit_Success() { record("CtCA5_OnInit_Success"); }
    @Override public void CtCA5_OnLoad_Finish(String type, String id) { record("CtCA5_OnLoad_Finish", type, id); }
    @Override public void CtCA5_OnVedio_Close(String type, String id, Boolean reward) { record("CtCA5_OnVedio_Close", type, id, reward); }
    @Override public void CtCA5_OnVedio_Click(String type) { record("CtCA5_OnVedio_Click", type); }
    @Override public void CtCA5_On_Display(String type) { record("CtCA5_On_Display", type); }
    @Override public void CtCA5_On_Exception(String type, String failed) { record("CtCA5_On_Exception", type, failed); }
    @Override public void CtCA5_On_PaySuccess(String product, String order) { record("CtCA5_On_PaySuccess", product, order); }
    @Override public void CtCA5_On_PayFail(String product, String order) { record("CtCA5_On_PayFail", product, order); }
}
