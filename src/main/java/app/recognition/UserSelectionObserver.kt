/*
 * Reacts to values pushed to it as a one-argument function, choosing the handler by mode and
 * writing the results into the fragment's views, adapters and view model. Modes 0, 2 and any value
 * above 5 treat the value as a Boolean and pass it to onStateChanged. Mode 1 merges a
 * PeopleListPage into the filter search results, mode 3 merges a PeopleContentResult into the
 * people list and rewires paging, mode 4 stops the refresh and skeleton, and mode 5 shows a
 * network error dialog. UserSelectionScrollListener sets the fragment flags needsReload and
 * pendingLoad before a load; this class reads them when the result arrives and resets pendingLoad.
 */
package app.recognition

import ui.layout.a_2
import android.content.Context
import android.os.Build
import android.text.Html
import android.text.TextUtils
import android.view.View
import com.simpplr.cb.envestnet.R
import com.oblalin.aurora.commons.model.people.PeopleContentResult
import com.oblalin.aurora.commons.model.people.PeopleItem
import com.oblalin.aurora.sfcore.recognition.ui.fragment.UserSelectionFragment
import app.ui.AppUtils
import app.ui.DialogHelper
import app.ui.EndlessScrollListener
import app.ui.ViewUtils
import app.people.model.PeopleListItem
import app.people.model.PeopleListPage
import filters.FilterModel
import app.util.NumberUtils
import okio.v
import kotlin.jvm.internal.Lambda

class UserSelectionObserver(private val fragment: UserSelectionFragment, private val mode: Int) : Lambda<Unit>(1), Function1<Any?, Unit> {

    /**
     * Only reached from invoke for modes 0, 2 and above 5, so the else branch here serves modes 6
     * and up.
     */
    fun onStateChanged(value: Boolean) {
        when (mode) {
            0 -> {
                // When the value is false, the count label shows only if users are selected
                // outside nominate mode. The list is then pushed again to whichever adapter that
                // mode uses.
                if (!value) {
                    if (fragment.peopleViewModel.selectedUsers.size > 0 && !fragment.isNominateMode) {
                        ViewUtils.showView(fragment.binding!!.txtSelectedCount)
                    } else {
                        ViewUtils.hideView(fragment.binding!!.txtSelectedCount)
                    }
                    if (fragment.isNominateMode) {
                        fragment.peopleListSingleSelectionAdapter.updateItems(fragment.peopleViewModel.peopleList as ArrayList<PeopleItem?>)
                    } else {
                        fragment.peopleListAdapter.updateList(fragment.peopleViewModel.peopleList as ArrayList<PeopleItem?>)
                    }
                }
                // The footer is hidden while the value is true or when the fragment asks to hide
                // it; for example, false with hideSelectionFooter false shows it.
                fragment.binding!!.selectionFooter.visibility = if (value || fragment.hideSelectionFooter) View.GONE else View.VISIBLE
            }
            2 -> {
                // Shows the skeleton only when no page load is pending or a refresh was requested,
                // so appending a further page leaves the visible list in place.
                if (value && (!fragment.pendingLoad || fragment.refreshRequested)) {
                    ViewUtils.showView(fragment.binding!!.sfSkeletonPeople)
                }
            }
            else -> {
                // True puts the count of selected users into the title; for example, three
                // selected fills recognition_selected_users with "3". False restores the
                // recognize-users title. The shared view model and the optional
                // companyValueListener both get the same text.
                if (value) {
                    ViewUtils.hideView(fragment.binding!!.txtSelectedCount)
                    ViewUtils.hideView(fragment.binding!!.errorPeopleTextView)
                    ViewUtils.hideView(fragment.binding!!.rLayoutNodataAvailable)
                    val title = fragment.getString(R.string.recognition_selected_users, fragment.peopleViewModel.selectedUsers.size.toString())
                    fragment.sharedViewModel.updateTitle(title)
                    fragment.companyValueListener?.setTitle(title)
                } else {
                    val title = fragment.getString(R.string.recognition_recognize_users)
                    fragment.sharedViewModel.updateTitle(title)
                    fragment.companyValueListener?.setTitle(title)
                }
            }
        }
    }

    override fun invoke(o: Any?) {
        when (mode) {
            0 -> {
                onStateChanged(o as Boolean)
            }
            1 -> {
                val page = o as PeopleListPage?
                val viewModel = fragment.peopleViewModel
                fragment.hideSkeleton()
                fragment.showFilterList()
                // The next page token is stored as the offset that UserSelectionScrollListener
                // mode 0 checks before adding a loadmore row.
                viewModel.currentOffset = page?.nextPageToken
                // A fresh search drops earlier results. A continued one only strips the trailing
                // loadmore placeholder that the scroll listener appended.
                if (fragment.needsReload) {
                    viewModel.searchResults.clear()
                } else if (!viewModel.searchResults.isEmpty() && viewModel.searchResults[viewModel.searchResults.size - 1].itemType == "loadmore") {
                    viewModel.searchResults.removeAt(viewModel.searchResults.size - 1)
                    fragment.adapterFilterList.updateItems(viewModel.searchResults)
                }
                val listOfItems = if (page != null) page.listOfItems else null
                // Without a page or its item list, nothing is added and the adapter is not
                // refreshed below.
                if (listOfItems == null) {
                    return
                }
                // On a fresh search, an indexMap entry keyed by the cached title is pinned first
                // and the chip call gets false. With no such entry, it gets true.
                if (fragment.needsReload) {
                    if (viewModel.indexMap[viewModel.viewCache["title"]] != null) {
                        viewModel.searchResults.add(viewModel.indexMap[viewModel.viewCache["title"]] as PeopleListItem)
                        fragment.addFilterChip(false)
                    } else {
                        fragment.addFilterChip(true)
                    }
                }
                val iter = listOfItems.iterator()
                while (iter.hasNext()) {
                    val b1 = iter.next()
                    // Items whose name matches that pinned entry are skipped, so it appears only
                    // once.
                    if (viewModel.indexMap[viewModel.viewCache["title"]] != null && viewModel.indexMap[viewModel.viewCache["title"]]!!.name == b1.name) {
                        continue
                    } else {
                        viewModel.searchResults.add(b1)
                    }
                }
                // An empty result shows the no-results message for the cached search term, or for
                // the filter label when the term is empty.
                if (viewModel.searchResults.size < 1) {
                    if (AppUtils.isNonEmpty(viewModel.viewCache["term"] as String)) {
                        fragment.showNoResults(viewModel.viewCache["term"] as String)
                    } else {
                        fragment.showNoResults((viewModel.viewCache["filterData"] as FilterModel).label)
                    }
                }
                fragment.adapterFilterList.updateItems(viewModel.searchResults)
            }
            2 -> {
                onStateChanged(o as Boolean)
            }
            3 -> {
                val itemResult = o as PeopleContentResult?
                val vm = fragment.peopleViewModel
                val fragmentBinding = fragment.binding!!
                // Every result, even a null one, first swaps the skeleton for the list and
                // refreshes the selection state.
                ViewUtils.hideView(fragmentBinding.sfSkeletonPeople)
                ViewUtils.showView(fragmentBinding.recyclerViewPeopleList)
                ViewUtils.showView(fragmentBinding.nextParentLayout)
                UserSelectionFragment.updateSelectionState(fragment)
                if (itemResult != null) {
                    // Each of these flags marks a response that replaces rather than extends the
                    // list, so the list is cleared and the flag is reset.
                    if (fragment.searchActive) {
                        fragmentBinding.swipeRefresh.isRefreshing = false
                        vm.peopleList.clear()
                        fragment.searchActive = false
                        fragment.sharedViewModel.searchActive.value = false
                    }
                    // A null entry is the loading row added at the end of the previous page; it is
                    // removed before the new items are appended.
                    if (vm.peopleList.contains(null)) {
                        vm.peopleList.remove(null)
                    }
                    if (fragment.searchTriggered) {
                        vm.peopleList.clear()
                        fragment.searchTriggered = false
                    }
                    if (fragment.refreshRequested) {
                        vm.peopleList.clear()
                        fragment.refreshRequested = false
                    }
                    vm.peopleList.addAll(itemResult.getListOfItems())
                    val nextToken: String? = itemResult.getNextPageToken()
                    // The next page number is taken from the first two characters of the token
                    if (nextToken != null) {
                        val token = nextToken.take(2)
                        vm.pageIndex = if (NumberUtils.isNumeric(token)) Integer.parseInt(token) else -1
                    } else {
                        vm.pageIndex = 0
                    }
                    // A positive index appends a null loading row at the end; for example, a token
                    // starting with "03" gives 3. An index of 0 or -1 adds no row.
                    if (vm.pageIndex > 0) {
                        vm.peopleList.add(null)
                    }
                    // Because the loading row was added above, the list is empty only when no
                    // items arrived and pageIndex is not positive.
                    if (vm.peopleList.isEmpty()) {
                        ViewUtils.showView(fragmentBinding.errorPeopleTextView)
                        // The search text is HTML-escaped before it is wrapped in bold tags, so
                        // markup characters in it are shown literally.
                        if (app.util4.AppUtils.isNonBlank(fragment.currentSearchText)) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                fragmentBinding.errorPeopleTextView.text = a_2.h(fragment.getString(R.string.peopleSearch_no_results_for) + "<b>" + TextUtils.htmlEncode(fragment.currentSearchText) + "</b>")
                            } else {
                                fragmentBinding.errorPeopleTextView.text = Html.fromHtml(fragment.getString(R.string.peopleSearch_no_results_for) + "<b>" + TextUtils.htmlEncode(fragment.currentSearchText) + "</b>")
                            }
                        } else {
                            fragmentBinding.errorPeopleTextView.text = fragment.getString(R.string.peopleSearch_no_result_for_search_criteria)
                        }
                    } else {
                        ViewUtils.hideView(fragmentBinding.errorPeopleTextView)
                    }
                    if (fragment.isNominateMode) {
                        fragment.peopleListSingleSelectionAdapter.updateItems(vm.peopleList as ArrayList<PeopleItem?>)
                    } else {
                        fragment.peopleListAdapter.updateList(vm.peopleList as ArrayList<PeopleItem?>)
                    }
                    (fragment.pagingScrollListener as EndlessScrollListener?)?.let { fragmentBinding.recyclerViewPeopleList.removeOnScrollListener(it) }
                    fragment.pagingScrollListener = UserSelectionScrollListener(fragment, fragmentBinding.recyclerViewPeopleList.layoutManager, 1)
                    fragmentBinding.recyclerViewPeopleList.addOnScrollListener(fragment.pagingScrollListener as EndlessScrollListener)
                    // pendingLoad is still true when this result answers a paging request, which
                    // keeps the list from jumping to the top on appended pages; it is cleared
                    // right after.
                    if (!v.J(itemResult.getNextPageToken()) && !fragment.pendingLoad) {
                        fragmentBinding.recyclerViewPeopleList.scrollToPosition(0)
                    }
                    fragment.pendingLoad = false
                }
            }
            4 -> {
                val fragmentBinding = fragment.binding!!
                // Ends the swipe refresh and the skeleton without changing the list contents.
                fragmentBinding.swipeRefresh.isRefreshing = false
                ViewUtils.hideView(fragmentBinding.sfSkeletonPeople)
                ViewUtils.showView(fragmentBinding.nextParentLayout)
            }
            5 -> {
                val throwable = o as Throwable?
                val context: Context? = fragment.context
                // The dialog needs a context, so nothing is shown once the fragment is detached.
                if (context != null) {
                    DialogHelper.getInstance().showNetworkErrorDialog(context, throwable)
                }
            }
            else -> {
                onStateChanged(o as Boolean)
            }
        }
    }
}
