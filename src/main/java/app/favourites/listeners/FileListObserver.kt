package app.favourites.listeners

import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.network.results.CodedResponse
import app.network.results.ErrorResponse
import app.network.results.ResponseWrapper
import app.profile.ui.PublishedContentAdapter
import app.viewmodel.RepositoryViewModelFactory
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.oblalin.aurora.zeus.navigation_drawer.profile.ProfilePublishedContent
import com.simpplr.cb.envestnet.R
import content.ContentResponse
import publishedcontent.ContentLoader

/**
 * Observers of list screens' answers; [kind] picks the screen that [target] is. Kind 16: a page
 * of a person's published contents (type 2) joins the list (a first page replaces it), and the
 * next page's token is kept; a failed page says so.
 */
class FileListObserver(private val target: Any, private val kind: Int) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (kind) {
            16 -> showPublishedContents(target as ProfilePublishedContent, value)
            // Kind 8: a next page of a person's published contents (type 1, CallbackHandler 18's answer).
            8 -> showNextContents(target as com.oblalin.aurora.sfcore.navigation_drawer.profile.ProfilePublishedContent, value as network3.ResponseHolder?)
            // Kind 5: the type-1 global search answered: the result tabs are built, or the error shown.
            5 -> showSearchTabs(target as com.oblalin.aurora.sfcore.navigation_drawer.Search.SearchDetailFragment, value)
            // Kind 6: the SharePoint token of the connect screen is stored like the other networks'; a failure closes it.
            6 -> {
                val activity = target as com.oblalin.aurora.sfcore.navigation_drawer.SocialCampaign.ConnectAccountsActivity
                val token = value as? com.oblalin.aurora.commons.model.file_services.SharePointTokenResponse
                if (token?.accessToken == null) {
                    Toast.makeText(activity, R.string.sharepoint_connect_failed_message, Toast.LENGTH_SHORT).show()
                    activity.finish()
                    return
                }
                val params = java.util.WeakHashMap<String, Any?>()
                params["appName"] = "sharepoint"
                params["access_token"] = token.accessToken
                params["refresh_token"] = token.refreshToken
                params["expires_in"] = token.expiresIn
                val viewModel = activity.saveAppTokenViewModel
                viewModel.requestData.params = params
                viewModel.requestData.requestBody = app.ui.AppUtils.toRequestBody(params)
                viewModel.loadListInput.m(viewModel.requestData)
            }
            // Kind 14: the type-2 file search's rows changed; the list redraws and the refresh stops.
            14 -> {
                val fragment = target as com.oblalin.aurora.zeus.navigation_drawer.Search.files.view.SearchFileFragment
                fragment.binding.adapter?.notifyDataSetChanged()
                fragment.binding.swipeRefreshLayout.isRefreshing = false
            }
            else -> throw IllegalArgumentException("No list observer $kind")
        }
    }

    /**
     * The type-1 search's answer (a TopResponse, or the Throwable it failed with): Top (with the
     * answer), People, Files and Questions tabs for the same term, each loading its own pages. A
     * search without hits shows the no-results view. An answer already shown (replayed when the
     * pull to refresh observes again) is skipped.
     */
    private fun showSearchTabs(fragment: com.oblalin.aurora.sfcore.navigation_drawer.Search.SearchDetailFragment, value: Any?) {
        if (!fragment.isAdded || value == null || value === fragment.topResponse) return
        val root = fragment.viewReference?.get() as View? ?: return
        fragment.progressBar?.visibility = View.GONE
        fragment.swipeRefreshLayout?.let {
            it.isRefreshing = false
            it.isEnabled = true
        }
        val noData = root.findViewById<View>(R.id.rLayoutNodataAvailable)
        if (value is Throwable) {
            fragment.showErrorView(value, 0, noData, root.findViewById(R.id.noresultstextview), root.findViewById(R.id.noresultstextviewText))
            return
        }
        val top = value as? com.oblalin.aurora.sfcore.globalsearchfiles.top.model.TopResponse ?: return
        fragment.topResponse = top
        fragment.isSearchLoaded = true
        if (top.listOfItems.isNullOrEmpty()) {
            root.findViewById<View>(R.id.tabsFrame).visibility = View.GONE
            noData.visibility = View.VISIBLE
            root.findViewById<android.widget.TextView>(R.id.noresultstextview).apply {
                text = fragment.getString(R.string.search_no_results)
                visibility = View.VISIBLE
            }
            return
        }
        val term = com.oblalin.aurora.sfcore.navigation_drawer.Search.SearchDetailFragment.searchString ?: ""
        fun args(top: Boolean) = android.os.Bundle().apply {
            putString("search_string", term)
            if (top) putParcelable("top_result", fragment.topResponse)
            if (top) putBoolean("has_links", true)
        }
        val adapter = fragment.viewPagerAdapter
        adapter.fragments.clear()
        adapter.titles.clear()
        adapter.addFragment(com.oblalin.aurora.sfcore.globalsearchfiles.top.GlobalSearchTopFragment().apply { arguments = args(true) }, fragment.getString(R.string.globalsearch_top))
        adapter.addFragment(com.oblalin.aurora.sfcore.globalsearchfiles.people.GlobalSearchPeopleFragment().apply { arguments = args(false) }, fragment.getString(R.string.common_people))
        adapter.addFragment(com.oblalin.aurora.sfcore.globalsearchfiles.files.GlobalSearchFilesCommonFragment().apply { arguments = args(false) }, fragment.getString(R.string.common_files))
        adapter.addFragment(com.oblalin.aurora.sfcore.globalsearchfiles.question.GlobalSearchQuestionFragment().apply { arguments = args(false) }, fragment.getString(R.string.tab_title_questions))
        adapter.notifyDataSetChanged()
        fragment.isTopTabLoaded = true
        fragment.isPeopleTabLoaded = true
        fragment.isFilesTabLoaded = true
        noData.visibility = View.GONE
        root.findViewById<View>(R.id.tabsFrame).visibility = View.VISIBLE
        if (fragment.needsResetToFirstTab) fragment.viewPager.currentItem = 0
    }

    private fun showPublishedContents(fragment: ProfilePublishedContent, value: Any?) {
        if (!fragment.isAdded) return
        val binding = fragment.binding
        binding.swipeRefreshLayout.isRefreshing = false
        binding.progressBar.visibility = View.GONE
        val loader = ViewModelProvider(fragment, RepositoryViewModelFactory("publisedContentRepository", 2))[ContentLoader::class.java]
        loader.isLoading = false
        when (val response = (value as? ResponseWrapper<*>)?.response) {
            is CodedResponse -> {
                val body = (response.responseData as? retrofit2.Response<*>)?.body() as? JsonElement ?: return
                val page = Gson().fromJson(body, ContentResponse::class.java)
                val first = (response.headers?.get("nextPageToken") as? Int ?: 0) == 0
                val list = fragment.contentList ?: ArrayList<Any>().also { fragment.contentList = it }
                if (first) list.clear()
                page?.result?.listOfItem?.let { list.addAll(it) }
                loader.nextPageToken = page?.result?.nextPageToken?.takeIf { it > 0 } ?: -1
                (binding.recyclerView.adapter as? PublishedContentAdapter)?.setItems(list)
            }
            is ErrorResponse -> Toast.makeText(fragment.context, R.string.error_something_went_wrong, Toast.LENGTH_LONG).show()
            else -> {}
        }
    }

    /**
     * The loading row goes; the page's contents join the list (a refresh replaces it) and its next
     * page's token is kept (0 when there is none). A failed page says so.
     */
    private fun showNextContents(fragment: com.oblalin.aurora.sfcore.navigation_drawer.profile.ProfilePublishedContent, holder: network3.ResponseHolder?) {
        @Suppress("UNCHECKED_CAST")
        val list = fragment.publishedContentList as ArrayList<Any?>? ?: return
        if (list.isNotEmpty() && list[list.size - 1] == null) list.removeAt(list.size - 1)
        val page = (((holder?.response as? network3.HttpSuccessResponse)?.data as? retrofit2.Response<*>)?.body() as? content.ContentResult2)?.result
        if (page != null) {
            if (fragment.shouldRefresh) list.clear()
            page.listOfItem?.let { list.addAll(it) }
            fragment.nextPageToken = page.blogNextPageTokenInt
        } else if (fragment.isAdded) {
            Toast.makeText(fragment.context, R.string.error_something_went_wrong, Toast.LENGTH_LONG).show()
        }
        fragment.pendingLoad = false
        fragment.adapter?.notifyDataSetChanged()
        fragment.binding?.progressBar?.visibility = View.GONE
        fragment.binding?.swipeRefresh?.isRefreshing = false
    }
}
