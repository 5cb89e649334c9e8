/*
 * Reuses CategoryPagesFragment and supplies loadPages. That method sends the category pages
 * request for the current siteId and categoryId, then hands the response and the refresh flag to
 * ResponseCallback.
 */
package com.oblalin.aurora.zeus.navigation_drawer.sites.sites_dashBoard.RenreVoPages.Pages

import app.callbacks2.ResponseCallback
import app.devicetoken.AppDialogs
import app.feed8.FeedItem
import app.sitepages.CategoryPagesFragment
import recognition.RecognitionInjectTarget
import repository.BaseRepository

/** The pages of a type-2 site's page category (ResponseCallback's default kind applies the answer). */
class Sites_DashBoard_Pages_PageDetail_Activity : CategoryPagesFragment() {

    @JvmField val pageList = ArrayList<FeedItem>()
    @JvmField var pageAdapter: RecognitionInjectTarget? = null

    /**
     * Built and injected on the first loadPages, then reused for every later load.
     */
    private val services by lazy { BaseRepository().also { AppDialogs().createApiService().inject(it) } }

    override fun loadPages(refresh: Boolean) {
        // The call is asynchronous, so results arrive later through the callback.
        services.restApi.getCategoryPages(RecognitionInjectTarget.query(siteId, categoryId, 0))
            .enqueue(ResponseCallback(this, siteId, categoryId, refresh, 7) as retrofit2.Callback<app.feed8.FeedResponse>)
    }

    companion object {
        /**
         * Arguments come from pageArguments.
         */
        @JvmStatic
        fun newInstance(categoryId: String?, categoryName: String?, title: String?) =
            Sites_DashBoard_Pages_PageDetail_Activity().apply { arguments = pageArguments(categoryId, categoryName, title) }
    }
}
