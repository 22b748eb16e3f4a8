/*
 * Asks the Play in-app review API for review info and, if that request succeeds, launches the
 * review flow on the current Unity activity. The ReviewManager is created on the first call and
 * kept in a static field. The result arrives in an asynchronous completion listener, so Review
 * returns before any flow is shown.
 */
package com.solsalix.google;

import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.unity3d.player.UnityPlayer;

public class InAppReview {
    static ReviewInfo reviewInfo;
    static ReviewManager mgr;
    public static void Review()
    {
        try
        {
            if(mgr==null)
            {
                mgr = ReviewManagerFactory.create(UnityPlayer.currentActivity);
            }
            Log.d("InAppReview","Review Request");
            Task<ReviewInfo> request = mgr.requestReviewFlow();
            // Runs after the request finishes. A failed task is only logged, and no review flow is
            // launched.
            request.addOnCompleteListener(task ->
            {
                Log.d("InAppReview","Review onComplete");
                if (task.isSuccessful())
                {
                    reviewInfo = task.getResult();
                    mgr.launchReviewFlow(UnityPlayer.currentActivity, reviewInfo);
                }
                else
                {
                    // There was some problem, log or handle the error code.
                    Log.d("InAppReview","Review fail");
                }
            });
        }
        catch (Exception e)
        {
            Log.d("InAppReview","Review error："+e);
        }
    }
}
