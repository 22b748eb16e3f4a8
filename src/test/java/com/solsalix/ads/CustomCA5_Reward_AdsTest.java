/*
 * Runs the shared full-screen checks on the rewarded video, whose closes are expected to carry
 * reward true, and adds one check of its own: the reward goes only to the close of the ad that
 * earned it.
 */
package com.solsalix.ads;

import static org.junit.Assert.assertEquals;

import com.anythink.core.api.AdError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CustomCA5_Reward_AdsTest extends FullScreenAdsTest {
    public CustomCA5_Reward_AdsTest() {
        super(CustomCA5_Reward_Ads.class, CustomCA5AndProxy_Cb.CustomCA5_Ads_Reward, true);
    }

    @Override void load() { CustomCA5_Reward_Ads.CtCA5_Load_Ads(""); }
    @Override boolean isLoaded() { return CustomCA5_Reward_Ads.CtCA5_Is_Loaded(); }
    @Override void show() { CustomCA5_Reward_Ads.CtCA5_Show_Ads(""); }
    @Override void topOnPlayFails(AdError error) { CustomCA5_Reward_Ads.m_CtCA5_atListen.onRewardedVideoAdPlayFailed(error, null); }

    @Test
    public void closeReportsTheRewardOnlyForTheAdThatEarnedIt() {
        // The listener calls are fed straight in, with no ad shown: onReward, then two closes. The
        // first close must carry true and the second false, so a reward never carries over to a
        // later close. Both report the TopOn id.
        CustomCA5_Reward_Ads.m_CtCA5_atListen.onReward(null);
        CustomCA5_Reward_Ads.m_CtCA5_atListen.onRewardedVideoAdClosed(null);
        CustomCA5_Reward_Ads.m_CtCA5_atListen.onRewardedVideoAdClosed(null);
        GameHost.idle();
        String closed = "CtCA5_OnVedio_Close CustomCA5_Ads_Reward " + id("TopOn");
        assertEquals(List.of(closed + " true", closed + " false"), host.take());
    }
}
