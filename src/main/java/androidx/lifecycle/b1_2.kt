package androidx.lifecycle

import android.view.View
import campaignmodels.CampaignListResponse
import campaignmodels.CampaignResponse
import com.oblalin.aurora.sfcore.navigation_drawer.SocialCampaign.ShareCampaignActivity
import com.oblalin.aurora.sfcore.navigation_drawer.SocialCampaign.SocialCampaignFragment
import com.oblalin.aurora.sfcore.model.base.BaseResponse
import com.oblalin.aurora.sfcore.navigation_drawer.feed.FileAttachement.AllFiles_Fragment
import feedfiles.FileItem2
import feedfiles.FileListResult
import network3.HttpSuccessResponse
import network3.ResponseHolder
import retrofit2.Response

/**
 * The app's observers of request results; [kind] picks the screen [target] is and what it does
 * with the result: 3 the campaign of ShareCampaignActivity, 4 a page of SocialCampaignFragment's
 * campaigns, 5 a page of an AllFiles_Fragment tab's files.
 */
class b1_2(val target: Any, val kind: Int) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (kind) {
            3 -> onCampaign(target as ShareCampaignActivity, value as ResponseHolder?)
            4 -> onCampaignPage(target as SocialCampaignFragment, value as ResponseHolder?)
            5 -> onFilesPage(target as AllFiles_Fragment, value as ResponseHolder?)
            17 -> onZeusCampaignPage(target as com.oblalin.aurora.zeus.navigation_drawer.SocialCampaign.SocialCampaignFragment, value)
            else -> throw IllegalArgumentException("No observer of kind $kind")
        }
    }

    /**
     * A page of the type-2 campaign list: the rows are replaced on a first page or a refresh,
     * else the page goes after them; the next page token is kept (0 when there is none).
     */
    private fun onZeusCampaignPage(fragment: com.oblalin.aurora.zeus.navigation_drawer.SocialCampaign.SocialCampaignFragment, value: Any?) {
        fragment.hideSkeleton()
        fragment.topProgressBar?.visibility = View.GONE
        fragment.swipeRefreshLayout?.isRefreshing = false
        val campaigns = fragment.campaigns ?: return
        val response = (value as? app.network.results.ResponseWrapper<*>)?.response as? app.network.results.CodedResponse
        val body = (response?.responseData as? Response<*>)?.body() as? com.google.gson.JsonObject
        val result = body?.get("result")?.takeIf { it.isJsonObject }?.asJsonObject
        if (result != null) {
            if (fragment.isRefreshing || fragment.isFirstPage) {
                campaigns.clear()
                fragment.isRefreshing = false
            }
            val rows = result.get("listOfItems")?.takeIf { it.isJsonArray }
            if (rows != null) {
                val type = object : com.google.gson.reflect.TypeToken<ArrayList<app.model.page.CampaignPage>>() {}.type
                campaigns.addAll(com.google.gson.Gson().fromJson<ArrayList<app.model.page.CampaignPage>>(rows, type))
            }
            val next = result.get("nextPageToken")?.takeIf { !it.isJsonNull }?.asString?.toIntOrNull() ?: 0
            fragment.currentPage = next
            fragment.isFirstPage = false
            fragment.isLoading = next > 0
        }
        fragment.campaignAdapter?.notifyDataSetChanged()
        val empty = campaigns.isEmpty()
        fragment.noDataLayout?.visibility = if (empty) View.VISIBLE else View.GONE
        fragment.noResultsTitle?.visibility = if (empty) View.VISIBLE else View.GONE
        fragment.recyclerView?.visibility = if (empty) View.GONE else View.VISIBLE
    }

    /** The campaign fills the screen; without one, only the no-data layout shows. */
    private fun onCampaign(activity: ShareCampaignActivity, holder: ResponseHolder?) {
        activity.shimmerLayout?.apply {
            visibility = View.GONE
            stopShimmer()
        }
        val response = holder?.response
        val campaign = if (response is HttpSuccessResponse) {
            ((response.data as Response<*>?)?.body() as CampaignResponse?)?.result
        } else null
        if (campaign == null) {
            activity.scrollView.visibility = View.GONE
            activity.noDataLayout.visibility = View.VISIBLE
            return
        }
        activity.campaignData = campaign
        activity.scrollView.visibility = View.VISIBLE
        activity.initViews()
    }

    /**
     * A page is added after the rows already shown (all rows are replaced on a refresh), the
     * loading row at the end goes, and the next page token is kept: 0 when there is no next page.
     */
    private fun onCampaignPage(fragment: SocialCampaignFragment, holder: ResponseHolder?) {
        fragment.hideSkeleton()
        fragment.topProgressBar.visibility = View.GONE
        fragment.swipeRefreshLayout?.apply {
            isEnabled = true
            isRefreshing = false
        }
        val campaigns = fragment.campaigns ?: return
        if (campaigns.isNotEmpty() && (campaigns as List<Any?>).last() == null) {
            campaigns.removeAt(campaigns.size - 1)
        }
        val response = holder?.response
        val page = if (response is HttpSuccessResponse) {
            ((response.data as Response<*>?)?.body() as CampaignListResponse?)?.result
        } else null
        if (page != null) {
            if (fragment.isRefreshing) {
                campaigns.clear()
                fragment.isRefreshing = false
            }
            page.listOfItems?.let { campaigns.addAll(it) }
            fragment.nextPageToken = page.nextPageToken ?: 0
        }
        fragment.canLoadMore = true
        fragment.campaignAdapter?.notifyDataSetChanged()
        val empty = campaigns.isEmpty()
        fragment.noDataLayout?.visibility = if (empty) View.VISIBLE else View.GONE
        fragment.noResultsTitleText?.visibility = if (empty) View.VISIBLE else View.GONE
        fragment.recyclerView?.visibility = if (empty) View.GONE else View.VISIBLE
    }

    /**
     * The first page replaces the rows, later pages go after them, and the loading footer goes.
     * The next page token is kept for the search when the box has text, else for the plain list,
     * whose rows are also kept to come back to after a search ("" when there is no next page).
     */
    @Suppress("UNCHECKED_CAST")
    private fun onFilesPage(fragment: AllFiles_Fragment, holder: ResponseHolder?) {
        fragment.progressBar?.visibility = View.GONE
        val items = fragment.items as ArrayList<Any?>
        if (fragment.isInitialLoad) {
            items.clear()
        }
        if (items.isNotEmpty() && (items.last() as FileItem2?)?.postType.equals("loadmore", true)) {
            items.removeAt(items.size - 1)
        }
        val response = holder?.response
        val page = if (response is HttpSuccessResponse) {
            ((response.data as Response<*>?)?.body() as BaseResponse<FileListResult>?)?.result
        } else null
        page?.listOfItems?.let { items.addAll(it) }
        val nextPageToken = page?.nextPageToken ?: ""
        if (fragment.searchEditText.text.toString().trim().isNotEmpty()) {
            fragment.pendingQuery = nextPageToken
        } else {
            fragment.searchQuery = nextPageToken
            fragment.pendingItems.clear()
            fragment.pendingItems.addAll(items)
        }
        if (items.isEmpty()) {
            fragment.recyclerView.visibility = View.GONE
            fragment.noDataLayout.visibility = View.VISIBLE
        } else {
            fragment.hideEmptyViews()
            fragment.recyclerView.visibility = View.VISIBLE
        }
        fragment.filesAdapter.refresh()
    }
}
