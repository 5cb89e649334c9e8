/*
 * Runs one of four jobs for Home_BaseActivity, picked by mode at construction. It can move a
 * visible DraleLorFragment to its second page, or open the must-read or events screen in the
 * container layout. Any other mode runs one round of server polling. That round posts itself again
 * on the activity's pollingHandler, so it keeps running until pollingStopped is set, and the delay
 * between rounds depends on a resume count kept in BaseApplication.
 */
package app.feedback

import android.content.Context
import android.os.Bundle
import app.callbacks2.PollingCallback
import app.callbacks2.SyncServerOperations
import viewutils.AppComponents
import app.config2.AppPreferences
import app.context.BaseApplication
import app.prefs.PrefsHolder
import app.ui.AppUtils
import com.simpplr.cb.envestnet.R
import com.oblalin.aurora.sfcore.mustread.view.MustReadFragment
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.Home_BaseActivity
import com.oblalin.aurora.sfcore.navigation_drawer.Events.Events_Activity
import com.oblalin.aurora.sfcore.recognition_hub.fragments.DraleLorFragment
import java.util.WeakHashMap
import java.util.concurrent.TimeUnit

class HomeTaskRunnable(val activity: Home_BaseActivity, val mode: Int) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                val fragment = Home_BaseActivity.visibleFragmentOf(activity)
                if (fragment is DraleLorFragment) {
                    val fragmentDraleLorBinding = fragment.binding
                    // Passing false jumps to page 1, the second page, without the smooth-scroll
                    // animation; any other visible fragment is left alone.
                    fragmentDraleLorBinding.viewPager.setCurrentItem(1, false)
                }
            }

            1 -> {
                // Create a new instance of MustReadFragment
                val mustReadFragment = MustReadFragment.newInstance()

                // Update selected menu id and title
                activity.selectedMenuId = R.drawable.must_read
                // selectedMenuId must be set before the string for c is built below, because that
                // string embeds it: "home" followed by the id's integer value.
                activity.updateTitleForMenu()

                androidx.fragment.app.a_2(activity.supportFragmentManager).run {
                    d(
                        R.id.container_layout,
                        mustReadFragment,
                        mustReadFragment.javaClass.name,
                        1
                    )
                    c("home${activity.selectedMenuId}")
                    h()
                }
            }

            2 -> {
                // Nothing happens when events are turned off in preferences, so the title and menu
                // id stay unchanged.
                if (AppPreferences.isEventOn()) {
                    // Create a new instance of Events_Activity
                    val eventsFragment = Events_Activity()
                    eventsFragment.arguments = Bundle()

                    // Update selected menu id and title
                    activity.selectedMenuId = R.drawable.events
                    activity.updateTitleForMenu()

                    androidx.fragment.app.a_2(activity.supportFragmentManager).run {
                        d(
                            R.id.container_layout,
                            eventsFragment,
                            eventsFragment.javaClass.name,
                            1
                        )
                        c("home${activity.selectedMenuId}")
                        h()
                    }
                }
            }

            else -> {
                // Once pollingStopped is set, the loop ends here: the resume count and the
                // polling-initiated flag are reset, and the runnable is not posted again.
                if (!activity.pollingStopped) {

                    // The network and ispollingenabled checks gate only the server calls. The
                    // runnable is posted again below even when they fail, so polling resumes once
                    // they pass. The preference counts as true when it was never written.
                    if (AppUtils.isNetworkAvailable() && BaseApplication.getInstance()
                            .getSharedPreferences(
                                "NextPageTokenPopular",
                                Context.MODE_PRIVATE
                            ).getBoolean("ispollingenabled", true)
                    ) {
                        // A null or empty base URL also skips the server calls for this round.
                        if (AppPreferences.getBaseUrl() != null && !AppPreferences.getBaseUrl().equals(
                                "",
                                ignoreCase = true
                            )
                        ) {
                            SyncServerOperations.getInstance().fetchAlertData()
                            val syncServerOperations = SyncServerOperations.getInstance()
                            val homeActivity = Home_BaseActivity.homeActivity
                            val handler = activity.pollingHandler
                            SyncServerOperations.isPolling = true
                            val params = WeakHashMap<String, String>()
                            // Each timestamp is sent only when it is non-empty, so a first poll
                            // may go out with no parameters.
                            if (AppPreferences.getPollTimestampPeople() != null &&
                                AppPreferences.getPollTimestampPeople() != ""
                            ) {
                                params["peoplePollTimeStamp"] = AppPreferences.getPollTimestampPeople()
                            }
                            if (AppPreferences.getPollTimestampAppConfig() != null &&
                                AppPreferences.getPollTimestampAppConfig() != ""
                            ) {
                                params["appConfigPollTimeStamp"] = AppPreferences.getPollTimestampAppConfig()
                            }
                            syncServerOperations.apiService.getPollingStatus(params)
                                .enqueue(PollingCallback(0, syncServerOperations, homeActivity, handler))
                            // ensureAlertHelper runs first because alertBoxVisibilityHelper is
                            // dereferenced with !! on the next line.
                            if (AppComponents.isEnabled(PrefsHolder.getInstance())) {
                                activity.ensureAlertHelper()
                                activity.alertBoxVisibilityHelper!!.show(true)
                            }
                        }
                    }
                    // After five runs in a row the longer interval is used; the count restarts after nine
                    var secondRequestCode = activity.firstRequestCode
                    // With isApex true, the count is left alone and firstRequestCode is always
                    // used. Otherwise, starting from 0, runs one to four post with
                    // firstRequestCode and runs five to nine with secondRequestCode. The ninth run
                    // resets the count to 0, so the pattern repeats every nine runs.
                    if (!AppPreferences.isApex()) {
                        val application = BaseApplication.getInstance()
                        val resumeCount = application.resumeCount + 1
                        application.resumeCount = resumeCount
                        if (resumeCount >= 5) {
                            secondRequestCode = activity.secondRequestCode
                        }
                        if (resumeCount > 8) {
                            application.resumeCount = 0
                        }
                    }

                    // The chosen code is read as seconds; for example, 30 gives a delay of 30000
                    // ms.
                    activity.pollingHandler.postDelayed(
                        this,
                        TimeUnit.SECONDS.toMillis(secondRequestCode.toLong())
                    )
                } else {
                    BaseApplication.getInstance().resumeCount = 0
                    AppPreferences.setPollingInitiated(false)
                }
            }
        }
    }
}
