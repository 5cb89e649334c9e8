package com.oblalin.aurora.sfcore.navigation_drawer.feed

import android.app.Activity
import android.app.AlertDialog
import com.simpplr.cb.envestnet.R

/** The prompts a type-1 feed shows: that the feed is turned off, and the app review after a post. */
class FeedActionHelper {

    /** Tells the user the feed is off; the screen's feed shows nothing while it is. */
    fun showPrompt(activity: Activity?, message: String?, fragment: FeedFragment) {
        if (activity == null || activity.isFinishing) return
        AlertDialog.Builder(activity)
            .setTitle(R.string.feed_disabled_title)
            .setMessage(message ?: activity.getString(R.string.feed_disabled_message))
            .setPositiveButton(R.string.common_ok, null)
            .show()
    }

    /**
     * After a post, asks for a store rating unless the user has rated or declined before; either
     * answer stops later prompts.
     */
    fun requestReview(activity: Activity?) {
        if (activity == null || activity.isFinishing) return
        val store = database.DatabaseManager.getInstance()
        if (store.getReviewRating().hasDeclinedOfferedPrompt != 0) return
        store.reviewPromptShown()
        AlertDialog.Builder(activity)
            .setMessage(activity.getString(R.string.rate_review_playstore_message, activity.getString(R.string.app_name)))
            .setPositiveButton(R.string.rate_review_rate_now) { _, _ ->
                store.refresh()
                try {
                    activity.startActivity(
                        android.content.Intent(
                            android.content.Intent.ACTION_VIEW,
                            android.net.Uri.parse("market://details?id=" + activity.packageName)
                        )
                    )
                } catch (e: android.content.ActivityNotFoundException) {
                    // No app on the device handles the store link: the store's web page instead.
                    activity.startActivity(
                        android.content.Intent(
                            android.content.Intent.ACTION_VIEW,
                            android.net.Uri.parse("https://play.google.com/store/apps/details?id=" + activity.packageName)
                        )
                    )
                }
            }
            .setNegativeButton(R.string.common_cancel) { _, _ -> store.refresh() }
            .show()
    }

    /** The same review prompt after a page is shared. */
    fun showRateExperienceDialog(activity: Activity?) = requestReview(activity)

    /** The same review prompt after an event is shared. */
    fun onShareCompleted(activity: Activity?) = requestReview(activity)
}
