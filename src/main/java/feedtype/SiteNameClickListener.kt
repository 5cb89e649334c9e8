package feedtype

import android.view.View
import app.listeners.DraleLorAdapter
import com.oblalin.aurora.commons.model.recognition_hub.FeedType
import com.oblalin.aurora.commons.views.IRecyclerViewClickListener

/** A tap on a row's site name asks the listener to choose the site again. */
class SiteNameClickListener(
    private val kind: Int,
    private val feedType: FeedType,
    private val adapter: DraleLorAdapter
) : View.OnClickListener {
    @Suppress("UNCHECKED_CAST")
    override fun onClick(view: View) {
        feedType.setOpenSiteFlow(true)
        (adapter.callback as IRecyclerViewClickListener<FeedType>).onItemClick(feedType)
    }
}
