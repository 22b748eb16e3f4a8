/*
 * Checks the banner from load to removal: where it sits in the content frame and at what size,
 * that two shows attach it once, that a close from the SDK detaches it and reports once, that load
 * and refresh failures reach CtCA5_On_Exception, and that a load before init stays silent. Every
 * test starts a fresh game through GameHost and reads the plug-in's view from the CtCA5_bannerV
 * field by reflection.
 */
package com.solsalix.ads;

import static com.solsalix.ads.GameHost.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * xhdpi has density 2, so the expected layout of 640 by 100 pixels is 320 by 50 dp.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xhdpi")
public class CustomCA5_Banner_AdsTest {
    private static final String BANNER = CustomCA5AndProxy_Cb.CustomCA5_Ads_Banner;
    private GameHost host;
    private ViewGroup content;

    @Before
    public void startGame() {
        host = GameHost.start();
        // Drops the init success, so each test compares only its own callbacks.
        host.take();
        content = host.activity.findViewById(android.R.id.content);
    }

    private View banner() {
        return (View) GameHost.get(CustomCA5_Banner_Ads.class, "CtCA5_bannerV");
    }

    private void show() {
        CustomCA5_Banner_Ads.CtCA5_Show_Ads("");
        idle();
    }

    @Test
    public void loadsShowsAtBottomCentreAndRemoves() {
        // Load, then show; the expected calls are the load report, then one display once the
        // banner is attached.
        CustomCA5_Banner_Ads.CtCA5_Load_Ads("");
        idle();
        show();
        assertSame(content, banner().getParent());
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) banner().getLayoutParams();
        assertEquals(640, params.width);
        assertEquals(100, params.height);
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, params.gravity);
        assertEquals(List.of("CtCA5_OnLoad_Finish " + BANNER + " " + CustomCA5_Banner_Ads.CtCA5_BannerId,
                "CtCA5_On_Display " + BANNER), host.take());
        CustomCA5_Banner_Ads.CtCA5_Remove_Ads();
        idle();
        assertNull(banner().getParent());
    }

    @Test
    public void showAttachesOnceAndAgainAfterRemove() {
        // Counts children instead of looking for the banner, so a second copy attached by the
        // second show would give before + 2.
        int before = content.getChildCount();
        show();
        show();
        assertEquals(before + 1, content.getChildCount());
        CustomCA5_Banner_Ads.CtCA5_Remove_Ads();
        idle();
        assertEquals(before, content.getChildCount());
        show();
        assertSame(content, banner().getParent());
    }

    @Test
    public void sdkCloseDetachesAndReportsOnlyWhenAttachedThenShowAttachesAgain() {
        show();
        // Calls the plug-in's listener twice, as the SDK would. Only the first call, made while
        // the banner is attached, may report a close, and its reward is false.
        CustomCA5_Banner_Ads.atBannerListener.onBannerClose(null);
        CustomCA5_Banner_Ads.atBannerListener.onBannerClose(null);
        idle();
        assertNull(banner().getParent());
        assertEquals(List.of("CtCA5_OnVedio_Close " + BANNER + " " + CustomCA5_Banner_Ads.CtCA5_BannerId + " false"),
                host.take());
        show();
        assertSame(content, banner().getParent());
    }

    @Test
    public void failedLoadAndFailedRefreshReachException() {
        // ATSDK.init with a null id and key comes before the load, and that load is expected to
        // fail with "ATSDK.init has not run"; the refresh failure is fed in by hand with its own
        // message.
        ATSDK.init(host.activity, null, null);
        CustomCA5_Banner_Ads.CtCA5_Load_Ads("");
        idle();
        CustomCA5_Banner_Ads.atBannerListener.onBannerAutoRefreshFail(new AdError("refresh failed"));
        idle();
        assertEquals(List.of("CtCA5_On_Exception " + BANNER + " ATSDK.init has not run",
                "CtCA5_On_Exception " + BANNER + " refresh failed"), host.take());
    }

    @Test
    public void loadBeforeInitDoesNothing() {
        // With CtCA5_bannerV cleared, the load must report nothing and must not throw.
        GameHost.set(CustomCA5_Banner_Ads.class, "CtCA5_bannerV", null);
        CustomCA5_Banner_Ads.CtCA5_Load_Ads("");
        idle();
        assertEquals(List.of(), host.take());
    }
}
