package com.google.android.play.core.review;

import android.app.Activity;
import android.content.Context;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.testing.FakeReviewManager;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stands for the Play Store (a host program) behind ReviewManagerFactory: the review package's own
 * FakeReviewManager, which requests and launches a review flow with no store, counting the flows
 * it launched (launchedFlows), as the store would have shown them.
 */
public class PlayStoreStandIn extends FakeReviewManager {
    private static final AtomicInteger launched = new AtomicInteger();

    public PlayStoreStandIn(Context context) {
        super(context);
    }

    @Override
    public Task<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo) {
        Task<Void> task = super.launchReviewFlow(activity, reviewInfo);
        if (task.isSuccessful()) launched.incrementAndGet();
        return task;
    }

    /** The review flows launched so far. */
    public static int launchedFlows() {
        return launched.get();
    }
}
