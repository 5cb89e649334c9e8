package feed

import android.content.Context
import com.oblalin.aurora.commons.model.recognition_hub.FeedType
import com.simpplr.cb.envestnet.R

/**
 * The feeds a recognition can be shared to: the home feed and a site's feed. The site feed is
 * the chosen one when [siteId] is set.
 */
fun Context.buildFeedTypes(siteId: String?, siteName: String?): ArrayList<Any> {
    val hasSite = !siteId.isNullOrEmpty()
    return arrayListOf(
        FeedType(!hasSite, getString(R.string.home_feed)),
        FeedType(hasSite, getString(R.string.site_feed), siteId, siteName)
    )
}
