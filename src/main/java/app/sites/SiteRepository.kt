package app.sites

import app.base.BaseRepository
import app.feed3.AppComponentBuilder
import java.io.IOException

/** The type-1 site list requests, over the injected services. */
class SiteRepository : BaseRepository() {
    init {
        AppComponentBuilder().build().inject(this)
    }

    /** One page of sites for the search in [requestJson]; throws when the call fails. */
    fun searchSites(requestJson: String): SiteListResult {
        val response = replyItems.searchSites(requestJson).execute()
        val body = response.body()
        if (!response.isSuccessful || body == null || body.status == "error") {
            throw IOException(body?.message ?: "sites: ${response.code()} ${response.message()}")
        }
        return body.result ?: SiteListResult()
    }
}
