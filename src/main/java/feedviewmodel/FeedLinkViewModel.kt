package feedviewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.h0_2
import repositoryimpl.ReplyRepositoryImpl

/** Previews of the links in a post: each request put in [trigger] is fetched by [repository]. */
class FeedLinkViewModel : ViewModel() {

    /** The link at [url], shown at [position] of the screen named by [source]. */
    class LinkRequest(@JvmField val position: Int, @JvmField val url: String?, @JvmField val source: String?)

    @JvmField
    val repository = ReplyRepositoryImpl()

    val trigger = h0_2<LinkRequest>()

    var response: LiveData<*>? = null

    fun fetchPreview(position: Int, url: String?, source: String?) {
        trigger.m(LinkRequest(position, url, source))
    }
}
