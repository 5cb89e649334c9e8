/*
 * Applies a successful page response to a view model, as a plain function or as an Rx Consumer.
 * caseIndex 0 merges a ListResponse into searchItems, 1 merges a CategoryResponse into
 * naturalItems, and other values merge a LatestResponse into ScreenState.latestItems. Each branch
 * updates the page token, adds a progress row while more pages remain, publishes the result, shows
 * an error on an empty page, and then clears the in-flight and loading flags.
 */
package app.feed6

import android.content.Context
import androidx.fragment.app.q_2
import androidx.lifecycle.ViewModel
import app.ui.AppUtils
import categoryapi.CategoryResponse
import com.oblalin.aurora.commons.model.home.Latest
import com.oblalin.aurora.commons.model.site.Category
import com.oblalin.aurora.sfcore.model.ContentDetailsModel
import com.oblalin.aurora.zeus.model.ContentModel
import latestapi.ListItem
import latestapi.ListResponse
import sorting.PeopleSortComparator
import app.util.ListUtils
import zeusapi.LatestResponse
import zeusfeed.ScreenState

/**
 * Each branch casts target with as, so caseIndex must match the target's type or the cast throws.
 */
class FeedPageHandler(
    private val target: ViewModel,
    private val refresh: Boolean,
    private val append: Boolean,
    private val reset: Boolean,
    private val context: Context,
    private val caseIndex: Int
) : Function1<Any?, Unit>, io.reactivex.functions.Consumer<Any?> {
    /** As the result callback of an Rx subscription. */
    override fun accept(t: Any?) = invoke(t)

    override fun invoke(p1: Any?) {
        when (caseIndex) {
            0, 1 -> handleResult(p1 as ContentDetailsModel)
            else -> {
                val zeusModel: ContentModel = p1 as ContentModel
                // The casts run before the LatestResponse check; any other model, or a null result
                // or list, skips straight to the cleanup.
                val st = target as ScreenState
                if (zeusModel is LatestResponse) {
                    val result = zeusModel.result
                    if (result != null) {
                        val listOfItems = result.listOfItems
                        if (listOfItems != null) {
                            if (refresh) st.latestItems.clear()
                            // Once refresh has cleared the list, this size check fails, so only
                            // reset can act.
                            if (append && st.latestItems.size > 0) {
                                q_2.A(st.latestItems, 1)
                            } else if (reset) {
                                st.latestItems.clear()
                            }
                            st.latestItems.addAll(zeusModel.result?.listOfItems as ArrayList<com.oblalin.aurora.commons.database.zeus.tables.Latest>)

                            // Example: token 7 is stored and a progress row is added; token 0
                            // stores -1 and adds no row.
                            if (zeusModel.result?.nextPageToken != 0) {
                                st.nextPageToken = zeusModel.result?.nextPageToken!!
                                // Placeholder row shown while the next page loads
                                st.latestItems.add(com.oblalin.aurora.commons.database.zeus.tables.Latest().apply {
                                    itemType = "progress"
                                })
                            } else {
                                st.nextPageToken = -1
                            }
                            st.latestLiveData.m(st.latestItems)
                            // An empty page is still published, with a progress row if the token
                            // is nonzero, before the error is shown.
                            if (listOfItems.size == 0) {
                                st.showError(context, Throwable("Genric"))
                            }
                        }
                    }
                }
                st.requestInFlight = false
                st.loadingLiveData.m(false)
                st.updateVisibility(false, true)
            }
        }
    }

    private fun handleResult(content: ContentDetailsModel) {
        when (caseIndex) {
            0 -> {
                val vm = target as SiteListViewModel
                run {
                    val peopleModel: ListResponse? = content as? ListResponse
                    // return@run exits only the run block, so an unusable response still reaches
                    // the cleanup below.
                    val response: ListItem = peopleModel?.result ?: return@run
                    val content: List<Latest> = response.listOfItems ?: return@run
                    if (refresh) vm.searchItems.clear()
                    if (append && vm.searchItems.size > 0) {
                        q_2.A(vm.searchItems, 1)
                    } else if (reset) {
                        vm.searchItems.clear()
                    }
                    // Requires the list to be an ArrayList; any other list type makes this cast
                    // throw.
                    vm.searchItems.addAll(peopleModel?.result?.listOfItems as ArrayList<Latest>)

                    if (peopleModel?.result?.nextPageToken != 0) {
                        // Example: token 3 is stored as "3" with a progress row; token 0 stores an
                        // empty string and adds no row.
                        vm.nextPageToken = peopleModel?.result?.nextPageToken.toString()
                        vm.searchItems.add(Latest().apply {
                            itemType = "progress"
                        })
                    } else
                        vm.nextPageToken = ""
                    vm.errorLiveData.m(vm.searchItems)
                    if (content.size == 0) {
                        vm.showError(context, Throwable("Genric"))
                    }
                }
                vm.requestInFlight = false
                vm.loadingState.value = false
                vm.updateVisibility(false, true)
            }

            else -> {
                val vm = target as SiteListViewModel

                val peopleModel: CategoryResponse? = content as? CategoryResponse
                val resp = peopleModel?.result
                if (peopleModel != null && resp != null) {
                    var categories = peopleModel.result?.category

                    if (categories != null) {
                        if (categories.size > 0) {
                            // Unlike the list branches, refresh with existing items calls q_2.A,
                            // and append clears the list.
                            if (refresh && vm.naturalItems.size > 0) {
                                q_2.A(vm.naturalItems, 1)
                            } else if (append) {
                                vm.naturalItems.clear()
                            }
                            // Sorts the response's own list in place, so the published response is
                            // sorted too.
                            if (categories.size > 1) {
                                categories.sortWith(PeopleSortComparator(29))
                            }
                            if (reset) {
                                // Example: with reset, 6 categories add only the first 4 after
                                // sorting; 3 categories add all 3.
                                if (ListUtils.sizeOf(categories) > 4) {
                                    vm.naturalItems.addAll(categories.subList(0, 4))
                                } else {
                                    vm.naturalItems.addAll(categories)
                                }
                            } else {
                                vm.naturalItems.addAll(categories)
                            }

                            val nextPageToken = peopleModel.result!!.nextPageToken
                            // A token that AppUtils.isNonEmpty accepts is stored with a progress
                            // row; otherwise the token becomes empty.
                            if (AppUtils.isNonEmpty(nextPageToken)) {

                                vm.nextPageToken = nextPageToken!!

                                vm.naturalItems.add(Category().apply {
                                    itemType = "progress"
                                })
                            } else {
                                vm.nextPageToken = ""
                            }
                            // Publishes the whole response rather than naturalItems, so it
                            // contains neither the progress row nor the 4-item cap.
                            vm.searchLiveData.m(peopleModel)
                        }

                        // Outside the size check: an empty list leaves naturalItems untouched and
                        // only shows the error.
                        if (categories.size == 0) {
                            vm.showError(context, Throwable("Genric"))
                        }
                    }

                }
                vm.requestInFlight = false
                vm.loadingState.value = false
                vm.updateVisibility(false, true)

            }
        }
    }
}
