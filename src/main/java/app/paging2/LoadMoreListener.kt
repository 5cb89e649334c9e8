/*
 * Routes a list's "load more" request to one of many screens, picked by an integer type code fixed
 * when the listener is built. When the base scroll listener calls onLoadMore, the matching branch
 * casts target to that screen and checks the screen's own busy flag and next-page marker. It then
 * marks the screen busy, often adds a footer row to its list, and starts the screen's fetch. Only
 * type 8 does anything in onLoadStarted. onLoadingFinished clears only the listener's inherited
 * loading field; each screen's busy flag is reset elsewhere.
 */
package app.paging2

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import logging.Logger
import feedfiles.FileItem2
import app.awards.UiUtils as StringChecks
import app.ui.AppUtils
import app.ui.EndlessScrollListener
import app.util.CommonUtils
import com.oblalin.aurora.sfcore.compnay_values.CompanyValueFragment
import com.oblalin.aurora.sfcore.expertise.CalriZoFragment
import com.oblalin.aurora.sfcore.globalsearchfiles.confulence.GlobalSearchConfluenceFilesFragment
import com.oblalin.aurora.sfcore.globalsearchfiles.files.GlobalSearchFilesCommonFragment
import com.oblalin.aurora.sfcore.globalsearchfiles.people.GlobalSearchPeopleFragment
import com.oblalin.aurora.sfcore.globalsearchfiles.question.GlobalSearchQuestionFragment
import com.oblalin.aurora.sfcore.navigation_drawer.SocialCampaign.SocialCampaignFragment
import com.oblalin.aurora.sfcore.navigation_drawer.feed.FeedFragment
import com.oblalin.aurora.sfcore.navigation_drawer.feed.FileAttachement.AllFiles_Fragment
import com.oblalin.aurora.sfcore.navigation_drawer.feed.FileAttachement.Folder.FolderFragment
import com.oblalin.aurora.sfcore.navigation_drawer.links.LinksFragment
import com.oblalin.aurora.sfcore.navigation_drawer.onboarding.OnboardingContentFragment
import com.oblalin.aurora.sfcore.navigation_drawer.profile.ProfilePublishedContent
import com.oblalin.aurora.sfcore.questions.createQuestion.fragment.QuesSelectSiteFragment
import com.oblalin.aurora.sfcore.questions.questionDetail.QuestionDetailActivity
import com.oblalin.aurora.sfcore.questions.questionList.QuestionListFragment
import com.oblalin.aurora.sfcore.recognition_hub.activity.NominationVotersActivity
import com.oblalin.aurora.sfcore.recognition_hub.fragments.DraleLorActivityFragment
import com.oblalin.aurora.sfcore.recognition_hub.fragments.DraleLorNominationsFragment
import com.oblalin.aurora.sfcore.show_all.fragment.ContentFragment
import com.oblalin.aurora.sfcore.show_all.fragment.HireAndCelebrationFragment
import com.oblalin.aurora.sfcore.show_all.fragment.PageCategoryShowAllFragment
import com.oblalin.aurora.sfcore.show_all.fragment.PageListingFragment
import com.oblalin.aurora.zeus.show_all.fragment.SiteCategoryFragment
import com.oblalin.aurora.sfcore.utils.BaseFragment
import okio.v
import questiondetail.QuestionDetailViewModel

// One scroll listener shared by many screens; type selects how the target screen loads its next page.
open class LoadMoreListener(manager: LinearLayoutManager?, private val target: Any, private val type: Int):EndlessScrollListener(manager){

    /** For a screen that overrides onLoadMore itself. */
    constructor(manager: LinearLayoutManager?) : this(manager, Unit, -1)

    /** For a screen that hands over what loading more does. */
    constructor(layoutManager: LinearLayoutManager?, loadMore: () -> Unit) : this(layoutManager, loadMore, -2)


    /**
     * Uses a safe cast, so a layout manager that is not a LinearLayoutManager becomes null here
     * instead of throwing.
     */
    constructor(target: ProfilePublishedContent, listener: RecyclerView.LayoutManager?): this(listener as? LinearLayoutManager, target, 12)

    /**
     * The plain cast lets null through but throws ClassCastException for any non-null manager that
     * is not a LinearLayoutManager.
     */
    constructor(target: NominationVotersActivity, listener: RecyclerView.LayoutManager?):this(listener as LinearLayoutManager?, target, 16)

    constructor(target: DraleLorNominationsFragment, listener: RecyclerView.LayoutManager?):this(listener as LinearLayoutManager?, target, 18)

    /**
     * The caller picks the type, and it must match the fragment's class: onLoadMore casts target
     * to the class for that code and throws ClassCastException on a mismatch.
     */
    constructor(target: BaseFragment, manager: LinearLayoutManager?, type: Int): this(manager, target, type)

    override fun onLoadMore()
    {
        // Type -1 has no case of its own and reaches the else branch, so a listener built with the
        // one-argument constructor must override onLoadMore.
        when(type){
            -2 -> (target as () -> Unit).invoke()
            4->{
                val fragment=target as GlobalSearchPeopleFragment
                // Loads only when the view model is idle and the query passes isValidString; an
                // exception from loadResults is logged, not rethrown.
                if (!fragment.viewModel.isLoading && StringChecks.isValidString(fragment.viewModel.searchQuery))
                {
                    fragment.mAdapter.enableLoader(true)
                    try {
                        fragment.loadResults(false)
                    } catch (e: Exception) {
                        Logger.logException(e)
                    }
                }
            }
            5->{
                val fragment=target as GlobalSearchQuestionFragment
                if (!fragment.viewModel.isLoading && StringChecks.isValidString(fragment.viewModel.searchString)) {
                    fragment.mAdapter.enableLoader(true)
                    try {
                        fragment.fetchResults(false)
                    } catch (e: Exception) {
                        Logger.logException(e)
                    }
                }
            }
            3->{
                val fragment=target as GlobalSearchFilesCommonFragment
                if (!fragment.viewModel.isLoading && StringChecks.isValidString(fragment.viewModel.searchQuery)) {
                    fragment.mAdapter.enableLoader(true)
                    fragment.loadResults(false)
                }
            }
            2->{
                val fragment=target as GlobalSearchConfluenceFilesFragment
                // searchStarted serves as this screen's busy flag. It is set before the fetch and
                // copied into the view model's isSearching.
                if (!fragment.searchStarted && fragment.query.isNotEmpty()) {
                    fragment.searchStarted = true
                    fragment.viewModel.isSearching=fragment.searchStarted
                    try {
                        fragment.adapter.notifyItemInserted(fragment.files.size-1)
                        fragment.fetchFiles(false)
                    } catch (e: Exception) {
                        Logger.logException(e)
                    }
                }
            }
            6->{
                val fragment=target as SocialCampaignFragment
                // A nextPageToken of 0 stops paging. canLoadMore is cleared first so that further
                // scroll callbacks cannot start a second request.
                if (fragment.canLoadMore && fragment.nextPageToken != 0) {
                    fragment.canLoadMore = false
                    try {
                        // a null entry is the loading row at the end of the list
                        val campaigns = fragment.campaigns!!
                        // The placeholder is added only when the last entry is not already null,
                        // so repeated calls never stack two loading rows. With 10 campaigns the
                        // null goes to index 10 and notifyItemInserted(10) is called. An empty or
                        // null list throws here; the exception is swallowed and loadCampaigns
                        // still runs.
                        if (campaigns[campaigns.size - 1] != null) {
                            @Suppress("UNCHECKED_CAST")
                            (campaigns as ArrayList<Any?>).add(null)
                            fragment.campaignAdapter!!.notifyItemInserted(campaigns.size - 1)
                        }
                    } catch (e: Exception) {

                    }
                    fragment.isInitialLoad = false
                    fragment.loadCampaigns()
                }

            }
            0->{
                val fragment=target as CompanyValueFragment
                // If loadingFlag holds null, null == false is false, so nothing loads until the
                // flag has a value. A totalCount of 0 also blocks paging.
                if (fragment.viewModel.loadingFlag.value == false && fragment.viewModel.totalCount > 0) {
                    fragment.viewModel.loadingFlag.value = true
                    fragment.refreshValues(isLoadMore = true)
                }
            }
            1->{
                val fragment=target as CalriZoFragment
                // Follows the same pattern as type 0: no load while loading is true or null, or
                // while pageCount is 0.
                if (fragment.viewModel.loading.value == false && fragment.viewModel.pageCount > 0) {
                    fragment.viewModel.loading.value = true
                    CalriZoFragment.loadExpertise(fragment, refresh = true, withTerm = fragment.viewModel.query.isNotEmpty())
                }
            }
            10->{
                val fragment=target as LinksFragment

                // The flag is raised before the adapter loader is enabled and loadLinks(false)
                // runs, so a second callback in between sees the screen as busy.
                if (fragment.viewModel.loadingFlag.value == false && fragment.viewModel.totalCount > 0) {
                    fragment.viewModel.loadingFlag.value = true
                    if (fragment.adapter != null) {
                        fragment.adapter?.enableLoader(true)
                    }
                    fragment.loadLinks(false)
                }

            }
            22->{
                val fragment=target as PageListingFragment

                // Paging continues only while the view model reports a non-blank next page URL.
                if (fragment.viewModel.loadingFlag.value == false && StringChecks.isNotBlank(fragment.viewModel.getNextPageUrl())) {
                    fragment.viewModel.loadingFlag.value = true
                    fragment.loadData(false)
                }

            }
            21->{
                val fragment=target as PageCategoryShowAllFragment

                // Uses the same guard as type 22, but reads nextPageUrl as a property.
                if (fragment.viewModel.loadingFlag.value == false && StringChecks.isNotBlank(fragment.viewModel.nextPageUrl)) {
                    fragment.viewModel.loadingFlag.value = true
                    fragment.loadData(false)
                }

            }
            20->{
                val fragment=target as HireAndCelebrationFragment

                // Unlike the other branches, this one tests isLoading != true, so a null isLoading
                // counts as idle. The flag it then raises is loadingFlag.
                if (fragment.viewModel.isLoading.value != true && v.J(fragment.viewModel.nextPage)) {
                    fragment.viewModel.loadingFlag.value = true
                    fragment.viewModel.loadPage(false)
                }

            }
            19-> {
                val fragment = target as ContentFragment

                // Tiles are fetched only while idle and while a non-blank nextPageUrl remains.
                if (fragment.viewModel.loadingFlag.value == false && StringChecks.isNotBlank(fragment.viewModel.nextPageUrl)) {
                    fragment.viewModel.loadingFlag.value = true
                    fragment.loadTiles(false)
                }

            }
            18->{
                // This branch has no busy or has-more check of its own.
                val fragment=target as DraleLorNominationsFragment

                // The next page of nominations, as the screen's own scroll listener asks for it:
                // the list is kept and the refresh spinner stays off.
                fragment.reloadNominations(false, true)

            }
            17->{
                val fragment=target as DraleLorActivityFragment

                // Requires both an idle feed and hasMore; isFeedLoading is set before refreshFeed
                // so later callbacks are ignored.
                if (fragment.viewModel.isFeedLoading.value == false && fragment.viewModel.hasMore) {
                    fragment.viewModel.isFeedLoading.value = true
                    fragment.refreshFeed(isLoadMore = true)
                }

            }
            16->{
                val activity=target as NominationVotersActivity
                // The activity's own isLoading field is the guard. It is set to true before
                // reloadVoters and only while the view model reports more voters.
                if (!activity.isLoading && activity.getViewModel().hasMore) {
                    activity.isLoading = true
                    NominationVotersActivity.reloadVoters(activity)
                }
            }
            15->{
                // Called on every scroll callback with no guard in this branch.
                val fragment=target as QuestionListFragment
                // With every flag false the fetch goes on from the view model's nextPageToken.
                fragment.fetchQuestions()
            }
            14->{
                val activity=target as QuestionDetailActivity
                if (activity.viewModel.loadingFlag.value == false ) {
                    // A null pageNumber is treated as 0, so no fetch happens. With pageNumber 2
                    // the flag is raised and the view model fetches.
                    if ((activity.viewModel.pageNumber ?: 0) > 0) {
                        activity.viewModel.loadingFlag.value = true
                        QuestionDetailViewModel.fetchQuestions(activity.viewModel)
                    }
                }
            }
            13->{
                val fragment = target as QuesSelectSiteFragment
                // greetingClicked = true is the screen's load-more path: the list, selection and
                // page token are kept and the next page is fetched.
                QuesSelectSiteFragment.refreshSites(fragment, greetingClicked = true)
            }
            12->{
                val content=target as ProfilePublishedContent

                // pendingLoad blocks repeats. A nextPageToken of exactly 0 ends paging, but a null
                // token is not equal to 0, so it passes and reaches loadContents as 0 through the
                // elvis operator.
                if (!content.pendingLoad) {
                    if (content.nextPageToken==0){
                        return
                    }

                    content.pendingLoad = true
                    (content.publishedContentList as ArrayList<Any?>?)?.add(null)
                    content.adapter?.notifyItemInserted((content.publishedContentList?.size?:0)-1)

                    content.shouldRefresh = false

                    // The profile id falls back to an empty string when missing, and
                    // contentViewModel must be non-null or this throws.
                    content.contentViewModel!!.loadContents(content.nextPageToken?:0, content.profileId?:"")
                }

            }
            11->{
                val fragment=target as OnboardingContentFragment

                if (fragment.viewModel.loadingFlag.value == false && StringChecks.isNotBlank(fragment.viewModel.nextPageUrl)) {
                    fragment.viewModel.loadingFlag.value = true
                    fragment.viewModel.fetchTiles(true)
                }

            }
            9->{
                val fragment=target as FolderFragment

                // Paging only happens during a search. With no search text this branch does
                // nothing.
                if (AppUtils.isNonEmpty(fragment.searchText)) {
                    val filterBy: String?
                    if (fragment.itemKind == "siteFile" || fragment.source == "sharepoint") {
                        filterBy = fragment.arguments!!.getString("siteId")
                    } else {
                        filterBy=fragment.arguments!!.getString("itemType")
                    }
                    // canLoadMore is cleared before the footer is added, so a second callback
                    // cannot add another footer or fire another request.
                    if (fragment.canLoadMore && AppUtils.isNonEmpty(fragment.searchText)) {
                        fragment.canLoadMore = false
                        try {
                            // footer row that shows the loading indicator
                            val fileItem = FileItem2()
                            fileItem.postType="loadmore"

                            fragment.items.add(fileItem)
                            fragment.adapter.notifyItemInserted(fragment.items.size-1)
                        } catch (e: Exception) {
                            Logger.logException(e)
                            e.printStackTrace()
                        }
                     // The page number is passed as the fragment currently holds it; this listener
                     // does not change it.
                     fragment.loader.loadFiles(fragment.arguments!!.getString("rootDirectory"), filterBy, fragment.arguments!!.getString("id"), fragment.pageNumber, fragment.searchText, "", fragment.source)

                    }
                }

            }
            8->{
                val fragment=target as AllFiles_Fragment

                try {
                    val rvAllFiles = fragment.items
                    // A "loadmore" footer is added only when the list is non-empty and its last
                    // item is not already a footer. Otherwise the whole adapter is refreshed. A
                    // null postType throws NullPointerException, which is caught and logged, and
                    // the request below still goes out.
                    if (rvAllFiles.size > 0 && !(rvAllFiles[rvAllFiles.size - 1] as FileItem2).postType!!.equals("loadmore", ignoreCase = true)) {
                        val fileItem = FileItem2()
                        fileItem.postType = "loadmore"
                        rvAllFiles.add(fileItem)
                        fragment.filesAdapter.notifyItemInserted(rvAllFiles.size-1)
                    } else {
                        fragment.filesAdapter.notifyDataSetChanged()
                    }

                } catch (e: Exception) {
                    Logger.logException(e)
                    e.printStackTrace()
                }
                // Cleared on every load-more, even when no request is sent below.
                fragment.isInitialLoad = false
                // The search box text plus pendingQuery take priority. Otherwise searchQuery is
                // used, and when both are empty no request is made.
                if (CommonUtils.getTextLength(fragment.searchEditText) > 0 && !fragment.pendingQuery.isEmpty()) {
                    fragment.fileListViewModel.loadFiles(fragment.arguments!!.getString("rootDirectory"), fragment.arguments!!.getString("itemType"), fragment.siteId, fragment.tabType, fragment.pendingQuery, fragment.searchEditText.getText().toString(), fragment.fileType)
                } else if (!fragment.searchQuery.isEmpty()) {
                    fragment.fileListViewModel.loadFiles(fragment.arguments!!.getString("rootDirectory"), fragment.arguments!!.getString("itemType"), fragment.siteId, fragment.tabType, fragment.searchQuery, fragment.searchEditText.getText().toString(), fragment.fileType)
                }

            }
            7->{
                val fragment=target as FeedFragment

                    // No guard here: isLoading is set and loadMore runs on each callback.
                    fragment.isLoading = true
                    fragment.loadMore()
            }
            else->{
                // Every type code without its own case lands here, including codes passed through
                // the BaseFragment constructor, so target must then be a SiteCategoryFragment.
                val fragment=target as SiteCategoryFragment

                // Loads only while idle and while a non-blank nextPageToken string remains.
                if (fragment.viewModel.isLoading.value == false && StringChecks.isNotBlank(fragment.viewModel.nextPageToken)) {
                    fragment.viewModel.isLoading.value = true
                    fragment.viewModel.loadData(false)
                }
            }
        }
    }

    override fun onLoadStarted() {
        // Only the all-files screen reacts when loading starts: it hides the keyboard attached to
        // its search box. All other types do nothing here.
        when(type){
            8->{
                val fragment=target as AllFiles_Fragment
                AppUtils.hideKeyboard(fragment.searchEditText)
            }
        }
    }

    /** The page asked for has arrived: a scroll near the end may load the next one. */
    fun onLoadingFinished() {
        // Only the inherited flag is reset; the busy flags raised in onLoadMore on each screen or
        // view model are left as they are.
        loading = false
    }
}
