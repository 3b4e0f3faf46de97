package com.google.android.play.core.review;

import android.content.Context;

/**
 * Stands for the Play Store (a host program): the review package's factory binds its manager to the
 * store's in-app review service, and there is no store here (ReviewException -1). In the factory's
 * place, create() gives the review package's own FakeReviewManager (PlayStoreStandIn), which
 * requests a review flow and launches it with no store.
 */
public final class ReviewManagerFactory {
    private ReviewManagerFactory() {}

    public static ReviewManager create(Context context) {
        Context application = context.getApplicationContext();
        return new PlayStoreStandIn(application != null ? application : context);
    }
}
