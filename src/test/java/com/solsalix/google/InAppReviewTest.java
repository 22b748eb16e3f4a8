/*
 * Checks that InAppReview.Review logs its request and, without the Play Store, logs completion and
 * then the failure branch, in that order.
 */
package com.solsalix.google;

import static org.junit.Assert.assertEquals;

import com.solsalix.ads.GameHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class InAppReviewTest {

    @Test
    public void reviewRequestEndsInTheFailureBranchWithoutPlayStore() {
        GameHost.create();
        InAppReview.Review();
        // idle() lets the reply to the review request run before the log is read.
        GameHost.idle();
        List<String> logged = ShadowLog.getLogsForTag("InAppReview").stream().map(l -> l.msg).collect(Collectors.toList());
        assertEquals(List.of("Review Request", "Review onComplete", "Review fail"), logged);
    }
}
