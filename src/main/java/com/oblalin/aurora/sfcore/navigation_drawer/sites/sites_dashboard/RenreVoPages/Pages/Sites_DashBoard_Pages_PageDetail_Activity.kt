/*
 * Loads and shows the pages of one page category of a site. loadPages sends a getCategoryPages
 * request, built by PageListAdapter.query from siteId and categoryId, through an injected
 * repository, and a ResponseCallback takes the answer. newInstance only sets the fragment's
 * arguments.
 */
package com.oblalin.aurora.sfcore.navigation_drawer.sites.sites_dashboard.RenreVoPages.Pages

import app.base.BaseRepository
import app.callbacks2.ResponseCallback
import app.feed3.AppComponentBuilder
import app.sitepages.CategoryPagesFragment
import app.sitepages.PageListAdapter
import pages.PageItem

/** The pages of a type-1 site's page category (ResponseCallback kind 3 applies the answer). */
class Sites_DashBoard_Pages_PageDetail_Activity : CategoryPagesFragment() {

    @JvmField val pageList = ArrayList<PageItem>()
    @JvmField var pageAdapter: PageListAdapter? = null

    /**
     * Built on first use, and injected before its replyItems is read.
     */
    private val services by lazy { BaseRepository().also { AppComponentBuilder().build().inject(it) } }

    override fun loadPages(refresh: Boolean) {
        // The request is the same whether or not refresh is set; only the callback receives the
        // flag.
        services.replyItems.getCategoryPages(PageListAdapter.query(siteId, categoryId, 0))
            .enqueue(ResponseCallback(this, siteId, categoryId, refresh, 3) as retrofit2.Callback<pages.PagesResponse>)
    }

    companion object {
        @JvmStatic
        fun newInstance(categoryId: String?, categoryName: String?, title: String?) =
            Sites_DashBoard_Pages_PageDetail_Activity().apply { arguments = pageArguments(categoryId, categoryName, title) }
    }
}
