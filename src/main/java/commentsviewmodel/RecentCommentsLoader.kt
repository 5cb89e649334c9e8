package commentsviewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.h0_2
import app.network.results.RequestCacheState
import repositoryimpl.ReplyRepositoryImpl
import requests.ActivityRequest

/** Further pages of a post's replies, loaded by [commentsRepository] for each request in [trigger]. */
class RecentCommentsLoader : ViewModel() {

    @JvmField
    val commentsRepository = ReplyRepositoryImpl()

    val trigger = h0_2<RequestCacheState>()

    var response: LiveData<*>? = null

    /** Asks for page [page] (from 0) of [size] replies of post [postId]. */
    fun load(page: Int, size: Int, postId: String?) {
        val request = ActivityRequest()
        request.postId = postId
        request.size = size
        request.offset = page * size
        val state = RequestCacheState()
        state.source = request
        trigger.m(state)
    }
}
