package com.bumptech.glide.load.engine

import app.core2.ErrorLogger
import app.diagnostics.ResponseMapper
import app.network.results.PicassoImageLoader
import app.poll.PollVoteViewModel
import android.view.View
import com.google.gson.Gson
import com.oblalin.aurora.commons.views.PullRefreshLayout
import com.google.gson.JsonObject
import com.squareup.picasso.Callback
import network3.HttpErrorResponse
import network3.HttpSuccessResponse
import network3.ImageLoader
import network3.ResponseHolder
import people.MemberListAdapter
import com.oblalin.aurora.commons.base.BaseCommonFragment
import com.oblalin.aurora.sfcore.navigation_drawer.sites.sites_dashboard.RenreVoAbout.SiteAboutMemberFragment
import com.simpplr.cb.envestnet.R
import app.config2.AppPreferences
import app.events2.EventsAdapter
import app.ui.TaskDueBucket
import com.oblalin.aurora.sfcore.navigation_drawer.Events.Events_Listing_Fragment
import com.oblalin.aurora.sfcore.navigation_drawer.sites.sites_dashboard.RenreVoEvents.Sites_DashBoard_Event_Listing_Fragment
import events.EventListResponse
import peoplelist.PeopleListResponse
import retrofit2.Call
import retrofit2.HttpException
import retrofit2.Response

/**
 * Callbacks of the app, chosen by kind. As an image load's callback: 4 reports to a
 * network3.ImageLoader's callbacks, 8 to a PicassoImageLoader's (nothing when the request had none).
 * As a request's callback: 9 a vote in a poll (PollVoteViewModel, whose data gets the answer), 19
 * the delete of a post from its reply screen (the reply repository; the screen has already left,
 * so only a failure is logged), 6 the next page of a site's members (MemberListAdapter: the
 * loading row goes, the page's people are added and the token moves on), 5 the first page of a
 * site's members (SiteAboutMemberFragment: the list is replaced, or the empty or error state shown).
 */
class t_2(private val target: Any?, private val kind: Int) : Callback, retrofit2.Callback<Any?>,
    androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener {

    /**
     * As a pull to refresh, the type-2 show-all lists load from their first page: 18 page
     * categories, 19 a category's pages, 20 a tile's sites; a type-2 event's (13) or page's (14)
     * screen loads its content again, and the pull's spinner stops.
     */
    override fun onRefresh() {
        when (kind) {
            13 -> (target as com.oblalin.aurora.zeus.content_detail.event.EventDetailFragment).let {
                it.loadContent(true)
                it.requireView().findViewById<PullRefreshLayout>(R.id.activity_main_swipe_refresh_layout).isRefreshing = false
            }
            14 -> (target as com.oblalin.aurora.zeus.content_detail.page.PageDetailFragment).let {
                it.loadContentDetails(true)
                it.requireView().findViewById<PullRefreshLayout>(R.id.activity_main_swipe_refresh_layout).isRefreshing = false
            }
            18 -> (target as com.oblalin.aurora.zeus.show_all.fragment.PageCategoryShowAllFragment).fetchData(false)
            19 -> (target as com.oblalin.aurora.zeus.show_all.fragment.PageListingFragment).fetchData(false)
            20 -> (target as com.oblalin.aurora.zeus.show_all.fragment.SiteCategoryFragment).viewModel.fetchData(false)
        }
    }

    override fun onSuccess() {
        when (kind) {
            4 -> (target as ImageLoader).callbacks?.success()
            8 -> (target as PicassoImageLoader).loadingCallbacks?.success()
        }
    }

    override fun onError(e: Exception) {
        when (kind) {
            4 -> (target as ImageLoader).callbacks?.error(e)
            8 -> (target as PicassoImageLoader).loadingCallbacks?.error(e)
        }
    }

    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        when (kind) {
            // The events listing's first page (3) and its next pages (4, a site's Events tab's too): the page's period is
            // listed and its next token kept.
            3 -> {
                val fragment = target as Events_Listing_Fragment
                eventsLoaded(fragment)
                val body = response.body() as EventListResponse?
                if (!response.isSuccessful || body?.result == null || "error".equals(body.status, true)) {
                    eventsFailed(fragment, HttpException(response))
                    return
                }
                fragment.items?.clear()
                fragment.selectedItems?.clear()
                val page = eventsPage(body.result, fragment.period)
                fragment.adapter?.nextPageToken = nextToken(body.result, fragment.period)
                if (page.isEmpty()) {
                    fragment.adapter?.d()
                    fragment.noDataLayout?.visibility = View.VISIBLE
                    fragment.noResultsLabel?.setText(R.string.common_no_list_item)
                    fragment.noResultsLabel?.visibility = View.VISIBLE
                } else {
                    fragment.noDataLayout?.visibility = View.GONE
                    fragment.updateList(page)
                }
            }
            4 -> {
                val adapter = target as EventsAdapter
                adapter.isLoadingMore = false
                removeProgressRow(adapter)
                val body = response.body() as EventListResponse?
                val result = body?.result
                if (!response.isSuccessful || result == null) {
                    adapter.d()
                    return
                }
                adapter.nextPageToken = nextToken(result, adapter.period)
                val page = eventsPage(result, adapter.period)
                val fragment = adapter.fragment
                when {
                    page.isEmpty() -> adapter.d()
                    fragment is Events_Listing_Fragment -> fragment.updateList(page)
                    // A site's Events tab groups the page by date into its cards, as its first page.
                    fragment is Sites_DashBoard_Event_Listing_Fragment -> fragment.groupEvents(page)
                    else -> adapter.d()
                }
            }
            9 -> {
                val holder = if (response.isSuccessful) {
                    ResponseHolder(HttpSuccessResponse().also { it.data = response.body(); it.message = response.message() })
                } else {
                    ResponseHolder(HttpErrorResponse(ResponseMapper.mapThrowable(HttpException(response))))
                }
                (target as PollVoteViewModel).data.value = holder
            }
            19 -> if (!response.isSuccessful) ErrorLogger.logException(HttpException(response))
            5 -> {
                val fragment = target as SiteAboutMemberFragment
                membersLoaded(fragment)
                val body = response.body()
                if (!response.isSuccessful || body == null) {
                    membersFailed(fragment, HttpException(response))
                    return
                }
                val result = Gson().fromJson(body as JsonObject, PeopleListResponse::class.java).result
                val items = fragment.items ?: return
                items.clear()
                result?.listOfItems?.let { items.addAll(it) }
                fragment.adapter?.let {
                    it.nextPageToken = result?.nextPageToken ?: -1
                    it.loadingNextPage = false
                    it.notifyDataSetChanged()
                }
                if (items.isEmpty()) {
                    fragment.noDataLayout?.visibility = View.VISIBLE
                    fragment.noResultsTitle?.visibility = View.VISIBLE
                    fragment.noResultsTitle?.setText(R.string.common_no_list_item)
                } else {
                    fragment.noDataLayout?.visibility = View.GONE
                }
            }
            6 -> {
                val adapter = target as MemberListAdapter
                removeLoadingRow(adapter)
                val body = response.body()
                if (response.isSuccessful && body != null) {
                    val result = Gson().fromJson(body as JsonObject, PeopleListResponse::class.java).result
                    result?.listOfItems?.let { adapter.members.addAll(it) }
                    adapter.nextPageToken = result?.nextPageToken ?: -1
                }
                adapter.loadingNextPage = false
                adapter.notifyDataSetChanged()
            }
        }
    }

    /** The first page's request has ended: the spinners stop and a pull may load again. */
    private fun membersLoaded(fragment: SiteAboutMemberFragment) {
        fragment.loading = true
        fragment.progressBar?.visibility = View.GONE
        fragment.refreshLayout?.isRefreshing = false
    }

    private fun membersFailed(fragment: SiteAboutMemberFragment, t: Throwable) {
        fragment.showErrorView(
            BaseCommonFragment.getErrorMessage(t), fragment.items?.size ?: 0,
            fragment.noDataLayout, fragment.noResultsTitle, fragment.noResultsText
        )
    }

    private fun removeLoadingRow(adapter: MemberListAdapter) {
        val last = adapter.members.size - 1
        if (last >= 0 && adapter.members[last] == null) {
            adapter.members.removeAt(last)
            adapter.notifyItemRemoved(last)
        }
    }

    override fun onFailure(call: Call<Any?>, t: Throwable) {
        when (kind) {
            3 -> {
                val fragment = target as Events_Listing_Fragment
                eventsLoaded(fragment)
                eventsFailed(fragment, t)
            }
            4 -> {
                val adapter = target as EventsAdapter
                adapter.isLoadingMore = false
                removeProgressRow(adapter)
                adapter.d()
            }
            9 -> (target as PollVoteViewModel).data.value = ResponseHolder(HttpErrorResponse(ResponseMapper.mapThrowable(t)))
            19 -> ErrorLogger.logException(t)
            5 -> {
                val fragment = target as SiteAboutMemberFragment
                membersLoaded(fragment)
                membersFailed(fragment, t)
            }
            6 -> {
                val adapter = target as MemberListAdapter
                removeLoadingRow(adapter)
                adapter.loadingNextPage = false
            }
        }
    }

    /** The progress row that a next page's request put at the end of the events list goes. */
    private fun removeProgressRow(adapter: EventsAdapter) {
        val rows = adapter.groupedEvents
        if (rows.isNotEmpty() && rows[rows.size - 1] == null) {
            rows.removeAt(rows.size - 1)
            adapter.notifyItemRemoved(rows.size)
        }
    }

    /** The events listing's request has ended: the skeleton and the pull spinner stop. */
    private fun eventsLoaded(fragment: Events_Listing_Fragment) {
        fragment.shimmerLayout?.stopShimmer()
        fragment.shimmerLayout?.visibility = View.GONE
        fragment.refreshLayout?.isRefreshing = false
    }

    private fun eventsFailed(fragment: Events_Listing_Fragment, t: Throwable) {
        fragment.showErrorView(
            BaseCommonFragment.getErrorMessage(t), fragment.items?.size ?: 0,
            fragment.noDataLayout, fragment.noResultsLabel, fragment.noResultsText
        )
    }

    /** The events of [period]'s bucket; with no period (the type-2 events list, one page), those of every bucket. */
    private fun eventsPage(result: EventListResponse.Result, period: TaskDueBucket?): ArrayList<model2.EventItem> =
        ArrayList(
            when (period) {
                TaskDueBucket.NEXTWEEK -> result.listOfThisMonthEvents
                TaskDueBucket.LATER -> result.listOfLaterEvents
                TaskDueBucket.THISWEEK -> result.listOfThisWeekEvents
                null -> listOfNotNull(result.listOfThisWeekEvents, result.listOfThisMonthEvents, result.listOfLaterEvents).flatten()
            } ?: emptyList()
        )

    /** [period]'s next page token, kept for the next start too; -1 when there is none. */
    private fun nextToken(result: EventListResponse.Result, period: TaskDueBucket?): Int {
        val token = when (period) {
            TaskDueBucket.NEXTWEEK -> result.nextPageTokenThisMonth
            TaskDueBucket.LATER -> result.nextPageTokenLater
            else -> result.nextPageTokenThisWeek
        }.let { if (it > 0) it else -1 }
        when (period) {
            TaskDueBucket.NEXTWEEK -> AppPreferences.setNextPageTokenThisMonthCalendar(token)
            TaskDueBucket.LATER -> AppPreferences.setNextPageTokenLaterCalendar(token)
            else -> AppPreferences.setNextPageTokenThisWeekCalendar(token)
        }
        return token
    }
}
