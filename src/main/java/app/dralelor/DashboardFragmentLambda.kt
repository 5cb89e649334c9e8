/*
 * Routes callbacks for the recognition dashboard into its adapter and views, and the constructor
 * id chooses the one behaviour each instance has. invoke casts the untyped payload according to
 * id. List payloads go to applyData, an Int award result shows a toast, and other ids handle
 * refresh state or errors. applyData replaces one of the adapter's item lists. Only when the new
 * list is non-empty does it mark the matching section model as having data, switch the adapter to
 * compact mode and refresh that section. Errors go to handleError, which either opens a dialog or
 * fills the fragment's inline error layout.
 */
package app.dralelor

import android.content.Context
import androidx.lifecycle.Lifecycle
import app.callbacks.DashboardAdapter
import app.config2.AppPreferences
import app.ui.DialogHelper
import app.util.ListUtils
import com.simpplr.cb.envestnet.R
import com.oblalin.aurora.commons.model.people.PeopleItem
import com.oblalin.aurora.commons.model.recognition.AwardDetail
import com.oblalin.aurora.commons.model.recognition_hub.DelegateItem
import com.oblalin.aurora.commons.model.recognition_hub.DraleLorDashboardBaseModel
import com.oblalin.aurora.sfcore.recognition_hub.fragments.DraleLorDashboardFragment

/**
 * The id is fixed at construction and every method branches on it. Ids 0, 1, 3, 5 and 6 expect a
 * list payload, id 2 an Int, and id 8 or any unknown id a Throwable.
 */
class DashboardFragmentLambda(val fragment: DraleLorDashboardFragment, val id: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (id) {
            0 -> {
                applyData(p1 as ArrayList<Any?>?)
            }
            1 -> {
                applyData(p1 as ArrayList<Any?>?)
            }
            2 -> {
                val action = p1 as Int?
                val viewLifecycleOwner = fragment.viewLifecycleOwner
                val currentState = viewLifecycleOwner.lifecycle.currentState
                val resumedState = Lifecycle.State.RESUMED
                // Award results that arrive while the view is not resumed are dropped rather than
                // queued, so no toast appears over a paused or stopped screen.
                if (currentState == resumedState) {
                    // 3 signals a failure, 2 a skipped award
                    if (action != null && action == 3) {
                        val errorMessage = fragment.getString(R.string.error_something_went_wrong_try_later)
                        fragment.showAwardToast(true, errorMessage)
                    } else {
                        // Any other action value, including null, produces no toast. The skipped
                        // message takes the award name from the selected delegate item, which may
                        // be null if nothing is selected.
                        if (action != null && action == 2) {
                            val awardName = (fragment.viewModel.selectedDelegateItem.value as DelegateItem?)?.award?.awardName
                            val message = fragment.getString(R.string.recognition_hub_award_skipped_success_message, awardName)
                            fragment.showAwardToast(message = message)
                        }
                    }
                }
            }
            3 -> {
                applyData(p1 as ArrayList<Any?>?)
            }
            4 -> {
                // This runs only when a refresh is pending and the feature check passes. For
                // example, refreshRequested true with isNEEnabled false leaves the flag set and
                // the section untouched.
                if (fragment.viewModel.refreshRequested.value==true && AppPreferences.isNEEnabled()) {
                    val adapter: DashboardAdapter? = fragment.adapter
                    adapter?.let {
                        val model = it.dashboardItems[2] as DraleLorDashboardBaseModel?
                        model?.isDataAvailable = true
                        it.isLoading = true
                        it.isCompact = true
                        it.refreshSection(2)
                    }
                    // Clearing the flag makes one request trigger one reload of section 2; the
                    // flag is cleared even when the adapter is null.
                    fragment.viewModel.refreshRequested.value = false
                }
            }
            5 -> {
                applyData(p1 as ArrayList<Any?>?)
            }
            6 -> {
                applyData(p1 as ArrayList<Any?>?)
            }
            7 -> {
                fragment.binding.swipeRefreshLayout.isRefreshing = false
            }
            8 -> {
                handleError(p1 as Throwable)
            }
            else -> {
                handleError(p1 as Throwable)
            }
        }
    }

    /**
     * Id 8 shows the network error dialog only while the fragment has a context. Every other id
     * renders the error into the no-data layout inside the fragment's binding.
     */
    fun handleError(error: Throwable) {
        when (id) {
            8 -> {
                val context: Context? = fragment.context
                context?.let {
                    val dialogHelper = DialogHelper.getInstance()
                    dialogHelper.showNetworkErrorDialog(it, error)
                }
            }
            else -> {
                val dashboardBinding = fragment.binding
                val errorLayoutBinding = dashboardBinding.errorLayout
                val relativeLayout = errorLayoutBinding.rLayoutNodataAvailable
                val noresultstextview = errorLayoutBinding.noresultstextview
                val noresultstextviewText = errorLayoutBinding.noresultstextviewText
                fragment.showError(error, 0, relativeLayout, noresultstextview, noresultstextviewText)
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun applyData(list: ArrayList<Any?>?) {
        when (id) {
            0 -> {
                val adapter = fragment.adapter
                adapter?.let {
                    // Items are cleared before the emptiness check, so an empty or null list
                    // empties recent winners but leaves section 5 unrefreshed and its
                    // isDataAvailable unchanged.
                    it.recentWinnerItems.clear()
                    it.recentWinnerItems.addAll(list.orEmpty().filterNotNull())
                }
                val currentAdapter = fragment.adapter
                 currentAdapter?.let {
                     val items = it.recentWinnerItems
                     if (ListUtils.isNotEmpty(items)) {
                         val model = it.dashboardItems[5] as DraleLorDashboardBaseModel?
                         model?.isDataAvailable = true
                         it.isCompact = true
                         it.refreshSection(5)
                     }
                }
            }
            1 -> {
                val adapter = fragment.adapter
                adapter?.let {
                    val data = list as ArrayList<DelegateItem?>
                    it.manageAwardItems.clear()
                    // filterNotNull drops null entries. For example, [itemA, null, itemB] stores
                    // [itemA, itemB], and section 0 is refreshed with those two items.
                    it.manageAwardItems.addAll(data.filterNotNull())
                }
                val currentAdapter = fragment.adapter
                currentAdapter?.let {
                    val manageAwardItems = it.manageAwardItems
                    if (!manageAwardItems.isEmpty()) {
                        val model = it.dashboardItems[0] as DraleLorDashboardBaseModel?
                        model?.isDataAvailable = true
                        it.isCompact = true
                        it.refreshSectionWithItems(0, manageAwardItems)
                    }
                }
            }
            3 -> {
                val adapter = fragment.adapter
                adapter?.let {
                    val data = list as ArrayList<DelegateItem?>
                    it.nominationItems.clear()
                    it.nominationItems.addAll(data.filterNotNull())
                }
                val currentAdapter = fragment.adapter
                currentAdapter?.let {
                    val nominationItems = it.nominationItems
                    if (!nominationItems.isEmpty()) {
                        val model = it.dashboardItems[1] as DraleLorDashboardBaseModel?
                        model?.isDataAvailable = true
                        it.isCompact = true
                        it.refreshSectionWithItems(1, nominationItems)
                    }
                }
            }
            5 -> {
                val adapter: DashboardAdapter? = fragment.adapter
                 adapter?.let {
                     // Award and teammate lists are copied as given, without null filtering, and
                     // the emptiness check reads the incoming list rather than the adapter's copy.
                     val data = list as ArrayList<AwardDetail>
                     it.awardItems.clear()
                     it.awardItems.addAll(data)
                     if (ListUtils.isNotEmpty(data)) {
                         val model = it.dashboardItems[3] as DraleLorDashboardBaseModel?
                         model?.isDataAvailable = true
                         it.isCompact = true
                         it.refreshSectionWithItems(3, data)
                     }
                }
            }
            else -> {
                // invoke reaches this branch only for id 6. Teammates fill section 4, which is
                // refreshed by index alone rather than with the item list.
                val adapter: DashboardAdapter? = fragment.adapter
                 adapter?.let {
                     val data = list as ArrayList<PeopleItem>
                     it.teammateItems.clear()
                     it.teammateItems.addAll(data)
                     if (ListUtils.isNotEmpty(data)) {
                         val model = it.dashboardItems[4] as DraleLorDashboardBaseModel?
                         model?.isDataAvailable = true
                         it.isCompact = true
                         it.refreshSection(4)
                     }
                }
            }
        }
    }
}
