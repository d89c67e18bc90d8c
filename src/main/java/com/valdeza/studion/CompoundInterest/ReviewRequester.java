/*
 * Counts calls to promptReview in private preferences. On every launchInterval-th call it asks the
 * Play in-app review API for a review flow and launches it on the given activity.
 * setLaunchInterval returns this, so it can be chained before promptReview to change the period,
 * which defaults to 5.
 */
package com.valdeza.studion.CompoundInterest;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.Task;

public class ReviewRequester {
    private int launchInterval = 5;

    public void promptReview(Activity activity){
        SharedPreferences sharedPreferences = activity.getSharedPreferences("app_opens",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Both branches store the previous count plus one; a missing key reads as 0 and becomes 1.
        if (sharedPreferences.getInt("opens",0) == 0){
            editor.putInt("opens",1);
        }
        else{
            editor.putInt("opens",sharedPreferences.getInt("opens",0)+1);
        }
        editor.apply();
        // apply writes to disk asynchronously but updates the in-memory values at once, so this
        // read already sees the new count.
        Log.d("review", "Launch:  " + sharedPreferences.getInt("opens",0));

        // With the default interval of 5, a review is requested on the 5th, 10th, 15th call and so
        // on.
        if (sharedPreferences.getInt("opens",0) % launchInterval == 0){
            Log.d("review","ShowDialog: Try launch review.");
            final ReviewManager reviewManager = ReviewManagerFactory.create(activity);
            Task<ReviewInfo> request = reviewManager.requestReviewFlow();
            request.addOnCompleteListener(new OnCompleteListener<ReviewInfo>() {
                @Override
                public void onComplete(Task<ReviewInfo> task) {
                    if (task.isSuccessful()){
                        Log.d("review","ShowDialog: Review launched.");
                        ReviewInfo reviewInfo = task.getResult();
                        // The review flow is launched only with the ReviewInfo returned by a
                        // successful request.
                        Task<Void> flow = reviewManager.launchReviewFlow(activity, reviewInfo);
                        flow.addOnCompleteListener(new OnCompleteListener<Void>() {
                            @Override
                            public void onComplete(Task<Void> task) {
                                //Nothing to do after review
                            }
                        });
                    }
                    else{
                        Log.d("review","ShowDialog: Review failed to launch.");
                    }
                }
            });
        }
    }
    public ReviewRequester setLaunchInterval(int interval){
        // Non-positive values are ignored, which keeps the modulo in promptReview from dividing by
        // zero.
        if (interval > 0) {
            launchInterval = interval;
        }
        return this;
    }
}
