// Stand-in for com.google.android.play:review (Play In-App Review). The library is served
// (com.google.android.play:review:2.0.2) but is not in the pom yet; once it is, delete this folder.
package com.google.android.play.core.review

import android.app.Activity
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

/** Play's in-app review: there is no Play Store here, so the flow completes without a dialog, as Play does once its quota is used. */
interface ReviewManager {
    fun requestReviewFlow(): Task<ReviewInfo>
    fun launchReviewFlow(activity: Activity, reviewInfo: ReviewInfo): Task<Void>
}

/** The token of one review flow. */
class ReviewInfo internal constructor()

object ReviewManagerFactory {
    @JvmStatic
    fun create(context: android.content.Context): ReviewManager = object : ReviewManager {
        override fun requestReviewFlow(): Task<ReviewInfo> = Tasks.forResult(ReviewInfo())
        override fun launchReviewFlow(activity: Activity, reviewInfo: ReviewInfo): Task<Void> = Tasks.forResult(null)
    }
}
