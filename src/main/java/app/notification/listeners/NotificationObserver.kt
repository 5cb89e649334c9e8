/*
 * Observes the notification fragment's LiveData, and kind chooses which stream this instance
 * handles and how onChanged treats its value. Kind 0 reacts to a list update by re-attaching a
 * scroll listener, refreshing the adapter and clearing loading state. Kinds 1 and 2 drive the
 * pull-to-refresh spinner and the skeleton shimmer from a Boolean. Any other kind receives a
 * content type with item fields and opens the matching detail screen. Views are looked up through
 * requireView on every change, so the fragment's view must exist when a value arrives.
 */
package app.notification.listeners

import android.content.Intent
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.s_2
import com.simpplr.cb.envestnet.R
import com.oblalin.aurora.zeus.navigation_drawer.A_Home.DetailActivity_All
import com.oblalin.aurora.application.App
import com.oblalin.aurora.sfcore.notification.fragment.NotificationFragment
import com.oblalin.aurora.commons.views.CustomRecyclerView
import com.oblalin.aurora.commons.views.PullRefreshLayout
import com.oblalin.aurora.commons.views.shimmerlayout.CustomShimmerFrameLayout

// kind selects which of the fragment's LiveData this observer handles
class NotificationObserver(
    val fragment: NotificationFragment,
    val kind: Int
) : Observer<Any?> {
    // The list serves both app types: a type-1 session opens the content in type 1's detail screen.
    private val detailScreen get() = if (App.getAppType() == 1) com.oblalin.aurora.sfcore.navigation_drawer.A_Home.DetailActivity_All::class.java else DetailActivity_All::class.java

    /**
     * The listener this observer attached last, kept so the next list update can detach it before
     * attaching a replacement; it is null until the first such update.
     */
    private var scrollListener: s_2? = null

    override fun onChanged(o: Any?) {
        when (kind) {
            0 -> {
                // A pending count of -1 or below leaves any current scroll listener in place,
                // while 0 or more swaps in a new one; the adapter and loading flags are updated in
                // both cases.
                if (fragment.viewModel.pendingCount > -1) {
                    val recyclerView = fragment.requireView()
                        .findViewById<CustomRecyclerView>(R.id.recycler_view)
                    // Removing the previous instance first keeps repeated updates from stacking
                    // listeners on the same RecyclerView.
                    scrollListener?.let { recyclerView.removeOnScrollListener(it) }
                    scrollListener = s_2(fragment, 21).also { recyclerView.addOnScrollListener(it) }
                }
                fragment.notificationAdapter.notifyDataSetChanged()
                fragment.viewModel.isLoading.m(false)
                fragment.isLoadingMore = false
            }

            1 -> {
                // The cast assumes a non-null Boolean; null or any other type throws here.
                val isRefreshing = o as Boolean


                fragment.requireView()
                    .findViewById<PullRefreshLayout>(R.id.activity_main_swipe_refresh_layout)
                    .setRefreshing(isRefreshing)
            }

            2 -> {
                val show = o as Boolean
                if (show) {
                    fragment.requireView()
                        .findViewById<CustomShimmerFrameLayout>(R.id.skeletonLayout)
                        .startShimmer()
                } else {
                    fragment.requireView()
                        .findViewById<CustomShimmerFrameLayout>(R.id.skeletonLayout)
                        .stopShimmer()

                }
            }

            else -> {
                // Only Pair is checked at run time because generic types are erased, and a map
                // lookup for a missing key gives null rather than throwing.
                val pair = o as Pair<String?, Map<String, String>>
                val contentType = pair.first
                val itemInfo = pair.second
                // Matching is exact and case-sensitive, so any other content type, including null,
                // opens nothing.
                when (contentType) {
                    "Page" -> {
                        // The nullable String equals extension turns a missing flag into false, so
                        // only "true" in any letter case, such as "TRUE", passes true.
                        fragment.startActivity(
                            Intent(fragment.activity, detailScreen)
                                .putExtra("contentType", "PageDetail")
                                .putExtra("showApprovreject", itemInfo["showApprovreject"].equals("true", ignoreCase = true))
                                .putExtra("title", itemInfo["ItemText"])
                                .putExtra("contentId", itemInfo["contentId"])
                                .putExtra("siteId", itemInfo["siteId"])
                                .putExtra("screenName", "inapp_notification")
                        )
                    }

                    "Album" -> {
                        // Same as the page intent except for its contentType and the added mediaId
                        // entry.
                        fragment.startActivity(
                            Intent(fragment.activity, detailScreen)
                                .putExtra("contentType", "AlbumDetail")
                                .putExtra("showApprovreject", itemInfo["showApprovreject"].equals("true", ignoreCase = true))
                                .putExtra("title", itemInfo["ItemText"])
                                .putExtra("mediaId", "")
                                .putExtra("contentId", itemInfo["contentId"])
                                .putExtra("siteId", itemInfo["siteId"])
                                .putExtra("screenName", "inapp_notification")
                        )
                    }

                    "Event" -> {
                        fragment.startActivity(
                            Intent(
                                fragment.activity,
                                detailScreen
                            )
                                .putExtra("contentType", "EventDetail")
                                .putExtra("showApprovreject", itemInfo["showApprovreject"].equals("true", ignoreCase = true))
                                .putExtra("title", itemInfo["ItemText"])
                                .putExtra("contentId", itemInfo["contentId"])
                                .putExtra("siteId", itemInfo["siteId"])
                                .putExtra("screenName", "inapp_notification")
                        )
                    }


                    "BlogPost", "blog_post" -> {
                        // Both spellings of the blog type open the same screen, and this intent
                        // carries no showApprovreject extra.
                        fragment.startActivity(
                            Intent(fragment.activity, detailScreen)
                                .putExtra("contentType", "BlogDetail")
                                .putExtra("title", itemInfo["ItemText"])
                                .putExtra("contentId", itemInfo["contentId"])
                                .putExtra("siteId", itemInfo["siteId"])
                                .putExtra("screenName", "inapp_notification")
                        )

                    }
                }
            }

        }
    }
}
