package replyviewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.h0_2
import app.network.results.RequestCacheState
import repository.ReplyRepository
import repositoryimpl.ReplyRepositoryImpl

/**
 * A post and its replies: a request put in [trigger] (its source naming the post and the number
 * of replies) is loaded by [feedRepository]; the screen observes what the switch makes of it.
 */
class FeedViewModel : ViewModel() {

    @JvmField
    val feedRepository = ReplyRepositoryImpl()

    val repository: ReplyRepository
        get() = feedRepository

    val trigger = h0_2<RequestCacheState>()

    /** The request state the screen fills before putting it in [trigger]. */
    val replyRequestState = RequestCacheState()

    var response: LiveData<*>? = null

    var repliesLiveData: h0_2<Any>? = null

    var deleteReplyResult: h0_2<Any>? = null
}
