package com.oblalin.aurora.zeus.navigation_drawer.Search.SContent

import android.content.Intent
import com.oblalin.aurora.commons.model.SearchContent
import com.oblalin.aurora.network.IRestApiService
import com.oblalin.aurora.zeus.navigation_drawer.A_Home.DetailActivity_All
import searchcontent.AppHelpers
import searchdetail.SearchTabFragment

/** The content tab of the type-2 global search: pages, events, albums and blog posts found; a tap opens one. */
class SearchContentFragment(holder: AppHelpers = AppHelpers()) :
    SearchTabFragment<SearchContent>(holder.items, holder.nextOffset) {

    // The list and its adapter, under the names the event-date update (ActionRunnable kind 26) reads.
    val viewModel get() = this
    val binding get() = this

    override fun title(item: SearchContent) = item.title

    override fun subtitle(item: SearchContent) = item.type

    override fun open(item: SearchContent) {
        val type = item.type.orEmpty().lowercase()
        startActivity(Intent(requireContext(), DetailActivity_All::class.java)
            .putExtra("contentType", when {
                type.contains("event") -> "EventDetail"
                type.contains("album") -> "AlbumDetail"
                type.contains("blog") -> "BlogDetail"
                else -> "PageDetail"
            })
            .putExtra("contentId", item.contentId)
            .putExtra("siteId", item.siteId)
            .putExtra("screenName", "search_global"))
    }

    override fun request(service: IRestApiService, offset: Int) = service.getSearchContent(query(offset))
}
