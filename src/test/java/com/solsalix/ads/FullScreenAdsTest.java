/*
 * Holds the checks that the interstitial and the rewarded video share. Each subclass names its
 * class, its callback type and the reward its closes carry, and supplies hooks to load, query,
 * show and fail a TopOn play. Each show is expected to pick TopOn or Max by the thresholds and the
 * topOnFirst flag given to CtCA5_Sync_ServerData. showAndSeeWhich turns the last close into a
 * network name, so tests can compare orders. Plug-in fields are read by reflection under names
 * built from the network.
 */
package com.solsalix.ads;

import static com.solsalix.ads.GameHost.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;

import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.TimerTask;

/** The rules that the interstitial and the rewarded video share: each format runs them on its own code. */
public abstract class FullScreenAdsTest {
    /**
     * The plug-in class whose ad ids and m_CtCA5_Load retry task are read by reflection.
     */
    private final Class<?> ads;
    private final String type;
    /**
     * The reward every close of this format is expected to report: false for the interstitial,
     * true for the rewarded video.
     */
    private final boolean rewardOnClose;
    /**
     * Package-private, so subclass tests can take its calls; replaced before every test.
     */
    GameHost host;

    FullScreenAdsTest(Class<?> ads, String type, boolean rewardOnClose) {
        this.ads = ads;
        this.type = type;
        this.rewardOnClose = rewardOnClose;
    }

    abstract void load();

    abstract boolean isLoaded();

    abstract void show();

    abstract void topOnPlayFails(AdError error);

    @Before
    public void startGame() {
        host = GameHost.start();
        host.take();
    }

    /**
     * "TopOn" reads m_CtCA5_TopOnAdId and "Max" reads m_CtCA5_MaxAdId.
     */
    String id(String network) {
        return (String) GameHost.get(ads, "m_CtCA5_" + network + "AdId");
    }

    /**
     * For the interstitial and TopOn this gives "CtCA5_OnVedio_Close CustomCA5_Ads_Interstitial",
     * then the TopOn id and false, the same string GameHost records.
     */
    String closedBy(String network) {
        return "CtCA5_OnVedio_Close " + type + " " + id(network) + " " + rewardOnClose;
    }

    /** Shows, and gives the network whose ad closed, or null when no callback came. */
    String showAndSeeWhich() {
        assertTrue(isLoaded());
        show();
        idle();
        List<String> calls = host.take();
        if (calls.isEmpty()) return null;
        // Only the last call is matched, because a Max show is expected to report CtCA5_On_Display
        // before its close. Any other last call is returned as it is, so a failed assertion shows
        // it.
        String last = calls.get(calls.size() - 1);
        return last.equals(closedBy("TopOn")) ? "TopOn" : last.equals(closedBy("Max")) ? "Max" : last;
    }

    @Test
    public void loadsBothNetworksAndShowsTopOnThenMax() {
        load();
        idle();
        // Only the Max load is reported, though both networks load.
        assertEquals(List.of("CtCA5_OnLoad_Finish " + type + " " + id("Max")), host.take());
        assertTrue(isLoaded());
        show();
        idle();
        // Under the GameHost defaults, thresholds 99 and counters 99, TopOn goes first, then Max,
        // with a display before its close.
        assertEquals(List.of(closedBy("TopOn")), host.take());
        show();
        idle();
        assertEquals(List.of("CtCA5_On_Display " + type, closedBy("Max")), host.take());
    }

    @Test
    public void topOnTakesItsTurnAfterThresholdMaxDisplays() {
        // With threshold 2 and counters left at 99, the expected order over four load-and-show
        // rounds is TopOn, Max, Max, TopOn: after a TopOn show, two Max shows pass before TopOn is
        // due again.
        CustomCA5_AD_Ctrl.CtCA5_Sync_ServerData(2, 2, false);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            load();
            idle();
            host.take();
            shown.add(showAndSeeWhich());
        }
        assertEquals(List.of("TopOn", "Max", "Max", "TopOn"), shown);
    }

    @Test
    public void topOnFirstFlagElseMaxThenTopOnLastAndNothingWhenNoneReady() {
        // topOnFirst is true and the thresholds are too high to reach: TopOn, then Max, then
        // nothing is ready, and a show with nothing ready makes no callback.
        CustomCA5_AD_Ctrl.CtCA5_Sync_ServerData(1000, 1000, true);
        load();
        idle();
        assertEquals("TopOn", showAndSeeWhich());
        assertEquals("Max", showAndSeeWhich());
        assertFalse(isLoaded());
        show();
        idle();
        assertEquals(List.of(), host.take());

        // With topOnFirst false, Max goes first and TopOn last.
        CustomCA5_AD_Ctrl.CtCA5_Sync_ServerData(1000, 1000, false);
        load();
        idle();
        assertEquals("Max", showAndSeeWhich());
        assertEquals("TopOn", showAndSeeWhich());
        assertFalse(isLoaded());
    }

    @Test
    public void failedTopOnPlayReachesException() {
        // The failure goes straight to the listener. m_CtCA5_Load is then expected to hold a retry
        // task, which is cancelled so it cannot load again before the check.
        topOnPlayFails(new AdError("play failed"));
        ((TimerTask) GameHost.get(ads, "m_CtCA5_Load")).cancel();
        idle();
        assertEquals(List.of("CtCA5_On_Exception " + type + " play failed"), host.take());
    }

    @Test
    public void failedTopOnLoadIsRetriedOnceLater() {
        // A null id and key make the TopOn load fail, which is expected to leave a retry TimerTask
        // in m_CtCA5_Load.
        ATSDK.init(host.activity, null, null);
        load();
        idle();
        TimerTask retry = (TimerTask) GameHost.get(ads, "m_CtCA5_Load");
        assertNotNull(retry);
        retry.cancel();
        // A second load while a retry is pending must keep the same task, so one failure leads to
        // at most one pending retry.
        load();
        idle();
        assertSame(retry, GameHost.get(ads, "m_CtCA5_Load"));

        // After a valid init, running the retry by hand must load TopOn and clear m_CtCA5_Load;
        // with topOnFirst, the next show proves the TopOn ad is ready.
        ATSDK.init(host.activity, "app", "key");
        retry.run();
        idle();
        assertNull(GameHost.get(ads, "m_CtCA5_Load"));
        CustomCA5_AD_Ctrl.CtCA5_Sync_ServerData(1000, 1000, true);
        host.take();
        assertEquals("TopOn", showAndSeeWhich());
    }
}
